/*
 * Lists upcoming product launches, each with a remind button that subscribes the user to a notice.
 * Every row is an ItemAdapter inflated from item_layout; bind fills the texts and image and resets
 * the button. A tap sends the user to SettingsActivity when notifications are not allowed.
 * Otherwise it hands the product's details and the XG push token to the ResultCallback given to
 * the constructor, then marks the button as subscribed.
 */
package com.zalbetor.six320.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.act.SettingsActivity;
import com.zalbetor.six320.bean.AdvanceBean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.listener.ResultCallback;
import com.zalbetor.six320.util.StatusBarUtil;
import com.tencent.android.tpush.XGPushConfig;

import java.util.List;

//推出时间控件
public class TradeAdapter extends RecyclerView.Adapter {
    /**
     * context, inflater, items and reminderSubscriber are set by the constructor; createItemHolder,
     * getItemCount and the click handler all dereference them.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<AdvanceBean.ResultBean> items;
    private ResultCallback reminderSubscriber;

    public TradeAdapter(Context context, List<AdvanceBean.ResultBean> items, ResultCallback reminderSubscriber) {
        this.context = context;
        this.items = items;
        this.reminderSubscriber = reminderSubscriber;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder always builds an ItemAdapter, whatever viewType
        // is.
        bindItem((ItemAdapter) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ItemAdapter createItemHolder(ViewGroup parent, int viewType) {
        return new ItemAdapter(inflater.inflate(R.layout.item_layout, parent, false));
    }

    public void bindItem(ItemAdapter holder, int position) {
        holder.bind(items.get(position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.item_trade_image)
        ImageView image;
        @BindView(R.id.item_trade_push_time)
        TextView pushTime;
        @BindView(R.id.item_trade_name)
        TextView tradeName;
        @BindView(R.id.item_trade_price)
        TextView tradePrice;
        @BindView(R.id.item_trade_remind)
        TextView tradeRemind;
        @BindView(R.id.item_trade_des)
        TextView tradeDes;

        public ItemAdapter(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        public void bind(final AdvanceBean.ResultBean bean){
            tradeName.setText(bean.getProductSubTitle());
            tradeDes.setText(bean.getProductDescription());
            // The price gets a yen sign in front, so a price of 9.9 shows as "¥9.9".
            tradePrice.setText("¥" + bean.getProductPrice());
            ImageLoader.loadImageOrPlaceholder(context,bean.getProductImage(),image);
            pushTime.setText(bean.getNoticeTime());
            // A recycled holder starts from the layout's unsubscribed look.
            tradeRemind.setText("提醒我");
            tradeRemind.setTextColor(context.getResources().getColor(R.color.colorPrimary));

            // A new listener on each bind keeps the tap tied to the bean this row shows now.
            tradeRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When notifications are off, the user is sent to SettingsActivity and nothing
                    // is subscribed, so the button keeps its unsubscribed look.
                    if (!StatusBarUtil.isOpNotificationAllowed(context)) {
                        context.startActivity(new Intent(context, SettingsActivity.class));
                    } else {
                        // Arguments go in the order subtitle, description, push token, product id,
                        // notice time, and the callback reads them in that order.
                        reminderSubscriber.onResult(bean.getProductSubTitle(),
                                bean.getProductDescription(),
                                XGPushConfig.getToken(context), bean.getProductId(),
                                bean.getNoticeTime());
                        // The subscribed look is set on the view only; bind resets it, so a
                        // recycled holder does not keep it for another item.
                        tradeRemind.setText(R.string.subscribed);
                        // The subscribed look is applied as soon as onResult returns, whatever the
                        // callback did with the request.
                        tradeRemind.setTextColor(Color.parseColor("#000000"));
                    }
                }
            });
        }
    }
}
