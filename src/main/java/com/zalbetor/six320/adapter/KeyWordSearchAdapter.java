/*
 * Shows keyword search results in one list together with footer rows for "load more" and end of
 * list. getItemViewType picks each row's type from its entry, and onCreateViewHolder maps that
 * type to a footer holder on the shared footer layout or to a result holder. Only result rows are
 * bound with data, and a tap on one opens the product detail by its Taobao product id.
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
import com.zalbetor.six320.bean.KeyWordSearchBean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;

import java.util.List;

public class KeyWordSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;

    /**
     * getItemViewType only returns END, MORE and CONTENT. Their ordinals are the integer view
     * types RecyclerView passes back to onCreateViewHolder.
     */
    public enum ViewType {
        TOP,
        CATEGORY,
        CATEGORY_FLASH,
        SALES,
        SALES_FLASH,
        CONTENT_FLASH,
        CONTENT,
        MORE,
        END
    }

    private Context context;

    private List<KeyWordSearchBean.ResultBean> results;

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than END or MORE, such as CONTENT, gets a result holder. Both footers
        // share one layout and differ only in holder class.
        return viewType == ViewType.END.ordinal()
                ? new LoadEndViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false))
                : viewType == ViewType.MORE.ordinal()
                        ? new LoadMoreViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false))
                        : new ItemAdapter(inflater.inflate(R.layout.item_search, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are left as created, so their content never depends on position.
        if (holder instanceof ItemAdapter) {
            KeyWordSearchBean.ResultBean bean = results.get(position);
            ((ItemAdapter) holder).bind(bean);
        }
    }

    @Override public int getItemCount() {
        // The count includes footer entries, because they sit in the same list as null or id-less
        // beans.
        return results.size();
    }

    // A null entry is the end footer, an entry without product id the "more" footer
    @Override
    public int getItemViewType(int position) {
        KeyWordSearchBean.ResultBean bean = results.get(position);
        // For example, [a, b, null] gives CONTENT, CONTENT, END when a and b have product ids.
        return bean == null ? ViewType.END.ordinal() : (
                bean.getProductId() == null ? ViewType.MORE.ordinal() : ViewType.CONTENT.ordinal());
    }

    public KeyWordSearchAdapter(Context context, List<KeyWordSearchBean.ResultBean> results) {
        this.context = context;
        this.results = results;
        this.inflater = LayoutInflater.from(context);
    }

    public class ItemAdapter extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.item_search_image) ImageView  image;
        @BindView(R.id.item_search_name) TextView   name;
        @BindView(R.id.item_search_new_price) TextView   newPrice;
        @BindView(R.id.item_search_old_price) TextView   oldPrice;
        @BindView(R.id.item_search_sales)     TextView   sales;
        @BindView(R.id.item_search_discount_coupon) TextView   discount;

        public ItemAdapter(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.rootView = view;
        }

        public void bind(final KeyWordSearchBean.ResultBean bean) {
            name.setText(bean.getProductSubTitle());
            // Prices are set exactly as given, with no currency sign, unlike the sales and coupon
            // lines, which add a prefix.
            newPrice.setText(bean.getProductPrice());
            oldPrice.setText(bean.getProductOriginalPrice());
            ImageLoader.loadImageOrPlaceholder(context, bean.getProductImage(), image);
            sales.setText("销量 " + bean.getProductSales());
            // For example, a coupon price of 5 shows the text prefix followed by ¥ 5.
            discount.setText("立减 ¥ " + bean.getCouponPrice());

            // Reset on each bind so a recycled holder opens the product it now shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    AlibcNavigator.openProductDetail(context, bean.getTaobaoProductId());
                }
            });
        }
    }
}
