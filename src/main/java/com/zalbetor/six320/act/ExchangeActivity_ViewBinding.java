/*
 * Connects ExchangeActivity's annotated fields and its checkRecord click handler to views found by
 * id in a given root, and undoes this on unbind. Each lookup fails with an error naming the field
 * when the view is missing or has the wrong type. unbind nulls the fields, removes the click
 * listener and may run only once.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class ExchangeActivity_ViewBinding<T extends ExchangeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it installed on the toolbar message view.
   */
  private View messageView;

  @UiThread
  public ExchangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A single lookup serves both the mMessage field and the checkRecord click, so the view is
    // fetched untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.toolbar_message, "field 'mMessage' and method 'checkRecord'");
    target.mMessage = Utils.castView(view, R.id.toolbar_message, "field 'mMessage'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkRecord();
      }
    });
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exchange_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mToolbar = null;
    target.mMessage = null;
    target.mBack = null;
    target.mRecyclerView = null;

    messageView.setOnClickListener(null);
    messageView = null;

    this.target = null;
  }
}
