/*
 * Assigns TaskActivity's web view and title fields by id, with a type check, and routes clicks on
 * the back view to goBack. A missing id or a view of the wrong type makes the lookup throw. unbind
 * nulls the two fields, detaches the listener and then clears target, so a second call throws.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

import wendu.dsbridge.DWebView;

public class TaskActivity_ViewBinding<T extends TaskActivity> implements Unbinder {
    protected T target;

    private View viewBack;

    @UiThread
    public TaskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the class, so a layout whose sms_webview is not a
        // DWebView fails here rather than at first use.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.sms_webview, "field 'mWebView'", DWebView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.sms_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sms_back, "method 'goBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is used so that this.target can be cleared last, after the fields it points
        // to.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields leaves the activity holding no views after unbind.
        target.mWebView = null;
        target.mTvTitle = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        // Cleared last, so a repeated unbind hits the check above and throws.
        this.target = null;
    }
}
