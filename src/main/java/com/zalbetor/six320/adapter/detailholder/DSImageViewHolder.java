/*
 * Displays a list of image addresses as a vertical list nested inside one outer row of the detail
 * screen. bindImages creates a new DSImageAdapter over the given list and installs it together
 * with a vertical LinearLayoutManager. The adapter inflates one item_d_detail row per position,
 * and ItemViewHolder.bindImage passes that position's address to ImageLoader.
 */
package com.zalbetor.six320.adapter.detailholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.common.ImageLoader;

import java.util.List;

public class DSImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_sales_recycler)
    RecyclerView recyclerView;

    public DSImageViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Runs on every bind; building a new adapter each time keeps a recycled outer row from showing
     * the previous list. The list is stored by reference, and later changes to it are not
     * announced to the adapter.
     */
    public void bindImages(Context context, List<String> imageUrls) {
        DSImageAdapter recyclerAdapter = new DSImageAdapter(context, imageUrls);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
    }

    public class DSImageAdapter extends RecyclerView.Adapter {
        LayoutInflater inflater;
        List<String> imageUrls;
        Context context;

        public DSImageAdapter(Context context, List<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null imageUrls throws here, and an empty list shows nothing.
            return imageUrls.size();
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
            return new ItemViewHolder(inflater.inflate(R.layout.item_d_detail, parent, false));
        }

        public void bindItemViewHolder(ItemViewHolder holder, int position) {
            // position indexes imageUrls directly, within the range 0 to size minus 1 that
            // getItemCount reports.
            holder.bindImage(context, imageUrls.get(position));
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_d_detail_image)
            ImageView detailImage;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindImage(Context context, String imageUrl) {
                ImageLoader.loadImage(context, imageUrl, detailImage);
            }
        }
    }


}
