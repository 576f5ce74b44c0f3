/*
 * Shows product rows in a RecyclerView, split up by time header rows. getItemViewType turns each
 * CollectBean's type string into a ViewType ordinal, onCreateViewHolder inflates the matching
 * layout and wraps it in a ContentFlashHolder or an ItemHolder, and onBindViewHolder fills
 * whichever holder it gets from the bean at that position. The list passed to the constructor is
 * kept by reference, so a caller that changes it must notify the adapter.
 */
package com.zalbetor.six320.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.bean.CollectBean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;

import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter {

    Context context;
    LayoutInflater inflater;
    List<CollectBean> beans;

    /**
     * View types are these constants' ordinals; reordering them changes the ints but stays
     * consistent, because typing and creation both read this enum.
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
        END,
    }

    public CollectAdapter(Context context, List<CollectBean> beans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
    }

    public View onCreateContentView(ViewGroup parent, int viewType) {
        View root;

        // Headers get their own layout; every other view type, including ones not produced here,
        // falls back to the product row.
        if (viewType == ViewType.CONTENT_FLASH.ordinal()) {
            root = inflater.inflate(R.layout.item_collect_flash, parent, false);
        } else {
            root = inflater.inflate(R.layout.item_collect, parent, false);
        }

        return root;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = onCreateContentView(parent, viewType);
        // This test must mirror the one in onCreateContentView, or an ItemHolder would be built
        // over the header layout and its required view lookups would throw.
        if (viewType == ViewType.CONTENT_FLASH.ordinal()) {
            return new ContentFlashHolder(realContentView);
        } else {
            return new ItemHolder(realContentView);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectBean bean = beans.get(position);

        // The two holder classes are unrelated, so at most one of these branches runs per call.
        if (holder instanceof ContentFlashHolder) {
            ((ContentFlashHolder) holder).bindFlash(context, bean, position);
        }

        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bindItem(context, bean);
        }

    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // A null type throws NullPointerException from the string switch; "content_flash" yields 5
        // and any other string yields 6.
        switch (beans.get(position).type) {

            case "content_flash":
                type = ViewType.CONTENT_FLASH.ordinal();
                break;

            default:
                type = ViewType.CONTENT.ordinal();
                break;
        }

        return type;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_collect_image) ImageView image;
        @BindView(R.id.item_collect_coupon_price) TextView couponPrice;
        @BindView(R.id.item_collect_original_price) TextView oriPrice;
        @BindView(R.id.item_collect_product_price) TextView productPrice;
        @BindView(R.id.item_collect_title) TextView title;
        @BindView(R.id.item_collect_time) TextView time;
        @BindView(R.id.out_of_time_flag) ImageView outOfTimeFlag;
        /**
         * Hides the base class's itemView field with a reference to the same root view, which
         * receives the row click.
         */
        View itemView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void bindItem(final Context context, final CollectBean bean) {

            ImageLoader.loadImageOrPlaceholder(context, bean.url, image);
            title.setText(bean.title);
            time.setText(bean.limitTime);
            // INVISIBLE rather than GONE keeps the flag's space in the layout, so rows line up
            // whether or not outDate is set.
            outOfTimeFlag.setVisibility(bean.outDate?View.VISIBLE:View.INVISIBLE);
            couponPrice.setText(bean.couponPrice + "元券");
            productPrice.setText("￥" + bean.productPrice);
            oriPrice.setText("￥" + bean.productOriginalPrice);
            // OR keeps the existing paint flags, so repeating this on a recycled view leaves the
            // strike-through unchanged.
            oriPrice.setPaintFlags(oriPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The listener is replaced on every bind so a recycled row opens the product of the
            // bean it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlibcNavigator.openProductDetail(context, bean.productId);
                }
            });
        }

    }

    public class ContentFlashHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.collect_time)
        TextView mTvTime;
        @BindView(R.id.divider_line)
        View dividerLine;

        public ContentFlashHolder(View titleView) {
            super(titleView);
            ButterKnife.bind(this, titleView);
        }

        public void bindFlash(Context context, CollectBean bean, int position) {
            mTvTime.setText(bean.collectTime);
            // The first row gets no divider; any later header shows one to separate it from the
            // rows before it.
            if (position > 0) {
                dividerLine.setVisibility(View.VISIBLE);
            } else {
                dividerLine.setVisibility(View.GONE);
            }
        }

    }
}
