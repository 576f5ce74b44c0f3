/*
 * Shows two tabbed product grids, one for each radio button in rg99, that page through results
 * from ApiClient's fetchTrade99 or fetchTrade199 using the chosen sort key. loadData raises the
 * shown tab's page counter and sends the request. Its Subscriber drops responses for a tab no
 * longer shown, turns the rest into SecondBean entries, and puts them both in that tab's cache
 * list and in items, the list the adapter was built with. Scrolling to the end appends a footer
 * entry and loads the next page. Pull-to-refresh, a sort change or opening an empty tab first sets
 * that tab's page counter back to 0.
 */
package com.zalbetor.six320.act;

import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.analytics.agent.EventAgent;
import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.SpecialAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.SecondBean;
import com.zalbetor.six320.bean.Trade99Bean;
import com.zalbetor.six320.listener.LoadMoreScrollListener;
import com.zalbetor.six320.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 限量99页
 */

public class Special99Activity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar_navigation)
    ImageView mBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.special_99_price)
    RadioGroup rg99;
    @BindView(R.id.special99_swipe_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.special99_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_second_popularity)
    TextView attention;
    @BindView(R.id.fragment_second_sales)
    TextView sales;
    @BindView(R.id.fragment_second_price)
    TextView latest;
    @BindView(R.id.fragment_second_rates)
    TextView price;

    /**
     * Per-tab caches of every entry loaded since that tab's last page-1 response, kept without
     * footer entries; onCheckedChanged copies one back into items when its tab is picked again.
     */
    private List<SecondBean> items99;
    private List<SecondBean> items199;
    /**
     * The list the grid shows: the shown tab's entries plus, during a load-more, one trailing
     * footer entry, which is either a placeholder SecondBean or null.
     */
    private List<SecondBean> items;
    private SpecialAdapter adapter;
    /**
     * Last page number requested for each tab. loadData raises it before the request, so 0 means
     * the next load is page 1, and a failed or dropped response lowers it again.
     */
    private int page99, page199;
    /**
     * True while the 199 tab is chosen; loadData, the refresh listener and selectSort read it to
     * pick which counter and which request to use.
     */
    private boolean showing199;
    /**
     * Sort value sent with each request; both tabs share it, it starts as complex and changes only
     * through selectSort.
     */
    private String sortKey;
    /**
     * Latest response of either tab; the load-more listener reads it to decide whether a next page
     * exists.
     */
    private Trade99Bean tradeData;
    /**
     * True from the moment a footer entry is appended until the request ends; the span lookup
     * widens the last cell only while it is set.
     */
    private boolean loadingMore;

    private LoadMoreScrollListener scrollListener = new LoadMoreScrollListener() {
        @Override
        public void onLoadMore() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingMore = true;
                    // No stored response, or an empty next-page value, means the end was reached:
                    // a null entry is appended instead of the placeholder, and no request is made.
                    boolean noMore = tradeData == null ? true : TextUtils.isEmpty(tradeData.getData().getNextPage());
                    SecondBean loadingBean = new SecondBean();
                    items.add(noMore ? null : loadingBean);
                    adapter.notifyItemInserted(items.size() - 1);
                    // The placeholder appended here stays as the last entry until handleResult
                    // takes it off before appending the new page.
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
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_99;
    }

    @Override
    protected void initViews() {
        initToolbar();
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the shown tab restarts from page 1; the other tab's counter and cache are
                // left as they are.
                if (showing199) {
                    page199 = 0;
                } else {
                    page99 = 0;
                }
                loadData();
            }
        });
        items = new ArrayList<>();
        items99 = new ArrayList<>();
        items199 = new ArrayList<>();
        // The adapter is given items; every later change to items is followed by a notify call so
        // the grid redraws.
        adapter = new SpecialAdapter(this, items);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Two columns per row, but the last cell spans both while a load-more is running
                // so the footer fills its own row. Example: with 7 entries and loadingMore true,
                // position 6 gets span 2 and positions 0 to 5 get span 1.
                return (loadingMore && position == items.size() - 1) ? 2 : 1;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        //初始化综合为选择状态
        attention.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Matches the header highlighted above, so the first load uses the complex sort.
        sortKey = "complex";
        loadData();
        rg99.setOnCheckedChangeListener(this);
        EventAgent.onEvent(this, "homePage_xianLiang");//统计事件
    }

    private void initToolbar() {
        mTitle.setText("限量快抢");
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


    /**
     * Requests the next page of the shown tab. Because the counter is raised first, a reset to 0
     * makes the request ask for page 1, and after page 2 has loaded a load-more asks for page 3.
     */
    private void loadData() {
        // The tab the request is made for; the user may switch tabs before the response.
        final boolean for199 = showing199;
        // Each request ends in exactly one of onCompleted and onError, and both stop the refresh
        // spinner and clear loadingMore.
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
                // Only a load-more of the tab still shown has a footer entry to take off (a null
                // end entry stays); the page number is given back so the next scroll to the end
                // asks for it again.
                if (loadingMore && for199 == showing199 && items.size() != 0 && items.get(items.size() - 1) != null) {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                }
                loadingMore = false;
                // Example: a load-more on the 99 tab raised page99 from 2 to 3; when it fails,
                // page99 goes back to 2.
                if (for199) {
                    page199--;
                } else {
                    page99--;
                }
            }

            @Override
            public void onNext(Object o) {
                handleResult((Trade99Bean) o);
            }

            // The response is stored even when its code lacks "Okay", so the next load-more
            // decision still reads the latest next-page value. A response for the tab no longer
            // shown is dropped and its page number given back, so that tab asks again.
            public void handleResult(Trade99Bean result) {
                // Example: page99 was raised to 3 for a load-more, then the user picked the 199
                // tab. The late response finds showing199 true, so page99 falls back to 2 and
                // nothing is shown.
                if (for199 != showing199) {
                    if (for199) {
                        page199--;
                    } else {
                        page99--;
                    }
                    return;
                }
                tradeData = result;
                if (!result.getCode().contains("Okay")) {
                    return;
                }
                // Past the check above, showing199 equals for199, so the tab branch below matches
                // the request.
                List<SecondBean> list = convertItems(result);
                if (showing199) {//展示199
                    // Page 1 (a first load, refresh, sort change or reopened empty tab) replaces
                    // the tab's cache and the shown list instead of adding to them.
                    if (page199 <= 1) {//说明已经值改变，清空
                        items199.clear();
                        items.clear();
                    }
                    items199.addAll(list);
                } else {//展示99
                    if (page99 <= 1) {
                        items99.clear();
                        items.clear();
                    }
                    items99.addAll(list);
                }
                // After a clear there is nothing to remove. On a later page the last entry is the
                // footer placeholder from the load-more listener, so it is taken off before the
                // new entries go in.
                if (items.size() != 0) {
                    items.remove(items.size() - 1);
                }
                items.addAll(list);
                adapter.notifyDataSetChanged();
            }
        };
        // The counter raised here is the same one handleResult later compares with 1.
        if (showing199) {
            page199++;
            ApiClient.getInstance().fetchTrade199(subscriber, page199, sortKey);
        } else {
            page99++;
            ApiClient.getInstance().fetchTrade99(subscriber, page99, sortKey);
        }
    }

    /**
     * Builds one SecondBean for each content entry, in order. A topic entry keeps only the image
     * and scheme and is flagged isTopic; any other type carries the product fields. An empty
     * content list gives an empty result.
     */
    private List<SecondBean> convertItems(Trade99Bean trade99Bean) {
        List<SecondBean> datas = new ArrayList<>();
        List<Trade99Bean.DataBean.ContentBean> content = trade99Bean.getData().getContent();
        for (Trade99Bean.DataBean.ContentBean c : content) {
            Trade99Bean.DataBean.ContentBean.DetailBean detail = c.getDetail();
            SecondBean secondBean = new SecondBean();
            secondBean.url = detail.getImage();
            if ("topic".equals(c.getType())) {
                secondBean.isTopic = true;
                secondBean.scheme = detail.getScheme();
            } else {
                secondBean.productId = detail.getTaobaoProductId();
                secondBean.couponLink = detail.getCouponLink();
                secondBean.couponPrice = detail.getCouponPrice();
                secondBean.sales = detail.getSales();
                secondBean.title = detail.getTitle();
                secondBean.tips = detail.getTips();
                secondBean.productOriginalPrice = detail.getProductOriginalPrice();
                secondBean.productPrice = detail.getProductPrice();
            }
            datas.add(secondBean);
        }
        return datas;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.special_99:
                showing199 = false;
                // The cache is empty when nothing has loaded yet or the first load failed or
                // returned nothing, so the tab starts again at page 1.
                if (items99.size() == 0) {
                    page99 = 0;
                    loadData();
                } else {
                    // The cache holds no footer, so the shown list starts without one.
                    items.clear();
                    items.addAll(items99);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.special_199:
                showing199 = true;
                if (items199.size() == 0) {
                    page199 = 0;
                    loadData();
                } else {
                    items.clear();
                    items.addAll(items199);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each of the four sort headers calls selectSort with a fixed key. This one and sales pass the
     * value that matches their id; the price id passes preferential_rate and the rates id passes
     * price.
     */
    @OnClick(R.id.fragment_second_popularity)
    void searchAccordingSynth() {
        selectSort("complex");
    }

    @OnClick(R.id.fragment_second_sales)
    void searchAccordingSales() {
        selectSort("sales");
    }

    @OnClick(R.id.fragment_second_price)
    void searchAccordingPrice() {
        selectSort("preferential_rate");
    }

    @OnClick(R.id.fragment_second_rates)
    void searchAccordingRates() {
        selectSort("price");
    }

    /**
     * Greys all four headers, then highlights the one that matches sort and stores it in sortKey;
     * a value outside the four cases leaves every header grey and sortKey unchanged. The shown tab
     * then reloads from page 1, while the other tab's cache stays as it was, loaded under the
     * earlier key.
     */
    private void selectSort(String sort) {
        attention.setTextColor(getResources().getColor(R.color.colorTvGray));
        sales.setTextColor(getResources().getColor(R.color.colorTvGray));
        latest.setTextColor(getResources().getColor(R.color.colorTvGray));
        price.setTextColor(getResources().getColor(R.color.colorTvGray));
        switch (sort) {
            case "complex":
                attention.setTextColor(getResources().getColor(R.color.colorPrimary));
                sortKey = "complex";
                break;
            case "price":
                price.setTextColor(getResources().getColor(R.color.colorPrimary));
                sortKey = "price";
                break;
            case "sales":
                sales.setTextColor(getResources().getColor(R.color.colorPrimary));
                sortKey = "sales";
                break;
            case "preferential_rate":
                latest.setTextColor(getResources().getColor(R.color.colorPrimary));
                sortKey = "preferential_rate";
                break;
        }
        if (showing199) {
            page199 = 0;
        } else {
            page99 = 0;
        }
        loadData();
        // The scroll happens at once, before the response arrives; the page-1 response then
        // replaces the list.
        recyclerView.scrollToPosition(0);
    }
}
