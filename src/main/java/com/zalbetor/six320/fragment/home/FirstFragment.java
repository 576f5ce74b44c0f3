/*
 * Runs the home feed: a two-column grid of banners and content loaded from fetchHomepage, with
 * pull-to-refresh and paging on scroll. page counts the requested pages. fetchData raises it
 * before each call, and each subscriber keeps its own copy so it can discard answers that a
 * refresh has overtaken. Load-more appends a placeholder to contentList and sets loadingMore,
 * which makes that last cell span both columns. The response handler removes the placeholder
 * before appending the new page, and page 1 also replaces the banners and app settings.
 */
package com.zalbetor.six320.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.holder.HomeAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseFragment;
import com.zalbetor.six320.bean.HomeTrade2Bean;
import com.zalbetor.six320.listener.LoadMoreScrollListener;
import com.zalbetor.six320.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class FirstFragment extends BaseFragment {
    @BindView(R.id.fragment_first_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.loadingView)
    ImageView loadingView;

    @BindView(R.id.fragment_swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Parsed from the response's total and handed to the adapter as its flash position.
     */
    int total;
    HomeAdapter adapter;
    /**
     * Both lists are shared with the adapter and changed in place, never reassigned.
     */
    List<HomeTrade2Bean.DataBean.BannerListBean> bannerList;
    List<HomeTrade2Bean.DataBean.ContentBean> contentList;
    /**
     * Number of the last requested page. It is 0 before any call, so the first fetchData asks for
     * page 1.
     */
    int page;
    /**
     * While true, the last grid cell is the full-width footer; cleared in onCompleted or onError.
     */
    boolean loadingMore;
    /**
     * Data of the latest successful response. Load-more does nothing until it is set, and its
     * next-page value decides whether another page is fetched.
     */
    HomeTrade2Bean.DataBean pageData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fitst;
    }

    @Override
    protected void initViews() {
        if (loadingView != null) {
            // Shows the loading image while the first page is fetched.
            animateAndHide(loadingView, true);
        }
        contentList = new ArrayList<>();
        bannerList = new ArrayList<>();
        adapter = new HomeAdapter(getContext(), contentList, bannerList, total);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (loadingMore && position == adapter.getItemCount() - 1) {
                    return 2;
                }
                // Positions up to the adapter's span count take both columns and later ones take
                // one. For example, with a span count of 3, positions 0 to 3 are full rows and
                // position 4 is the first half-width cell.
                if (position > adapter.getSpanCount()) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // The list and adapter are only touched on the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pageData != null) {
                            loadingMore = true;
                            // An empty next page marks the end. A null entry is appended instead
                            // of a placeholder bean, and no request follows.
                            boolean reachMax = TextUtils.isEmpty(pageData.getNextPage());
                            contentList.add(reachMax ? null : new HomeTrade2Bean.DataBean.ContentBean());
                            // notifyContentInserted receives the new size, not the index of the
                            // added entry.
                            adapter.notifyContentInserted(contentList.size());
                            if (!reachMax) {
                                // The request goes out 500 ms after the placeholder is added.
                                UiUtil.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        fetchData();
                                    }
                                }, 500L);
                            }
                        }
                    }
                });
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes fetchData ask for page 1, which clears the old items. It
                // also makes the numbers held by requests already in flight stop matching page.
                page = 0;
                fetchData();
            }
        });
        fetchData();
    }


    private void fetchData() {
        // For example, after a refresh page goes from 0 to 1 and requestedPage is 1. A slower
        // answer for page 3 then fails requestedPage == page and is dropped.
        page++;
        final int requestedPage = page;
        ApiClient.getInstance().fetchHomepage(new Subscriber() {
            @Override
            public void onCompleted() {
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
                loadingMore = false;
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
                if (loadingView != null) {
                    animateAndHide(loadingView, false);
                }
                // Unless a refresh has since replaced this request: drops the load-more placeholder
                // and steps page back so the next load asks for the failed page again.
                if (requestedPage == page) {
                    if (loadingMore && contentList.size() != 0) {
                        contentList.remove(contentList.size() - 1);
                        adapter.notifyDataSetChanged();
                    }
                    loadingMore = false;
                    page--;
                }
            }

            @Override
            public void onNext(Object o) {
                // A late answer to a page that a refresh has since replaced is dropped.
                if (requestedPage == page) {
                    handleHomeData((HomeTrade2Bean) o);
                }
            }

            public void handleHomeData(HomeTrade2Bean homepageData) {
                // drop the trailing load-more placeholder
                if (contentList.size() != 0)
                    contentList.remove(contentList.size() - 1);
                // Any code containing "Okay" counts as success. Otherwise only the placeholder
                // removal and a redraw happen.
                if (homepageData.getCode().contains("Okay")) {
                    pageData = homepageData.getData();
                    // Page 1 replaces the content and banners and sets the adapter's app settings.
                    // Later pages only append.
                    if (page == 1) {

                        adapter.setAppSetting(homepageData.getData().getAppSetting());
                        contentList.clear();
                        bannerList.clear();

                        bannerList.addAll(homepageData.getData().getBannerList());

                    }
                    // total arrives as text, and a non-numeric value throws NumberFormatException
                    // here.
                    total = Integer.valueOf(homepageData.getData().getTotal());
                    adapter.setFlashPosition(total);
                    contentList.addAll(homepageData.getData().getContent());

                }
                adapter.notifyDataSetChanged();
                if (loadingView != null) {
                    animateAndHide(loadingView, false);
                }
            }
        }, page);
    }
}
