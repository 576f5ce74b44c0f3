/*
 * Connects a ContentFlashHolder to the views of its row: the constructor looks up the time label
 * and the divider by id and stores them in the holder's fields, and unbind clears them again.
 */
package com.zalbetor.six320.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class CollectAdapter$ContentFlashHolder_ViewBinding<T extends CollectAdapter.ContentFlashHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CollectAdapter$ContentFlashHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.collect_time, "field 'mTvTime'", TextView.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, after target was cleared, fails here instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTime = null;
        target.dividerLine = null;

        this.target = null;
    }
}
