/*
 * Fills the eight view fields of a category search row from the inflated layout, one required
 * lookup per id, and clears them again on unbind. The product views and the topic image are bound
 * for every row, since the adapter decides per item which set to show. After unbind the target is
 * null, so a second unbind throws IllegalStateException.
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

/**
 * Binder for SearchsAdapter.ItemAdapter, including the productCard container that switches between
 * the two row styles.
 */
public class SearchsAdapter$ItemAdapter_ViewBinding<T extends SearchsAdapter.ItemAdapter>
    implements Unbinder {
    protected T target;

    @UiThread
    public SearchsAdapter$ItemAdapter_ViewBinding(T target, View source) {
        this.target = target;

        // These ids match the ones bound for SearchResultAdapter's row, because both adapters
        // inflate item_search. Only part1 is bound here and not there.
        target.image = Utils.findRequiredViewAsType(source, R.id.item_search_image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_search_name, "field 'name'", TextView.class);
        target.newPrice = Utils.findRequiredViewAsType(source, R.id.item_search_new_price, "field 'newPrice'", TextView.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.item_search_old_price, "field 'oldPrice'", TextView.class);
        target.sales = Utils.findRequiredViewAsType(source, R.id.item_search_sales, "field 'sales'", TextView.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.item_search_discount_coupon, "field 'discount'", TextView.class);
        // productCard must be a RelativeLayout in the layout, or the cast fails when binding.
        target.productCard = Utils.findRequiredViewAsType(source, R.id.part1, "field 'productCard'", RelativeLayout.class);
        target.topicImage = Utils.findRequiredViewAsType(source, R.id.part2_image, "field 'topicImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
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
