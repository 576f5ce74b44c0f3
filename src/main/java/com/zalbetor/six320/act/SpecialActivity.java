/*
 * Shows one paged two-column grid whose title and data source both come from the keyword intent
 * extra: one keyword loads fetchRecommend pages, the other loads fetchTop pages. loadData raises
 * page and sends the request. Its Subscriber turns each page into SecondBean entries appended to
 * items, and on page 1 it empties the list first. A scroll to the end adds a footer entry and asks
 * for the next page after 500 ms, and pull-to-refresh sets page back to 0 before loading.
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
import com.zalbetor.six320.adapter.SpecialAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.SecondBean;
import com.zalbetor.six320.bean.TopCountBean;
import com.zalbetor.six320.listener.LoadMoreScrollListener;
import com.zalbetor.six320.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 特价活动
 */

public class SpecialActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar_navigation)
    ImageView mBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.special_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.special_swipe_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Latest response, kept even when its code lacks Okay; the load-more listener ends paging when
     * it is null or has an empty next page.
     */
    private TopCountBean topCountData;
    /**
     * Last page requested: loadData raises it before each request and onError lowers it again, so
     * 0 means the next request is page 1.
     */
    private int page;
    private SpecialAdapter adapter;
    private List<SecondBean> items;
    /**
     * Read from the intent once in initToolbar; loadData sends a request only when it equals one
     * of its two literal keywords.
     */
    String keyword;
    /**
     * Set when the footer entry is added and cleared when the request ends; while it is set the
     * last cell spans both columns.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    protected void initViews() {
        initToolbar();
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadData();
            }
        });

        items = new ArrayList<>();
        adapter = new SpecialAdapter(this, items);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (loadingMore && position == items.size() - 1) ? 2 : 1;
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
                        // With no next page a null entry is added and no request is made.
                        // Otherwise the placeholder stays as the last entry until handleResult
                        // removes it.
                        boolean noMore = topCountData == null ? true : TextUtils.isEmpty(topCountData.getData().getNextPage());
                        SecondBean loadingBean = new SecondBean();
                        items.add(noMore ? null : loadingBean);
                        adapter.notifyItemInserted(items.size() - 1);
                        if (!noMore) {
                            //延迟500毫秒后加载下一页
                            UiUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadData();
                                }
                            }, 500L);
                        }
                    }
                });
            }
        });
        loadData();
    }

    private void initToolbar() {
        keyword = getIntent().getStringExtra("keyword");
        mTitle.setText(keyword);
        mToolbar.setTitle("");
        mBack.setBackgroundResource(R.drawable.close);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);
    }

    private void loadData() {
        page++;
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                loadingMore = false;
            }

            @Override
            public void onError(Throwable e) {
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                //加载失败后,应该将加载更多控件去掉，或者在后面添加提示等待点击加载
                // Only a load-more has a footer entry to take off (a null end entry stays); the
                // page number is given back so the next scroll to the end asks for it again.
                if (loadingMore && items.size() != 0 && items.get(items.size() - 1) != null) {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                }
                loadingMore = false;
                page--;
            }

            @Override
            public void onNext(Object o) {
                handleResult((TopCountBean) o);
            }

            // Example: refresh sets page to 0, loadData makes it 1, and the response clears items
            // before filling it. On page 2 the list still ends with the footer placeholder, which
            // is removed before the new entries are appended.
            public void handleResult(TopCountBean result) {
                topCountData = result;
                if (!result.getCode().contains("Okay")) {
                    return;
                }
                if (page == 1) {
                    items.clear();
                }
                if (items.size() != 0) {
                    items.remove(items.size() - 1);
                }
                convertItems(result);
                adapter.notifyDataSetChanged();
            }
        };
        // Any other keyword, including a missing extra, sends no request, so this Subscriber is
        // never called.
        if ("大额优惠".equals(keyword)) {
            ApiClient.getInstance().fetchRecommend(subscriber, page);
        }
        if ("实时热卖".equals(keyword)) {
            ApiClient.getInstance().fetchTop(subscriber, page);
        }
    }

    /**
     * Appends straight into items, one SecondBean for each content entry in order; topic entries
     * get only the image, the scheme and the isTopic flag.
     */
    private void convertItems(TopCountBean result) {
        List<TopCountBean.DataBean.ContentBean> content = result.getData().getContent();
        for (TopCountBean.DataBean.ContentBean c : content) {
            TopCountBean.DataBean.ContentBean.DetailBean detail = c.getDetail();
            SecondBean secondBean = new SecondBean();
            secondBean.url = detail.getImage();
            if ("topic".equals(c.getType())) {
                secondBean.isTopic = true;
                secondBean.scheme = detail.getScheme();
            } else {
                secondBean.productId = detail.getTaobaoProductId();
                secondBean.title = detail.getTitle();
                secondBean.couponLink = detail.getCouponLink();
                secondBean.sales = detail.getSales();
                secondBean.tips = detail.getTips();
                secondBean.couponPrice = detail.getCouponPrice();
                secondBean.productOriginalPrice = detail.getProductOriginalPrice();
                secondBean.productPrice = detail.getProductPrice();
            }
            items.add(secondBean);
        }
    }

}
