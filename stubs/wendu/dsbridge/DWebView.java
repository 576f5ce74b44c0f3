/*
 * Stand-in for DSBridge 2.x's wendu.dsbridge.DWebView: a WebView with JavaScript on, whose
 * setJavascriptInterface adds the given object to the page under the name "_dsbridge" (its
 * @JavascriptInterface methods are then callable as window._dsbridge.name(...)).
 */
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    @SuppressLint("JavascriptInterface")
    public void setJavascriptInterface(Object object) {
        addJavascriptInterface(object, "_dsbridge");
    }
}
