/*
 * Shows a page bundled in the app's assets inside a WebView, below a toolbar with a close button.
 * initViews sets up the toolbar, installs the web clients, applies shared WebView settings and
 * then loads the page.
 */
package com.zalbetor.six320.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.util.WebViewConfigurer;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_navigation)
    ImageView mBack;
    @BindView(R.id.guide_web)
    WebView webview;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        mTitle.setText(R.string.look_for_ticket);
        mToolbar.setTitle("");
        mBack.setBackgroundResource(R.drawable.close);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);
        // Setting a WebChromeClient lets the WebView show JavaScript alert dialogs. The plain
        // WebViewClient keeps followed links loading inside this view instead of opening another
        // app.
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient());
        // Applied before loadUrl so that its settings are in place when the first page loads.
        WebViewConfigurer.configure(this,webview);
        webview.loadUrl("file:///android_asset/index.html");

    }
}
