/*
 * Connects SearchResultFragment to its layout: the constructor finds each view in the inflated
 * source by id, casts it into a field of the target, and for the filter bar and the four sort tabs
 * also keeps the view and sets a click listener that calls the matching fragment method. unbind
 * undoes this and must come after the constructor, once: it clears the target's fields, removes
 * the listeners and drops the kept views. The target and the kept views are the state the two
 * share.
 */
package com.zalbetor.six320.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

/**
 * Binds SearchResultFragment's list, refresh layout, loading image, the four sort tabs and the
 * filter bar; the sort tabs and the filter bar are also click targets.
 */
public class SearchResultFragment_ViewBinding<T extends SearchResultFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is caught.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener; the list, refresh layout and loading image
   * get no listener and so need no such field.
   */
  private View filterView;

  private View synthView;

  private View salesView;

  private View priceView;

  private View ratesView;

  @UiThread
  public SearchResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so a layout change fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_search_result_recycler, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click target; castView only checks that the view is
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.fragment_search_result_filter, "field 'filterLayout' and method 'filter'");
    target.filterLayout = Utils.castView(view, R.id.fragment_search_result_filter, "field 'filterLayout'", LinearLayout.class);
    filterView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled, so
    // a quick double tap runs filter() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filter();
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ImageView.class);
    // Each sort tab takes the same three steps: find, cast into its field, then keep the view and
    // listen; the method named in the description string is the one its click calls.
    view = Utils.findRequiredView(source, R.id.fragment_search_result_synthesize, "field 'synth' and method 'searchAccordingSynth'");
    target.synth = Utils.castView(view, R.id.fragment_search_result_synthesize, "field 'synth'", TextView.class);
    synthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchAccordingSynth();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_search_result_sales, "field 'sales' and method 'searchAccordingSales'");
    target.sales = Utils.castView(view, R.id.fragment_search_result_sales, "field 'sales'", TextView.class);
    salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchAccordingSales();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_search_result_price, "field 'price' and method 'searchAccordingPrice'");
    target.price = Utils.castView(view, R.id.fragment_search_result_price, "field 'price'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchAccordingPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_search_result_premium_rates, "field 'rates' and method 'searchAccordingRates'");
    target.rates = Utils.castView(view, R.id.fragment_search_result_premium_rates, "field 'rates'", TextView.class);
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
    // The first call set target to null, so a second call throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.filterLayout = null;
    target.mRefresh = null;
    target.loadingView = null;
    target.synth = null;
    target.sales = null;
    target.price = null;
    target.rates = null;

    // Listeners are removed before the views are dropped, so a view that outlives the fragment no
    // longer calls into it.
    filterView.setOnClickListener(null);
    filterView = null;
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
