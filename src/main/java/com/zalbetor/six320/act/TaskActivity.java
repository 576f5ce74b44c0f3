/*
 * Shows the task center as a web page inside a screen built on the SMS layout. initViews sets the
 * title, exposes a JsBridge to page scripts, clears the cache and loads the page. The load sends
 * userId and token from AppConfig as extra request headers, taking their values as they stand at
 * that moment. The back button walks back through the web history before closing the screen.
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

public class TaskActivity extends BaseActivity {

    @BindView(R.id.sms_webview)
    DWebView mWebView;

    @BindView(R.id.sms_title)
    TextView mTvTitle;

    HashMap<String, String> authParams;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText("任务中心");
        mWebView.setJavascriptInterface(new JsBridge(TaskActivity.this));
        // Passing true also deletes disk-cached files, so the page is fetched fresh each time the
        // screen opens.
        mWebView.clearCache(true);
        authParams = new HashMap<>();
        authParams.put("userId", AppConfig.userId);
        authParams.put("token", AppConfig.token);
        // The two-argument loadUrl sends authParams as additional HTTP headers, not as query
        // parameters.
        mWebView.loadUrl("https://mobile.app.example/inapp/profile/mission", authParams);
    }

    @OnClick(R.id.sms_back)
    void goBack() {
        // Back first steps through pages visited inside the web view; only on the first page does
        // it close the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

}
