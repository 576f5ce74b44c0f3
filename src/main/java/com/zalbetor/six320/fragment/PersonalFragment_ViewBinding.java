/*
 * Connects PersonalFragment's four view fields and seven click handlers to the views of its
 * layout. Views that are both fields and click targets, taobao and login, are looked up once and
 * then cast. Every listener is a DebouncingOnClickListener that ignores rapid repeat taps. unbind
 * nulls the fields, removes all seven listeners and clears target, so a second call throws.
 */
package com.zalbetor.six320.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Held until unbind so that the listeners can call back into the fragment.
   */
  protected T target;

  private View authView;

  private View loginView;

  private View helpsView;

  private View settingsView;

  private View feedbackView;

  private View lottoView;

  private View allOrderView;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // The taobao id backs the authState label and also calls toAuthTaobao when tapped.
    view = Utils.findRequiredView(source, R.id.taobao, "field 'authState' and method 'toAuthTaobao'");
    target.authState = Utils.castView(view, R.id.taobao, "field 'authState'", TextView.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAuthTaobao();
      }
    });
    // The login id works the same way: it backs the loginBtn field and calls logIn when tapped.
    view = Utils.findRequiredView(source, R.id.login, "field 'loginBtn' and method 'logIn'");
    target.loginBtn = Utils.castView(view, R.id.login, "field 'loginBtn'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logIn();
      }
    });
    target.telPhone = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'telPhone'", TextView.class);
    // Views bound only to methods are kept in fields so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.helps, "method 'toHelps'");
    helpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHelps();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'toSettings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSettings();
      }
    });
    // The feedback id is bound to the method named toFeedback, which opens feedback after
    // checking login.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'toFeedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.lotto, "method 'toLottos'");
    lottoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLottos();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order, "method 'showAllOrder'");
    allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAllOrder();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.authState = null;
    target.loginBtn = null;
    target.telPhone = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    authView.setOnClickListener(null);
    authView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    helpsView.setOnClickListener(null);
    helpsView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    lottoView.setOnClickListener(null);
    lottoView = null;
    allOrderView.setOnClickListener(null);
    allOrderView = null;

    this.target = null;
  }
}
