/*
 * A sign-in screen with two routes: a telephone login screen, or WeChat authorization through
 * ShareSDK. A WeChat click checks the network, makes this activity the platform listener and
 * starts authorization. onComplete saves the avatar and hands the exported platform data to
 * submitWechatLogin. A server answer whose code contains "Okay" fills AppConfig and prefs. It then
 * either closes the screen, when a mobile number is already bound, or opens BindingActivity. The
 * platform's error and cancel callbacks leave the screen as it is.
 */
package com.zalbetor.six320.act;

import android.content.Intent;
import android.widget.Toast;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalbetor.six320.R;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.LoginPlatFormBean;
import com.zalbetor.six320.util.AppUtil;
import com.zalbetor.six320.util.PrefsUtil;

import java.util.HashMap;

/**
 * Because the activity is itself the PlatformActionListener, ShareSDK results arrive in
 * onComplete, onError and onCancel below.
 */
public class SignInActivity extends BaseActivity implements PlatformActionListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.back_close)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.sigin_telephone)
    void signInByTel() {
        startActivity(new Intent(SignInActivity.this, TelLoginActivity.class));
        // Finishing after the start takes this screen off the back stack, so Back from
        // TelLoginActivity does not return here.
        finish();
    }

    @OnClick(R.id.sigin_toggle)
    void loginWechat() {
        // With no network only a toast is shown and no platform call is made.
        if (!AppUtil.isNetworkAvailable()) {
            Toast.makeText(SignInActivity.this, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(SignInActivity.this, "启动中请稍后...", Toast.LENGTH_LONG).show();
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            // The listener is set before authorize so that its results reach this activity.
            platform.setPlatformActionListener(this);
            platform.SSOSetting(false);
            platform.authorize();
            platform.showUser(null);
        }
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The avatar is stored before the server round trip, so it stays saved even if the server
        // login then fails.
        PrefsUtil.put(SignInActivity.this, "avatar", platform.getDb().getUserIcon());
        // exportData turns the platform's stored account data into the string sent as the request
        // payload.
        submitWechatLogin(platform.getDb().exportData());
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Sends the platform data to updateUser under the action "wechat_login". The subscriber then
     * turns the emitted value into session state or an error toast.
     */
    private void submitWechatLogin(String data) {
        //向服务器发送授权信息
        ApiClient.getInstance().updateUser(new rx.Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(SignInActivity.this, "登录失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(Object t) {
                // The cast relies on updateUser delivering a LoginPlatFormBean for this call.
                onLoginResult((LoginPlatFormBean) t);
            }

            public void onLoginResult(LoginPlatFormBean bean) {
                // Success is a substring test on the code, not equality; any other answer shows
                // the server's message and keeps the user on this screen.
                if (bean.getCode().contains("Okay")) {
                    AppConfig.token = bean.getData().getToken();
                    AppConfig.userId = bean.getData().getUserId();
                    AppConfig.point = bean.getData().getPoint();
                    AppConfig.cash = bean.getData().getCash();
                    AppConfig.invitedBy = bean.getData().getInvitedBy();
                    // Each value goes both to AppConfig in memory and to prefs, so it outlives
                    // the process.
                    PrefsUtil.put(SignInActivity.this, "point", AppConfig.point);
                    PrefsUtil.put(SignInActivity.this, "cash", AppConfig.cash);
                    PrefsUtil.put(SignInActivity.this, "invitedBy", AppConfig.invitedBy);
                    PrefsUtil.put(SignInActivity.this, "nickName", bean.getData().getNickName());
                    PrefsUtil.put(SignInActivity.this, "token",AppConfig.token);
                    PrefsUtil.put(SignInActivity.this, "userId", AppConfig.userId);
                    // This sets the same tel_login flag that TelBindingActivity sets after
                    // binding.
                    PrefsUtil.putBoolean(SignInActivity.this, "tel_login", true);
                    // If a number is already bound, it is recorded and the screen closes;
                    // otherwise the user must bind one first.
                    if (bean.getData().isBindMobileNo()) {
                        PrefsUtil.putBoolean(SignInActivity.this, "binded", true);
                        PrefsUtil.put(SignInActivity.this, "telephone", bean.getData().getMobileNo());
                        finish();
                    } else {
                        launchBinding();
                    }
                } else {
                    Toast.makeText(SignInActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, data, "wechat_login");
    }

    /**
     * Opens the binding screen with the int extra "data" = 1 and finishes this one, so Back does
     * not return to sign-in.
     */
    private void launchBinding() {
        Intent intent = new Intent(SignInActivity.this, BindingActivity.class);
        intent.putExtra("data", 1);
        startActivity(intent);
        finish();
    }

}
