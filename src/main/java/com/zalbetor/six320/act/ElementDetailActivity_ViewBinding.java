/*
 * Binds ElementDetailActivity's loading image, its parent layout, the recycler and the title from
 * the inflated layout, and routes clicks on the back view to goBack. unbind sets those four fields
 * to null, then detaches the back listener and clears the target. The activity's null checks on
 * loadingView and mTitle depend on that nulling.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class ElementDetailActivity_ViewBinding<T extends ElementDetailActivity> implements Unbinder {
	protected T target;

	/**
	 * Held only so unbind can remove the back view's click listener.
	 */
	private View backView;

	@UiThread
	public ElementDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// All four lookups are required, so a layout missing any of these ids fails here with an
		// IllegalStateException that names the field.
		target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ImageView.class);
		target.loadingViewParent = Utils.findRequiredViewAsType(source, R.id.loadingView_parent, "field 'loadingViewParent'", RelativeLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.element_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.element_detail_title, "field 'mTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.element_detail_back, "method 'goBack'");
		backView = view;
		// The debouncing listener drops rapid repeat clicks on the back view.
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
		// target is cleared last, so this check rejects a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// After this, late fetch callbacks and the delayed runnable in the activity see null and
		// skip their view work.
		target.loadingView = null;
		target.loadingViewParent = null;
		target.mRecyclerView = null;
		target.mTitle = null;

		backView.setOnClickListener(null);
		backView = null;

		this.target = null;
	}
}
