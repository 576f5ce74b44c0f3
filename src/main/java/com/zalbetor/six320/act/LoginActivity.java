/*
 * Signs a user in either by phone number and SMS code or through a Weibo, WeChat or QQ account,
 * then stores the resulting session. On the phone path, gainAuthCode checks the number, starts a
 * 60-second resend countdown and calls requestAuthCode. A successful code request saves the token
 * and the phone in AppConfig, and login later sends that stored phone with the typed code. On the
 * social path, the three platform methods start ShareSDK authorization with this activity as
 * listener, and onComplete passes the exported account data to loginWithPlatform. Both paths, on
 * success, write the session to AppConfig and preferences and close the screen.
 */
package com.zalbetor.six320.act;

import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.transition.Explode;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.six320.R;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.CommonBean;
import com.zalbetor.six320.bean.LoginPlatFormBean;
import com.zalbetor.six320.util.AppUtil;
import com.zalbetor.six320.util.PrefsUtil;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Acts as the ShareSDK platform listener for all three social buttons; loginType records which one
 * was used.
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener {
    @BindView(R.id.gain_auth_code)
    TextView gainCode;
    @BindView(R.id.login_number)
    EditText   number;
    @BindView(R.id.login_auth_code)
    EditText   authCode;
    
    /**
     * True while the resend countdown runs; while it is set, gainAuthCode starts no new timer and
     * sends no new request.
     */
    private boolean         isCounting;
    /**
     * The running resend timer, kept so that a failed code request and onDestroy can cancel it;
     * null until the first code request.
     */
    CountDownTimer countDownTimer;
    
    /**
     * Tag of the last social platform started; loginWithPlatform sends it to the server with the
     * account data.
     */
    private String loginType;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
    
    @Override
    protected void initViews() {
        // Window enter transitions exist only from API 21, so older devices open the screen
        // without the animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupEnterTransition();
        }
    }
    
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterTransition() {
        Explode explode = new Explode();
        explode.setDuration(getResources().getInteger(R.integer.anim_duration_medium));
        getWindow().setEnterTransition(explode);
    }
    
    @OnClick(R.id.login_exit)
    void exitLogin() {
        // finishAfterTransition plays the reverse of the enter transition before closing; it
        // exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }
    
    @OnClick(R.id.gain_auth_code)
    void gainAuthCode() {
        // Checked before the countdown starts, so a tap while offline does not lock the button for
        // a minute.
        if (!AppUtil.isNetworkAvailable()) {
            Toast.makeText(this, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }
        String number = this.number.getText()
                                   .toString();
        // Only the length is checked: any text of 11 or more characters passes, for example
        // "12345678901". Shorter input puts the focus back on the number field.
        if (TextUtils.isEmpty(number) || number.length() < 11) {
            Toast.makeText(this, R.string.tel_format_error, Toast.LENGTH_LONG)
                 .show();
            this.number.requestFocus();
            return;
        }
        // The countdown starts before the request is sent. A request that fails (no answer) stops
        // it at once; a code the server refuses still blocks resending for 60 seconds.
        if (!isCounting) {
            // Toggled here and toggled back in onFinish, so the two calls must stay paired; a
            // failed code request cancels the countdown and clears it instead.
            isCounting = !isCounting;
            // Switches the button to its unpressed background while the countdown runs; onFinish
            // and a failed request restore the selectable one.
            gainCode.setBackgroundResource(R.mipmap.list_btn_send_nor);
            countDownTimer = new CountDownTimer(60000,
                    1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division turns the remaining milliseconds into whole seconds, e.g.
                    // 59950 / 1000 shows 59 followed by the time_count string.
                    gainCode.setText(millisUntilFinished / 1000 + getString(R.string.time_count));
                }
                
                @Override
                public void onFinish() {
                    isCounting = !isCounting;
                    gainCode.setText(R.string.gain_code);
                    gainCode.setBackgroundResource(R.mipmap.list_btn_send_sel);
                }
            }.start();
            requestAuthCode(number);
        }
    }
    
    /**
     * Asks the server to send a code to phone. Whatever the result, the server's message is shown;
     * only the exact code "Okay" saves the returned token and makes phone the AppConfig.userName
     * that login sends.
     */
    private void requestAuthCode(final String phone) {
        Subscriber<CommonBean> observer = new Subscriber<CommonBean>() {
            @Override
            public void onCompleted() {
            
            }
            
            @Override
            public void onError(Throwable e) {
                Toast.makeText(LoginActivity.this, "获取验证码失败", Toast.LENGTH_LONG).show();
                // Assigned, not toggled: the countdown may already have ended by itself.
                countDownTimer.cancel();
                isCounting = false;
                // The views are unbound once the screen is destroyed.
                if (gainCode != null) {
                    gainCode.setText(R.string.gain_code);
                    gainCode.setBackgroundResource(R.mipmap.list_btn_send_sel);
                }
            }
            
            @Override
            public void onNext(CommonBean commonBean) {
                handleAuthResult(commonBean);
            }
            
            public void handleAuthResult(CommonBean commonBean) {
                Toast.makeText(LoginActivity.this, commonBean.getMessage(), Toast.LENGTH_LONG)
                     .show();
                // Exact match here, whereas the platform login accepts any code that contains this
                // word.
                if ("Okay".equals(commonBean.getCode())) {
                    AppConfig.token = commonBean.getResult()
                                                .getToken();
                    AppConfig.userName = phone;
                    // Moves the cursor to the code field so the SMS code can be typed next.
                    authCode.requestFocus();
                }
            }
        };
        ApiClient.getInstance()
                 .fetchVerifyCode(observer,
                         phone);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer's callbacks touch views that are unbound once the screen is destroyed;
        // cancelling stops them. The timer is null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    
    /**
     * Checks the number and the code, shows a progress dialog that cannot be dismissed by the
     * user, and posts the login; on success it saves the session and closes the screen.
     */
    @OnClick(R.id.login)
    void login() {
        String number = this.number.getText()
                                   .toString();
        // Same length rule as in gainAuthCode.
        if (TextUtils.isEmpty(number) || number.length() < 11) {
            Toast.makeText(this, R.string.tel_format_error, Toast.LENGTH_LONG)
                 .show();
            this.number.requestFocus();
            return;
        }
        String code = authCode.getText()
                              .toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.auth_code_error, Toast.LENGTH_LONG)
                 .show();
            authCode.requestFocus();
        } else {
            // The dialog is closed in onCompleted, or in onError when the request fails.
            final MaterialDialog dialog = new MaterialDialog.Builder(LoginActivity.this).title(R.string.login_hint)
                                                        .content(R.string.logining)
                                                        .progress(true, 0)
                                                        .cancelable(false)
                                                        .progressIndeterminateStyle(true)
                                                        .show();
            Subscriber<CommonBean> observer = new Subscriber<CommonBean>() {
                @Override
                public void onCompleted() {
                    dialog.dismiss();
                }
                
                @Override
                public void onError(Throwable e) {
                    dialog.dismiss();
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                }
                
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void onNext(CommonBean commonBean) {
                    handleLoginResult(commonBean);
                }
                
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void handleLoginResult(CommonBean commonBean) {
                    Toast.makeText(LoginActivity.this, commonBean.getMessage(), Toast.LENGTH_LONG)
                         .show();
                    // On success the session goes to AppConfig for this run and to preferences,
                    // where tel_login=true lets LottoActivity skip the login screen on later
                    // visits.
                    if ("Okay".equals(commonBean.getCode())) {
                        AppConfig.token = commonBean.getResult()
                                                    .getToken();
                        AppConfig.userId = commonBean.getResult()
                                                     .getUserId();
                        PrefsUtil.putBoolean(LoginActivity.this,
                                "tel_login",
                                true);
                        // The phone stored here is AppConfig.userName from the code request, not
                        // the current text of the number field.
                        PrefsUtil.putString(LoginActivity.this,
                                "telephone",
                                AppConfig.userName);
                        PrefsUtil.putString(LoginActivity.this,
                                "token",
                                AppConfig.token);
                        PrefsUtil.putString(LoginActivity.this,
                                "userId",
                                AppConfig.userId);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            LoginActivity.this.finishAfterTransition();
                        } else {
                            finish();
                        }
                    }
                }
            };
            // Sends AppConfig.userName, which only a successful code request sets; the typed
            // number is used here for the length check alone.
            ApiClient.getInstance()
                     .login(observer,
                             AppConfig.userName,
                             code);
        }
    }
    
    /**
     * Starts Weibo authorization; the result comes back through this activity's onComplete,
     * onError or onCancel.
     */
    @OnClick(R.id.login_weibo)
    void loginWeibo() {
        if (!AppUtil.isNetworkAvailable()) {
            Toast.makeText(this, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.authorize();
        platform.showUser(null);
        // Set after authorize; loginWithPlatform reads it when the account data is sent.
        loginType = "weibo_login";
    }
    
    /**
     * Same steps as loginWeibo, for WeChat, with an extra toast first while the client starts.
     */
    @OnClick(R.id.login_wechat)
    void loginWechat() {
        if (!AppUtil.isNetworkAvailable()) {
            Toast.makeText(this, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, "启动中请稍后...", Toast.LENGTH_LONG).show();
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.authorize();
        platform.showUser(null);
        loginType = "wechat_login";
    }
    
    /**
     * Same steps as loginWeibo, for QQ.
     */
    @OnClick(R.id.login_qq)
    void loginQQ() {
        if (!AppUtil.isNetworkAvailable()) {
            Toast.makeText(this, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.authorize();
        platform.showUser(null);
        loginType = "qq_login";
    }
    
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Saves the account's avatar from the platform's local account record, then sends the
        // whole record, exported as a string, for the server-side login.
        PrefsUtil.putString(this, "avatar", platform.getDb().getUserIcon());
        loginWithPlatform(platform.getDb()
                                  .exportData());
    }
    
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    
    }
    
    @Override
    public void onCancel(Platform platform, int i) {
    
    }
    
    /**
     * Posts the exported platform account data and loginType to the server. A failure only shows a
     * toast. On success it stores the session as login does, except that the nickname is saved
     * under the telephone key and the screen closes with finish, without the exit transition.
     */
    public void loginWithPlatform(String platformData) {
        ApiClient.getInstance()
                 .updateUser(new Subscriber<LoginPlatFormBean>() {
                                 @Override
                                 public void onCompleted() {
                                 
                                 }
                                 
                                 @Override
                                 public void onError(Throwable e) {
                                     Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                                 }
                                 
                                 @Override
                                 public void onNext(LoginPlatFormBean loginPlatFormBean) {
                                     handlePlatformLogin(loginPlatFormBean);
                                 }
                                 
                                 public void handlePlatformLogin(LoginPlatFormBean loginPlatFormBean) {
                                     // Uses contains rather than equals, so any code that includes
                                     // "Okay" counts as success.
                                     if (loginPlatFormBean.getCode()
                                                          .contains("Okay")) {
                                         AppConfig.token = loginPlatFormBean.getData()
                                                                            .getToken();
                                         AppConfig.userId = loginPlatFormBean.getData()
                                                                             .getUserId();
                         
                                         PrefsUtil.putBoolean(LoginActivity.this,
                                                 "tel_login",
                                                 true);
                                         PrefsUtil.putString(LoginActivity.this,
                                                 "telephone",
                                                 loginPlatFormBean.getData()
                                                                  .getNickName());
                                         PrefsUtil.putString(LoginActivity.this,
                                                 "token",
                                                 AppConfig.token);
                                         PrefsUtil.putString(LoginActivity.this,
                                                 "userId",
                                                 AppConfig.userId);
                         
                                         finish();
                                     }
                                 }
                             },
                         platformData,
                         loginType);
    }
}
