/*
 * Looks up six views of CallCenterActivity by id, covering the toolbar parts, pager and point
 * indicator, and assigns each one to its field with a type check. A lookup fails with the quoted
 * field description when the id is absent or the type differs, so the layout must contain all six.
 * unbind nulls the fields and may be called only once.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class CallCenterActivity_ViewBinding<T extends CallCenterActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  protected T target;

  @UiThread
  public CallCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mBack'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.helps_view_pager, "field 'mViewPager'", ViewPager.class);
    // Both point views are required bindings, so a layout without either of them fails at
    // construction.
    target.mPointController = Utils.findRequiredViewAsType(source, R.id.point_controller, "field 'mPointController'", LinearLayout.class);
    target.mPointRed = Utils.findRequiredViewAsType(source, R.id.point_red, "field 'mPointRed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mToolbar = null;
    target.mBack = null;
    target.mViewPager = null;
    target.mPointController = null;
    target.mPointRed = null;

    this.target = null;
  }
}
