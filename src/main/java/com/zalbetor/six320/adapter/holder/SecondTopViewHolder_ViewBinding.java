/*
 * Fills a SecondTopViewHolder's recyclerView from the item_second_top_recycler view and clears it
 * on unbind, throwing if the view is missing or of another type. The holder's bind needs this
 * field to be set first.
 */
package com.zalbetor.six320.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class SecondTopViewHolder_ViewBinding<T extends SecondTopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SecondTopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_second_top_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
