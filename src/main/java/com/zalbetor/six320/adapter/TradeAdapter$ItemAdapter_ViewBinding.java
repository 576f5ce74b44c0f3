/*
 * Fills the six view fields of a TradeAdapter.ItemAdapter from the trade row layout and nulls them
 * on unbind. Each lookup throws an exception naming the quoted field if its id is missing or the
 * view has another type. A second unbind throws because target is cleared the first time. The ids
 * must stay in step with the @BindView annotations on ItemAdapter.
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

public class TradeAdapter$ItemAdapter_ViewBinding<T extends TradeAdapter.ItemAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public TradeAdapter$ItemAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_trade_image, "field 'image'", ImageView.class);
    target.pushTime = Utils.findRequiredViewAsType(source, R.id.item_trade_push_time, "field 'pushTime'", TextView.class);
    target.tradeName = Utils.findRequiredViewAsType(source, R.id.item_trade_name, "field 'tradeName'", TextView.class);
    target.tradePrice = Utils.findRequiredViewAsType(source, R.id.item_trade_price, "field 'tradePrice'", TextView.class);
    target.tradeRemind = Utils.findRequiredViewAsType(source, R.id.item_trade_remind, "field 'tradeRemind'", TextView.class);
    target.tradeDes = Utils.findRequiredViewAsType(source, R.id.item_trade_des, "field 'tradeDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so that the guard and the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.pushTime = null;
    target.tradeName = null;
    target.tradePrice = null;
    target.tradeRemind = null;
    target.tradeDes = null;

    this.target = null;
  }
}
