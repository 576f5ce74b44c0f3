/*
 * Shows one drawable resource as a view. The constructor stores the context and resource id,
 * inflates item_sdv into this layout, binds splash_pic and passes the id to Glide, so the image
 * starts loading as soon as the view is built.
 */
package com.zalbetor.six320.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalbetor.six320.R;

public class DetailsImageView extends LinearLayout {

    private Context context;

    private int imageResId;

    @BindView(R.id.splash_pic)
    ImageView imageView;

    public DetailsImageView(Context context, int imageResId) {
        super(context);
        this.context = context;
        this.imageResId = imageResId;
        initView();
    }

    private void initView() {
        // Binding must happen before loadImage, otherwise imageView is still null when
        // Glide targets it.
        ButterKnife.bind(DetailsImageView.this, View.inflate(context, R.layout.item_sdv, this));
        loadImage();
    }

    private void loadImage() {
        // Glide loads asynchronously, so the picture may appear after the view is already on
        // screen.
        Glide.with(context).load(imageResId).into(imageView);
    }
}
