package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

/**
 * Binds ClassifyActivity's refresh layout, recycler and two click-only views. The click views are
 * not stored on the activity, only here, so their listeners can be cleared in unbind.
 */
public class ClassifyActivity_ViewBinding<T extends ClassifyActivity> implements Unbinder {
	protected T target;

	private View searchView;

	private View backView;

	@UiThread
	public ClassifyActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classify_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.classify_recycler, "field 'mRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.search_classify_do, "method 'doSearch'");
		searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.doSearch();
			}
		});
		view = Utils.findRequiredView(source, R.id.search_classify_back, "method 'goBack'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.goBack();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRefreshLayout = null;
		target.mRecyclerView = null;

		// The listener is detached before the reference is dropped, so the view stops pointing
		// back to the activity.
		searchView.setOnClickListener(null);
		searchView = null;
		backView.setOnClickListener(null);
		backView = null;

		this.target = null;
	}
}
