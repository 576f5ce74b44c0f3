/*
 * Fills TopViewHolder's mViewPager and llContainer fields from the item_top_vp and
 * item_top_points_behind views of its row, and on unbind nulls both fields and the target. Both
 * views are required, so a layout missing either fails at construction with an exception naming
 * the field.
 */
package com.zalbetor.six320.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class TopViewHolder_ViewBinding<T extends TopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.item_top_vp, "field 'mViewPager'", ViewPager.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_top_points_behind, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.llContainer = null;

    this.target = null;
  }
}
