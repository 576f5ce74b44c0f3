/*
 * Shows category content items in a RecyclerView and chooses each row from the item itself. A null
 * entry becomes the end footer, an entry with a null type becomes the load-more footer, and any
 * other entry becomes a card. A card shows either a topic image or a product card, switching the
 * visibility of the two parts on each bind. Tapping it opens a scheme URI or the product detail.
 * The list is held by reference and indexed directly by position, and footer rows exist only as
 * entries in that list.
 */
package com.zalbetor.six320.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.holder.LoadEndViewHolder;
import com.zalbetor.six320.adapter.holder.LoadMoreViewHolder;
import com.zalbetor.six320.bean.CategoryActBean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;

import java.util.List;

/**
 * 搜索结果展示
 */

public class SearchsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May hold null entries, which stand for the end footer. getItemViewType checks for them, and
     * onBindViewHolder reads only entries whose holder is a card.
     */
    private List<CategoryActBean.DataBean.ContentBean> contentList;
    private LayoutInflater inflater;
    public SearchsAdapter(Context context , List<CategoryActBean.DataBean.ContentBean> contentList){
        this.context = context;
        this.contentList = contentList;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than CONTENT or MORE, which here means END, gets the end footer; both
        // footers share one layout.
        if (viewType == ViewType.CONTENT.ordinal()){
            return new ItemAdapter(inflater.inflate(R.layout.item_search,parent,false));
        }else if (viewType ==ViewType.MORE.ordinal()){
            return new LoadMoreViewHolder(inflater.inflate(R.layout.item_more_and_end,parent,false));
        }else {
            return new LoadEndViewHolder(inflater.inflate(R.layout.item_more_and_end,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders take no data, so a null entry never reaches bindContent.
        if (holder instanceof ItemAdapter){
            CategoryActBean.DataBean.ContentBean bean = contentList.get(position);
            ((ItemAdapter) holder).bindContent(bean);
        }
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        CategoryActBean.DataBean.ContentBean bean = contentList.get(position);
        // The null check must come first, since calling getType on a null entry would throw.
        // Example: [item, item with null type, null] gives CONTENT, MORE, END.
        if (bean == null){
            return ViewType.END.ordinal();
        }else if (bean.getType()==null){
            return ViewType.MORE.ordinal();
        }else {
            return ViewType.CONTENT.ordinal();
        }
    }

    public class ItemAdapter extends RecyclerView.ViewHolder{
        View rootView;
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
        @BindView(R.id.part1)
        RelativeLayout productCard;
        @BindView(R.id.part2_image)
        ImageView topicImage;
        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.rootView = itemView;
        }

        /**
         * detail is used in both branches, so every card entry must carry a non-null detail.
         */
        public void bindContent(CategoryActBean.DataBean.ContentBean bean) {
            final CategoryActBean.DataBean.ContentBean.DetailBean detail = bean.getDetail();
            if ("topic".equals(bean.getType())){
                // Both visibilities are set on every bind because rows are recycled, and a row
                // that last showed a product must hide its card here.
                topicImage.setVisibility(View.VISIBLE);
                productCard.setVisibility(View.GONE);
                ImageLoader.loadImageOrPlaceholder(context,detail.getImage(),topicImage);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A topic without a scheme ignores clicks; a scheme no app can open is
                        // dropped.
                        if (detail.getScheme() != null){
                            try {
                                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(detail.getScheme())));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }else {
                // The product's text and image are overwritten here. topicImage keeps whatever it
                // last loaded but stays hidden.
                topicImage.setVisibility(View.GONE);
                productCard.setVisibility(View.VISIBLE);
                name.setText(detail.getTitle());
                newPrice.setText(detail.getProductPrice());
                oldPrice.setText(detail.getProductOriginalPrice());
                ImageLoader.loadImageOrPlaceholder(context,detail.getImage(),image);
                // Example: getSales 300 and getCouponPrice 10 show as "销量 300" and "立减 ¥ 10".
                sales.setText("销量 "+detail.getSales());
                discount.setText("立减 ¥ "+detail.getCouponPrice());
                // Replaces any topic listener a recycled row may still hold. The final detail
                // reference lets the listener open the product bound now.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlibcNavigator.openProductDetail(context,detail.getTaobaoProductId());
                    }
                });
            }
        }

    }
    /**
     * Ordinals serve as view type ids, so reordering the constants renumbers the types
     * getItemViewType returns.
     */
    public enum  ViewType{
        TOP,CATEGORY,CATEGORY_FLASH,SALES,SALES_FLASH,CONTENT_FLASH,CONTENT,MORE,END;
    }
}
