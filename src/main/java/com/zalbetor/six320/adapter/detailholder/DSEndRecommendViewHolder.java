/*
 * Shows a product-detail section of recommendations as a vertical list nested inside one outer
 * row. bindRecommends builds a new DSEndRecommendAdapter over the given list and installs it. The
 * adapter inflates one item_details_recommed row per entry and hands that entry to
 * ItemViewHolder.bindProduct. bindProduct picks one of two layouts: a topic layout, which shows
 * only the series image and hides the product card, or a product layout, which fills the card and
 * opens the product through AlibcNavigator on click.
 */
package com.zalbetor.six320.adapter.detailholder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.bean.ProDetbean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;

import java.util.List;

public class DSEndRecommendViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_sales_recycler)
    RecyclerView recyclerView;

    public DSEndRecommendViewHolder(View view) {
        super(view);
        // Fills recyclerView from the item_sales_recycler child; this must happen before
        // bindRecommends uses it.
        ButterKnife.bind(this, view);
    }

    /**
     * Replaces both the layout manager and the adapter on every call, so a recycled outer row
     * shows the new list and not the previous one. The list is kept by reference, and later
     * changes to it are not announced to the adapter.
     */
    public void bindRecommends(Context context, List<ProDetbean.RecommendProductListBean> recommendList) {
        DSEndRecommendAdapter recyclerAdapter = new DSEndRecommendAdapter(context, recommendList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
    }

    public class DSEndRecommendAdapter extends RecyclerView.Adapter {
        LayoutInflater inflater;
        List<ProDetbean.RecommendProductListBean> recommendList;
        Context context;

        public DSEndRecommendAdapter(Context context, List<ProDetbean.RecommendProductListBean> recommendList) {
            this.context = context;
            this.recommendList = recommendList;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null list throws here, and an empty list shows no rows.
            return recommendList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemViewHolder is the only source of holders for this
            // adapter.
            bindItemViewHolder((ItemViewHolder) holder, position);
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false, so RecyclerView adds the row itself, while parent still
            // supplies the layout params.
            return new ItemViewHolder(inflater.inflate(R.layout.item_details_recommed, parent, false));
        }

        public void bindItemViewHolder(ItemViewHolder holder, int position) {
            holder.bindProduct(context, recommendList.get(position));
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_sales_image)
            ImageView image;
            @BindView(R.id.item_sales_name)
            TextView name;
            @BindView(R.id.item_sales_price)
            TextView price;
            @BindView(R.id.item_sales_count)
            TextView count;
            @BindView(R.id.item_sales_ori_price)
            TextView oriPrice;
            @BindView(R.id.item_sales_couponPrice)
            TextView couponPrice;
            @BindView(R.id.content_part1)
            LinearLayout productCard;
            @BindView(R.id.item_sales_series_image)
            ImageView seriesImage;
            /**
             * The whole row view, kept so that click listeners cover the entire row and not just
             * the card.
             */
            View rootView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                rootView = itemView;
            }

            public void bindProduct(final Context context, ProDetbean.RecommendProductListBean productBean) {
                // getDetail must return non-null, because both branches read from detailBean.
                final ProDetbean.RecommendProductListBean.DetailBean detailBean = productBean.getDetail();
                // Calling equals on the literal means a null type does not throw; it falls to the
                // product branch.
                if ("topic".equals(productBean.getType())) {
                    ImageLoader.loadImage(context, "", image);
                    ImageLoader.loadImage(context, detailBean.getImage(), seriesImage);

                    productCard.setVisibility(View.GONE);
                    // A listener is set in both branches, so a recycled holder never keeps the
                    // previous product's click action.
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    productCard.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(context, "", seriesImage);
                    ImageLoader.loadImage(context, detailBean.getImage(), image);

                    name.setText(detailBean.getTitle());
                    // The sales figure is placed inside a fixed sentence; for example, sales of 12
                    // puts 12 in the middle of that text.
                    count.setText("该宝贝已有" + detailBean.getSales() + "人购买");
                    price.setText(detailBean.getProductPrice());
                    oriPrice.setText("¥" + detailBean.getProductOriginalPrice());
                    // The strike-through shows the original price as crossed out next to the
                    // current price.
                    oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    couponPrice.setText(detailBean.getCouponPrice());
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // detailBean is final so that this listener can capture it; a click
                            // passes the bean's product id to AlibcNavigator.
                            AlibcNavigator.openProductDetail(context, detailBean.getTaobaoProductId());
                        }
                    });
                }
            }
        }
    }

}
