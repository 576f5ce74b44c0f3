/*
 * Connects SecondAdapter's ItemAdapter holder to the views of one inflated search row, and later
 * releases them. The constructor finds each required view by id and type and stores it in the
 * holder's matching field. unbind clears those same fields so the holder no longer keeps the
 * views, and it works only once per binding.
 */
package com.zalbetor.six320.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class SecondAdapter$ItemAdapter_ViewBinding<T extends SecondAdapter.ItemAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public SecondAdapter$ItemAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException, naming the quoted field, when
    // source lacks the id or the view has another type, so the row layout must contain all eight
    // ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_search_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_search_name, "field 'name'", TextView.class);
    target.newPrice = Utils.findRequiredViewAsType(source, R.id.item_search_new_price, "field 'newPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.item_search_old_price, "field 'oldPrice'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.item_search_sales, "field 'sales'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.item_search_discount_coupon, "field 'discount'", TextView.class);
    target.productCard = Utils.findRequiredViewAsType(source, R.id.part1, "field 'productCard'", RelativeLayout.class);
    target.topicImage = Utils.findRequiredViewAsType(source, R.id.part2_image, "field 'topicImage'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.name = null;
    target.newPrice = null;
    target.oldPrice = null;
    target.sales = null;
    target.discount = null;
    target.productCard = null;
    target.topicImage = null;

    this.target = null;
  }
}
