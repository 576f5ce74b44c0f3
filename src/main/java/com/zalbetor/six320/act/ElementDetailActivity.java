/*
 * Shows one topic: a title and a two-column grid of products for the topic id passed as the "cid"
 * extra. initViews starts the loading animation, builds the shared item list and the adapter, then
 * fetches. A successful response fills the list, and the animation is stopped a second later. An
 * empty-topic response opens its scheme, if it has one, as a view intent and then closes this
 * screen. The animation is also stopped on error and in onStop, each time only while the views are
 * still bound.
 */
package com.zalbetor.six320.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.a.b;
import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.ElementDetailAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.Classify2Bean;
import com.zalbetor.six320.bean.TopicDetailBean;
import com.zalbetor.six320.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 专题详情界面
 */
public class ElementDetailActivity extends BaseActivity {
    @BindView(R.id.element_detail_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.element_detail_title)
    TextView mTitle;
    @BindView(R.id.loadingView)
    ImageView loadingView;
    @BindView(R.id.loadingView_parent)
    RelativeLayout loadingViewParent;
    /**
     * Shared with the adapter; rows appear once bindTopicDetail calls notifyDataSetChanged.
     */
    private List<Classify2Bean> topicItems;
    private ElementDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_element_detail;
    }

    @Override
    protected void initViews() {
        // Started before the fetch so it covers the whole wait. Every stop path calls the same
        // method with false.
        playLoadingAnimation(loadingViewParent, loadingView, true);
        topicItems = new ArrayList<>();
        adapter = new ElementDetailAdapter(this, topicItems, mRecyclerView, new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        loadTopicDetail();
        b.a(this, "topicDetail");
    }

    private void loadTopicDetail() {
        String cid = getIntent().getStringExtra("cid");
        ApiClient.getInstance().fetchTopicDetail(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The views may already be unbound when the error arrives, so the loading view is
                // checked before use.
                if (loadingView != null) {
                    playLoadingAnimation(loadingViewParent, loadingView, false);
                }
            }

            @Override
            public void onNext(Object o) {
                handleResult((TopicDetailBean) o);
            }

            public void handleResult(TopicDetailBean bean) {
                // Views are null once unbound: the user has left, so nothing is bound or opened.
                if (mTitle == null) {
                    return;
                }
                if ("TopicDetailOkay".equals(bean.getCode())) {
                    bindTopicDetail(bean);
                    // The stop runs 1000 ms after the rows are bound. The runnable checks the view
                    // again because the screen may be unbound within that second.
                    UiUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingView != null) {
                                playLoadingAnimation(loadingViewParent, loadingView, false);
                            }
                        }
                    }, 1000L);
                } else if ("TopicDetailEmpty".equals(bean.getCode())) {
                    // A null scheme skips the view intent, but the screen still finishes.
                    if (bean.getData().getScheme() != null)
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getData().getScheme())));
                    ((Activity) context).finish();
                }
            }
        }, cid);
    }

    private void bindTopicDetail(TopicDetailBean bean) {
        TopicDetailBean.DataBean data = bean.getData();
        mTitle.setText(data.getName());
        // Unless simpleMark is set, three rows come before the products: a "top" image, a
        // "category_flash" article and a "content_flash" product title. Example: 5 products give 8
        // rows, or 5 rows when simpleMark is true.
        if (!data.isSimpleMark()) {
            Classify2Bean top = new Classify2Bean();
            top.type = "top";
            top.url = data.getBackGroudImage();
            topicItems.add(top);
            Classify2Bean article = new Classify2Bean();
            article.type = "category_flash";
            article.title = data.getArticle();
            topicItems.add(article);
            Classify2Bean productTitle = new Classify2Bean();
            productTitle.type = "content_flash";
            productTitle.title = data.getProductTitle();
            topicItems.add(productTitle);
        }
        List<TopicDetailBean.DataBean.ProductsBean> items = data.getProducts();
        // Each product becomes one "content" row. The products list is used without a null check.
        for (TopicDetailBean.DataBean.ProductsBean item : items) {
            Classify2Bean content = new Classify2Bean();
            content.taobaoProductId = item.getTaobaoProductId();
            content.type = "content";
            content.title = item.getTitle();
            content.url = item.getImage();
            content.sales = item.getSales();
            content.couponPrice = item.getCouponPrice();
            content.couponLink = item.getCouponLink();
            content.productPrice = item.getProductPrice();
            topicItems.add(content);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.element_detail_back)
    void goBack() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (loadingView != null) {
            playLoadingAnimation(loadingViewParent, loadingView, false);
        }
    }
}
