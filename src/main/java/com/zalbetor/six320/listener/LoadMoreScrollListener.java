/*
 * Scroll listener that calls onLoadMore when the list is scrolled near its end. It skips the call
 * when the adapter's last item has a view type at or beyond the ordinal of
 * SearchsAdapter.ViewType.MORE. The layout manager is cast to LinearLayoutManager and cached on
 * the first scroll, so the RecyclerView must use that class or a subclass.
 */
package com.zalbetor.six320.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalbetor.six320.adapter.SearchsAdapter;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener{
    private int previousItemCount = 0;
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
        int type=0;
        // With zero or one item, the view type lookup is skipped and type stays 0.
        if(totalItemCount>1){
            type = recyclerView.getAdapter().getItemViewType(totalItemCount-1);  //最后一个可以的ViewType
        }
        // isLoading is cleared here, so it is always false when the test below runs.
        if (isLoading) {
            isLoading = false;
        }
        // Example: 20 items, 5 attached children and a first visible position of 15 give 20 - 5 =
        // 15, and 15 <= 15 counts as reaching the end.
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
}
