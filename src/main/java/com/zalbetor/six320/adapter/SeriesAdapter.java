/*
 * Lists SeriesBean product entries in a RecyclerView with one row per entry and no header rows, so
 * each adapter position equals its list index. getItemViewType reads the entry at a position to
 * pick the row kind, onCreateViewHolder builds the matching holder, and onBindViewHolder fills
 * only product rows. A null entry becomes the end footer and an entry with a null id becomes the
 * load-more footer; both footers share one layout.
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
import com.zalbetor.six320.adapter.holder.LoadEndViewHolder;
import com.zalbetor.six320.adapter.holder.LoadMoreViewHolder;
import com.zalbetor.six320.bean.SeriesBean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;

import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list, held by reference; as with any RecyclerView adapter, changes to it must
     * be followed by a notify call for the view to show them.
     */
    private List<SeriesBean.ProductsBean.DataBean> items;

    public SeriesAdapter(Context context, List<SeriesBean.ProductsBean.DataBean> beanList) {
        this.context = context;
        this.items = beanList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any value other than END and MORE, CONTENT included, produces a product row.
        return viewType == ViewType.END.ordinal() ? new LoadEndViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false))
                : viewType == ViewType.MORE.ordinal() ? new LoadMoreViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false))
                : new ItemAdapter(inflater.inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders get no bind call here, so they keep whatever their layout shows when it
        // is inflated.
        if (holder instanceof ItemAdapter) {
            final SeriesBean.ProductsBean.DataBean bean = items.get(position);
            ((ItemAdapter) holder).bind(bean);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: items [product, product, null] gives CONTENT, CONTENT, END, and an entry whose
        // getId is null gives MORE.
        SeriesBean.ProductsBean.DataBean bean = items.get(position);
        return bean == null ? ViewType.END.ordinal()
                : bean.getId() == null ? ViewType.MORE.ordinal()
                : ViewType.CONTENT.ordinal();
    }

    public enum ViewType {
        TOP,
        CATEGORY, CATEGORY_FLASH,
        SALES, SALES_FLASH,
        CONTENT_FLASH, CONTENT,
        MORE, END
    }


    public class ItemAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.item_search_image)
        ImageView image;
        @BindView(R.id.item_search_name)
        TextView name;
        @BindView(R.id.item_search_new_price)
        TextView newPrice;
        @BindView(R.id.item_search_old_price)
        TextView oldPrice;
        @BindView(R.id.item_search_sales)
        TextView sales;
        @BindView(R.id.item_search_discount_coupon)
        TextView discount;

        View rootView;

        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }

        /**
         * getProductInfo must be non-null for a product row, because both price fields are read
         * through it.
         */
        public void bind(final SeriesBean.ProductsBean.DataBean bean) {
            name.setText(bean.getName());
            newPrice.setText(bean.getProductInfo().getPrice());
            oldPrice.setText(bean.getProductInfo().getReserve_price());
            ImageLoader.loadImageOrPlaceholder(context, bean.getImages(), image);
            // Fixed labels go before the sales count and the coupon amount, which are joined
            // without formatting.
            sales.setText("销量 " + bean.getSales());
            discount.setText("立减 ¥ " + bean.getCouponAmount());

            // Replaced on each bind, so a recycled row opens the product it now shows, found by
            // getNum_iid rather than getId.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlibcNavigator.openProductDetail(context, bean.getNum_iid());
                }
            });
        }
    }
}
