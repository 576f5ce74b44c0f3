/*
 * Fills and clears the three view fields of a SimpleItemLayout. The constructor looks up
 * left_hint, right_hint and arrow_icon under source, and unbind sets them to null along with the
 * held target.
 */
package com.zalbetor.six320.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class SimpleItemLayout_ViewBinding<T extends SimpleItemLayout> implements Unbinder {
  protected T target;

  @UiThread
  public SimpleItemLayout_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type, and it
    // names the field in the message.
    target.leftHintView = Utils.findRequiredViewAsType(source, R.id.left_hint, "field 'leftHintView'", TextView.class);
    target.rightHintView = Utils.findRequiredViewAsType(source, R.id.right_hint, "field 'rightHintView'", TextView.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftHintView = null;
    target.rightHintView = null;
    target.arrowIcon = null;

    this.target = null;
  }
}
