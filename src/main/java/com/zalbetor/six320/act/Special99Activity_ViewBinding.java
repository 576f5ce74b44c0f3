/*
 * Fills the activity's view fields from the given source view and routes clicks on the four sort
 * headers to its handler methods; unbind undoes both.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class Special99Activity_ViewBinding<T extends Special99Activity> implements Unbinder {
    protected T target;

    /**
     * The four clickable header views are kept so unbind can take their listeners off.
     */
    private View popularityView;
    private View salesView;
    private View priceView;
    private View ratesView;

    @UiThread
    public Special99Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException naming the field when the id is missing from
        // source or the view has another type, so a layout without one of these ids fails here at
        // binding time.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mBack'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.rg99 = Utils.findRequiredViewAsType(source, R.id.special_99_price, "field 'rg99'", RadioGroup.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.special99_swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.special99_recycler, "field 'recyclerView'", RecyclerView.class);
        // Each header view is found once as a plain View so the same reference can receive the
        // listener and be stored; castView then checks that it is a TextView before filling the
        // field.
        view = Utils.findRequiredView(source, R.id.fragment_second_popularity, "field 'attention' and method 'searchAccordingSynth'");
        target.attention = Utils.castView(view, R.id.fragment_second_popularity, "field 'attention'", TextView.class);
        popularityView = view;
        // DebouncingOnClickListener runs one click and ignores further clicks on any such listener
        // until the main thread runs its posted re-enable, so a quick double tap calls
        // searchAccordingSynth once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchAccordingSynth();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_second_sales, "field 'sales' and method 'searchAccordingSales'");
        target.sales = Utils.castView(view, R.id.fragment_second_sales, "field 'sales'", TextView.class);
        salesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchAccordingSales();
            }
        });
        // Id to field: fragment_second_price fills latest and fragment_second_rates fills price,
        // matching the @BindView pairs in the activity.
        view = Utils.findRequiredView(source, R.id.fragment_second_price, "field 'latest' and method 'searchAccordingPrice'");
        target.latest = Utils.castView(view, R.id.fragment_second_price, "field 'latest'", TextView.class);
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchAccordingPrice();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_second_rates, "field 'price' and method 'searchAccordingRates'");
        target.price = Utils.castView(view, R.id.fragment_second_rates, "field 'price'", TextView.class);
        ratesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchAccordingRates();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is set to null at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.mBack = null;
        target.mToolbar = null;
        target.rg99 = null;
        target.mRefresh = null;
        target.recyclerView = null;
        target.attention = null;
        target.sales = null;
        target.latest = null;
        target.price = null;

        // Each listener holds the target, so removing them keeps the views from holding on to the
        // activity after unbinding.
        popularityView.setOnClickListener(null);
        popularityView = null;
        salesView.setOnClickListener(null);
        salesView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        ratesView.setOnClickListener(null);
        ratesView = null;

        this.target = null;
    }
}
