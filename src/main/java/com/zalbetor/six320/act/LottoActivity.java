/*
 * Shows the lottery web page only to a signed-in user. On creation it checks the stored tel_login
 * flag; if the flag is not set, LoginActivity is opened for a result first and the page loads when
 * that result returns. The page can call a getUserId bridge handler, which answers with the user
 * id held in AppConfig.
 */
package com.zalbetor.six320.act;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvilio.jsbridge.WVJBWebView;
import com.zalbetor.six320.R;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.util.PrefsUtil;
import com.zalbetor.six320.util.WebViewConfigurer;

public class LottoActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to the login screen.
     */
    private static int requestLogin = 10003;
    @BindView(R.id.lotto_webview)
    WVJBWebView mWebView;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto;
    }
    
    @Override
    protected void initViews() {
        checkLogin();
    }
    
    private void checkLogin() {
        if (!PrefsUtil.getBoolean(this, "tel_login")) {
            startActivityForResult(new Intent(this, LoginActivity.class), requestLogin);
        } else {
            loadLottoPage();
        }
    }
    
    @OnClick(R.id.lotto_close)
    void closeLotto() {
        finish();
    }
    
    private void loadLottoPage() {
        WebViewConfigurer.configure(this, mWebView);
        mWebView.loadUrl("https://lottery.example/lottery-page/");
        // Lets the page ask for the logged-in user's id
        mWebView.registerHandler("getUserId", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                callback.onResult(AppConfig.userId);
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for the login request, including a cancelled login, loads the page;
        // resultCode is not checked.
        if (requestLogin == requestCode) {
            loadLottoPage();
        }
    }
}
