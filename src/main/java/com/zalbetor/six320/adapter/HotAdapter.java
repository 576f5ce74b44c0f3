/*
 * Shows hot products in a RecyclerView, capped at four rows, each with a subtitle, price and
 * image. A tap opens that product's detail through AlibcNavigator using its Taobao product id.
 * Positions index straight into the given list, so the cap only hides the items after the fourth.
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
import com.zalbetor.six320.bean.HotBean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter {
    private Context                context;
    private LayoutInflater         inflater;
    private List<HotBean.ResultBean> items;

    public HotAdapter(Context context, List<HotBean.ResultBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ItemAdapter createItemHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is unused.
        return new ItemAdapter(inflater.inflate(R.layout.item_hot, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemAdapter) holder, position);
    }

    public void bindItem(ItemAdapter holder, final int position) {
        // Final so the click listener opens the product bound here.
        final HotBean.ResultBean item = items.get(position);
        holder.bind(item);

        // Set on every bind because holders are recycled, and the new listener replaces the old
        // one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AlibcNavigator.openProductDetail(context, item.getTaobaoProductId());
            }
        });
    }

    // Shows at most four hot items
    @Override public int getItemCount() {
        // For example, 2 items give 2 rows, 7 items give 4, and an empty list gives none.
        return items.size() <= 4 ? items.size() : 4;
    }

    public class ItemAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.hot_trade_image) ImageView image;
        @BindView(R.id.hot_trade_name)  TextView  tradeName;
        @BindView(R.id.hot_trade_price) TextView  tradePrice;

        public ItemAdapter(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(HotBean.ResultBean bean) {
            tradeName.setText(bean.getProductSubTitle());
            // The yuan sign is put before the raw price value, so a price of 19.9 shows as ¥19.9.
            tradePrice.setText("¥" + bean.getProductPrice());
            ImageLoader.loadImageOrPlaceholder(context, bean.getProductImage(), image);
        }
    }
}
