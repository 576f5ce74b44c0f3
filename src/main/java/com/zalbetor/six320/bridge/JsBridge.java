package com.zalbetor.six320.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.zalbetor.six320.util.PrefsUtil;

/**
 * The object the web screens hand to DWebView.setJavascriptInterface: lets their pages read the
 * signed-in user's id and token ("" when signed out).
 */
public class JsBridge {
    private final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String getUserId() {
        return PrefsUtil.getString(context, "userId");
    }

    @JavascriptInterface
    public String getToken() {
        return PrefsUtil.getString(context, "token");
    }
}
