/*
 * Connects a SecondFragment instance to its layout: the constructor looks up eight views in the
 * given root, stores them in the fragment's fields, and gives four of them debounced click
 * listeners that call the fragment's sort methods. unbind() reverses this by nulling the
 * fragment's fields, detaching the listeners and dropping the target, so it must run once, after
 * the constructor; a second call throws IllegalStateException.
 */
package com.zalbetor.six320.fragment.home;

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

public class SecondFragment_ViewBinding<T extends SecondFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; null means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View attentionView;

  private View salesView;

  private View latestView;

  private View priceView;

  @UiThread
  public SecondFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from source or the view has another type, so a layout change shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_second_recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_second_swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ImageView.class);
    target.stickyHeader = Utils.findRequiredViewAsType(source, R.id.sub_toolbar, "field 'stickyHeader'", LinearLayout.class);
    View view;
    // One view serves as both field and click target: it is found once, cast for the field, then
    // kept for unbind. The debounced listener ignores further clicks until the main thread has run
    // again, so a double tap starts one sort.
    view = Utils.findRequiredView(source, R.id.fragment_second_popularity, "field 'attention' and method 'searchAccordingSynth'");
    target.attention = Utils.castView(view, R.id.fragment_second_popularity, "field 'attention'", TextView.class);
    attentionView = view;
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
    // The field latest receives the view with id fragment_second_price, and price below receives
    // the view with id fragment_second_rates. The listeners follow the ids and call
    // searchAccordingPrice and searchAccordingRates.
    view = Utils.findRequiredView(source, R.id.fragment_second_price, "field 'latest' and method 'searchAccordingPrice'");
    target.latest = Utils.castView(view, R.id.fragment_second_price, "field 'latest'", TextView.class);
    latestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchAccordingPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_second_rates, "field 'price' and method 'searchAccordingRates'");
    target.price = Utils.castView(view, R.id.fragment_second_rates, "field 'price'", TextView.class);
    priceView = view;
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
    // Guards against a second call, since this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingView = null;
    target.stickyHeader = null;
    target.attention = null;
    target.sales = null;
    target.latest = null;
    target.price = null;

    // Each listener is cleared before its reference is dropped, so the view no longer holds a
    // callback into the fragment.
    attentionView.setOnClickListener(null);
    attentionView = null;
    salesView.setOnClickListener(null);
    salesView = null;
    latestView.setOnClickListener(null);
    latestView = null;
    priceView.setOnClickListener(null);
    priceView = null;

    this.target = null;
  }
}
