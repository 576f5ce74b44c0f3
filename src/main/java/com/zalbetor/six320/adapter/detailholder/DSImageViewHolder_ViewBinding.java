/*
 * Binds DSImageViewHolder's recyclerView to the row's item_sales_recycler child and clears it on
 * unbind. The lookup fails at construction if the view is absent or has another type. After one
 * unbind, target is null, so a second call throws.
 */
package com.zalbetor.six320.adapter.detailholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class DSImageViewHolder_ViewBinding<T extends DSImageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DSImageViewHolder_ViewBinding(T target, View source) {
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
