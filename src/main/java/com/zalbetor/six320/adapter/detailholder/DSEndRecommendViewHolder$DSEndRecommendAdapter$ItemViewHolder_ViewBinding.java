/*
 * Connects each of an ItemViewHolder's eight view fields to the matching child of an inflated
 * recommendation row, and clears them all again on unbind. The constructor looks up every id under
 * the source view and fails at once if a view is missing or has the wrong type, so a row layout
 * must contain all eight ids. unbind nulls every field and then its own target reference, which
 * makes it a one-time call.
 */
package com.zalbetor.six320.adapter.detailholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class DSEndRecommendViewHolder$DSEndRecommendAdapter$ItemViewHolder_ViewBinding<T extends DSEndRecommendViewHolder.DSEndRecommendAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, and that null is what marks the
   * binding as already spent.
   */
  protected T target;

  @UiThread
  public DSEndRecommendViewHolder$DSEndRecommendAdapter$ItemViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_sales_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_sales_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_sales_price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.item_sales_count, "field 'count'", TextView.class);
    target.oriPrice = Utils.findRequiredViewAsType(source, R.id.item_sales_ori_price, "field 'oriPrice'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.item_sales_couponPrice, "field 'couponPrice'", TextView.class);
    target.productCard = Utils.findRequiredViewAsType(source, R.id.content_part1, "field 'productCard'", LinearLayout.class);
    target.seriesImage = Utils.findRequiredViewAsType(source, R.id.item_sales_series_image, "field 'seriesImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.name = null;
    target.price = null;
    target.count = null;
    target.oriPrice = null;
    target.couponPrice = null;
    target.productCard = null;
    target.seriesImage = null;

    this.target = null;
  }
}
