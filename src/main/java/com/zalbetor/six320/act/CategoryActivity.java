/*
 * Shows a paged, sortable two-column grid of products for the category id taken from the "cid"
 * extra. loadData increments page and asks ApiClient.fetchCategoryProducts for that page. On the
 * first page bindData replaces the list; on later pages it drops the trailing placeholder and
 * appends. Scrolling to the end appends a placeholder row, null when there is no next page and an
 * empty ContentBean otherwise, then schedules the next load after 500 ms. Pull-to-refresh and the
 * sort buttons reset page to 0 before loading, so the next response replaces the list.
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
import butterknife.OnClick;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.SearchsAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.CategoryActBean;
import com.zalbetor.six320.listener.LoadMoreScrollListener;
import com.zalbetor.six320.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity {

    /**
     * The four values below are sent as sortType with every request; sortByRate ("latest") belongs
     * to the premium-rate button.
     */
    private static final String sortBySynthetical = "t";
    private static final String sortByPrice = "price";
    private static final String sortBySales = "sell";

    private static final String sortByRate = "latest";

    /**
     * True from the moment a placeholder row is appended until a load completes; getSpanSize reads
     * it.
     */
    private boolean loading;
    private List<CategoryActBean.DataBean.ContentBean> contents;
    private SearchsAdapter adapter;
    /**
     * Number of the last requested page; loadData increments it first, so 0 means the next request
     * is page 1.
     */
    private int page;
    private String cid;
    private String sortType;
    /**
     * Latest response, kept so that onLoadMore can check its next page; null until the first
     * response arrives.
     */
    private CategoryActBean categoryBean;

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
    @BindView(R.id.search_result_price)
    TextView price;
    @BindView(R.id.search_result_sales)
    TextView sales;
    @BindView(R.id.search_result_premium_rates)
    TextView rates;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initViews() {


        initToolbar();

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset so that loadData asks for page 1, which makes bindData clear the list.
                page = 0;
                loadData();
            }
        });

        contents = new ArrayList<>();
        adapter = new SearchsAdapter(this, contents);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {


            @Override
            public int getSpanSize(int position) {
                // While loading, the last row (the placeholder) spans both columns. With 10
                // products plus a placeholder, position 10 gets span 2 and every other position
                // gets 1.
                return loading && position == contents.size() - 1 ? 2 : 1;
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {

                // Changes to the list and the adapter are made on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading = true;
                        // An empty or missing next page in the last response means no further
                        // pages.
                        boolean noMore = TextUtils.isEmpty(categoryBean.getData().getNextPage());
                        if (noMore) {//没有更多数据了
                            // A null entry marks the end; no request follows, so it stays until a
                            // refresh or sort clears the list.
                            contents.add(null);
                        } else {
                            // An empty bean serves as the loading placeholder; bindData removes it
                            // before appending the next page.
                            contents.add(new CategoryActBean.DataBean.ContentBean());
                        }
                        adapter.notifyItemInserted(contents.size() - 1);
                        if (!noMore) {
                            // Waits 500 ms before fetching the next page.
                            UiUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadData();
                                }
                            }, 500);
                        }
                    }
                });
            }
        });

        // Highlights the synthesized-sort label to match the default sortType set in initToolbar.
        synth.setTextColor(getResources().getColor(R.color.colorPrimary));
        loadData();
    }

    private void initToolbar() {
        // The default sort is set here, so initToolbar must run before the first loadData.
        sortType = sortBySynthetical;
        mToolbar.setTitle("");
        mBack.setBackgroundResource(R.drawable.close);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);
        // Sent with every request; null if the intent lacks the extra.
        cid = getIntent().getStringExtra("cid");
    }

    private void loadData() {
        // Incremented before the request: from 0 it requests page 1, and from 3 it requests page
        // 4.
        page++;

        rx.Subscriber subscriber = new rx.Subscriber() {
            @Override
            public void onCompleted() {
                // Stops the pull-to-refresh spinner if it is showing.
                if (mRefresh != null) {
                    if (mRefresh.isRefreshing()) mRefresh.setRefreshing(false);
                }
                loading = false;
            }

            @Override
            public void onError(Throwable e) {
                if (mRefresh != null) {
                    if (mRefresh.isRefreshing()) mRefresh.setRefreshing(false);
                }
                // A failed load-more takes its placeholder off (a null end row stays), and the
                // page number is given back so the next scroll to the end asks for it again.
                if (loading && contents.size() != 0 && contents.get(contents.size() - 1) != null) {
                    contents.remove(contents.size() - 1);
                    adapter.notifyItemRemoved(contents.size());
                }
                loading = false;
                page--;
            }

            @Override
            public void onNext(Object o) {
                bindData((CategoryActBean) o);
            }

            public void bindData(CategoryActBean bean) {
                // Stored even when the code check below fails, so onLoadMore always reads the
                // latest response.
                categoryBean = bean;
                // The response is used only when its code string contains "Okay".
                if (bean.getCode().contains("Okay")) {
                    // Page 1 replaces all rows and sets the heading to the category title from the
                    // response.
                    if (page == 1) {
                        contents.clear();
                        mTitle.setText(bean.getData().getCategory().getTitle());
                    }
                    // 移除末尾的加载占位项
                    if (contents.size() != 0) {
                        // The last entry is the placeholder added by onLoadMore; on page 1 the
                        // list was just cleared, so nothing is removed.
                        contents.remove(contents.size() - 1);
                    }
                    contents.addAll(bean.getData().getContent());
                    // Redraws the whole grid, since rows may have been both removed and added.
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // Requests the just-incremented page with the current category and sort.
        ApiClient.getInstance().fetchCategoryProducts(subscriber, cid, sortType, page);
    }

    /**
     * Each of the four sort labels delegates to sortBy with its own sort value.
     */
    @OnClick(R.id.search_result_synthesize)
    void searchAccordingSynth() {
        sortBy(sortBySynthetical);
    }

    @OnClick(R.id.search_result_sales)
    void searchAccordingSales() {
        sortBy(sortBySales);
    }

    @OnClick(R.id.search_result_price)
    void searchAccordingPrice() {
        sortBy(sortByPrice);
    }

    @OnClick(R.id.search_result_premium_rates)
    void searchAccordingRates() {
        sortBy(sortByRate);
    }

    /**
     * Greys all four labels, highlights the chosen one, stores sortType and reloads from page 1.
     * For example, tapping price sets sortType to "price", page goes from 0 to 1, and the response
     * replaces the list.
     */
    private void sortBy(String sortBy) {
        synth.setTextColor(getResources().getColor(R.color.colorTvGray));
        sales.setTextColor(getResources().getColor(R.color.colorTvGray));
        price.setTextColor(getResources().getColor(R.color.colorTvGray));
        rates.setTextColor(getResources().getColor(R.color.colorTvGray));
        switch (sortBy) {
            case sortBySynthetical:
                synth.setTextColor(getResources().getColor(R.color.colorPrimary));
                sortType = sortBySynthetical;
                break;
            case sortByPrice:
                price.setTextColor(getResources().getColor(R.color.colorPrimary));
                sortType = sortByPrice;
                break;
            case sortBySales:
                sales.setTextColor(getResources().getColor(R.color.colorPrimary));
                sortType = sortBySales;
                break;
            case sortByRate:
                sortType = sortByRate;
                rates.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }
        // Reset so that loadData requests page 1 and bindData clears the previous results.
        page = 0;
        loadData();
        recyclerView.scrollToPosition(0);
    }
}
