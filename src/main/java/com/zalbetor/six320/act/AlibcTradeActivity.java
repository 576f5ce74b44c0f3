/*
 * Shows the product or shop page whose URL arrives in the "baichuanUrl" extra inside this
 * activity's WebView through AlibcTrade.show, with JavaScript enabled. When the extra is null or
 * empty, a toast is shown instead and nothing loads. The back button walks back through the
 * WebView history before it finishes the activity, while the close button finishes at once.
 */
package com.zalbetor.six320.act;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.b.a.b;
import com.zalbetor.six320.R;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.listener.TradeResultCallback;

import java.util.HashMap;
import java.util.Map;

public class AlibcTradeActivity extends BaseActivity {

    @BindView(R.id.alibc_trade_webview)
    WebView mWebView;
    @BindView(R.id.alibc_trade_close)
    ImageView mIvClose;

    /**
     * Read in initViews and null when the intent has no such extra.
     */
    String targetUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alibac;
    }

    @Override
    protected void initViews() {
        targetUrl = getIntent().getStringExtra("baichuanUrl");
        // Only delegates to the default behaviour; it is passed to AlibcTrade.show along with the
        // chrome client.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        WebChromeClient webChromeClient = new WebChromeClient();
        // Enabled before openTrade runs, so the page loads with scripts on.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(targetUrl)) {
            Toast.makeText(this, "商品可能下架了,你可以找找其他类似产品购买.", Toast.LENGTH_SHORT).show();
        } else {
            openTrade(this,targetUrl,mWebView,webViewClient,webChromeClient);
        }

    }

    /**
     * 打开一个详情/店铺 页面
     *
     * @param context 上下文
     * @param url     详情url
     */
    public void openTrade(Context context, String url, WebView webView,WebViewClient webViewClient,WebChromeClient webChromeClient) {


        // The page is shown with this activity as context, while the context argument goes only
        // to b.a and TradeResultCallback.
        b.a(context, "openCoupon");

        // 提供页面加载的参数项
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("mm_YOUR_PID", null, null);
        // Extra key/value pairs that go unchanged into AlibcTrade.show as the custom parameters.
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");

        /**
         * 参数说明：上下文；webview；webviewclient（可根据此自定义个性化动作）；webchromeclient；要加载的url；提供页面加载的参数项；taoke参数；自定义参数；
         */
        AlibcTrade.show(this, webView, webViewClient, webChromeClient, new AlibcPage(url), alibcShowParams,
                alibcTaokeParams, exParams, new TradeResultCallback(context));
    }

    /**
     * Each back press undoes one page of WebView history; only when none is left does the activity
     * finish.
     */
    @OnClick(R.id.alibc_trade_back)
    void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
        else {
            finish();
        }
    }

    /**
     * Finishes without regard to WebView history.
     */
    @OnClick(R.id.alibc_trade_close)
    void doClose() {
        finish();
    }
}
