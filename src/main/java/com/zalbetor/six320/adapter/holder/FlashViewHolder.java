/*
 * Holder for HomeAdapter's SALES_FLASH and CONTENT_FLASH rows; its constructor runs ButterKnife
 * binding against the inflated item view before any bind call.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class FlashViewHolder extends RecyclerView.ViewHolder {

    public FlashViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, int position){

    }

}
