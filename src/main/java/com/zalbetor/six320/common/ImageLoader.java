/*
 * Static helpers that start Glide loads into an ImageView. The plain loaders show the shared
 * placeholder drawable, fade the image in over 600 ms and cache only the source data on disk. The
 * Activity and placeholder variants drop all of that for a null or empty URL. The circle loaders
 * decode a bitmap and show it clipped to a circle. The Context, Activity or Fragment passed to
 * Glide.with decides which lifecycle the request follows.
 */
package com.zalbetor.six320.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zalbetor.six320.R;

public class ImageLoader {

    /**
     * Uses the same options as the non-empty branch below, plus Priority.IMMEDIATE so this request
     * is served ahead of normal-priority loads.
     */
    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .crossFade(600)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.palaceimage_goods_load)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
    }
    public static void loadImageOrPlaceholder(Context context, String url, ImageView view) {
        // TextUtils.isEmpty is true for both null and "". Such a URL gets a bare request with no
        // placeholder, fade or disk-cache setting.
        if(TextUtils.isEmpty(url)){
            Glide.with(context)
                    .load(url)
                    .into(view);
        }else {
            Glide.with(context)
                    .load(url)
                    .crossFade(600)
                    .placeholder(R.drawable.palaceimage_goods_load)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view);
        }
    }

    /**
     * Takes a resource id instead of a URL, but applies the same placeholder, fade and cache
     * options.
     */
    public static void loadImage(Context context, int id, ImageView view) {
        Glide.with(context)
                .load(id)
                .crossFade(600)
                .placeholder(R.drawable.palaceimage_goods_load)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
    }

    /**
     * Binds the request to the activity's lifecycle through Glide.with(activity); otherwise it
     * behaves like loadImageOrPlaceholder.
     */
    public static void loadImage(Activity activity, String url, ImageView view) {
        if(TextUtils.isEmpty(url)){
            Glide.with(activity)
                    .load(url)
                    .into(view);
        }else {
            Glide.with(activity)
                    .load(url)
                    .crossFade(600)
                    .placeholder(R.drawable.palaceimage_goods_load)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view);
        }
    }

    /**
     * asBitmap makes Glide hand a Bitmap to setResource, which wraps it in a circular
     * RoundedBitmapDrawable instead of showing it as is. No placeholder or cache option is set
     * here.
     */
    public static void loadCircleImage(final Context context, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    /**
     * Same as the Context version, but the request follows the fragment's lifecycle and the
     * drawable is built with the fragment's resources.
     */
    public static void loadCircleImage(final Fragment fragment, String url, final ImageView imageView) {
        Glide.with(fragment)
                .load(url)
                .asBitmap()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(fragment.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
