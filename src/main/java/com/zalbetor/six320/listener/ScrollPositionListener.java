/*
 * On every scroll event, reports whether the list is at its top and whether a back-to-top control
 * should show. It also calls onLoadMore near the end under the same rule as
 * LoadMoreScrollListener. The layout manager is cast to LinearLayoutManager and cached on the
 * first call.
 */
package com.zalbetor.six320.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbetor.six320.adapter.SearchsAdapter;

public abstract class ScrollPositionListener extends RecyclerView.OnScrollListener {
    private boolean isLoading = true;
    private LinearLayoutManager layoutManager;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisiblePosition;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();   //第一个可见的View位置

        // Child 0 is the first attached view, which is not necessarily adapter position 0. With no
        // children, topView is null, offset becomes 0 and atTop is true.
        View topView = recyclerView == null || recyclerView.getChildCount() == 0 ? null : recyclerView.getChildAt(0);
        int offset = topView != null ? topView.getTop() : 0;

        // 当topView的偏移位置大于等于0，头部View可见
        boolean atTop = offset >= 0;
        // Because child 0 may be a later item, an item resting exactly at the top edge (offset 0)
        // also reports atTop as true.
        setAtTop(atTop);

        // 显示BacktTop
        if(firstVisiblePosition >= 1)
        {
            // An empty list reports first position -1 (NO_POSITION), which hides the control. It
            // shows only once item 0 has scrolled fully out of view.
            setBackToTopVisible(true);
        }else {
            setBackToTopVisible(false);
        }

        int type=0;
        if(totalItemCount>1){
            type = recyclerView.getAdapter().getItemViewType(totalItemCount-1);  //最后一个可以的ViewType
        }
        if (isLoading) {
            isLoading = false;
        }
        // As in LoadMoreScrollListener, isLoading is always false at this point, so only the
        // position check and the last item's view type decide whether onLoadMore runs.
        if (!isLoading && (totalItemCount - visibleItemCount) <= firstVisiblePosition) {
            if(type< SearchsAdapter.ViewType.MORE.ordinal())
            {
                onLoadMore();
            }
            isLoading = true;
        }
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public abstract void onLoadMore();
    public abstract void setAtTop(boolean atTop);
    public abstract void setBackToTopVisible(boolean visible);
}
