/*
 * Fills the image field of a DetailsImageView and clears it again. The constructor looks up
 * splash_pic under source, and unbind sets that field and the held target to null.
 */
package com.zalbetor.six320.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class DetailsImageView_ViewBinding<T extends DetailsImageView> implements Unbinder {
  protected T target;

  @UiThread
  public DetailsImageView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.splash_pic, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
