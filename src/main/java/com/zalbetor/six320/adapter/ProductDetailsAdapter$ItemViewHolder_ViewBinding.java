/*
 * Looks up the detail image view of a product detail row by id and stores it on the holder,
 * throwing if the id is absent or the view is not an ImageView. unbind nulls that field and then
 * the target, so a second unbind throws IllegalStateException.
 */
package com.zalbetor.six320.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class ProductDetailsAdapter$ItemViewHolder_ViewBinding<T extends ProductDetailsAdapter.ItemViewHolder>
    implements Unbinder {
    protected T target;

    @UiThread
    public ProductDetailsAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.detailImage = Utils.findRequiredViewAsType(source, R.id.item_d_detail_image, "field 'detailImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.detailImage = null;

        this.target = null;
    }
}
