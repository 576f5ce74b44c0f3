/*
 * Binds NewsFragment's views by id and wires two click targets: the search hint switcher calls
 * clickSearch and the category button calls selectClassify. Each required lookup fails with a
 * message naming the field or method if the id is missing or has the wrong type. unbind clears the
 * fragment's view fields and both listeners, and it may run only once per binding.
 */
package com.zalbetor.six320.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  private View searchContentView;

  private View classifyView;

  @UiThread
  public NewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_new_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_new_viewpager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.shadeLayout = Utils.findRequiredView(source, R.id.fragment_new_shade_layout, "field 'shadeLayout'");
    // search_content is both a field and a click target, so it is looked up once and then cast to
    // TextSwitcher.
    view = Utils.findRequiredView(source, R.id.search_content, "field 'mTextSwitcher' and method 'clickSearch'");
    target.mTextSwitcher = Utils.castView(view, R.id.search_content, "field 'mTextSwitcher'", TextSwitcher.class);
    searchContentView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens only one search
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_new_classify, "method 'selectClassify'");
    classifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectClassify();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.shadeLayout = null;
    target.mTextSwitcher = null;

    searchContentView.setOnClickListener(null);
    searchContentView = null;
    classifyView.setOnClickListener(null);
    classifyView = null;

    this.target = null;
  }
}
