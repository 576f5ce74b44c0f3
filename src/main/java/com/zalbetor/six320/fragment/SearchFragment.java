/*
 * Shows a four-column grid of top-level categories fetched from the API, along with an animated
 * count and two click targets that open the guide and search screens. initViews creates the list
 * and adapter, then calls loadCategories, which refills that shared list in place and tells the
 * adapter to redraw. An "updata" event only sets a flag. The tab's later visibility calls then
 * reload the categories, and the first visible call also starts the count animation once.
 */
package com.zalbetor.six320.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.a.b;
import com.zalbetor.six320.R;
import com.zalbetor.six320.act.GuideActivity;
import com.zalbetor.six320.act.SearchActivity;
import com.zalbetor.six320.adapter.CategoryAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.base.BaseFragment;
import com.zalbetor.six320.bean.CategoryFistBean;
import com.zalbetor.six320.view.RunTextView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.search_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.quan_count)
    RunTextView mRunTextView;
    /**
     * Set after the first animation, so later visibility changes leave the number alone.
     */
    private boolean countAnimated;
    /**
     * Set by an "updata" event and read in setUserVisibleHint. While true, each visible call
     * reloads the categories.
     */
    private boolean dataUpdated;

    /**
     * The adapter holds this same list instance, so it is cleared and refilled, never replaced.
     */
    private List<CategoryFistBean.DataBean.CategoryListBean> categoryList;
    private CategoryAdapter categoryAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        categoryList = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(getContext(), categoryList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerView.setAdapter(categoryAdapter);
        loadCategories();

        b.a(getContext(), "search");
    }

    @Override
    protected void onEventReceived(String msg) {
        super.onEventReceived(msg);
        if ("updata".equals(msg)) {
            dataUpdated=true;
        }
    }

    public void loadCategories() {
        // Completion and errors are ignored, so after a failed call the grid keeps whatever it
        // showed before.
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleCategories((CategoryFistBean) o);
            }


            public void handleCategories(CategoryFistBean bean) {
                // Any other code leaves the list and the grid unchanged.
                if ("FetchTopCategoryListOkay".equals(bean.getCode())) {
                    categoryList.clear();
                    categoryList.addAll(bean.getData().getCategoryList());
                    categoryAdapter.notifyDataSetChanged();
                }

            }
        };
        ApiClient.getInstance().fetchCategories(subscriber);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The views are bound only once the view exists; a pager can mark the tab visible before.
        if (isVisibleToUser && mRunTextView != null) {
            if (!countAnimated) {
                // Starts the count animation with AppConfig.loginState as the number.
                mRunTextView.animateNumber(AppConfig.loginState);
                countAnimated = true;
            }
            if (dataUpdated) {
                // Runs on every visible call while the flag is set.
                loadCategories();
            }
        }
    }

    @OnClick(R.id.guide)
    void checkGuide() {
        Intent intent = new Intent(getContext(), GuideActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.search_layout)
    void doSearch() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

}
