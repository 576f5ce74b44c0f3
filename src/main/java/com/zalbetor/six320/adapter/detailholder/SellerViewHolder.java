/*
 * Holds a seller row's item view for the detail list and exposes bind with the same (context,
 * data) shape as the other holders.
 */
package com.zalbetor.six320.adapter.detailholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbetor.six320.bean.ProDetbean;

public class SellerViewHolder extends RecyclerView.ViewHolder {

    public SellerViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Context context, ProDetbean.SellerBean data) {

    }
}
