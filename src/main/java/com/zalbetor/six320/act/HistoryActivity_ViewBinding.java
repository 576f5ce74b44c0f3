/*
 * Connects HistoryActivity's list, title and empty-data image fields to views in a root view, and
 * wires the back view to goBack through a click listener that drops rapid repeat taps. Each lookup
 * fails with an error naming the field or method when the id is missing or the view has another
 * type. unbind clears the fields, detaches that listener and throws if run twice.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener, because the activity has no field for the back
   * view.
   */
  private View backView;

  @UiThread
  public HistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_recycler, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.collect_title, "field 'title'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.collect_null, "field 'noData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collect_back, "method 'goBack'");
    backView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.title = null;
    target.noData = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
