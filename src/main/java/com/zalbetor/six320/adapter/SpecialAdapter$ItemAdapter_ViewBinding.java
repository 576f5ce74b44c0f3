/*
 * Fills the view fields of a SpecialAdapter.ItemAdapter from its row layout and clears them again.
 * The constructor looks up each id in the source view and casts it to the field's type. unbind
 * nulls the same fields and drops the target, so a second unbind throws. The ids here must match
 * the @BindView annotations on ItemAdapter.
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

public class SpecialAdapter$ItemAdapter_ViewBinding<T extends SpecialAdapter.ItemAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialAdapter$ItemAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the layout or the view has another type. A layout change that drops any of these ids
    // therefore breaks row creation.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_search_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_search_name, "field 'name'", TextView.class);
    target.newPrice = Utils.findRequiredViewAsType(source, R.id.item_search_new_price, "field 'newPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.item_search_old_price, "field 'oldPrice'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.item_search_sales, "field 'sales'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.item_search_discount_coupon, "field 'discount'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.item_search_fans, "field 'fans'", TextView.class);
    target.productCard = Utils.findRequiredViewAsType(source, R.id.part1, "field 'productCard'", RelativeLayout.class);
    target.topicImage = Utils.findRequiredViewAsType(source, R.id.part2_image, "field 'topicImage'", ImageView.class);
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
    target.fans = null;
    target.productCard = null;
    target.topicImage = null;

    // Clearing target is what makes the guard above reject any later unbind.
    this.target = null;
  }
}
