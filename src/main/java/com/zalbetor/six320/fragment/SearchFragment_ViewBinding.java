/*
 * Attaches SearchFragment's views and clicks for Butter Knife. The constructor looks up the two
 * bound fields in the inflated source view, and it wires the guide and search areas to checkGuide
 * and doSearch. unbind reverses all of it. Each lookup throws if its id is missing, so a layout
 * that lacks any of these four views fails at bind time rather than later.
 */
package com.zalbetor.six320.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;
import com.zalbetor.six320.view.RunTextView;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener set here.
     */
    private View guideView;

    private View searchLayoutView;

    @UiThread
    public SearchFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRunTextView = Utils.findRequiredViewAsType(source, R.id.quan_count, "field 'mRunTextView'", RunTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.guide, "method 'checkGuide'");
        guideView = view;
        // The debouncing listener drops repeated clicks that come in quick succession, so a fast
        // double tap calls checkGuide once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkGuide();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_layout, "method 'doSearch'");
        searchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRunTextView = null;
        target.mRecyclerView = null;

        // Removing the listeners drops their references to the fragment, so it can be released
        // together with its views.
        guideView.setOnClickListener(null);
        guideView = null;
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;

        this.target = null;
    }
}
