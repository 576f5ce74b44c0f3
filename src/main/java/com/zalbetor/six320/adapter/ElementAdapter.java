/*
 * Lays out items in a grid inside a RecyclerView, with a top banner, headers and load-more or end
 * footers. The constructor wires the grid itself: it installs a span lookup on the given
 * GridLayoutManager, sets that manager on the RecyclerView and adds a scroll listener.
 * getItemViewType maps each Classify2Bean's type string to a ViewType ordinal, onCreateViewHolder
 * uses that ordinal to choose a layout and holder, and onBindViewHolder then fills the holder from
 * the same bean.
 */
package com.zalbetor.six320.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.holder.ClassitfyTopViewHolder;
import com.zalbetor.six320.adapter.holder.ElementFlashViewHolder;
import com.zalbetor.six320.adapter.holder.LoadEndViewHolder;
import com.zalbetor.six320.adapter.holder.LoadMoreViewHolder;
import com.zalbetor.six320.bean.Classify2Bean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.listener.LoadMoreScrollListener;
import com.zalbetor.six320.util.UiUtil;

import java.util.List;

public class ElementAdapter extends RecyclerView.Adapter {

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

    public ElementAdapter(final Context context, List<Classify2Bean> items,
                          RecyclerView recyclerView, GridLayoutManager layoutManager) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;

        // A "content" item takes one span and every other type takes three, so on a three-column
        // grid contents sit three to a row while banners, headers and footers fill the width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int size;

                // The lookup reads the adapter's list, so both must describe the same positions; a
                // null type throws from the string switch.
                switch (items.get(position).type) {

                    case "content":
                        size = 1;
                        break;

                    default:
                        size = 3;
                        break;
                }

                return size;
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                UiUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        Classify2Bean more = new Classify2Bean();
                        more.type = "more";
                        notifyItemInserted(getItemCount());
                    }
                });
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ViewType.TOP.ordinal()) {
            return new ClassitfyTopViewHolder(inflater.inflate(R.layout.item_second_top, parent, false));
        } else if (viewType == ViewType.END.ordinal()) {
            return new LoadEndViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false));
        } else if (viewType == ViewType.MORE.ordinal()) {
            return new LoadMoreViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false));
        } else if (viewType == ViewType.CATEGORY_FLASH.ordinal()) {
            return new ElementFlashViewHolder(inflater.inflate(R.layout.item_element_flash, parent, false));
        } else {
            // CONTENT and any other type not matched above get the circular-image item.
            return new ItemAdapter(inflater.inflate(R.layout.item_element, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Classify2Bean bean = items.get(position);

        // The top banner binds a fixed image string rather than anything from the bean.
        if (holder instanceof ClassitfyTopViewHolder) {
            ((ClassitfyTopViewHolder) holder).bind(context, "res:///2130903043");
        }

        // MORE and END holders receive no data; only the three holder kinds tested here are
        // filled.
        if (holder instanceof ElementFlashViewHolder) {
            ((ElementFlashViewHolder) holder).setTitle(context, bean.title);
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

            case "content":
                type = ViewType.CONTENT.ordinal();
                break;
            case "more":
                type = ViewType.MORE.ordinal();
                break;
            case "end":
                type = ViewType.END.ordinal();
                break;

            // RecyclerView.Adapter's default type is 0, which equals TOP's ordinal, so an
            // unrecognized type string, "category" included, is rendered as a top banner; TOP must
            // stay first in the enum for this to hold.
            default:
                type = super.getItemViewType(position);
                break;
        }

        return type;
    }

    public class ItemAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.item_classify_image) ImageView image;
        @BindView(R.id.item_classify_des) TextView des;

        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click handler is set on the image, not the whole row, and is replaced on each bind
         * so a recycled view follows its current bean.
         */
        public void bindItem(final Context context, final Classify2Bean bean) {
            ImageLoader.loadCircleImage(context, bean.url, image);
            des.setText(bean.title);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no scheme the tap does nothing; otherwise the scheme is opened as a
                    // VIEW intent, and when no activity can handle it the exception is only
                    // printed.
                    if (bean.scheme != null) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(bean.scheme));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

}
