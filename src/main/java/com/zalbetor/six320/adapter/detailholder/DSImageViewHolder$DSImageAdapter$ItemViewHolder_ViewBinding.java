/*
 * Binds DSImageAdapter.ItemViewHolder's single detailImage field to the item_d_detail_image view
 * of an inflated image row. unbind nulls that field and the stored target, so a second call throws
 * IllegalStateException instead of silently doing nothing.
 */
package com.zalbetor.six320.adapter.detailholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class DSImageViewHolder$DSImageAdapter$ItemViewHolder_ViewBinding<T extends DSImageViewHolder.DSImageAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DSImageViewHolder$DSImageAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.detailImage = Utils.findRequiredViewAsType(source, R.id.item_d_detail_image, "field 'detailImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailImage = null;

    this.target = null;
  }
}
