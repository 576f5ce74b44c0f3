/*
 * Connects SettingsActivity's view fields and click handlers to its layout. The constructor looks
 * up each id with the Utils helpers, which throw if a required view is missing or of the wrong
 * type. For clickable ids it attaches a DebouncingOnClickListener that calls the matching activity
 * method. The clickable views are also kept in private fields so unbind can detach their
 * listeners. unbind nulls the activity's fields, removes the four listeners and drops target, so a
 * second call throws.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;
import com.zalbetor.six320.view.SimpleItemLayout;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; same for the three fields below.
   */
  private View clearCacheView;

  private View choiceGenderView;

  private View aboutUsView;

  private View exitUserView;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'pushSwitch'", Switch.class);
    View view;
    // clear_cache is looked up once and serves both as the mClearCache field and as the clearCache
    // click target.
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'clearCache'");
    target.mClearCache = Utils.castView(view, R.id.clear_cache, "field 'mClearCache'", SimpleItemLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_gender, "field 'mChoiceGender' and method 'choiceGender'");
    target.mChoiceGender = Utils.castView(view, R.id.choice_gender, "field 'mChoiceGender'", SimpleItemLayout.class);
    choiceGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceGender();
      }
    });
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mBack'", ImageView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'version'", SimpleItemLayout.class);
    // about_us and exit_user have click handlers only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.about_us, "method 'openAboutUs'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_user, "method 'exitUser'");
    exitUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on already
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mToolbar = null;
    target.pushSwitch = null;
    target.mClearCache = null;
    target.mChoiceGender = null;
    target.mBack = null;
    target.version = null;

    // Removing the listeners stops clicks after unbinding from reaching an activity whose fields
    // are now null.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    choiceGenderView.setOnClickListener(null);
    choiceGenderView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    exitUserView.setOnClickListener(null);
    exitUserView = null;

    this.target = null;
  }
}
