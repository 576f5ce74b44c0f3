/*
 * Binds an ElementAdapter.ItemAdapter holder: the constructor finds the description text and the
 * image by id in source and assigns them to the holder's fields, throwing if either is missing,
 * and unbind sets both back to null and drops the holder.
 */
package com.zalbetor.six320.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class ElementAdapter$ItemAdapter_ViewBinding<T extends ElementAdapter.ItemAdapter> implements Unbinder {
    protected T target;

    @UiThread
    public ElementAdapter$ItemAdapter_ViewBinding(T target, View source) {
        this.target = target;

        target.des = Utils.findRequiredViewAsType(source, R.id.item_classify_des, "field 'des'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.item_classify_image, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.des = null;
        target.image = null;

        this.target = null;
    }
}
