/*
 * Binds DSEndRecommendViewHolder's recyclerView to the row's item_sales_recycler child and clears
 * it on unbind. Construction fails if that view is missing or is not a RecyclerView. unbind may be
 * called once; after that, target is null and another call throws.
 */
package com.zalbetor.six320.adapter.detailholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class DSEndRecommendViewHolder_ViewBinding<T extends DSEndRecommendViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DSEndRecommendViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_sales_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
