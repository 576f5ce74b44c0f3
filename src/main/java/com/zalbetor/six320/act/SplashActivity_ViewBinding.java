/*
 * Wires SplashActivity's six annotated view fields to views found in the inflated layout, then
 * releases them on unbind. The constructor must see every id in source. unbind nulls each field
 * and then the target, so a second unbind is treated as an error.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;
import com.zalbetor.six320.view.RunTextView;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.mRunTextView = Utils.findRequiredViewAsType(source, R.id.splash_run, "field 'mRunTextView'", RunTextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.splash_content, "field 'layout'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.splash_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPointController = Utils.findRequiredViewAsType(source, R.id.point_controller, "field 'mPointController'", LinearLayout.class);
    target.mPointRed = Utils.findRequiredViewAsType(source, R.id.point_red, "field 'mPointRed'", ImageView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.splash_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so reaching here means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRunTextView = null;
    target.layout = null;
    target.mViewPager = null;
    target.mPointController = null;
    target.mPointRed = null;
    target.mBtnNext = null;

    this.target = null;
  }
}
