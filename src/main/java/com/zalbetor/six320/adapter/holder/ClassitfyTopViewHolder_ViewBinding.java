/*
 * Binds the single header ImageView of a ClassitfyTopViewHolder by id, failing if the layout lacks
 * it or it is not an ImageView. unbind clears it once and throws on any later call.
 */
package com.zalbetor.six320.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class ClassitfyTopViewHolder_ViewBinding<T extends ClassitfyTopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassitfyTopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.item_second_top_image, "field 'topView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topView = null;

    this.target = null;
  }
}
