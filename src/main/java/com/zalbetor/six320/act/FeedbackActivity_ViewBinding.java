/*
 * Fills FeedbackActivity's view fields from a root view and wires the submit button to fbSubmit
 * through a click listener that drops rapid repeat taps. unbind clears the fields, removes that
 * listener and the target, and throws if it is called again.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener, because the activity has no field for the submit
   * button.
   */
  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.fb_edit, "field 'mEditText'", EditText.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mBack'", ImageView.class);
    // The description names only the method, since this view backs a click handler and no field. A
    // missing fb_submit view fails here.
    view = Utils.findRequiredView(source, R.id.fb_submit, "method 'fbSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fbSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mToolbar = null;
    target.mEditText = null;
    target.mBack = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
