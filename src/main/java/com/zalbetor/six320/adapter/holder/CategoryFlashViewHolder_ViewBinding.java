/*
 * Binds the title TextView and the spacer view of a CategoryFlashViewHolder by id. unbind nulls
 * both and throws if it runs a second time.
 */
package com.zalbetor.six320.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class CategoryFlashViewHolder_ViewBinding<T extends CategoryFlashViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryFlashViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.flash_title, "field 'title'", TextView.class);
    // The spacer is fetched as a plain View with no type check, since the holder's field is
    // declared as View.
    target.spacer = Utils.findRequiredView(source, R.id.flash_padding_block, "field 'spacer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.spacer = null;

    this.target = null;
  }
}
