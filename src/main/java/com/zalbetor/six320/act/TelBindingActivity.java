/*
 * A screen for binding a mobile number to the signed-in account by SMS code. The number field
 * groups typed digits as 3, 4 and 4. gainAuthCode checks the number and starts a 60 s countdown,
 * then requestVerifyCode asks the server for a code and keeps the returned codeToken and the
 * number. login checks both fields and sends number, code and codeToken to bindMobile. On success
 * it stores token, user id and profile fields, then closes. Binding therefore depends on a code
 * request having succeeded first.
 */
package com.zalbetor.six320.act;

import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Explode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.six320.R;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.BindingResultBean;
import com.zalbetor.six320.bean.BindingVerifyCodeBean;
import com.zalbetor.six320.eventbus.SubscriptionManager;
import com.zalbetor.six320.util.AppUtil;
import com.zalbetor.six320.util.PrefsUtil;

public class TelBindingActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;

    @BindView(R.id.login_number_clear)
    ImageButton cleanNum;

    @BindView(R.id.login_auth_clear)
    ImageButton cleanAuth;

    @BindView(R.id.login_number)
    EditText number;

    @BindView(R.id.login_auth_code)
    EditText authCode;

    @BindView(R.id.gain_auth_code)
    TextView gainCode;

    /**
     * codeSent blocks new code requests while the 60 s countdown runs. It is flipped, not
     * assigned, so every set must be matched by exactly one reset; a failed code request cancels
     * the countdown and clears it instead.
     */
    CountDownTimer countDownTimer;
    private boolean codeSent;
    /**
     * Null until a code request succeeds; it is sent with bindMobile as the server's handle for
     * the code.
     */
    private String codeToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tel_binding;
    }

    @Override
    protected void initViews() {
        // The Explode enter transition needs API 21, so older devices open the screen without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            enableEnterTransition();
        }
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through goBack, so the exit transition plays where supported.
                goBack();
            }
        });
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before the edit, so the length after it is worked out: the clear
                // button shows while the field will hold any text.
                cleanNum.setVisibility(s.length() - count + after > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means a single character was typed; pastes and deletions are not
                // reformatted. E.g. typing "138" gives length 3 and becomes "138 ", and typing on
                // to "138 1234" gives length 8 and becomes "138 1234 ", so the field ends as "138
                // 1234 5678".
                if (count == 1) {
                    int length = s.toString().length();
                    if (length == 3 || length == 8) {
                        // setText fires the watcher again with count equal to the whole new length
                        // (4 or 9), not 1, so this branch does not loop.
                        number.setText(s + " ");
                        // After setText the cursor is moved to the end, so typing continues after
                        // the inserted space.
                        number.setSelection(number.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        authCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The clear button for the code field follows the same length rule as the number
                // field's.
                cleanAuth.setVisibility(s.length() - count + after > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void enableEnterTransition() {
        Explode transition = new Explode();
        // The duration comes from an integer resource, not a value fixed in code.
        transition.setDuration(getResources()
                .getInteger(R.integer.anim_duration_medium));
        getWindow().setEnterTransition(transition);
    }

    private void goBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // finishAfterTransition plays the window's exit transition before closing; below API
            // 21 the screen simply finishes.
            finishAfterTransition();
        } else {
            finish();
        }

    }

    @OnClick(R.id.login_number_clear)
    void clearNum() {
        number.setText("");
    }

    @OnClick(R.id.login_auth_clear)
    void clearAuth() {
        authCode.setText("");
    }

    @OnClick(R.id.gain_auth_code)
    void gainAuthCode() {
        // The checks run in this order: network, empty field, then fewer than 11 digits once the
        // spaces are removed, and only then the countdown guard.
        if (!AppUtil.isNetworkAvailable()) {
            Toast.makeText(TelBindingActivity.this, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
        } else {
            String rawPhone = number.getText().toString();
            if (TextUtils.isEmpty(rawPhone)) {
                Toast.makeText(TelBindingActivity.this, "请输入手机号码", Toast.LENGTH_LONG).show();
                number.requestFocus();
            } else {
                String phone = rawPhone.replace(" ", "");
                // E.g. "138 1234 567" becomes "1381234567", 10 digits, and is refused. Only a
                // minimum length is checked.
                if (phone.length() < 11) {
                    Toast.makeText(TelBindingActivity.this, R.string.tel_format_error, Toast.LENGTH_LONG).show();
                    number.requestFocus();
                } else {
                    // While a countdown runs, further taps do nothing, not even show a toast.
                    if (!codeSent) {
                        codeSent = !codeSent;
                        // The button takes the other image during the countdown; onFinish and the
                        // failure paths restore the normal one.
                        gainCode.setBackgroundResource(R.mipmap.list_btn_send_nor);
                        // 60000 ms in 1000 ms ticks. The label shows whole seconds left, e.g.
                        // millisUntilFinished = 45500 gives "45" plus the suffix.
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                gainCode.setText(millisUntilFinished / 1000 + getString(R.string.time_count));
                            }

                            @Override
                            public void onFinish() {
                                // The end of the countdown is what re-enables code requests on the
                                // success path.
                                codeSent = !codeSent;
                                gainCode.setText(R.string.gain_code);
                                gainCode.setBackgroundResource(R.mipmap.list_btn_send_sel);
                            }
                        };
                        // The timer is started before the request, so the button is locked for the
                        // whole network call.
                        countDownTimer.start();
                        requestVerifyCode(phone);
                    }
                }
            }
        }
    }

    /**
     * Asks the server to send a code to phone. Three outcomes are handled: a network error and a
     * refusal both stop the countdown and unlock the button; an "Okay" answer keeps the token and
     * moves on.
     */
    private void requestVerifyCode(final String phone) {
        rx.Subscriber subscriber = new rx.Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(TelBindingActivity.this, "获取验证码失败", Toast.LENGTH_LONG).show();
                // As for a refused request, but assigned: the countdown may already have ended.
                countDownTimer.cancel();
                codeSent = false;
                // The views are unbound once the screen is destroyed.
                if (gainCode != null) {
                    gainCode.setText(R.string.gain_code);
                    gainCode.setBackgroundResource(R.mipmap.list_btn_send_sel);
                }
            }

            @Override
            public void onNext(Object t) {
                onVerifyResult((BindingVerifyCodeBean) t);
            }

            public void onVerifyResult(BindingVerifyCodeBean result) {
                if (result.getCode().contains("Okay")) {
                    codeToken = result.getData().getCodeToken();
                    // The number the code was sent to is saved here; login sends this value, not
                    // whatever the field holds later.
                    AppConfig.telephone = phone;
                    // Focus moves to the code field so the user can type the SMS code next.
                    authCode.requestFocus();
                } else {
                    Toast.makeText(TelBindingActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    codeSent = !codeSent;
                    gainCode.setText(R.string.gain_code);
                    gainCode.setBackgroundResource(R.mipmap.list_btn_send_sel);
                }
            }
        };
        SubscriptionManager.add(subscriber);
        ApiClient.getInstance().sendBindingCode(subscriber, phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from running after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.binding)
    void login() {
        // The number checks here repeat those in gainAuthCode. The code only has to be non-empty;
        // its length is not checked.
        String phone = number.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(TelBindingActivity.this, "请输入手机号码", Toast.LENGTH_LONG).show();
            number.requestFocus();
        } else {
            phone = phone.replace(" ", "");
            if (phone.length() < 11) {
                Toast.makeText(TelBindingActivity.this, R.string.tel_format_error, Toast.LENGTH_LONG).show();
                number.requestFocus();
            } else {
                String code = authCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(TelBindingActivity.this, R.string.auth_code_error, Toast.LENGTH_LONG).show();
                    authCode.requestFocus();
                } else {
                    // The progress dialog is dismissed in onCompleted, or in onError when the
                    // request fails.
                    final MaterialDialog dialog = new MaterialDialog.Builder(this)
                            .title(R.string.login_hint)
                            .content(R.string.logining)
                            .progress(true, 0)
                            .cancelable(false)
                            .progressIndeterminateStyle(true)
                            .show();
                    rx.Subscriber subscriber = new rx.Subscriber() {
                        @Override
                        public void onCompleted() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dialog.dismiss();
                            Toast.makeText(TelBindingActivity.this, "绑定失败", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(Object t) {
                            onBindingResult((BindingResultBean) t);

                        }

                        public void onBindingResult(BindingResultBean data) {
                            // The same substring test on "Okay" decides success, as for the code
                            // request.
                            if (data.getCode().contains("Okay")) {
                                // Only token and userId go into AppConfig here; the other values
                                // are written to prefs only.
                                AppConfig.token = data.getData().getToken();
                                AppConfig.userId = data.getData().getUserId();
                                PrefsUtil.putBoolean(TelBindingActivity.this, "binded", true);
                                PrefsUtil.putBoolean(TelBindingActivity.this, "tel_login", true);
                                PrefsUtil.put(TelBindingActivity.this, "telephone", data.getData().getMobileNo());
                                PrefsUtil.put(TelBindingActivity.this, "nickName",data.getData().getNickName());
                                PrefsUtil.put(TelBindingActivity.this, "token",AppConfig.token);
                                PrefsUtil.put(TelBindingActivity.this, "userId",AppConfig.userId);
                                finish();
                            } else {
                                // On a refusal the screen stays open so the user can correct the
                                // code; onCompleted then dismisses the dialog.
                                Toast.makeText(TelBindingActivity.this, data.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    };
                    SubscriptionManager.add(subscriber);
                    // The code is sent with the codeToken from the code request and the number
                    // saved in AppConfig.telephone.
                    ApiClient.getInstance().bindMobile(subscriber, AppConfig.telephone, code, codeToken);
                }
            }
        }
    }

}
