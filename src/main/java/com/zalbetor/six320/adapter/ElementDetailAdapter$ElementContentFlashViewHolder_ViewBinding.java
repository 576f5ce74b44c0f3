/*
 * Attaches the single content text view of an ElementContentFlashViewHolder: the constructor looks
 * it up by id and stores it, throwing if the layout lacks it, and unbind clears the field and the
 * holder reference.
 */
package com.zalbetor.six320.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class ElementDetailAdapter$ElementContentFlashViewHolder_ViewBinding<T extends ElementDetailAdapter.ElementContentFlashViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ElementDetailAdapter$ElementContentFlashViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.contentFlash = Utils.findRequiredViewAsType(source, R.id.item_element_content_flash, "field 'contentFlash'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, which would otherwise pass unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentFlash = null;

        this.target = null;
    }
}
