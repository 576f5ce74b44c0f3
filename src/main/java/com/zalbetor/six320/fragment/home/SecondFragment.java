/*
 * Shows one category's products in a two-column grid. On page 1, fetchCategorySearch fills
 * categoryItems with an optional banner and category sections, and every page appends product or
 * topic entries to contentItems. The first load waits until the page is both visible and has its
 * views, and dataRequested guards it. Sort tabs, onValue and pull-to-refresh reset page to 0 and
 * reload with the current sortField. Each request keeps its page number, so answers overtaken by a
 * newer request are dropped.
 */
package com.zalbetor.six320.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.a.b;
import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.SecondAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseFragment;
import com.zalbetor.six320.bean.SearchBean;
import com.zalbetor.six320.bean.SearchResultBean;
import com.zalbetor.six320.bean.SecondBean;
import com.zalbetor.six320.eventbus.EventBus;
import com.zalbetor.six320.listener.ScrollPositionListener;
import com.zalbetor.six320.listener.StringCallback;
import com.zalbetor.six320.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SecondFragment extends BaseFragment implements StringCallback {
    @BindView(R.id.fragment_second_swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.fragment_second_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.loadingView)
    ImageView loadingView;
    @BindView(R.id.fragment_second_sales)
    TextView sales;
    /**
     * These field names differ from their ids: latest is bound to the price view, price to the
     * rates view, and attention to the popularity view.
     */
    @BindView(R.id.fragment_second_price)
    TextView latest;
    @BindView(R.id.fragment_second_rates)
    TextView price;
    @BindView(R.id.fragment_second_popularity)
    TextView attention;
    @BindView(R.id.sub_toolbar)
    LinearLayout stickyHeader;
    /**
     * Category name sent with each search. It stays null until updateCategoryName finds an entry.
     */
    String categoryName;
    SecondAdapter adapter;
    /**
     * contentItems holds the per-page entries plus any load-more placeholder. categoryItems holds
     * the page-1 banner and section rows. The adapter shares both lists.
     */
    private List<SecondBean> contentItems;
    private List<SecondBean> categoryItems;
    int page;
    boolean loadingMore;
    /**
     * Null until a sort tab or the first response sets it. It is sent as the sort parameter of
     * every search.
     */
    String sortField;
    /**
     * Becomes true once the first load has started. An "updata" event clears it, so the next
     * visible call reloads.
     */
    boolean dataRequested;
    /**
     * Last successful response. Its next-page value and content size drive load-more.
     */
    SearchBean searchResult;
    int categoryId;
    /**
     * The id is stored under "cid", and initViews reads it back from there.
     */
    public static SecondFragment newInstance(int categoryId) {
        SecondFragment fragment = new SecondFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onEventReceived(String msg) {
        super.onEventReceived(msg);
        if ("updata".equals(msg)) {
            updateCategoryName();
            // The reload started by the next visible call then asks for page 1.
            page = 0;
            dataRequested = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Waits for initViews (which makes the adapter and reads the category name) when the pager
        // marks the page visible before its view exists; initViews then loads it.
        if (!dataRequested && isVisibleToUser && adapter != null) {
            if (loadingView != null) {
                animateAndHide(loadingView, true);
            }
            loadSearchResults();
            dataRequested = true;
        }
    }

    private void updateCategoryName() {
        if (AppConfig.categoryIds != null) {
            // The category id is looked up by position; it stays null if no list exists or has no
            // entry.
            categoryName = AppConfig.categoryIds.get(categoryId);
        }
    }

    @Override
    protected void initViews() {
        categoryId = getArguments().getInt("cid");
        updateCategoryName();
        // The popularity tab starts highlighted, matching the "complex" sort key.
        attention.setTextColor(getResources().getColor(R.color.colorF5));
        categoryItems = new ArrayList<>();
        contentItems = new ArrayList<>();

        // The adapter receives this fragment as its StringCallback, so it can call onValue. It
        // gets categoryName as it is at this moment.
        adapter = new SecondAdapter(getContext(), categoryItems, contentItems, SecondFragment.this, categoryName);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Same rule as the home feed: the trailing placeholder is full width while paging,
                // positions up to the adapter's span count are full width, and the rest are half
                // width.
                if (loadingMore && position == adapter.getItemCount() - 1) {
                    return 2;
                }
                if (position > adapter.getSpanCount()) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollPositionListener() {
            @Override
            public void onLoadMore() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchResult != null) {
                            loadingMore = true;
                            // An empty next page marks the end. A null entry goes in and no
                            // request is scheduled.
                            boolean reachMax = TextUtils.isEmpty(searchResult.getData().getNextPage());

                            contentItems.add(reachMax ? null : new SecondBean());
                            // The insert is only announced when the latest page had content.
                            if (searchResult.getData().getContent().size() > 0) {
                                adapter.insertItemAt(contentItems.size());
                            }
                            if (!reachMax) {
                                UiUtil.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadSearchResults();
                                    }
                                }, 500L);
                            }
                        }
                    }
                });
            }

            @Override
            public void setBackToTopVisible(final boolean visible) {
                UiUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        // INVISIBLE hides the sticky header but keeps its space in the layout.
                        stickyHeader.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                    }
                });
            }

            @Override
            public void setAtTop(boolean atTop) {
                // Pull-to-refresh works only while the list is at the top, so a downward drag in
                // mid-list scrolls instead.
                refreshLayout.setEnabled(atTop);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadSearchResults();
            }
        });

        b.a(getContext(), "homePage_category");
        // Replays the visibility call that arrived before the adapter existed.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    private void loadSearchResults() {
        // page is raised before the call, so request numbers start at 1. Each request sends
        // categoryName, sortField and page.
        page++;
        final int requestedPage = page;
        ApiClient.getInstance().fetchCategorySearch(new Subscriber() {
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
                // Unless a sort or refresh has since replaced this request: drops the load-more
                // placeholder and steps page back so the next load asks for the failed page again.
                if (requestedPage == page) {
                    if (loadingMore && contentItems.size() != 0) {
                        contentItems.remove(contentItems.size() - 1);
                        adapter.notifyDataSetChanged();
                    }
                    loadingMore = false;
                    page--;
                }
            }

            @Override
            public void onNext(Object o) {
                // A late answer to a page that a sort or refresh has since replaced is dropped.
                if (requestedPage == page) {
                    handleSearchResult((SearchBean) o);
                }
            }

            public void handleSearchResult(SearchBean search) {
                if (search.getCode().contains("Okay")) {
                    searchResult = search;
                    // On page 1, both lists are cleared, and the server's sort field replaces the
                    // local one and recolors the tabs.
                    if (page == 1) {
                        categoryItems.clear();
                        contentItems.clear();
                        sortField = search.getData().getSortField();
                        highlightSortTab(sortField);
                    }
                    // Removes the trailing load-more placeholder. On page 1 the lists are already
                    // empty, so nothing is removed.
                    if (contentItems.size() != 0) {
                        contentItems.remove(contentItems.size() - 1);
                    }
                    buildItems(search);
                    adapter.notifyDataSetChanged();
                    if (page == 1) {
                        // Posts the category name and the active sort once for each first page.
                        EventBus.getInstance().post("", categoryName, sortField);
                    }
                }

                // Hides the loading image whatever the code, including codes without "Okay".
                if (loadingView != null) {
                    animateAndHide(loadingView, false);
                }
            }
        }, categoryName, sortField, page);
    }

    private void buildItems(SearchBean search) {
        // Banner and sections are built only for page 1. For example, one section with three
        // children yields one "category_flash" row followed by three "content" rows.
        if (page == 1) {
            if (search.getData().isBannerMark()) {
                SearchBean.DataBean.BannerBean banner = search.getData().getBanner();
                SecondBean top = new SecondBean();
                top.type = "top";
                top.url = banner.getImage();
                top.scheme = banner.getScheme();
                categoryItems.add(top);
            }
            for (SearchBean.DataBean.CategoryListBean flash : search.getData().getCategoryList()) {
                SecondBean header = new SecondBean();
                header.type = "category_flash";
                header.title = flash.getTitle();
                categoryItems.add(header);
                for (SearchBean.DataBean.CategoryListBean.ChildrenBean child : flash.getChildren()) {
                    SecondBean entry = new SecondBean();
                    entry.type = "content";
                    entry.title = child.getTitle();
                    entry.url = child.getImage();
                    entry.scheme = child.getScheme();
                    categoryItems.add(entry);
                }
            }
        }
        // Each content entry becomes either a topic tile titled "series" with the detail's scheme,
        // or a product tile with id, title, sales, prices and coupon link.
        for (SearchBean.DataBean.ContentBean series : search.getData().getContent()) {
            SearchResultBean.DataBean.ContentBean.DetailBean product = series.getDetail();
            SecondBean item = new SecondBean();
            item.type = "content";
            item.isTopic = "topic".equals(series.getType());
            item.url = product.getImage();
            if (item.isTopic) {
                item.scheme = product.getScheme();
                item.title = "series";
            } else {
                item.productId = product.getTaobaoProductId();
                item.title = product.getTitle();
                item.sales = product.getSales();
                item.couponPrice = product.getCouponPrice();
                item.couponLink = product.getCouponLink();
                item.productPrice = product.getProductPrice();
                item.productOriginalPrice = product.getProductOriginalPrice();
            }
            contentItems.add(item);
        }
    }

    @OnClick(R.id.fragment_second_popularity)
    void searchAccordingSynth() {
        sortBy("complex");
        // Each tab posts its sort key right away. The page-1 response then posts the server's sort
        // field again.
        EventBus.getInstance().post("", categoryName, "complex");
    }

    @OnClick(R.id.fragment_second_sales)
    void searchAccordingSales() {
        sortBy("sales");
        EventBus.getInstance().post("", categoryName, "sales");
    }

    @OnClick(R.id.fragment_second_price)
    void searchAccordingPrice() {
        // The price-id view sorts by "preferential_rate", and the rates-id view sorts by "price".
        sortBy("preferential_rate");
        EventBus.getInstance().post("", categoryName, "preferential_rate");
    }

    @OnClick(R.id.fragment_second_rates)
    void searchAccordingRates() {
        sortBy("price");
        EventBus.getInstance().post("", categoryName, "price");
    }

    private void sortBy(String sort) {
        highlightSortTab(sort);
        page = 0;
        loadSearchResults();
        // Jumps to position 2 while the new first page loads.
        recyclerView.scrollToPosition(2);
    }

    private void highlightSortTab(String sort) {
        // All four tabs turn grey, then the tab matching sort is highlighted and sortField takes
        // its key. An unknown key leaves every tab grey and sortField unchanged.
        attention.setTextColor(getResources().getColor(R.color.color66));
        sales.setTextColor(getResources().getColor(R.color.color66));
        latest.setTextColor(getResources().getColor(R.color.color66));
        price.setTextColor(getResources().getColor(R.color.color66));
        switch (sort) {
            case "complex":
                attention.setTextColor(getResources().getColor(R.color.colorF5));
                sortField = "complex";
                break;
            case "sales":
                sales.setTextColor(getResources().getColor(R.color.colorF5));
                sortField = "sales";
                break;
            case "preferential_rate":
                latest.setTextColor(getResources().getColor(R.color.colorF5));
                sortField = "preferential_rate";
                break;
            case "price":
                price.setTextColor(getResources().getColor(R.color.colorF5));
                sortField = "price";
                break;
        }
    }

    @Override
    public void onValue(String sort) {
        sortBy(sort);
    }
}
