/*
 * Binds the seven views of a search result row to the holder's fields: the product image, name,
 * new and old prices, sales, coupon text and the topic image. One row serves both product and
 * topic content, so all seven lookups run whichever one it will show. unbind clears each field and
 * then the target. Calling it twice throws IllegalStateException because the target is already
 * null.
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

public class SearchResultAdapter$ItemAdapter_ViewBinding<T extends SearchResultAdapter.ItemAdapter>
    implements Unbinder {
    protected T target;

    @UiThread
    public SearchResultAdapter$ItemAdapter_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the named type,
        // and the field name appears in the message.
        target.image = Utils.findRequiredViewAsType(source, R.id.item_search_image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_search_name, "field 'name'", TextView.class);
        target.newPrice = Utils.findRequiredViewAsType(source, R.id.item_search_new_price, "field 'newPrice'", TextView.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.item_search_old_price, "field 'oldPrice'", TextView.class);
        target.sales = Utils.findRequiredViewAsType(source, R.id.item_search_sales, "field 'sales'", TextView.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.item_search_discount_coupon, "field 'discount'", TextView.class);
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
        target.topicImage = null;

        this.target = null;
    }
}
