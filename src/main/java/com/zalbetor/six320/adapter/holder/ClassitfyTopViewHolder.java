/*
 * Shows an optional header image. A null path hides the image view; any other path makes it
 * visible and loads it through ImageLoader.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.common.ImageLoader;

public class ClassitfyTopViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_second_top_image)
    ImageView topView;


    public ClassitfyTopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, String path) {
        if (path == null) {
            topView.setVisibility(View.GONE);
        } else {
            // Visibility is restored explicitly because a recycled holder may have been hidden by
            // an earlier null path.
            topView.setVisibility(View.VISIBLE);
            loadImage(context, Uri.parse(path));
        }
    }

    private void loadImage(Context context,Uri uri){

        ImageLoader.loadImageOrPlaceholder(context,uri.toString(),topView);

    }
}
