/*
 * Binds the flash field of SecondClassifyAdapter's FlashViewHolder to the flash_title text view of
 * its row and clears it on unbind. The holder's bindTitle writes into this field, so binding must
 * finish before the adapter binds a position.
 */
package com.zalbetor.six320.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class SecondClassifyAdapter$FlashViewHolder_ViewBinding<T extends SecondClassifyAdapter.FlashViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SecondClassifyAdapter$FlashViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.flash = Utils.findRequiredViewAsType(source, R.id.flash_title, "field 'flash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flash = null;

    this.target = null;
  }
}
