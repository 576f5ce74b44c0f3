/*
 * Renders one feed entry in one of two modes chosen by the entry's type. A topic entry shows its
 * image in the series image view, empties the product texts and opens its scheme URI on tap. Any other entry fills the
 * product image, title, sales count, price, tips and coupon text, and opens the product detail
 * through AlibcNavigator on tap. Each bind installs a new click listener on the whole item,
 * replacing the one from the previous bind.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.bean.HomeTrade2Bean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;

public class ContentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_sales_image)
    ImageView image;
    @BindView(R.id.item_sales_tips)
    TextView tips;
    @BindView(R.id.item_sales_series_image)
    ImageView seriesImage;
    @BindView(R.id.item_sales_name)
    TextView name;
    @BindView(R.id.item_sales_count)
    TextView count;
    @BindView(R.id.item_sales_price)
    TextView price;
    @BindView(R.id.item_sales_couponPrice)
    TextView couponPrice;
    /**
     * The whole item view, kept so bind can make the entire row the click target.
     */
    View rootView;

    public ContentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    public void bind(final Context context, HomeTrade2Bean.DataBean.ContentBean data) {
        final HomeTrade2Bean.DataBean.ContentBean.DetailBean detail = data.getDetail();
        // Calling equals on the literal means a null type falls into the product branch instead of
        // throwing.
        if ("topic".equals(data.getType())) {
            ImageLoader.loadImageOrPlaceholder(context, "", image);
            ImageLoader.loadImageOrPlaceholder(context, detail.getImage(), seriesImage);
            // A recycled holder keeps no text of its previous product.
            name.setText("");
            count.setText("");
            price.setText("");
            tips.setVisibility(View.GONE);
            couponPrice.setText("");
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A topic without a scheme ignores the tap. With a scheme, an ACTION_VIEW
                    // intent lets the system pick the handler for the URI.
                    if (detail.getScheme() != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getScheme()));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } else {
            ImageLoader.loadImageOrPlaceholder(context, "", seriesImage);
            ImageLoader.loadImageOrPlaceholder(context, detail.getImage(), image);
            name.setText(detail.getTitle());
            count.setText("该宝贝已有" + detail.getSales() + "人购买");
            price.setText(detail.getProductPrice());
            tips.setText(detail.getTips());
            // Null or empty tips hide the label; otherwise it is made visible again, which matters
            // for recycled holders.
            if (TextUtils.isEmpty(detail.getTips())) {
                tips.setVisibility(View.GONE);
            } else {
                tips.setVisibility(View.VISIBLE);
            }
            couponPrice.setText("立减" + detail.getCouponPrice());
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlibcNavigator.openProductDetail(context, detail.getTaobaoProductId());
                }
            });
        }
    }

}
