/*
 * Fills CollectActivity's swipe list and empty-state image fields from the inflated layout and
 * sends clicks on the back view to goBack. unbind nulls both fields, detaches the back listener
 * and clears the target. Because of the target check, a second unbind throws
 * IllegalStateException.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept only so unbind can remove the click listener from the back view; the activity has no
	 * field for it.
	 */
	private View backView;

	@UiThread
	public CollectActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_recycler, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
		target.noData = Utils.findRequiredViewAsType(source, R.id.collect_null, "field 'noData'", ImageView.class);
		// A view bound only for a click is looked up without a cast, since no field receives it.
		// An absent id throws, and the message names the method.
		view = Utils.findRequiredView(source, R.id.collect_back, "method 'goBack'");
		backView = view;
		// The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
		// goBack twice.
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerView = null;
		target.noData = null;

		backView.setOnClickListener(null);
		backView = null;

		this.target = null;
	}
}
