package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

/**
 * Fills INAPPH5Activity's web view, title, toolbar and back icon fields from source. It registers
 * no click handlers, so it holds no views of its own. Each lookup throws if the id is missing or
 * the view is not the stated class.
 */
public class INAPPH5Activity_ViewBinding<T extends INAPPH5Activity> implements Unbinder {
  protected T target;

  @UiThread
  public INAPPH5Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.h5_webView, "field 'webView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind throws on a repeat call; otherwise it nulls the four fields, so the activity holds no
    // views after teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.mTitle = null;
    target.mToolbar = null;
    target.mBack = null;

    this.target = null;
  }
}
