/*
 * Connects an ElementFlashViewHolder's title field to the flash_title view of its row and clears
 * it on unbind. The constructor must run before the holder reads title, and unbind may run only
 * once.
 */
package com.zalbetor.six320.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class ElementFlashViewHolder_ViewBinding<T extends ElementFlashViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ElementFlashViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.flash_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    this.target = null;
  }
}
