/*
 * Wires a CategoryActivity to its layout. The constructor looks up the list, the toolbar parts and
 * the refresh layout by id and stores them in the activity's fields. It also hooks four sort-tab
 * text views to the activity's searchAccording methods. The same four views are kept here as well,
 * so unbind can detach their listeners after it clears the activity's fields. unbind may run only
 * once; a second call throws IllegalStateException.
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

public class CategoryActivity_ViewBinding<T extends CategoryActivity> implements Unbinder {
	protected T target;

	/**
	 * Each of these four references is a view that got a click listener. They are held only so
	 * unbind can remove those listeners, and they stay set until then.
	 */
	private View synthView;

	private View salesView;

	private View priceView;

	private View ratesView;

	@UiThread
	public CategoryActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws IllegalStateException if the id is absent from source, and
		// the quoted text names the field in the message, so a layout missing a view fails here
		// rather than later on a null field.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recycler, "field 'recyclerView'", RecyclerView.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
		target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mBack'", ImageView.class);
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
		// A clickable view is fetched first and then cast for the field. The description names
		// both the field and the method, so a missing view reports both.
		view = Utils.findRequiredView(source, R.id.search_result_synthesize, "field 'synth' and method 'searchAccordingSynth'");
		target.synth = Utils.castView(view, R.id.search_result_synthesize, "field 'synth'", TextView.class);
		synthView = view;
		// The click calls back through the target held at construction. The debouncing listener
		// drops rapid repeat clicks, so one quick double tap does not start two searches.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.searchAccordingSynth();
			}
		});
		view = Utils.findRequiredView(source, R.id.search_result_sales, "field 'sales' and method 'searchAccordingSales'");
		target.sales = Utils.castView(view, R.id.search_result_sales, "field 'sales'", TextView.class);
		salesView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.searchAccordingSales();
			}
		});
		view = Utils.findRequiredView(source, R.id.search_result_price, "field 'price' and method 'searchAccordingPrice'");
		target.price = Utils.castView(view, R.id.search_result_price, "field 'price'", TextView.class);
		priceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.searchAccordingPrice();
			}
		});
		view = Utils.findRequiredView(source, R.id.search_result_premium_rates, "field 'rates' and method 'searchAccordingRates'");
		target.rates = Utils.castView(view, R.id.search_result_premium_rates, "field 'rates'", TextView.class);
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
		// target is set to null last, so a second unbind finds it null and throws instead of
		// clearing things twice.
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

		// Listeners are cleared before the references are dropped, so the views no longer hold
		// anonymous listeners that point back to the activity.
		synthView.setOnClickListener(null);
		synthView = null;
		salesView.setOnClickListener(null);
		salesView = null;
		priceView.setOnClickListener(null);
		priceView = null;
		ratesView.setOnClickListener(null);
		ratesView = null;

		this.target = null;
	}
}
