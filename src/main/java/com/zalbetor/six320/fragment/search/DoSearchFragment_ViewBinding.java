/*
 * Binds DoSearchFragment to its layout: the two flow layouts go into mRecentLayout and mHotLayout,
 * and the search_clear_recent view gets a debounced listener that calls clearRecent(), without a
 * field of its own. unbind() reverses this once; a second call throws IllegalStateException.
 */
package com.zalbetor.six320.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;
import com.zalbetor.six320.view.YwFlowLayout;

public class DoSearchFragment_ViewBinding<T extends DoSearchFragment> implements Unbinder {
  protected T target;

  private View clearRecentView;

  @UiThread
  public DoSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecentLayout = Utils.findRequiredViewAsType(source, R.id.search_recent, "field 'mRecentLayout'", YwFlowLayout.class);
    target.mHotLayout = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'mHotLayout'", YwFlowLayout.class);
    View view;
    // This view is looked up only for its click, but a missing id still throws
    // IllegalStateException, here naming the method clearRecent.
    view = Utils.findRequiredView(source, R.id.search_clear_recent, "method 'clearRecent'");
    clearRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearRecent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecentLayout = null;
    target.mHotLayout = null;

    clearRecentView.setOnClickListener(null);
    clearRecentView = null;

    this.target = null;
  }
}
