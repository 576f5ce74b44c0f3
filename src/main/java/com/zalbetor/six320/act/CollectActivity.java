/*
 * Lists the user's favourites grouped by day and lets each entry be deleted from a swipe menu.
 * initViews sets up a linear list with the swipe menu creator and click listener, then starts the
 * fetch. The response is flattened into dataList as one date header per day followed by that day's
 * items, and the adapter shows them after notifyDataSetChanged. A failed or unsuccessful fetch
 * puts a default image on the empty-state view. A delete asks the server to remove the product id;
 * once it answers, the same row object is removed from dataList and the adapter is refreshed.
 */
package com.zalbetor.six320.act;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * 收藏界面
 */
public class CollectActivity extends BaseActivity {
    @BindView(R.id.collect_recycler)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.collect_null)
    ImageView noData;
    /**
     * dataList is the list the adapter was built with. Rows added or removed here reach the screen
     * only after a notify call.
     */
    List<CollectBean> dataList;
    CollectAdapter adapter;

    private void loadCollections(){
        ApiClient.getInstance().fetchFavourites(new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((OriCollectBean) o);
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // The empty-state image is only given a background here; nothing is hidden or
                // retried.
                noData.setBackgroundResource(R.mipmap.img_default);
            }

            public void handleResult(OriCollectBean bean){
                // Any code that contains "Okay" counts as success, not just one exact value. A
                // null code throws here.
                if (bean.getCode().contains("Okay")){
                    bindCollections(bean);
                }else {
                    noData.setBackgroundResource(R.mipmap.img_default);
                }
            }
        });
    }

    @OnClick(R.id.collect_back)
    void goBack(){
        finish();
    }
    private void bindCollections(OriCollectBean bean) {
        // Example: two days with 2 and 4 items give 2 headers plus 6 entries, which is 8 rows.
        List<OriCollectBean.DataBean.ItemsBeanX> days = bean.getData().getItems();
        for (OriCollectBean.DataBean.ItemsBeanX day : days) {
            CollectBean header = new CollectBean();
            // A header row carries only the formatted date. "content_flash" and "content" pick the
            // adapter's row layout.
            header.type = "content_flash";
            header.collectTime = formatDate(day.getShowDate());
            dataList.add(header);
            List<OriCollectBean.DataBean.ItemsBeanX.ItemsBean> subs = day.getItems();
            for (OriCollectBean.DataBean.ItemsBeanX.ItemsBean sub : subs) {
                CollectBean child = new CollectBean();
                child.productId = sub.getProudctId();
                String status = sub.getStatus();
                // Only the exact status "0" marks the entry as expired. Any other value, null
                // included, leaves outDate at its default.
                if ("0".equals(status)) {
                    child.outDate = true;
                }
                child.url = sub.getImage();
                child.type = "content";
                child.title = sub.getTitle();
                child.couponPrice = sub.getCouponPrice();
                child.productPrice = sub.getPrice();
                child.productOriginalPrice = sub.getOrgPrice();
                // A null or empty expiry gives the fixed hurry-up text instead of a validity date.
                if (!TextUtils.isEmpty(sub.getExpire())) {
                    child.limitTime = "有效期至 " + sub.getExpire();
                } else {
                    child.limitTime = "券不等人,优惠从速!";
                }
                dataList.add(child);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Re-renders a yyyyMMdd string as month and day with Chinese suffixes. Text that fails to
     * parse is returned unchanged after its stack trace is printed.
     */
    private String formatDate(String s) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        try {
            date = parser.parse(s);
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
            s = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initViews() {
        dataList = new ArrayList<>();
        adapter = new CollectAdapter(this,dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        mRecyclerView.setAdapter(adapter);
        loadCollections();
    }
    private com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator swipeMenuCreator = new com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Only rows of the CONTENT view type get a delete item, so a date header opens no
            // menu. The item has a fixed width of 200 and fills the row's height.
            if (viewType==CollectAdapter.ViewType.CONTENT.ordinal()){
                SwipeMenuItem deleteItem = new SwipeMenuItem(CollectActivity.this);
                deleteItem.setBackgroundColor(Color.parseColor("#FF5858"));
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);//字体颜色
                deleteItem.setWidth(200);//宽度
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//高度
                rightMenu.addMenuItem(deleteItem);
            }
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge closeable) {
            // adapterPosition is used directly as the index into dataList. menuPosition is the
            // index of the tapped menu item, and 0 is the delete item, the only one added.
            int adapterPosition = closeable.getAdapterPosition(), menuPosition = closeable.getPosition();
            closeable.closeMenu(); // 关闭被点击的菜单。

            if (menuPosition==0){
                Log.e("devlog","删除啊按钮呗点击了"+adapterPosition);
                // The row itself is kept, as an earlier delete's answer may shift its position.
                final CollectBean entry = dataList.get(adapterPosition);
                // The server call is keyed by the row's productId. The list changes only after a
                // response, so a failed delete leaves the row in place and shows a toast.
                ApiClient.getInstance().removeFavourite(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(CollectActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRemoved((ResponseBody)o);
                    }

                    public void handleRemoved(ResponseBody body){
                        if (adapter!=null){
                            // The row removed is the one whose menu was clicked, wherever it now
                            // is, even if the list changed before the server answered.
                            dataList.remove(entry);
                            adapter.notifyDataSetChanged();
                        }
                    }
                },entry.productId);
            }
        }
    };
}
