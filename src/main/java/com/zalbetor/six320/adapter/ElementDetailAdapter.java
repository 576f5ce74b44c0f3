/*
 * Shows a mixed grid in a RecyclerView: a top banner, rich-text and plain-text headers, product
 * cards and load-more or end footers. The constructor sets the span sizes on the supplied
 * GridLayoutManager, attaches that manager to the RecyclerView and registers a scroll listener, so
 * building the adapter also reconfigures that RecyclerView. getItemViewType turns each
 * Classify2Bean's type string into a ViewType ordinal, onCreateViewHolder picks the layout and
 * holder from that ordinal, and onBindViewHolder fills the holder from the bean at the same
 * position.
 */
package com.zalbetor.six320.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.holder.ClassitfyTopViewHolder;
import com.zalbetor.six320.adapter.holder.LoadEndViewHolder;
import com.zalbetor.six320.adapter.holder.LoadMoreViewHolder;
import com.zalbetor.six320.bean.Classify2Bean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.listener.LoadMoreScrollListener;
import jp.wasabeef.richeditor.RichEditor;
import com.zalbetor.six320.util.AlibcNavigator;

import java.util.List;

public class ElementDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Classify2Bean> items;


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

    public ElementDetailAdapter(final Context context, List<Classify2Bean> items,
                                RecyclerView recyclerView, GridLayoutManager layoutManager) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;

        // "content" cards take one span and everything else takes two, so on a two-column grid
        // cards pair up while other rows span the width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int size;

                // A null type throws NullPointerException, and so does asking for a position past
                // the list's end, so spans and items must cover the same positions.
                switch (items.get(position).type) {

                    case "content":
                        size = 1;
                        break;

                    default:
                        size = 2;
                        break;
                }

                return size;
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {

            @Override
            public void onLoadMore() {
                Classify2Bean more = new Classify2Bean();
                more.type = "more";
                notifyItemInserted(getItemCount());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each ordinal tested here comes from getItemViewType; anything else, including CONTENT,
        // gets the product card layout.
        if (viewType == ViewType.TOP.ordinal()) {
            return new ClassitfyTopViewHolder(inflater.inflate(R.layout.item_second_top, parent, false));
        } else if (viewType == ViewType.END.ordinal()) {
            // END and MORE share one footer layout and differ only in holder class.
            return new LoadEndViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false));
        } else if (viewType == ViewType.MORE.ordinal()) {
            return new LoadMoreViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false));
        } else if (viewType == ViewType.CATEGORY_FLASH.ordinal()) {
            return new ElementDetailFlashViewHolder(inflater.inflate(R.layout.item_element_detail_flash, parent, false));
        } else if (viewType == ViewType.CONTENT_FLASH.ordinal()) {
            return new ElementContentFlashViewHolder(inflater.inflate(R.layout.item_element_detail_content_flash, parent, false));
        } else {
            return new ItemAdapter(inflater.inflate(R.layout.item_content, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Classify2Bean bean = items.get(position);

        // Unlike in ElementAdapter, the banner image comes from the bean's url.
        if (holder instanceof ClassitfyTopViewHolder) {
            ((ClassitfyTopViewHolder) holder).bind(context, bean.url);
        }

        // A "category_flash" bean's title is treated as HTML, and a "content_flash" title as plain
        // text.
        if (holder instanceof ElementDetailFlashViewHolder) {
            ((ElementDetailFlashViewHolder) holder).bindHtml(bean.title);
        }

        if (holder instanceof ElementContentFlashViewHolder) {
            ((ElementContentFlashViewHolder) holder).bindText(bean.title);
        }

        if (holder instanceof ItemAdapter) {
            ((ItemAdapter) holder).bindItem(context, bean);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        switch (items.get(position).type) {
            case "top":
                type = ViewType.TOP.ordinal();
                break;

            case "category_flash":
                type = ViewType.CATEGORY_FLASH.ordinal();
                break;

            case "content_flash":
                type = ViewType.CONTENT_FLASH.ordinal();
                break;

            case "content":
                type = ViewType.CONTENT.ordinal();
                break;
            case "more":
                type = ViewType.MORE.ordinal();
                break;
            case "end":
                type = ViewType.END.ordinal();
                break;

            default:
                // Falls back to the base adapter's 0, which is TOP's ordinal, so unknown type
                // strings build a top banner bound to that bean's url.
                type = super.getItemViewType(position);
                break;
        }

        return type;
    }

    public class ElementDetailFlashViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.flash_des) RichEditor flashDes;

        public ElementDetailFlashViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindHtml(String html) {
            // Making it non-focusable keeps the editor from taking input focus while it only
            // displays the row's HTML.
            flashDes.setFocusable(false);
            flashDes.setHtml(html);
        }

    }

    public class ElementContentFlashViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_element_content_flash) TextView contentFlash;

        public ElementContentFlashViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindText(String text) {
            contentFlash.setText(text);
        }

    }

    public class ItemAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sales_image) ImageView image;
        @BindView(R.id.item_sales_name) TextView name;
        @BindView(R.id.item_sales_price) TextView price;
        @BindView(R.id.item_sales_count) TextView count;
        @BindView(R.id.item_sales_tips) TextView tips;
        @BindView(R.id.item_sales_couponPrice) TextView couponPrice;
        /**
         * Hides ViewHolder.itemView with a reference to the same root view, which receives the
         * card click.
         */
        View itemView;

        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void bindItem(final Context context, final Classify2Bean bean) {

            ImageLoader.loadImageOrPlaceholder(context, bean.url, image);
            tips.setText(bean.tips);
            // TextUtils.isEmpty treats null and "" alike, so a card without tips hides the label
            // with GONE; visibility is set on every bind because a recycled view may still carry
            // the previous bean's state.
            if (TextUtils.isEmpty(bean.tips)) {
                tips.setVisibility(View.GONE);
            } else {
                tips.setVisibility(View.VISIBLE);
            }
            name.setText(bean.title);
            // Labels are built by concatenation: sales 120 gives "120 人购买", productPrice 9.9 gives
            // " ¥9.9" and couponPrice 5 gives "立减¥5".
            count.setText(bean.sales + " 人购买");
            price.setText(" ¥" + bean.productPrice);
            couponPrice.setText("立减¥" + bean.couponPrice);

            // The listener is rebuilt on each bind so a click opens the current bean's
            // taobaoProductId, not that of a bean the view showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlibcNavigator.openProductDetail(context, bean.taobaoProductId);
                }
            });
        }

    }


}
