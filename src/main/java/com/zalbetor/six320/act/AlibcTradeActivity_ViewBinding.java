/*
 * Binds AlibcTradeActivity's WebView and close image by id and attaches click handlers. The close
 * view calls doClose and the back view calls goBack. The back view has no field in the activity,
 * so its reference is kept here only so unbind can detach its listener. unbind clears both fields,
 * removes both listeners and may run only once.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class AlibcTradeActivity_ViewBinding<T extends AlibcTradeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View closeView;

  private View backView;

  @UiThread
  public AlibcTradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.alibc_trade_webview, "field 'mWebView'", WebView.class);
    // The same view fills the mIvClose field and carries the doClose handler, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.alibc_trade_close, "field 'mIvClose' and method 'doClose'");
    target.mIvClose = Utils.castView(view, R.id.alibc_trade_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap calls doClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
    // Bound only for its click method; there is no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.alibc_trade_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mIvClose = null;

    // Listeners are removed so these views no longer call into the activity after the binding is
    // cleared.
    closeView.setOnClickListener(null);
    closeView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
