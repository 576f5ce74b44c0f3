/*
 * Looks up the banner pager and the dot container by id and stores them in a DTopViewHolder.
 * unbind clears both fields and throws if it is called again after the bindings are gone.
 */
package com.zalbetor.six320.adapter.detailholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class DTopViewHolder_ViewBinding<T extends DTopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DTopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is of
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.item_d_top_vp, "field 'mViewPager'", ViewPager.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_d_top_points_behind, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.llContainer = null;

    this.target = null;
  }
}
