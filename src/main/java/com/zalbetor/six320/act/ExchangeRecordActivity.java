/*
 * Lists the user's past exchanges. It reuses the exchange screen's layout, so it binds the same
 * toolbar and RecyclerView ids, sets its own title and leaves the toolbar message view unbound.
 * initViews gives an empty record list to an ExchangeRecordAdapter on a vertical RecyclerView and
 * then fetches the records once; the subscriber appends them to that same list and notifies the
 * adapter.
 */
package com.zalbetor.six320.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.ExchangeRecordAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.ExchangeRecordBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ExchangeRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_navigation)
    ImageView mBack;
    @BindView(R.id.exchange_recycler)
    RecyclerView mRecyclerView;
    ExchangeRecordAdapter adapter;
    List<ExchangeRecordBean.MyGoodsRecordsBean> recordList;

    @Override
    protected int getLayoutId() {
        // This is the same layout resource ExchangeActivity uses. Switching to another layout
        // means the ids looked up in the binding class must exist in it.
        return R.layout.activity_exchange;
    }

    @Override
    protected void initViews() {
        mTitle.setText(R.string.exchange_record_title);
        // An empty title set before setSupportActionBar keeps the activity label off the toolbar,
        // so only mTitle's text shows.
        mToolbar.setTitle("");
        mBack.setBackgroundResource(R.drawable.close);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);
        recordList = new ArrayList<>();
        adapter = new ExchangeRecordAdapter(this, recordList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Must run after adapter and recordList are assigned, because the response handler writes
        // to both.
        loadExchangeRecords();
    }

    private void loadExchangeRecords() {
        ApiClient.getInstance().fetchExchangeRecords(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(ExchangeRecordActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) {
                handleRecords((ExchangeRecordBean) o);
            }

            // Reached from onNext with the cast response; a response of any other class fails at
            // that cast and never gets here.
            public void handleRecords(ExchangeRecordBean exchangeRecordBean) {
                // Only the code "success" fills the list. Any other code leaves it empty with no
                // message; an error shows a toast. Records are appended, not replaced.
                if (!"success".equals(exchangeRecordBean.getCode())) {
                    return;
                }
                recordList.addAll(exchangeRecordBean.getMyGoodsRecords());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
