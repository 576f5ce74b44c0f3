/*
 * Wires SubScribeActivity's eight annotated views from the inflated layout, including the toolbar,
 * its title and close icon, the product fields, the buy button and the grid. The constructor looks
 * up each view by id and casts it to the field's type. unbind clears all eight fields and then the
 * target, so the activity no longer holds the views and a repeat unbind throws.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class SubScribeActivity_ViewBinding<T extends SubScribeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubScribeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is absent or has the wrong view type, so a layout edit
    // that drops one of these ids fails here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sub_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.subImage = Utils.findRequiredViewAsType(source, R.id.sub_image, "field 'subImage'", ImageView.class);
    target.subName = Utils.findRequiredViewAsType(source, R.id.sub_name, "field 'subName'", TextView.class);
    target.subPrice = Utils.findRequiredViewAsType(source, R.id.sub_price, "field 'subPrice'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.sub_buy, "field 'buyBtn'", Button.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A non-null target is the sign that the bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.subImage = null;
    target.subName = null;
    target.subPrice = null;
    target.mTitle = null;
    target.buyBtn = null;
    target.mToolbar = null;
    target.mBack = null;

    this.target = null;
  }
}
