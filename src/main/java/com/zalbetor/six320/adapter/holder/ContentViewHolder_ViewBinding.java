/*
 * Wires the seven views of a ContentViewHolder from its row view and releases them again. The
 * constructor looks up each view by id and stores it in the holder's fields. unbind sets those
 * fields and the stored target back to null, so each binding can be unbound only once.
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

public class ContentViewHolder_ViewBinding<T extends ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the given field description if the id is absent from
    // source or the view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_sales_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_sales_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_sales_price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.item_sales_count, "field 'count'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.item_sales_tips, "field 'tips'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.item_sales_couponPrice, "field 'couponPrice'", TextView.class);
    target.seriesImage = Utils.findRequiredViewAsType(source, R.id.item_sales_series_image, "field 'seriesImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is null only after an earlier unbind, so a second call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.name = null;
    target.price = null;
    target.count = null;
    target.tips = null;
    target.couponPrice = null;
    target.seriesImage = null;

    this.target = null;
  }
}
