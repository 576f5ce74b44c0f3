/*
 * Wires SecondAdapter's filter-bar holder to its four text views and sends a click on each view to
 * one of the holder's search methods. For each view, the constructor looks it up once, casts it
 * into the holder field, keeps the raw view and attaches a debouncing listener that calls the
 * target method. unbind nulls the fields, detaches all four listeners and drops the kept views, in
 * that order.
 */
package com.zalbetor.six320.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class SecondAdapter$StickyHeaderHolder_ViewBinding<T extends SecondAdapter.StickyHeaderHolder> implements Unbinder {
  protected T target;

  /**
   * The raw views are kept only so unbind can remove the click listeners set on them.
   */
  private View attentionView;

  private View salesView;

  private View rateView;

  private View priceView;

  @UiThread
  public SecondAdapter$StickyHeaderHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the view must exist and be a TextView;
    // the description names both and appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.fragment_second_popularity, "field 'attention' and method 'searchAccordingSynth'");
    target.attention = Utils.castView(view, R.id.fragment_second_popularity, "field 'attention'", TextView.class);
    attentionView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come too close together and
    // forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAccordingSynth();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_second_sales, "field 'sales' and method 'searchAccordingSales'");
    target.sales = Utils.castView(view, R.id.fragment_second_sales, "field 'sales'", TextView.class);
    salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAccordingSales();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_second_price, "field 'rate' and method 'searchAccordingPrice'");
    target.rate = Utils.castView(view, R.id.fragment_second_price, "field 'rate'", TextView.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAccordingPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_second_rates, "field 'price' and method 'searchAccordingRates'");
    target.price = Utils.castView(view, R.id.fragment_second_rates, "field 'price'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAccordingRates();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attention = null;
    target.sales = null;
    target.rate = null;
    target.price = null;

    // Clearing each listener removes the anonymous listener's reference to target from a view that
    // may outlive this binding.
    attentionView.setOnClickListener(null);
    attentionView = null;
    salesView.setOnClickListener(null);
    salesView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    priceView.setOnClickListener(null);
    priceView = null;

    this.target = null;
  }
}
