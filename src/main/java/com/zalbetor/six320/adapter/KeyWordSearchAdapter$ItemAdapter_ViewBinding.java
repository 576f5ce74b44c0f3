/*
 * Looks up the image, name, new price, old price, sales and coupon views of a KeyWordSearchAdapter
 * result row and stores them in the holder's six fields. Unbind nulls all six and the target, so a
 * second unbind throws.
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

public class KeyWordSearchAdapter$ItemAdapter_ViewBinding<T extends KeyWordSearchAdapter.ItemAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public KeyWordSearchAdapter$ItemAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Only result rows get this binding; footer rows use their own holders and layout.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_search_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_search_name, "field 'name'", TextView.class);
    target.newPrice = Utils.findRequiredViewAsType(source, R.id.item_search_new_price, "field 'newPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.item_search_old_price, "field 'oldPrice'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.item_search_sales, "field 'sales'", TextView.class);
    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message.
    target.discount = Utils.findRequiredViewAsType(source, R.id.item_search_discount_coupon, "field 'discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.name = null;
    target.newPrice = null;
    target.oldPrice = null;
    target.sales = null;
    target.discount = null;

    this.target = null;
  }
}
