/*
 * Connects BindingActivity's three annotated fields and four click handlers to views found in
 * source, and unbind undoes all of it. Each clickable view is also held in a private field so
 * unbind can detach its listener. The phone and WeChat toggles are both a field and a click
 * target, and the complete and close buttons both route to complete().
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class BindingActivity_ViewBinding<T extends BindingActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check there uses it to reject a second call.
   */
  protected T target;

  private View viewBindingTel;

  private View viewBindingWechat;

  private View viewBindingComplete;

  private View viewBackClose;

  @UiThread
  public BindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and castView throws if the view is
    // not a RelativeLayout, so a layout change shows up at bind time with the quoted field name.
    view = Utils.findRequiredView(source, R.id.binding_tel_toggle, "field 'mBtBindingTel' and method 'bindingTel'");
    target.mBtBindingTel = Utils.castView(view, R.id.binding_tel_toggle, "field 'mBtBindingTel'", RelativeLayout.class);
    viewBindingTel = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, which
    // keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindingTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_wechat_toggle, "field 'mBtBindingWechat' and method 'bindingWX'");
    target.mBtBindingWechat = Utils.castView(view, R.id.binding_wechat_toggle, "field 'mBtBindingWechat'", RelativeLayout.class);
    viewBindingWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindingWX();
      }
    });
    target.mTvBindingHint = Utils.findRequiredViewAsType(source, R.id.binding_hint, "field 'mTvBindingHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_complete, "method 'complete'");
    viewBindingComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
    // back_close calls the same complete() but is a separate view, so it needs its own listener
    // and its own held reference to detach later.
    view = Utils.findRequiredView(source, R.id.back_close, "method 'complete'");
    viewBackClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of failing on view fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtBindingTel = null;
    target.mBtBindingWechat = null;
    target.mTvBindingHint = null;

    // The anonymous listeners capture the target, so removing them lets the activity be released
    // after teardown.
    viewBindingTel.setOnClickListener(null);
    viewBindingTel = null;
    viewBindingWechat.setOnClickListener(null);
    viewBindingWechat = null;
    viewBindingComplete.setOnClickListener(null);
    viewBindingComplete = null;
    viewBackClose.setOnClickListener(null);
    viewBackClose = null;

    this.target = null;
  }
}
