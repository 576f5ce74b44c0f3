/*
 * Runs a two-step phone login. Tapping the code button validates the number, starts a 60-second
 * countdown that locks the button, and asks the server for an SMS code. Tapping login validates
 * both fields, shows a blocking progress dialog and sends the code. Both requests report back
 * through Rx subscribers that update the screen, and the codeSending flag, countDownTimer and the
 * button's text and background change together. A successful login fills AppConfig, saves it to
 * preferences and closes the screen, first opening the binding screen if the account has no bound
 * number.
 */
package com.zalbetor.six320.act;

import android.content.Intent;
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
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.CommonBean;
import com.zalbetor.six320.eventbus.SubscriptionManager;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.util.AppUtil;
import com.zalbetor.six320.util.PrefsUtil;

import rx.Subscriber;

/**
 * Phone-number login screen: the user requests an SMS code, then logs in with it, and the session
 * is stored in AppConfig and preferences.
 */
public class TelLoginActivity extends BaseActivity {
    @BindView(R.id.gain_auth_code)
    TextView gainCode;
    @BindView(R.id.login_number)
    EditText number;
    @BindView(R.id.login_auth_code)
    EditText authCode;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.login_number_clear)
    ImageButton cleanNum;
    @BindView(R.id.login_auth_clear)
    ImageButton cleanAuth;
    /**
     * Replaced by a new timer on each accepted code request; the code request's subscriber and
     * onDestroy cancel whichever timer is current.
     */
    CountDownTimer countDownTimer;
    /**
     * True from a send until the countdown ends or the request is rejected or fails. It is flipped
     * with ! rather than assigned, so every set must be paired with exactly one reset; a failed
     * request clears it instead.
     */
    private boolean codeSending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        //设置界面切换动画
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Explode and window enter transitions need API 21, hence the version check.
            setupEnterTransition();
        }
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the edit, so the length after it is worked out. The clear button
                // shows while the field will hold any text.
                cleanNum.setVisibility(s.length() - count + after > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入时在第3位和第8位后插入空格
                if (count == 1) {
                    // Typing "138" gives length 3 and becomes "138 "; typing on to "138 1234"
                    // (length 8) gives "138 1234 ", so a full number shows as "138 1234 5678". The
                    // setText call re-enters this watcher, but then count is the whole new length
                    // (4 or 9), not 1, so it does not loop; deleting gives count 0 and skips the
                    // spacing.
                    int len = s.toString().length();
                    if (len == 3 || len == 8) {
                        number.setText(s + " ");
                        // setText moves the cursor to the start, so it is put back at the end to
                        // keep typing in order.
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
                // Same rule as the number field: the clear button shows while the code field will
                // hold any text.
                cleanAuth.setVisibility(s.length() - count + after > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterTransition() {
        Explode explode = new Explode();
        explode.setDuration(getResources().getInteger(R.integer.anim_duration_medium));
        getWindow().setEnterTransition(explode);
    }

    private void closeActivity() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Plays the window's exit transition before finishing; below API 21 the screen just
            // finishes.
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
        // Checks run in order (network, empty field, length), and each failure shows a message and
        // returns before the flag or timer is touched.
        if (!AppUtil.isNetworkAvailable()) {
            Toast.makeText(this, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }
        String num = number.getText().toString();
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
            number.requestFocus();
            return;
        } else {
            // Spaces added by the formatter are stripped, so "138 1234 5678" becomes 11
            // characters; only a minimum length is checked, so longer input passes.
            num = num.replace(" ", "");
            if (num.length() < 11) {
                Toast.makeText(this, R.string.tel_format_error, Toast.LENGTH_LONG).show();
                number.requestFocus();
                return;
            }
        }
        //避免按钮被重复点击
        if (codeSending) {
            return;
        }
        // Only reached while codeSending is false, so this sets it to true.
        codeSending = !codeSending;

        gainCode.setBackgroundResource(R.mipmap.list_btn_send_nor);
        // 60000 ms with a tick each second; onTick shows whole seconds left by integer division,
        // e.g. 45300 ms shows 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                gainCode.setText(millisUntilFinished / 1000 + getString(R.string.time_count));
            }

            @Override
            public void onFinish() {
                // Cancelling the timer stops this from running, so after a refused or failed
                // request the flag is reset only by those handlers.
                codeSending = !codeSending;
                gainCode.setText(R.string.gain_code);
                gainCode.setBackgroundResource(R.mipmap.list_btn_send_sel);
            }
        }.start();
        // The request is sent after the timer starts, so a quick failure can cancel it.
        requestAuthCode(num);
    }

    private void requestAuthCode(final String phoneNumber) {
        Subscriber<CommonBean> verifySub = new Subscriber<CommonBean>() {
            @Override
            public void onCompleted() {

            }

            // A failed request is shown and unlocks the button at once, as a refused one does.
            @Override
            public void onError(Throwable e) {
                Toast.makeText(TelLoginActivity.this, "获取验证码失败", Toast.LENGTH_LONG).show();
                // Assigned, not flipped: the countdown may already have ended by itself.
                countDownTimer.cancel();
                codeSending = false;
                // The views are unbound once the screen is destroyed.
                if (gainCode != null) {
                    gainCode.setText(R.string.gain_code);
                    gainCode.setBackgroundResource(R.mipmap.list_btn_send_sel);
                }
            }

            @Override
            public void onNext(CommonBean bean) {
                handleVerifyResult(bean);
            }

            public void handleVerifyResult(CommonBean data) {
                // Success here is any code containing "Okay", while the login handler needs it to
                // equal "Okay".
                if (data.getCode().contains("Okay")) {
                    // login() later sends AppConfig.telephone, so the number used there is the
                    // one saved here, not the number currently in the field.
                    AppConfig.token = data.getData().getToken();
                    AppConfig.telephone = phoneNumber;
                    //光标移到验证码
                    authCode.requestFocus();
                } else {
                    // A refused request undoes what gainAuthCode() set up: the server's message is
                    // shown, the timer stops and the button is unlocked.
                    Toast.makeText(TelLoginActivity.this, data.getMessage(), Toast.LENGTH_LONG).show();
                    //停止倒计时
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    codeSending = !codeSending;
                    gainCode.setText(R.string.gain_code);
                    gainCode.setBackgroundResource(R.mipmap.list_btn_send_sel);
                }
            }
        };

        // Kept in SubscriptionManager's shared set.
        SubscriptionManager.add(verifySub);
        // The number sent is the one with spaces removed.
        ApiClient.getInstance().fetchVerifyCode(verifySub, phoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested; cancelling stops onTick and onFinish from touching
        // the views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.login)
    void login() {

        // Same number checks as gainAuthCode(), without the network check; the cleaned num is used
        // only for validation.
        String num = number.getText().toString();
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
            number.requestFocus();
            return;
        } else {
            num = num.replace(" ", "");
            if (num.length() < 11) {
                Toast.makeText(this, R.string.tel_format_error, Toast.LENGTH_LONG).show();
                number.requestFocus();
                return;
            }
        }
        String auth = authCode.getText().toString();
        // Any non-empty code passes; its length and content are left to the server.
        if (TextUtils.isEmpty(auth)) {
            Toast.makeText(this, R.string.auth_code_error, Toast.LENGTH_LONG).show();
            authCode.requestFocus();
            return;
        }


        // Not cancelable and indeterminate, so the user waits until a terminal event of loginSub
        // dismisses it.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.login_hint)
                .content(R.string.logining)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();

        Subscriber<CommonBean> loginSub = new Subscriber<CommonBean>() {
            @Override
            public void onCompleted() {
                // Rx delivers at most one of onCompleted and onError, so the dialog is dismissed
                // once per request.
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                // Any error from the request is reported to the user as a wrong or expired code.
                Toast.makeText(TelLoginActivity.this, "验证码错误或已过期", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(CommonBean result) {
                handleLoginResult(result);
            }

            public void handleLoginResult(CommonBean result) {
                if ("Okay".equals(result.getCode())) {
                    //赋值到全局变量中
                    AppConfig.token = result.getData().getToken();
                    AppConfig.userId = result.getData().getUserId();
                    AppConfig.point = result.getData().getPoint();
                    AppConfig.cash = result.getData().getCash();
                    AppConfig.invitedBy = result.getData().getInvitedBy();
                    AppConfig.telephone = result.getData().getMobileNo();
                    //保存到sp中
                    PrefsUtil.put(TelLoginActivity.this, "point", AppConfig.point);
                    PrefsUtil.put(TelLoginActivity.this, "cash", AppConfig.cash);
                    PrefsUtil.put(TelLoginActivity.this, "invitedBy", AppConfig.invitedBy);
                    PrefsUtil.put(TelLoginActivity.this, "telephone", AppConfig.telephone);
                    PrefsUtil.put(TelLoginActivity.this, "token", AppConfig.token);
                    PrefsUtil.put(TelLoginActivity.this, "userId", AppConfig.userId);
                    PrefsUtil.putBoolean(TelLoginActivity.this, "tel_login", true);

                    // When the server reports a bound number it is saved again with the binded
                    // flag; otherwise the binding screen opens with extra data 0. Either way this
                    // screen then closes.
                    if (result.getData().isBindMobileNo()) {
                        PrefsUtil.putBoolean(TelLoginActivity.this, "binded", true);
                        PrefsUtil.put(TelLoginActivity.this, "telephone", result.getData().getMobileNo());
                    } else {
                        Intent bindIntent = new Intent(TelLoginActivity.this, BindingActivity.class);
                        bindIntent.putExtra("data", 0);
                        startActivity(bindIntent);
                    }

                    closeActivity();
                } else {
                    // A refused login leaves the fields and globals as they were so the user can
                    // retry; onCompleted still closes the dialog.
                    Toast.makeText(TelLoginActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        };
        SubscriptionManager.add(loginSub);
        ApiClient.getInstance().login(loginSub, AppConfig.telephone, auth);
    }

}
