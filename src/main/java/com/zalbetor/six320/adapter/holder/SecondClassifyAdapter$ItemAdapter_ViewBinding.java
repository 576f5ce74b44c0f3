/*
 * Fills the des text and image views of SecondClassifyAdapter's ItemAdapter holder from the
 * item_second_classify ids. ItemAdapter.bind later fills them with a bean's title and picture, and
 * unbind nulls both fields and the target.
 */
package com.zalbetor.six320.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class SecondClassifyAdapter$ItemAdapter_ViewBinding<T extends SecondClassifyAdapter.ItemAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public SecondClassifyAdapter$ItemAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // If either id is missing, construction stops with an exception naming the field, so a layout
    // must contain both views to be bound.
    target.des = Utils.findRequiredViewAsType(source, R.id.item_second_classify_des, "field 'des'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_second_classify_image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.des = null;
    target.image = null;

    this.target = null;
  }
}
