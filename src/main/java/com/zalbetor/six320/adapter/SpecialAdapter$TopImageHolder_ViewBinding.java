/*
 * Binds the single image field of SpecialAdapter.TopImageHolder to the splash_pic view and clears
 * it on unbind. A second unbind throws because target is nulled the first time.
 */
package com.zalbetor.six320.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class SpecialAdapter$TopImageHolder_ViewBinding<T extends SpecialAdapter.TopImageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialAdapter$TopImageHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming field 'image' if the layout lacks splash_pic or that view is not
    // an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.splash_pic, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    this.target = null;
  }
}
