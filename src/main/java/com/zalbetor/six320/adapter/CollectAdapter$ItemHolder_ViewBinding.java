/*
 * Fills an ItemHolder's seven view fields from its row when constructed and empties them on
 * unbind, so source must be a view whose layout contains every id listed below.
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

public class CollectAdapter$ItemHolder_ViewBinding<T extends CollectAdapter.ItemHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CollectAdapter$ItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if its id is absent from source
        // or the view is not of the given class, so a layout edit that drops or retypes one of
        // these views shows up as soon as a holder is built.
        target.image = Utils.findRequiredViewAsType(source, R.id.item_collect_image, "field 'image'", ImageView.class);
        target.couponPrice = Utils.findRequiredViewAsType(source, R.id.item_collect_coupon_price, "field 'couponPrice'", TextView.class);
        target.oriPrice = Utils.findRequiredViewAsType(source, R.id.item_collect_original_price, "field 'oriPrice'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.item_collect_product_price, "field 'productPrice'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_collect_title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_collect_time, "field 'time'", TextView.class);
        target.outOfTimeFlag = Utils.findRequiredViewAsType(source, R.id.out_of_time_flag, "field 'outOfTimeFlag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice; target is nulled last so that this check sees the
        // cleared state on the next call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.couponPrice = null;
        target.oriPrice = null;
        target.productPrice = null;
        target.title = null;
        target.time = null;
        target.outOfTimeFlag = null;

        this.target = null;
    }
}
