/*
 * Lists hot-sale trade items in a RecyclerView, one row per element of the list given at
 * construction, all of a single row type. onCreateViewHolder and onBindViewHolder delegate to
 * createItemHolder and bindItem. Those inflate the row and fill it from the TradeBean at the same
 * position. The list is held by reference, so the caller must notify the adapter after changing
 * it.
 */
package com.zalbetor.six320.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.bean.TradeBean;
import com.zalbetor.six320.common.ImageLoader;

import java.util.List;

/**
 * 热卖
 */

public class SalesAdapter extends RecyclerView.Adapter {

    private List<TradeBean> tradeList;
    private Context context;
    private LayoutInflater inflater;

    public SalesAdapter(Context context, List<TradeBean> tradeList){
        this.context = context;
        this.tradeList = tradeList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders in this adapter.
        bindItem((ItemAdapter) holder,position);
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows; the list itself must not be null.
        return tradeList.size();
    }


    public  ItemAdapter createItemHolder(ViewGroup parent, int viewType) {
        return new ItemAdapter(inflater.inflate(R.layout.item_sales_item, parent, false));
    }

    public void bindItem(ItemAdapter itemAdapter, int position) {
        itemAdapter.bindTrade(tradeList.get(position));
        itemAdapter.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public class ItemAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sales_item_image)
        ImageView image;
        @BindView(R.id.item_sales_item_name)
        TextView tradeName;
        @BindView(R.id.item_sales_item_price)
        TextView tradePrice;

        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindTrade( TradeBean trade){
            tradeName.setText(trade.name);
            // The price is prefixed with a yuan sign, e.g. a price of 59 shows as ¥59.
            tradePrice.setText("¥"+trade.price);
            ImageLoader.loadImageOrPlaceholder(context,trade.url,image);
        }
    }
}
