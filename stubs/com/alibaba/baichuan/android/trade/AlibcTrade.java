/*
 * Stand-in for Alibaba Baichuan's AlibcTrade. show with a WebView puts the given clients on it and
 * loads the page's URL in it; show without one starts an ACTION_VIEW intent for the page's URL
 * from the activity (in place of the SDK's own web page). No trade outcome is ever reported to the
 * callback.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    public static int show(Activity activity, WebView webView, WebViewClient webViewClient,
                           WebChromeClient webChromeClient, AlibcBasePage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> exParams,
                           AlibcTradeCallback callback) {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(page.getUrl());
        return 0;
    }

    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> exParams,
                           AlibcTradeCallback callback) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())));
        return 0;
    }
}
