/*
 * Shows one product, chosen by the "tradeId" intent extra, above a two-column grid of hot
 * products. initViews sets up the toolbar and a HotAdapter over the shared hotProducts list, then
 * sends both requests through ApiClient. Each Subscriber applies its result only when the response
 * code is "Okay". Errors are dropped, so the views keep whatever the layout shows. Leaving by back
 * or the close icon always starts MainActivity and ends this screen.
 */
package com.zalbetor.six320.act;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.HotAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.HotBean;
import com.zalbetor.six320.bean.SubScribeBean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SubScribeActivity extends BaseActivity {

    @BindView(R.id.sub_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.sub_image)
    ImageView subImage;
    @BindView(R.id.sub_name)
    TextView subName;
    @BindView(R.id.sub_price)
    TextView subPrice;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_navigation)
    ImageView mBack;
    @BindView(R.id.sub_buy)
    Button buyBtn;

    ApiClient apiClient;
    String tradeId;
    /**
     * Shared with hotAdapter: the hot-list callback appends here and then notifies the adapter,
     * rather than handing it a new list.
     */
    List<HotBean.ResultBean> hotProducts;
    HotAdapter hotAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe;
    }

    @Override
    protected void initViews() {
        mTitle.setText(R.string.subscription);
        mToolbar.setTitle("");
        mBack.setBackgroundResource(R.drawable.close);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setSupportActionBar(mToolbar);

        apiClient = ApiClient.getInstance();
        hotProducts = new ArrayList<>();
        hotAdapter = new HotAdapter(this, hotProducts);
        mRecyclerView.setAdapter(hotAdapter);
        // Two spans per row, so each hot product takes half the width.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // null if the extra is missing; it is passed on to the request unchanged.
        tradeId = getIntent().getStringExtra("tradeId");
        loadHotList();
        loadProduct(tradeId);
    }

    /**
     * Overrides the default back behaviour: the close icon also calls this, so both paths open
     * MainActivity before finishing.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void loadProduct(String tid) {
        Subscriber<SubScribeBean> subscriber = new Subscriber<SubScribeBean>() {
            @Override
            public void onCompleted() {

            }

            // Failures are ignored, so the product fields and the buy button stay as the layout
            // defines them.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(SubScribeBean bean) {
                onProductLoaded(bean);
            }

            public void onProductLoaded(SubScribeBean bean) {
                // Calling equals on the literal also handles a null code, which then counts as a
                // failure.
                if ("Okay".equals(bean.getCode())) {
                    final SubScribeBean.ResultBean product = bean.getResult();
                    ImageLoader.loadImage(SubScribeActivity.this, product.getProductImage(), subImage);
                    subName.setText(product.getProductSubTitle());
                    subPrice.setText(product.getProductPrice());

                    // The listener is attached only after a successful load, so until then a tap
                    // on buy opens nothing.
                    buyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the product's detail page using the id carried in the loaded
                            // result.
                            AlibcNavigator.openProductDetail(SubScribeActivity.this, product.getTaobaoProductId());
                        }
                    });
                }
            }
        };
        apiClient.fetchProductDetail(subscriber, tid);
    }


    private void loadHotList() {
        Subscriber<HotBean> subscriber = new Subscriber<HotBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HotBean bean) {
                onHotLoaded(bean);
            }

            public void onHotLoaded(HotBean bean) {
                if ("Okay".equals(bean.getCode())) {
                    // Appends rather than replaces, so a second load would show each hot product
                    // twice.
                    hotProducts.addAll(bean.getResult());
                    hotAdapter.notifyDataSetChanged();
                }
            }
        };
        apiClient.fetchHot(subscriber);
    }


    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b.a(this);
    }
}
