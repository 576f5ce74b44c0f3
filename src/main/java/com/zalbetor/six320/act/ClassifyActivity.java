/*
 * Shows the second-level categories under the first-level category id taken from the launching
 * intent's "cid" extra. initViews creates the item list and the adapter, then starts one fetch.
 * The response is flattened into that shared list: an optional banner row, then a header row per
 * category followed by its child rows, and the adapter is told the whole data set changed. The
 * toolbar buttons open search or close the screen. A pull to refresh only stops the spinner and
 * does not fetch again.
 */
package com.zalbetor.six320.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.a.b;
import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.ClassifyAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.CategorySecondBean;
import com.zalbetor.six320.bean.Classify2Bean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 一级分类  --->二级分类
 */
public class ClassifyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.classify_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.classify_recycler)
    RecyclerView mRecyclerView;
    /**
     * The adapter and items share one list. Rows are added to items, and the adapter only shows
     * them after notifyDataSetChanged.
     */
    private ClassifyAdapter adapter;
    private List<Classify2Bean> items;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initViews() {
        items = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(this);
        // The adapter receives the recycler and a 4-column grid manager; how rows spread across
        // those columns is decided inside the adapter.
        adapter = new ClassifyAdapter(this, items, mRecyclerView, new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(adapter);
        // A missing "cid" extra gives null, which is passed to the fetch unchanged.
        String cid   = this.getIntent().getStringExtra("cid");
        loadCategories(cid);
        b.a(this, "search_category");
    }

    @OnClick(R.id.search_classify_do)
    void doSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.search_classify_back)
    void goBack() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Refresh only hides the indicator, and the list keeps the rows from the first load.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void loadCategories(String cid) {
        // Results arrive as a raw Object and are cast to CategorySecondBean in onNext, so a
        // response of another type throws ClassCastException there.
        ApiClient.getInstance().fetchSubCategories(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(ClassifyActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) {
                handleResult((CategorySecondBean) o);
            }

            public void handleResult(CategorySecondBean bean) {
                // Only the exact code "FetchCategoryListOkay" fills the list. Any other code leaves
                // the screen empty without a message; onError shows a toast.
                if ("FetchCategoryListOkay".equals(bean.getCode())) {
                    bindCategories(bean);
                }
            }
        }, cid);
    }

    private void bindCategories(CategorySecondBean bean) {
        // The row type strings pick the adapter layout: "top" for the banner, "category_flash" for
        // a group header and "content" for an entry.
        if (bean.getData().isBannerMark()) {
            Classify2Bean top = new Classify2Bean();
            top.type = "top";
            top.url = bean.getData().getBanner().getImage();
            top.scheme = bean.getData().getBanner().getScheme();
            items.add(top);
        }
        // Example: a banner and two categories with 3 and 5 children give 1 + (1 + 3) + (1 + 5) =
        // 11 rows.
        List<CategorySecondBean.DataBean.CategoryListBean> categories = bean.getData().getCategoryList();
        // Both loops use the lists without a null check. An empty children list yields a header
        // with no entries under it.
        for (CategorySecondBean.DataBean.CategoryListBean category : categories) {
            Classify2Bean header = new Classify2Bean();
            header.type = "category_flash";
            header.title = category.getTitle();
            items.add(header);
            List<CategorySecondBean.DataBean.CategoryListBean.ChildrenBean> subs = category.getChildren();
            for (CategorySecondBean.DataBean.CategoryListBean.ChildrenBean sub : subs) {
                Classify2Bean child = new Classify2Bean();
                child.type = "content";
                child.title = sub.getTitle();
                child.url = sub.getImage();
                child.scheme = sub.getScheme();
                items.add(child);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
