/*
 * Fills the des and image fields of a ClassifyAdapter.ItemAdapter holder from its item view, and
 * clears them again on unbind. A second unbind throws, because the target is already gone.
 */
package com.zalbetor.six320.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class ClassifyAdapter$ItemAdapter_ViewBinding<T extends ClassifyAdapter.ItemAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public ClassifyAdapter$ItemAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.des = Utils.findRequiredViewAsType(source, R.id.item_classify_des, "field 'des'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_classify_image, "field 'image'", ImageView.class);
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
