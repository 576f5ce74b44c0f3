/*
 * Connects TelLoginActivity to its layout. The constructor looks up each view by id in source,
 * stores it in the target's field, and wires click listeners that call the target's handler
 * methods. The views given listeners are kept here so unbind() can detach them. unbind() nulls the
 * target's fields, removes the listeners and forgets the target, so it works only once.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class TelLoginActivity_ViewBinding<T extends TelLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove its click listener; loginView likewise has no matching field
   * on the target.
   */
  private View gainAuthCodeView;

  private View cleanNumView;

  private View cleanAuthView;

  private View loginView;

  @UiThread
  public TelLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, with this description in its message, when the id is missing from
    // source, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.gain_auth_code, "field 'gainCode' and method 'gainAuthCode'");
    target.gainCode = Utils.castView(view, R.id.gain_auth_code, "field 'gainCode'", TextView.class);
    gainAuthCodeView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gainAuthCode();
      }
    });
    target.number = Utils.findRequiredViewAsType(source, R.id.login_number, "field 'number'", EditText.class);
    target.authCode = Utils.findRequiredViewAsType(source, R.id.login_auth_code, "field 'authCode'", EditText.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.login_number_clear, "field 'cleanNum' and method 'clearNum'");
    target.cleanNum = Utils.castView(view, R.id.login_number_clear, "field 'cleanNum'", ImageButton.class);
    cleanNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_auth_clear, "field 'cleanAuth' and method 'clearAuth'");
    target.cleanAuth = Utils.castView(view, R.id.login_auth_clear, "field 'cleanAuth'", ImageButton.class);
    cleanAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, which the code request's error handler
    // guards against by checking gainCode.
    target.gainCode = null;
    target.number = null;
    target.authCode = null;
    target.mBack = null;
    target.cleanNum = null;
    target.cleanAuth = null;

    gainAuthCodeView.setOnClickListener(null);
    gainAuthCodeView = null;
    cleanNumView.setOnClickListener(null);
    cleanNumView = null;
    cleanAuthView.setOnClickListener(null);
    cleanAuthView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
