/*
 * Wires CenterFragment's eight @BindView fields and eleven @OnClick methods to views in the
 * inflated layout, and undoes both in unbind. Each click listener is a DebouncingOnClickListener
 * that forwards to one fragment method. Each clicked view is kept in a field of this class so that
 * unbind can detach its listener. R.id.login and R.id.taobao serve as both a bound field and a
 * click target, so they are looked up once and then cast.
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

public class CenterFragment_ViewBinding<T extends CenterFragment> implements Unbinder {
  /**
   * Held until unbind; while it is non-null, the bindings are active.
   */
  protected T target;

  /**
   * Each of these fields holds a clicked view whose listener unbind must clear; the fragment holds
   * no reference to them.
   */
  private View loginClickView;
  private View authClickView;
  private View signDeskView;
  private View helpsView;
  private View settingsView;
  private View feedbackView;
  private View lottoView;
  private View collectView;
  private View recordView;
  private View allOrderView;
  private View shareOtherView;

  @UiThread
  public CenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable lookup. The description strings name the field and the method, so
    // an error for a missing id says which binding failed.
    View view;
    target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", TextView.class);
    target.taobaoLoginIcon = Utils.findRequiredViewAsType(source, R.id.taobao_login_icon, "field 'taobaoLoginIcon'", ImageView.class);
    // findRequiredView followed by castView, because this one view becomes both the loginBtn field
    // and the logIn click target.
    view = Utils.findRequiredView(source, R.id.login, "field 'loginBtn' and method 'logIn'");
    target.loginBtn = Utils.castView(view, R.id.login, "field 'loginBtn'", TextView.class);
    loginClickView = view;
    // Butter Knife's debouncing listener drops a click that comes while an earlier one is still
    // pending, so a double tap calls logIn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logIn();
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.deskState = Utils.findRequiredViewAsType(source, R.id.desk_state, "field 'deskState'", TextView.class);
    target.deskTime = Utils.findRequiredViewAsType(source, R.id.desk_time, "field 'deskTime'", TextView.class);
    // Same two-step lookup as for login: the view is the authState field and also triggers
    // toAuthTaobao.
    view = Utils.findRequiredView(source, R.id.taobao, "field 'authState' and method 'toAuthTaobao'");
    target.authState = Utils.castView(view, R.id.taobao, "field 'authState'", TextView.class);
    authClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAuthTaobao();
      }
    });
    // From here on, views have only a click method and no field in the fragment, so this class is
    // the only holder of them.
    view = Utils.findRequiredView(source, R.id.sign_desk, "method 'signInDesk'");
    signDeskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signInDesk();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.collect, "method 'jumpCollect'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "method 'jumpHistory'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpHistory();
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
    view = Utils.findRequiredView(source, R.id.share_other, "method 'showCleanCache'");
    shareOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCleanCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's view fields are cleared so that it no longer holds views from a destroyed
    // layout.
    target.telephone = null;
    target.taobaoLoginIcon = null;
    target.loginBtn = null;
    target.avatar = null;
    target.points = null;
    target.deskState = null;
    target.deskTime = null;
    target.authState = null;

    // Each listener refers to target, so removing it breaks the link from the view back to the
    // fragment before the view field is dropped.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    authClickView.setOnClickListener(null);
    authClickView = null;
    signDeskView.setOnClickListener(null);
    signDeskView = null;
    helpsView.setOnClickListener(null);
    helpsView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    lottoView.setOnClickListener(null);
    lottoView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    shareOtherView.setOnClickListener(null);
    shareOtherView = null;

    // Cleared last, which makes any later unbind call fail the check above.
    this.target = null;
  }
}
