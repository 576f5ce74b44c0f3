/*
 * Connects SearchResultActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each view by id in source, casts it to the field's type, assigns it on
 * target, and attaches debouncing click listeners that forward to the four sort methods. The four
 * clickable views are kept in fields so unbind can detach their listeners. unbind then clears
 * every field on target and drops the target, and can succeed only once.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    protected T target;
    /**
     * Held only so unbind can remove the click listener this constructor attached.
     */
    private View synthView;
    private View salesView;
    private View priceView;
    private View ratesView;

    @UiThread
    public SearchResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is by id within source and is assigned straight onto the activity's field,
        // so the fields are filled before onCreate goes on to initViews.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recycler, "field 'recyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mBack'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        View view;
        // The four sort labels are both fields and click targets, so each is found once as a View,
        // cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.search_result_synthesize, "field 'synth' and method 'searchAccordingSynth'");
        target.synth = Utils.castView(view, R.id.search_result_synthesize, "field 'synth'", TextView.class);
        synthView = view;
        // DebouncingOnClickListener drops rapid repeat taps and forwards the tap to
        // searchAccordingSynth, which calls applySort with its key.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchAccordingSynth();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_result_sales, "field 'sales' and method 'searchAccordingSales'");
        target.sales = Utils.castView(view, R.id.search_result_sales, "field 'sales'", TextView.class);
        salesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchAccordingSales();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_result_price, "field 'price' and method 'searchAccordingPrice'");
        target.price = Utils.castView(view, R.id.search_result_price, "field 'price'", TextView.class);
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchAccordingPrice();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_result_premium_rates, "field 'rates' and method 'searchAccordingRates'");
        target.rates = Utils.castView(view, R.id.search_result_premium_rates, "field 'rates'", TextView.class);
        ratesView = view;
        // Last of the four listeners; rates maps to the "latest" sort key in applySort.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchAccordingRates();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag, so a second unbind finds it null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.mTitle = null;
        target.mBack = null;
        target.mToolbar = null;
        target.mRefresh = null;
        target.synth = null;
        target.sales = null;
        target.price = null;
        target.rates = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold anonymous listeners that reference target.
        synthView.setOnClickListener(null);
        synthView = null;
        salesView.setOnClickListener(null);
        salesView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        ratesView.setOnClickListener(null);
        ratesView = null;

        // Cleared last, which makes any later unbind call throw.
        this.target = null;
    }
}
