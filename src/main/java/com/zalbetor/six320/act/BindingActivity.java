/*
 * Lets the user link either a phone number or a WeChat account, choosing which option to show from
 * the int extra "data". The phone choice opens TelBindingActivity and closes this screen. The
 * WeChat choice runs ShareSDK authorization with this activity as the listener. Its onComplete
 * exports the platform data and posts it through ApiClient. onBindResult then copies the returned
 * token and user id into the static AppConfig fields and into PrefsUtil before finishing, or shows
 * the server's message if the server did not accept the binding.
 */
package com.zalbetor.six320.act;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalbetor.six320.R;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.BindingResultBean;
import com.zalbetor.six320.util.AppUtil;
import com.zalbetor.six320.util.PrefsUtil;

import java.util.HashMap;

public class BindingActivity extends BaseActivity implements PlatformActionListener {

    @BindView(R.id.binding_tel_toggle)
    RelativeLayout mBtBindingTel;

    @BindView(R.id.binding_wechat_toggle)
    RelativeLayout mBtBindingWechat;

    @BindView(R.id.binding_hint)
    TextView mTvBindingHint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding;
    }

    @Override
    protected void initViews() {
        // A missing extra gives the default 1, so only an explicit 0 shows the WeChat toggle: 0
        // shows WeChat, while 1, 5 or no extra at all shows the phone toggle.
        int action = getIntent().getIntExtra("data", 1);
        if (action == 0) {
            mBtBindingTel.setVisibility(View.GONE);
            mBtBindingWechat.setVisibility(View.VISIBLE);
            mTvBindingHint.setText("\u542c\u8bf4\u7ed1\u5b9a\u5fae\u4fe1\u53f7\u4eab\u53d7\u66f4\u591a\u4f18\u60e0\u5662~");
        } else {
            mBtBindingTel.setVisibility(View.VISIBLE);
            mBtBindingWechat.setVisibility(View.GONE);
            mTvBindingHint.setText("\u542c\u8bf4\u7ed1\u5b9a\u624b\u673a\u53f7\u4eab\u53d7\u66f4\u591a\u4f18\u60e0\u5662~");
        }
    }

    /**
     * Both the done button and the close icon only end the activity; neither one binds anything.
     */
    @OnClick({R.id.binding_complete, R.id.back_close})
    void complete() {
        finish();
    }

    @OnClick(R.id.binding_tel_toggle)
    void bindingTel() {
        startActivity(new Intent(this, TelBindingActivity.class));
        // Finishing right after the start means that pressing back in TelBindingActivity skips
        // this screen.
        finish();
    }

    @OnClick(R.id.binding_wechat_toggle)
    void bindingWX() {
        // Connectivity is checked before ShareSDK is touched, so a tap while offline ends with a
        // toast and no authorization attempt.
        if (AppUtil.isNetworkAvailable() == false) {
            Toast.makeText(this, "\u65e0\u7f51\u7edc\u73af\u5883,\u8bf7\u68c0\u67e5.", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, "\u542f\u52a8\u4e2d\u8bf7\u7a0d\u540e...", Toast.LENGTH_LONG).show();
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // The listener is set before authorize and showUser because both report back only through
        // it, which makes onComplete the place where the account data arrives.
        wechat.setPlatformActionListener(this);
        wechat.SSOSetting(false);
        wechat.authorize();
        wechat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The avatar is written before the server call, so it stays in prefs even if the binding
        // later fails.
        PrefsUtil.putString(this, "avatar", platform.getDb().getUserIcon());
        // exportData turns the platform's stored account record into the string that the bind
        // request sends.
        String wxData = platform.getDb().exportData();
        bindWechat(wxData);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

    private void bindWechat(String wxData) {
        // onNext acts on the answer, cast to BindingResultBean, so the response must be that
        // type; a failed request only shows a toast.
        ApiClient.getInstance().postBindWechat(new rx.Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(BindingActivity.this, "绑定失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(Object o) {
                onBindResult((BindingResultBean) o);
            }
        }, wxData);
    }

    /**
     * Putting the literal first sends a null code to the else branch instead of throwing.
     */
    public void onBindResult(BindingResultBean result) {
        if ("BindWechatOkay".equals(result.getCode())) {
            // AppConfig must be assigned before the prefs writes below, because the token and
            // userId entries are read back from it. The web activities in this package also read
            // these fields when they load their pages.
            AppConfig.token = result.getData().getToken();
            AppConfig.userId = result.getData().getUserId();
            PrefsUtil.putBoolean(this, "binded", true);
            PrefsUtil.putBoolean(this, "tel_login", true);
            PrefsUtil.putString(this, "telephone", result.getData().getMobileNo());
            PrefsUtil.putString(this, "nickName", result.getData().getNickName());
            PrefsUtil.putString(this, "token", AppConfig.token);
            PrefsUtil.putString(this, "userId", AppConfig.userId);
            finish();
        } else {
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
