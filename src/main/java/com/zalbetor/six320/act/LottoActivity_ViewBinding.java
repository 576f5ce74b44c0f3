/*
 * Binds LottoActivity's web view field and routes the close button's clicks to closeLotto; unbind
 * clears the field and the listener and throws if called a second time.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvilio.jsbridge.WVJBWebView;
import com.zalbetor.six320.R;

public class LottoActivity_ViewBinding<T extends LottoActivity> implements Unbinder {
    protected T target;
    
    private View closeView;
    
    @UiThread
    public LottoActivity_ViewBinding(final T target, View source) {
        this.target = target;
        
        // Throws if the layout has no lotto_webview view or if that view is not a WVJBWebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.lotto_webview, "field 'mWebView'", WVJBWebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lotto_close, "method 'closeLotto'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeLotto();
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        target.mWebView = null;
        
        // Detaching the listener drops the anonymous class's reference to the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        
        this.target = null;
    }
}
