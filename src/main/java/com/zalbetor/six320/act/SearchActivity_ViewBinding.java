/*
 * Connects SearchActivity to its layout for ButterKnife. The constructor stores the toolbar,
 * search box and reset icon in the activity's fields and attaches debouncing click listeners that
 * call reset, doSearch and goBack. The reset icon is looked up once and serves as both the
 * mIvReset field and the reset click target. unbind nulls the fields, removes the three listeners
 * and throws IllegalStateException if called a second time.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

@SuppressWarnings("ALL")
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View resetView;

  private View doSearchView;

  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mEtSearchTxt'", EditText.class);
    // One lookup serves both bindings: castView checks the type for the field, and the untyped
    // view takes the listener.
    view = Utils.findRequiredView(source, R.id.search_reset, "field 'mIvReset' and method 'reset'");
    target.mIvReset = Utils.castView(view, R.id.search_reset, "field 'mIvReset'", ImageView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_do, "method 'doSearch'");
    doSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEtSearchTxt = null;
    target.mIvReset = null;

    // Each stored view has its listener removed before it is dropped, leaving no callback that
    // reaches the activity.
    resetView.setOnClickListener(null);
    resetView = null;
    doSearchView.setOnClickListener(null);
    doSearchView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
