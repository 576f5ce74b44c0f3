/*
 * Assigns FirstFragment's recycler, refresh layout and loading image from the inflated source
 * view, throwing if any id is missing. unbind sets those fields back to null, which is why
 * FirstFragment's network callbacks null-check refreshLayout and loadingView before using them.
 */
package com.zalbetor.six320.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class FirstFragment_ViewBinding<T extends FirstFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FirstFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_first_recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.refreshLayout = null;
        target.loadingView = null;

        this.target = null;
    }
}
