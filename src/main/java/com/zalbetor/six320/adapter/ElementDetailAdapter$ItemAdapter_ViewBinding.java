/*
 * Connects an ElementDetailAdapter.ItemAdapter holder to the six views of a product row: image,
 * name, price, sales count, tips and coupon price. The constructor resolves each one by id from
 * source, and unbind nulls every field and then the target, so a repeated unbind is rejected.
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

public class ElementDetailAdapter$ItemAdapter_ViewBinding<T extends ElementDetailAdapter.ItemAdapter> implements Unbinder {
    protected T target;

    @UiThread
    public ElementDetailAdapter$ItemAdapter_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run in order and the first missing or mistyped view stops construction, so the
        // fields after it are never set.
        target.image = Utils.findRequiredViewAsType(source, R.id.item_sales_image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_sales_name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.item_sales_price, "field 'price'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.item_sales_count, "field 'count'", TextView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.item_sales_tips, "field 'tips'", TextView.class);
        target.couponPrice = Utils.findRequiredViewAsType(source, R.id.item_sales_couponPrice, "field 'couponPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is read into a local first so its fields can be cleared before the stored
        // reference is dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.name = null;
        target.price = null;
        target.count = null;
        target.tips = null;
        target.couponPrice = null;

        this.target = null;
    }
}
