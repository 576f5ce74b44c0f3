/*
 * Shows a two-column grid of search results for the keyword passed in the intent, with
 * pull-to-refresh, scroll-to-load-more and four sort buttons. onCreate wires the views and
 * listeners, initViews maps the keyword to classifyId, and every fetch goes through loadData,
 * which increments page and hands ApiClient.fetchCategorySearch a callback whose handleResult
 * merges results into dataList. dataList is shared with SearchsAdapter, so every change to it is
 * followed by an adapter notify call. Refresh and sort changes reset page to 0 so the next
 * response replaces the list, while load-more appends a footer item that the next response, or
 * its failure, removes.
 */
package com.zalbetor.six320.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import rx.Subscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.SearchsAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.bean.CategoryActBean;
import com.zalbetor.six320.bean.SearchBean;
import com.zalbetor.six320.listener.LoadMoreScrollListener;
import com.zalbetor.six320.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果显示界面
 */
public class SearchResultActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_navigation)
    ImageView mBack;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.search_result_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.search_result_synthesize)
    TextView synth;
    @BindView(R.id.search_result_sales)
    TextView sales;
    @BindView(R.id.search_result_price)
    TextView price;
    @BindView(R.id.search_result_premium_rates)
    TextView rates;
    private SearchsAdapter adapter;
    /**
     * Category code sent with every search; set once by initViews and left at 0 when no category
     * string matches the keyword.
     */
    private int classifyId;
    /**
     * Backing list owned here and passed to SearchsAdapter by reference; while a load-more is
     * pending its last element is a footer placeholder rather than a result.
     */
    private List<CategoryActBean.DataBean.ContentBean> dataList;
    /**
     * Page last requested; loadData increments it before each request, so resetting it to 0 makes
     * the next request page 1.
     */
    private int page;
    /**
     * Most recent response, whatever its code; onLoadMore reads its next-page value to decide
     * whether more pages exist.
     */
    private SearchBean searchBean;
    /**
     * Sort key sent with the search; null until a sort button is tapped, even though the synth
     * label is highlighted from the start.
     */
    private String sortType;
    /**
     * True from the moment a footer is appended until onCompleted or onError clears it; the span
     * lookup uses it to tell the footer from a normal cell.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);

        initViews();
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to 0 so loadData requests page 1 and handleResult clears the old list
                // before filling it.
                page = 0;
                loadData();
            }
        });
        // Created before the first loadData, because handleResult and the adapter both work on
        // this same list instance.
        dataList = new ArrayList<>();
        adapter = new SearchsAdapter(this, dataList);
        final GridLayoutManager glm = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(glm);
        // With two columns and 21 items while loadingMore is true, position 20 spans both columns
        // and every other position takes one.
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The load-more footer spans both columns
                return loadingMore && position == dataList.size() - 1 ? 2 : 1;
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
                        // An empty next-page value means the last page was reached: a null footer
                        // is added and no load is scheduled; otherwise an empty DataBean is the
                        // footer and the next page is fetched.
                        boolean noMore = TextUtils.isEmpty(searchBean.getContent().getNextPage());
                        SearchBean.ContentBean.DataBean model = new SearchBean.ContentBean.DataBean();
                        dataList.add(noMore ? null : model);
                        // Notifies only the appended position, so existing cells are not rebound
                        // when the footer appears.
                        adapter.notifyItemInserted(dataList.size() - 1);
                        if (!noMore) {
                            // loadData is posted through UiUtil with a 500 ms delay rather
                            // than called directly, so page is only incremented when it runs.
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
        synth.setTextColor(getResources().getColor(R.color.colorPrimary));
        loadData();
    }

    private void initViews() {
        // The keyword comes from the "keyword" intent extra and also becomes the toolbar title.
        String keyword = getIntent().getStringExtra("keyword");

        mTitle.setText(keyword);
        // Clears the Toolbar's own title so the keyword appears only in mTitle.
        mToolbar.setTitle("");
        mBack.setBackgroundResource(R.drawable.close);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);

        // Checks run in this order, so when the keyword contains several category strings the
        // first match decides classifyId; ids run from 1 to 10.
        if (keyword.contains(getString(R.string.classify_suit_dress))) {
            classifyId = 1;
        } else if (keyword.contains(getString(R.string.classify_maternal_child))) {
            classifyId = 2;
        } else if (keyword.contains(getString(R.string.classify_toiletry))) {
            classifyId = 3;
        } else if (keyword.contains(getString(R.string.classify_home))) {
            classifyId = 4;
        } else if (keyword.contains(getString(R.string.classify_bag))) {
            classifyId = 5;
        } else if (keyword.contains(getString(R.string.classify_food))) {
            classifyId = 6;
        } else if (keyword.contains(getString(R.string.classify_car))) {
            classifyId = 7;
        } else if (keyword.contains(getString(R.string.classify_digital))) {
            classifyId = 8;
        } else if (keyword.contains(getString(R.string.classify_men_wear))) {
            classifyId = 9;
        } else if (keyword.contains(getString(R.string.classify_underwear))) {
            classifyId = 10;
        }
    }

    /**
     * Increments page before sending, so the first call asks for page 1 and each load-more asks
     * for the next one; the callback goes to ApiClient together with the current classifyId
     * and sortType.
     */
    private void loadData() {
        ++page;
        Subscriber<SearchBean> subscription = new Subscriber<SearchBean>() {
            @Override
            public void onCompleted() {
                // Stops the pull-to-refresh spinner and clears loadingMore so the span lookup no
                // longer treats the last cell as a footer.
                mRefresh.setRefreshing(false);
                loadingMore = false;
            }

            @Override
            public void onError(Throwable e) {
                mRefresh.setRefreshing(false);
                // Drops the load-more footer, and steps page back so the next load asks for the
                // failed page again.
                if (loadingMore && dataList.size() != 0) {
                    dataList.remove(dataList.size() - 1);
                    adapter.notifyItemRemoved(dataList.size());
                }
                loadingMore = false;
                --page;
            }

            @Override
            public void onNext(SearchBean result) {
                handleResult(result);
            }

            public void handleResult(SearchBean result) {
                // Stored before the code check so onLoadMore sees the latest next-page value, even
                // from a response whose code is not "Okay".
                searchBean = result;
                // Only a response whose code equals "Okay" touches the list; any other leaves
                // dataList and the grid unchanged.
                if ("Okay".equals(result.getCode())) {
                    // Page 1 comes from the first load, a refresh or a sort change, so old results
                    // are dropped.
                    if (page == 1) {
                        dataList.clear();
                    }
                    // Drop the load-more footer before appending the new page
                    if (dataList.size() != 0) {
                        // For example, 20 results plus the footer give size 21, so index 20 is
                        // removed and the new page follows the 20 results; after a page-1 clear
                        // the list is empty and nothing is removed.
                        dataList.remove(dataList.size() - 1);
                    }
                    dataList.addAll(result.getContent().getData());
                    // A full notify is used because items may have been cleared, removed and added
                    // in one pass.
                    adapter.notifyDataSetChanged();
                }
            }
        };
        ApiClient.getInstance().fetchCategorySearch(subscription, String.valueOf(classifyId), sortType, page);
    }

    @OnClick(R.id.search_result_synthesize)
    void searchAccordingSynth() {
        applySort("t");
    }

    @OnClick(R.id.search_result_sales)
    void searchAccordingSales() {
        applySort("sell");
    }

    @OnClick(R.id.search_result_price)
    void searchAccordingPrice() {
        applySort("price");
    }

    @OnClick(R.id.search_result_premium_rates)
    void searchAccordingRates() {
        applySort("latest");
    }

    /**
     * Grays all four labels, then highlights only the chosen one and stores its key; a key outside
     * the four cases leaves every label gray and sortType unchanged but still reloads.
     */
    private void applySort(String sort) {
        synth.setTextColor(getResources().getColor(R.color.colorTvGray));
        sales.setTextColor(getResources().getColor(R.color.colorTvGray));
        price.setTextColor(getResources().getColor(R.color.colorTvGray));
        rates.setTextColor(getResources().getColor(R.color.colorTvGray));

        switch (sort) {
            case "t":
                synth.setTextColor(getResources().getColor(R.color.colorPrimary));
                sortType = "t";
                break;
            case "price":
                price.setTextColor(getResources().getColor(R.color.colorPrimary));
                sortType = "price";
                break;
            case "sell":
                sales.setTextColor(getResources().getColor(R.color.colorPrimary));
                sortType = "sell";
                break;
            case "latest":
                sortType = "latest";
                rates.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
        // Restarting at page 1 makes handleResult replace the list with results in the new order.
        page = 0;
        loadData();
    }
}
