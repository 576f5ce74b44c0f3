/*
 * Looks up the image, name and condition views of an ExchangeAdapter item holder and stores them
 * in its fields, then clears them on unbind. A second unbind throws because the target is already
 * null.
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

public class ExchangeAdapter$ItemAdapter_ViewBinding<T extends ExchangeAdapter.ItemAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public ExchangeAdapter$ItemAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in its message.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_exchange_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_exchange_name, "field 'name'", TextView.class);
    target.cond = Utils.findRequiredViewAsType(source, R.id.exchange_use_condition, "field 'cond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.name = null;
    target.cond = null;

    this.target = null;
  }
}
