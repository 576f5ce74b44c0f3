/*
 * Shows a two-column grid of products for one series, fetched page by page through
 * ApiClient.fetchSeries with the seriesId from the launching Intent. initViews wires
 * pull-to-refresh, the grid and a scroll listener. loadSeries bumps page and passes a callback
 * whose onNext merges each response into the products list that SeriesAdapter shares. Loading more
 * appends a trailing placeholder entry: the span lookup stretches it across both columns while
 * loadingMore is true, and bindSeries removes it before appending the next page.
 */
package com.zalbetor.six320.act;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.SeriesAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.SeriesBean;
import com.zalbetor.six320.listener.LoadMoreScrollListener;
import com.zalbetor.six320.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SeriesActivity extends BaseActivity {
    /**
     * Same instance is handed to SeriesAdapter, so every change here must be followed by a notify
     * call.
     */
    private List<SeriesBean.ProductsBean.DataBean> products;
    @BindView(R.id.series_result_recycler)
    RecyclerView recyclerView;
    private SeriesAdapter adapter;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar_navigation)
    ImageView mBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.series_refresh)
    SwipeRefreshLayout mRefresh;
    private String seriesId;
    /**
     * Number of the last page requested, starting at 1; loadSeries increments it before fetching.
     */
    private int page;
    /**
     * Set when a load-more placeholder is appended, cleared in onCompleted or onError; read by the
     * span lookup.
     */
    private boolean loadingMore;
    /**
     * Latest response, null until the first onNext; its next-page value decides whether scrolling
     * fetches again.
     */
    private SeriesBean series;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_series;
    }

    @Override
    protected void initViews() {
        initToolbar();
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Zero because loadSeries increments first, so this requests page 1, which
                // bindSeries treats as a reset.
                page = 0;
                loadSeries();
            }
        });

        products = new ArrayList<>();
        adapter = new SeriesAdapter(this, products);
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with 11 entries and loadingMore true, position 10 spans both columns
                // and every other position takes one.
                return loadingMore && position == products.size() - 1 ? 2 : 1;
            }
        });

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = true;
                        // An empty or null next-page value means the last page is already shown.
                        boolean withoutMore = TextUtils.isEmpty(series.getProducts().getNextPage());

                        SeriesBean.ProductsBean.DataBean data = new SeriesBean.ProductsBean.DataBean();
                        // The appended entry is the placeholder that bindSeries later drops; it is
                        // null when no further page exists.
                        products.add(withoutMore ? null : data);
                        adapter.notifyItemInserted(products.size() - 1);

                        if (!withoutMore) {
                            // The next page is requested 500 ms after the placeholder is inserted,
                            // and only when a next page exists.
                            UiUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadSeries();
                                }
                            }, 500L);
                        }
                    }
                });
            }
        });
        // First load: page goes from 0 to 1.
        loadSeries();
    }

    private void initToolbar() {
        // 获取Keyword
        String txt = getIntent().getStringExtra("keyword");
        mTitle.setText(txt);
        mToolbar.setTitle("");
        // 设置导航按钮背景为关闭
        mBack.setBackgroundResource(R.drawable.close);
        // 设置关闭按钮点击事件
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);

        // 获取跳转该详情页面时所传的seriesId
        seriesId = getIntent().getStringExtra("seriesId");
    }

    private void loadSeries() {
        // Incremented before the request, so each call asks for the page after the previous one.
        page++;
        Subscriber<SeriesBean> subscriber = new Subscriber<SeriesBean>() {
            @Override
            public void onCompleted() {
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                // loadingMore is reset here and in onError, so the last grid position returns to
                // one column once a fetch ends.
                loadingMore = false;
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the refresh spinner is stopped, a load-more's placeholder is taken off
                // (a null end entry stays) and the page number is given back, so the next scroll
                // asks for it again.
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                if (loadingMore && products.size() != 0 && products.get(products.size() - 1) != null) {
                    products.remove(products.size() - 1);
                    adapter.notifyItemRemoved(products.size());
                }
                loadingMore = false;
                page--;
            }

            @Override
            public void onNext(SeriesBean seriesBean) {
                bindSeries(seriesBean);
            }

            public void bindSeries(SeriesBean series) {
                SeriesActivity.this.series = series;
                // An empty page leaves the list unchanged, including any trailing placeholder.
                if (series.getProducts().getData().size() > 0) {
                    // Page 1 comes from the first load or a refresh, so old items are dropped.
                    if (page == 1) {
                        products.clear();
                    }

                    // Drops the placeholder added by onLoadMore. Example: 20 items plus
                    // placeholder make 21 entries; index 20 is removed and 20 new items give 40.
                    if (products.size() != 0) {
                        products.remove(products.size() - 1);
                    }
                    products.addAll(series.getProducts().getData());
                    adapter.notifyDataSetChanged();
                }
            }
        };

        // The response reaches the callback above, which updates products and the refresh state.
        ApiClient.getInstance().fetchSeries(subscriber, seriesId, page);
    }
}
