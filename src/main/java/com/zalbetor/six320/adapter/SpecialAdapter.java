/*
 * Shows a topic page as a RecyclerView of product cards and topic images, with footer rows for
 * loading more and for the end of the list. getItemViewType maps each SecondBean to an enum
 * ordinal, and onCreateViewHolder turns that ordinal into a holder class. onBindViewHolder fills
 * only ItemAdapter and TopImageHolder rows and leaves the load-more and end rows as inflated.
 * Tapping a card either follows the topic's scheme link and finishes the host activity, or opens
 * the product detail through AlibcNavigator.
 */
package com.zalbetor.six320.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zalbetor.six320.bean.SecondBean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;

import java.util.List;

/**
 * 专题adapter
 */

public class SpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    private List<SecondBean> beans;

    //构造函数
    public SpecialAdapter(Context context, List<SecondBean> beans) {
        this.context = context;
        this.beans = beans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than TOP, END and MORE falls through to ItemAdapter, so CONTENT and every
        // other enum value get the product row layout. END and MORE share item_more_and_end and
        // differ only in holder class.
        return viewType == ViewType.TOP.ordinal() ?
                new TopImageHolder(inflater.inflate(R.layout.item_special_sdv, parent, false)) :
                viewType == ViewType.END.ordinal() ?
                        new LoadEndViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false)) :
                        viewType == ViewType.MORE.ordinal() ?
                                new LoadMoreViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false)) :
                                new ItemAdapter(inflater.inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemAdapter) {
            // The bean is read only for content rows, because footer rows can hold a null bean and
            // ItemAdapter.bind reads its fields directly.
            SecondBean bean = beans.get(position);
            ((ItemAdapter) holder).bind(bean);
        } else if (holder instanceof TopImageHolder) {
            ((TopImageHolder) holder).loadImage("url");
        }
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only END, MORE and CONTENT come out of this method. For example, the list [product, bean
        // with null url, null] yields CONTENT (6), MORE (7) and END (8), which become an
        // ItemAdapter, a LoadMoreViewHolder and a LoadEndViewHolder.
        SecondBean bean = beans.get(position);

        // null marks the end, a missing url marks "load more"
        return bean == null ?
                ViewType.END.ordinal() : bean.url == null ?
                ViewType.MORE.ordinal() : ViewType.CONTENT.ordinal();
    }

    /**
     * View types are these constants' ordinals, so reordering the constants changes every type
     * number; the numbers only need to agree within this adapter.
     */
    public enum ViewType {
        TOP,
        CATEGORY, CATEGORY_FLASH,
        SALES, SALES_FLASH, CONTENT_FLASH, CONTENT,
        MORE, END;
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
        @BindView(R.id.item_search_fans)
        TextView fans;
        @BindView(R.id.part1)
        RelativeLayout productCard;
        @BindView(R.id.part2_image)
        ImageView topicImage;

        View rootView;

        public ItemAdapter(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        /**
         * Holders are recycled, so both branches set the visibility of productCard and
         * topicImage again on every bind.
         */
        public void bind(final SecondBean bean) {
            if (bean.isTopic) {
                productCard.setVisibility(View.GONE);
                topicImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImageOrPlaceholder(context, bean.url, topicImage);
            } else {
                productCard.setVisibility(View.VISIBLE);
                topicImage.setVisibility(View.GONE);

                name.setText(bean.title);
                newPrice.setText(bean.productPrice);
                oldPrice.setText(bean.productOriginalPrice);

                ImageLoader.loadImageOrPlaceholder(context, bean.url, image);

                sales.setText("销量 " + bean.sales);
                discount.setText("立减 ¥ " + bean.couponPrice);
                // fans shows only with tips; it is hidden again otherwise, so a recycled holder
                // that once showed tips does not keep the view visible with empty text.
                if (!TextUtils.isEmpty(bean.tips)) {
                    fans.setVisibility(View.VISIBLE);
                } else {
                    fans.setVisibility(View.GONE);
                }
                fans.setText(bean.tips);
            }

            // The listener is replaced on every bind, so it acts on the bean the row shows now.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isTopic) {
                        if (bean.scheme != null) {
                            try {
                                // Context must be an Activity here because it is cast to call
                                // finish. If no app handles the scheme, ActivityNotFoundException
                                // is caught before finish runs, so the page stays open.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.scheme)));
                                ((Activity) context).finish();
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Product rows ignore scheme and open the detail for productId.
                        AlibcNavigator.openProductDetail(context, bean.productId);
                    }
                }
            });
        }
    }

    //顶部
    public class TopImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.splash_pic)
        ImageView image;

        public TopImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void loadImage(String url) {
            // Loads whatever url is passed into the banner view, using the same loader as the
            // content rows.
            ImageLoader.loadImageOrPlaceholder(context, url, image);
        }
    }

}
