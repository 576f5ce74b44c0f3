/*
 * Connects ProductDetailsActivity to its layout for ButterKnife. The constructor looks up each
 * view by id in source, casts it and stores it in the activity's fields. It then attaches a
 * debouncing click listener to the buy, menu, collect and share views, which call buying, feedPro,
 * collect and share. unbind reverses this: it nulls every view field, removes the four listeners
 * and drops the target, which is why the activity's callbacks test their view fields for null.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

@SuppressWarnings("ALL")
public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View buyView;

  private View menuView;

  private View collectView;

  private View shareView;

  @UiThread
  public ProductDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails during binding if the id is missing from source or the view has
    // another type, so a layout mismatch shows up as soon as the activity binds.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.product_details_top_vp, "field 'mViewPager'", ViewPager.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.product_details_top_points_behind, "field 'llContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_details_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.product_details_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.product_details_cpunpon, "field 'mTvBuy'", TextView.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.product_details_limit, "field 'limit'", TextView.class);
    target.collectIcon = Utils.findRequiredViewAsType(source, R.id.product_details_collect_icon, "field 'collectIcon'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ImageView.class);
    target.loadingViewParent = Utils.findRequiredViewAsType(source, R.id.loadingView_parent, "field 'loadingViewParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.product_details_buy, "method 'buying'");
    buyView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a fast double
    // tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buying();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_details_menu, "method 'feedPro'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedPro();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_details_collect, "method 'collect'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_details_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.llContainer = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mTvBuy = null;
    target.limit = null;
    target.collectIcon = null;
    target.loadingView = null;
    target.loadingViewParent = null;

    // Listeners are removed before the views are dropped, so the views no longer reach the
    // activity through their click callbacks.
    buyView.setOnClickListener(null);
    buyView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
