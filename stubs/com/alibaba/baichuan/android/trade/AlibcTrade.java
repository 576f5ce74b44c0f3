/*
 * Stand-in for Alibaba Baichuan's AlibcTrade: show puts the given clients on the given WebView and
 * loads the page's URL in it; no trade outcome is ever reported to the callback.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    public static int show(Activity activity, WebView webView, WebViewClient webViewClient,
                           WebChromeClient webChromeClient, AlibcPage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> exParams,
                           AlibcTradeCallback callback) {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(page.getUrl());
        return 0;
    }
}
