/*
 * Looks up the image, name, status and bind-button views of an ExchangeRecordAdapter row and
 * stores them in the holder's fields. Unbind clears all four and the target, and throws if it is
 * called again.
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

public class ExchangeRecordAdapter$ItemAdapter_ViewBinding<T extends ExchangeRecordAdapter.ItemAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public ExchangeRecordAdapter$ItemAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_exchange_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_exchange_name, "field 'name'", TextView.class);
    target.cond = Utils.findRequiredViewAsType(source, R.id.exchange_use_condition, "field 'cond'", TextView.class);
    // The bind button is typed as TextView, so any TextView subclass in the layout fits. A missing
    // id throws with the quoted field name.
    target.bindButton = Utils.findRequiredViewAsType(source, R.id.exchange_bind, "field 'bindButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.name = null;
    target.cond = null;
    target.bindButton = null;

    this.target = null;
  }
}
