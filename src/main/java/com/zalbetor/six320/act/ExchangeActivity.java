/*
 * Shows a list of goods that can be exchanged and links to the exchange record screen. initViews
 * sets up the toolbar, creates an empty goods list, gives it to an ExchangeAdapter on a vertical
 * RecyclerView and starts one network fetch. The fetch's subscriber appends results to that same
 * list and notifies the adapter, so both fields must exist before loadExchangeGoods runs.
 */
package com.zalbetor.six320.act;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.ExchangeAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.ExchangeBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ExchangeActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_message)
    TextView mMessage;
    @BindView(R.id.toolbar_navigation)
    ImageView mBack;
    @BindView(R.id.exchange_recycler)
    RecyclerView mRecyclerView;
    ExchangeAdapter adapter;
    List<ExchangeBean.ExchangeGoodsListBean> goodsList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initViews() {
        mTitle.setText(R.string.exchange);
        mMessage.setText(R.string.exchange_record);
        // An empty, non-null title set before setSupportActionBar keeps the toolbar from showing
        // the activity label, so only mTitle's text appears.
        mToolbar.setTitle("");
        mBack.setBackgroundResource(R.drawable.close);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);
        goodsList = new ArrayList<>();
        adapter = new ExchangeAdapter(this, goodsList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        loadExchangeGoods();
    }

    /**
     * The binding class attaches this as a debounced click on toolbar_message. It only starts the
     * record screen, so this screen stays underneath it.
     */
    @OnClick(R.id.toolbar_message)
    void checkRecord() {
        startActivity(new Intent(this, ExchangeRecordActivity.class));
    }

    private void loadExchangeGoods() {
        ApiClient.getInstance().fetchExchangeGoods(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(ExchangeActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) {
                handleExchange((ExchangeBean) o);
            }

            public void handleExchange(ExchangeBean exchangeBean) {
                // Only this exact code counts as success. Any other code returns silently and
                // leaves the list as it was, while a transport error shows a toast instead.
                if (!"exchangeGoodsListFetchOkay".equals(exchangeBean.getCode())) {
                    return;
                }
                // Results are appended rather than replaced, so a second call to loadExchangeGoods
                // would list each good twice.
                goodsList.addAll(exchangeBean.getExchangeGoodsList());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
