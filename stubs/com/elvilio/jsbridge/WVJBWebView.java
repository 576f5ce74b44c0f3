/*
 * Stand-in for the WebViewJavascriptBridge WebView (WVJBWebView), kept under
 * com.elvilio.jsbridge. The page calls window.WVJBInterface.call(name, dataJson, callbackId); the
 * handler runs on the main thread and its answer goes back to the page as
 * WebViewJavascriptBridge._handleMessageFromJava({"responseId":callbackId,"responseData":answer}).
 * callHandlerFromPage (not in the library) makes the same call from Java, answering to the given
 * callback.
 */
package com.elvilio.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {

    public interface WVJBHandler {
        void handler(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();

    public WVJBWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(final String handlerName, final String data, final String callbackId) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callHandlerFromPage(handlerName, data, new WVJBResponseCallback() {
                            @Override
                            public void onResult(Object answer) {
                                JSONObject message = new JSONObject();
                                try {
                                    message.put("responseId", callbackId);
                                    message.put("responseData", answer == null ? JSONObject.NULL : answer);
                                } catch (JSONException e) {
                                    throw new IllegalArgumentException(e);
                                }
                                evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + message + ")", null);
                            }
                        });
                    }
                });
            }
        }, "WVJBInterface");
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Returns false when no handler has that name. */
    public boolean callHandlerFromPage(String handlerName, Object data, WVJBResponseCallback callback) {
        WVJBHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data, callback);
        return true;
    }
}
