/*
 * Shows a list of Classify2Bean items in a grid. Each item's type string decides its row kind and
 * its width. getItemViewType turns the string into a ViewType ordinal, onCreateViewHolder maps
 * that ordinal to a holder class, and onBindViewHolder fills the holder according to its class.
 * The constructor also fits the given GridLayoutManager with a span lookup and attaches it to the
 * RecyclerView. Both read the same items list, so width and view type always agree for a position.
 * Taps open the item's scheme URI and finish the hosting Activity, so the context passed in must
 * be an Activity.
 */
package com.zalbetor.six320.adapter;

import android.app.Activity;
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
import com.zalbetor.six320.adapter.holder.CategoryFlashViewHolder;
import com.zalbetor.six320.adapter.holder.ClassitfyTopViewHolder;
import com.zalbetor.six320.adapter.holder.LoadEndViewHolder;
import com.zalbetor.six320.adapter.holder.LoadMoreViewHolder;
import com.zalbetor.six320.bean.Classify2Bean;
import com.zalbetor.six320.common.ImageLoader;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private List<Classify2Bean> items;

    /**
     * Ordinals serve as RecyclerView view type ids, so getItemViewType and onCreateViewHolder must
     * both keep using ordinal() for the mapping to hold.
     */
    public enum ViewType {
        TOP, CATEGORY, CATEGORY_FLASH, SALES,
        SALES_FLASH, CONTENT_FLASH, CONTENT, MORE, END
    }

    public ClassifyAdapter(Context context, List<Classify2Bean> items, RecyclerView recyclerView, GridLayoutManager layoutManager) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // content cells take one column, every other row spans the full width
                int res = 4;
                // A switch on a String throws NullPointerException for null, so every item needs a
                // non-null type. For example, "content" returns 1 and "top" returns 4.
                switch (ClassifyAdapter.this.items.get(position).type) {
                    case "content":
                        res = 1;
                        break;
                }
                return res;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any ordinal not matched below, CONTENT included, falls through to a plain ItemAdapter
        // cell.
        if (viewType == ViewType.TOP.ordinal()) {
            return new ClassitfyTopViewHolder(inflater.inflate(R.layout.item_second_top, parent, false));
        } else if (viewType == ViewType.END.ordinal()) {
            // END and MORE inflate the same layout but get different holder classes.
            return new LoadEndViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false));
        } else if (viewType == ViewType.MORE.ordinal()) {
            return new LoadMoreViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false));
        } else if (viewType == ViewType.CATEGORY_FLASH.ordinal()) {
            return new CategoryFlashViewHolder(inflater.inflate(R.layout.item_category_flash, parent, false));
        }
        return new ItemAdapter(inflater.inflate(R.layout.item_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Classify2Bean classify = items.get(position);
        if (holder instanceof CategoryFlashViewHolder) {
            ((CategoryFlashViewHolder) holder).bind(context, classify.title, position);
        }
        if (holder instanceof ItemAdapter) {
            ((ItemAdapter) holder).bind(context, classify);
        }
        if (holder instanceof ClassitfyTopViewHolder) {
            ((ClassitfyTopViewHolder) holder).bind(context, classify.url);
            // Unlike the ItemAdapter cell, this finishes the activity even when there is no scheme
            // or no app can handle it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != classify.scheme) {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(classify.scheme)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    ((Activity) context).finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        String type = items.get(position).type;
        // The base adapter returns 0, which is TOP's ordinal. So an unlisted type such as "sales"
        // falls back to TOP and gets a ClassitfyTopViewHolder.
        int ordinal = super.getItemViewType(position);
        switch (type) {
            case "top":
                ordinal = ViewType.TOP.ordinal();
                break;
            case "category_flash":
                ordinal =  ViewType.CATEGORY_FLASH.ordinal();
                break;
            case "content":
                ordinal = ViewType.CONTENT.ordinal();
                break;
            case "more":
                ordinal = ViewType.MORE.ordinal();
                break;
            case "end":
                ordinal = ViewType.END.ordinal();
                break;
        }
        return ordinal;
    }

    /**
     * A view holder for ordinary cells, despite its name. ButterKnife fills des and image from the
     * item view.
     */
    public class ItemAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.item_classify_des)
        TextView des;
        @BindView(R.id.item_classify_image)
        ImageView image;


        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Loads the image, or a placeholder, and sets the title. The click handler launches with
         * the adapter's context and finishes only when startActivity succeeds. With no scheme, or
         * no app to handle it, the screen stays open.
         */
        public void bind(final Context cxt, final Classify2Bean classify) {
            ImageLoader.loadImageOrPlaceholder(cxt, classify.url, image);
            des.setText(classify.title);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != classify.scheme) {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(classify.scheme)));
                            ((Activity) context).finish();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }

    }
}
