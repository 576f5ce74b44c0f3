/*
 * Shows a three-column grid of topics fetched from ApiClient, and reloads it each time the
 * fragment becomes visible or the user pulls to refresh. loadTopics subscribes to fetchTopics, and
 * handleTopic passes on only responses whose code is "TopicListOkay". showTopics then flattens
 * each item into one "category_flash" header row followed by one "content" row per product. It
 * rebuilds the shared topics list in place, and because the adapter was built around that same
 * list object, notifyDataSetChanged is enough to redraw it.
 */
package com.zalbetor.six320.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.b.a.b;
import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.ElementAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseFragment;
import com.zalbetor.six320.bean.Classify2Bean;
import com.zalbetor.six320.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class AdvanceFragment extends BaseFragment {

    /**
     * Handed to ElementAdapter at creation and only cleared and refilled afterwards, never
     * reassigned, so the adapter always sees the current rows.
     */
    private List<Classify2Bean> topics;

    @BindView(R.id.fragment_recycler_advance)
    RecyclerView recyclerView;

    @BindView(R.id.advance_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private ElementAdapter adapter;

    private boolean hasUpdated;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advance;
    }

    @Override
    protected void initViews() {

        topics = new ArrayList<>();
        // The list must exist before the adapter is built, because the adapter receives this list
        // object and showTopics later mutates it.
        adapter = new ElementAdapter(getContext(), topics, recyclerView,
                new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh runs the same fetch as becoming visible; the spinner is stopped in
        // onCompleted or onError.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTopics();
            }
        });

        b.a(getContext(), "topic");
    }

    @Override
    protected void onEventReceived(String msg) {
        super.onEventReceived(msg);
        if ("updata".equals(msg)) {
            hasUpdated = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The fetch runs on every transition to visible, not only the first one.
        if (isVisibleToUser) {
            loadTopics();
        }
    }

    private void loadTopics() {
        Subscriber<TopicBean> subscriber = new Subscriber<TopicBean>() {
            @Override
            public void onNext(TopicBean data) {
                handleTopic(data);
            }

            @Override
            public void onCompleted() {
                // mRefreshLayout is set to null by the view binding's unbind, so a response
                // arriving after the views are gone must not touch it.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
            }
        };

        ApiClient.getInstance().fetchTopics(subscriber);
    }

    protected void handleTopic(TopicBean bean) {
        // Any other code leaves the currently shown list unchanged.
        if ("TopicListOkay".equals(bean.getCode())) {
            showTopics(bean.getData().getItems());
        }
    }

    private void showTopics(List<TopicBean.DataBean.ItemsBean> list) {
        // Starting from an empty list means repeated loads replace the rows instead of appending
        // duplicates.
        topics.clear();

        Classify2Bean header;
        for (TopicBean.DataBean.ItemsBean item : list) {
            header = new Classify2Bean();
            header.type = "category_flash";
            // substring(4) drops the first four characters, for example "abcdefgh" becomes "efgh".
            // A null or shorter value throws, the exception is printed, and the header is still
            // added with a null title.
            try {
                header.title = item.getShowDate().substring(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            topics.add(header);

            Classify2Bean product;
            for (TopicBean.DataBean.ItemsBean.ProductsBean productsBean : item.getProducts()) {
                product = new Classify2Bean();
                product.type = "content";
                product.title = productsBean.getName();
                product.url = productsBean.getCover();    // 封面图
                product.scheme = productsBean.getScheme();  // 链接

                topics.add(product);
            }
        }

        // One notification is sent after all header and product rows are in place.
        adapter.notifyDataSetChanged();
    }
}
