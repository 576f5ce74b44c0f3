/*
 * Loads a profile web page into the shared SMS layout, with a JsBridge for page-to-app calls. The
 * user id and token from AppConfig go along as extra request headers. Back presses step through
 * the page history and end the activity once the history is empty.
 */
package com.zalbetor.six320.act;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.six320.R;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bridge.JsBridge;

import java.util.HashMap;

import wendu.dsbridge.DWebView;

public class EnlighteningActivity extends BaseActivity {

    @BindView(R.id.sms_webview)
    DWebView mWebView;

    @BindView(R.id.sms_title)
    TextView mTvTitle;

    HashMap<String, String> params;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText("\u9080\u8bf7\u597d\u53cb\u6512\u91d1\u5e01");
        mWebView.setJavascriptInterface(new JsBridge(this));
        mWebView.clearCache(true);
        params = new HashMap<>();
        params.put("userId", AppConfig.userId);
        params.put("token", AppConfig.token);
        // The values come from AppConfig as they are at this moment, so they reflect whatever the
        // last login or binding stored there.
        mWebView.loadUrl("https://m.app.example/inapp/profile/enlightening", params);
    }

    @OnClick(R.id.sms_back)
    void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
