/*
 * Wires a DSecondViewHolder to its item layout. The constructor looks up each annotated view by id
 * and stores it in the holder's matching field. It then attaches a debounced click listener that
 * forwards taps on the buy button to buying. unbind reverses all of this and may run only once per
 * instance.
 */
package com.zalbetor.six320.adapter.detailholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class DSecondViewHolder_ViewBinding<T extends DSecondViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener, since the button has no field of its own on the
   * holder.
   */
  private View buyingView;

  @UiThread
  public DSecondViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from the layout or the view has another type.
    target.baoyouFlag = Utils.findRequiredViewAsType(source, R.id.item_d_second_by, "field 'baoyouFlag'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_d_second_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_d_second_price, "field 'price'", TextView.class);
    target.oriPrice = Utils.findRequiredViewAsType(source, R.id.item_d_second_oriprice, "field 'oriPrice'", TextView.class);
    target.sellCount = Utils.findRequiredViewAsType(source, R.id.item_d_second_count_and_evaluate, "field 'sellCount'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.item_d_second_counprice, "field 'couponPrice'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.item_d_second_tb, "field 'flag'", ImageView.class);
    target.limitTime = Utils.findRequiredViewAsType(source, R.id.item_d_second_limit_time, "field 'limitTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_d_second_buying, "method 'buying'");
    buyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buying();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baoyouFlag = null;
    target.name = null;
    target.price = null;
    target.oriPrice = null;
    target.sellCount = null;
    target.couponPrice = null;
    target.flag = null;
    target.limitTime = null;

    buyingView.setOnClickListener(null);
    buyingView = null;

    this.target = null;
  }
}
