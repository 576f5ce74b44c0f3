/*
 * Looks up the image, name and price views of a HotAdapter row and stores them in the holder's
 * fields. Unbind nulls them and the target, so a second call throws.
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

public class HotAdapter$ItemAdapter_ViewBinding<T extends HotAdapter.ItemAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public HotAdapter$ItemAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not of the
    // given class.
    target.image = Utils.findRequiredViewAsType(source, R.id.hot_trade_image, "field 'image'", ImageView.class);
    target.tradeName = Utils.findRequiredViewAsType(source, R.id.hot_trade_name, "field 'tradeName'", TextView.class);
    target.tradePrice = Utils.findRequiredViewAsType(source, R.id.hot_trade_price, "field 'tradePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.tradeName = null;
    target.tradePrice = null;

    this.target = null;
  }
}
