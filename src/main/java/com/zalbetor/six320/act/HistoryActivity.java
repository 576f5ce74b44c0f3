/*
 * Shows the user's browsing history as a date-grouped list with swipe-to-delete. initViews creates
 * an empty CollectBean list, gives it to a CollectAdapter, attaches the swipe menu creator and
 * click listener, and starts one fetch. The fetch flattens the server's nested days-and-items
 * reply into that list as one header row per day followed by that day's item rows. A delete from
 * the swipe menu calls the server and removes the row locally only after the reply arrives.
 */
package com.zalbetor.six320.act;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.CollectAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.base.BaseActivity;
import com.zalbetor.six320.bean.CollectBean;
import com.zalbetor.six320.bean.OriCollectBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.collect_recycler)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.collect_title)
    TextView title;
    @BindView(R.id.collect_null)
    ImageView noData;
    CollectAdapter adapter;
    List<CollectBean> collectList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initViews() {
        title.setText("浏览记录");
        collectList = new ArrayList<>();
        adapter = new CollectAdapter(this, collectList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The creator and the listener are field initialisers, which run when the object is
        // constructed, so both are non-null by the time they are set here.
        mRecyclerView.setSwipeMenuCreator(menuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        mRecyclerView.setAdapter(adapter);
        loadCollects();
    }


    private void loadCollects() {
        ApiClient.getInstance().fetchHistory(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // No toast is shown on failure; instead the placeholder image becomes the
                // background of the empty-data view.
                noData.setBackgroundResource(R.mipmap.img_default);
            }

            @Override
            public void onNext(Object o) {
                handleCollects((OriCollectBean) o);
            }


            public void handleCollects(OriCollectBean bean) {
                // A code counts as success if it contains "Okay" anywhere, for example at its end.
                // Any other code shows the same placeholder as a failure does.
                if (!bean.getCode().contains("Okay")) {
                    noData.setBackgroundResource(R.mipmap.img_default);
                    return;
                }
                populateCollects(bean);
            }
        });
    }

    private void populateCollects(OriCollectBean bean) {
        // For example, two days holding three items and one item become six rows: header, three
        // items, header, one item.
        for (OriCollectBean.DataBean.ItemsBeanX itemsEntry : bean.getData().getItems()) {
            CollectBean dateEntry = new CollectBean();
            // This type string marks the day's header row, as opposed to the "content" type used
            // for item rows.
            dateEntry.type = "content_flash";
            dateEntry.collectTime = formatDate(itemsEntry.getShowDate());
            collectList.add(dateEntry);
            for (OriCollectBean.DataBean.ItemsBeanX.ItemsBean itemsBean : itemsEntry.getItems()) {
                CollectBean item = new CollectBean();
                item.productId = itemsBean.getProudctId();
                // Only status "0" marks the item as out of date; any other value leaves outDate as
                // the constructor set it.
                if ("0".equals(itemsBean.getStatus())) {
                    item.outDate = true;
                }
                item.url = itemsBean.getImage();
                item.type = "content";
                item.title = itemsBean.getTitle();
                item.couponPrice = itemsBean.getCouponPrice();
                item.productPrice = itemsBean.getPrice();
                item.productOriginalPrice = itemsBean.getOrgPrice();
                // A non-empty expiry is shown after a fixed prefix. Null or empty falls back to a
                // fixed text.
                if (!TextUtils.isEmpty(itemsBean.getExpire())) {
                    item.limitTime = "有效期至 " + itemsBean.getExpire();
                } else {
                    item.limitTime = "券不等人,优惠从速!";
                }
                collectList.add(item);
            }
        }
        // There is one notify after all rows are added. Rows are appended, so a second load would
        // duplicate them.
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts a yyyyMMdd string to month-and-day text using the "MM月dd日" pattern; for example
     * "20170305" gives "03月05日". If parsing fails, the stack trace is printed and the input is
     * returned unchanged.
     */
    private String formatDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        try {
            Date parseDate = formatter.parse(date);
            SimpleDateFormat displayFormatter = new SimpleDateFormat("MM月dd日");
            date = displayFormatter.format(parseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @OnClick(R.id.collect_back)
    void goBack() {
        finish();
    }

    private com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator menuCreator = new com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Only rows whose view type matches CONTENT get a delete item; rows of any other view
            // type get no menu.
            if (viewType == CollectAdapter.ViewType.CONTENT.ordinal()) {
                //显示右侧菜单
                SwipeMenuItem deleteItem = new SwipeMenuItem(HistoryActivity.this)
                        .setBackgroundColor(Color.parseColor("#FF5858"))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(200)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                rightMenu.addMenuItem(deleteItem);
            }
        }
    };

    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge closeable) {
            // The adapter position picks the row. The menu position picks the item within the
            // swiped menu, and index 0 is the delete item, the only one added.
            final int adapterPosition = closeable.getAdapterPosition(), menuPosition = closeable.getPosition();
            // The menu is closed before the request, so the row shows normally while the delete is
            // pending.
            closeable.closeMenu();

            if (menuPosition == 0) {
                Log.e("debug2017", "删除啊按钮呗点击了"+adapterPosition);
                // The row itself is kept, as an earlier delete's answer may shift its position.
                final CollectBean entry = collectList.get(adapterPosition);

                ApiClient.getInstance().removeHistory(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(HistoryActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRemoved((ResponseBody) o);
                    }

                    public void handleRemoved(ResponseBody body) {
                        // The local row is removed only when a response arrives. On error the list
                        // is left as it was and a toast says so.
                        if (adapter != null) {
                            collectList.remove(entry);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, entry.productId);

            }

        }
    };
}
