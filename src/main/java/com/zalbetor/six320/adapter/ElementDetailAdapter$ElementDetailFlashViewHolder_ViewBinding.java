/*
 * Fills the flashDes field of an ElementDetailFlashViewHolder with the RichEditor found in its row
 * and clears it again on unbind, after which a second unbind throws.
 */
package com.zalbetor.six320.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;
import jp.wasabeef.richeditor.RichEditor;

public class ElementDetailAdapter$ElementDetailFlashViewHolder_ViewBinding<T extends ElementDetailAdapter.ElementDetailFlashViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ElementDetailAdapter$ElementDetailFlashViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The view under flash_des must be a RichEditor; any other class makes the cast fail when
        // the holder is built.
        target.flashDes = Utils.findRequiredViewAsType(source, R.id.flash_des, "field 'flashDes'", RichEditor.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flashDes = null;

        this.target = null;
    }
}
