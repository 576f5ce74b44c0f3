/*
 * Binds EnlighteningActivity's DWebView and title from source and attaches a debounced click on
 * sms_back that calls goBack. The back view is stored so the listener can be taken off in unbind.
 * A missing id or wrong view type makes the constructor throw.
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

public class EnlighteningActivity_ViewBinding<T extends EnlighteningActivity> implements Unbinder {
  protected T target;

  private View viewSmsBack;

  @UiThread
  public EnlighteningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.sms_webview, "field 'mWebView'", DWebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.sms_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sms_back, "method 'goBack'");
    viewSmsBack = view;
    // The listener calls goBack on the captured target, so it must be detached in unbind or the
    // activity stays reachable.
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
    T target = this.target;
    // A repeated unbind throws because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mTvTitle = null;

    viewSmsBack.setOnClickListener(null);
    viewSmsBack = null;

    this.target = null;
  }
}
