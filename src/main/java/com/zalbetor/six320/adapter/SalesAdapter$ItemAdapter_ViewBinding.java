/*
 * Finds the image, name and price views of a hot-sale row by id and stores them on the holder.
 * unbind nulls all three and then the target, so a second unbind throws IllegalStateException.
 * Each lookup fails at bind time if the id is missing or the view has the wrong type.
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

public class SalesAdapter$ItemAdapter_ViewBinding<T extends SalesAdapter.ItemAdapter>
    implements Unbinder {
    protected T target;

    @UiThread
    public SalesAdapter$ItemAdapter_ViewBinding(T target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.item_sales_item_image, "field 'image'", ImageView.class);
        target.tradeName = Utils.findRequiredViewAsType(source, R.id.item_sales_item_name, "field 'tradeName'", TextView.class);
        target.tradePrice = Utils.findRequiredViewAsType(source, R.id.item_sales_item_price, "field 'tradePrice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.tradeName = null;
        target.tradePrice = null;

        this.target = null;
    }
}
