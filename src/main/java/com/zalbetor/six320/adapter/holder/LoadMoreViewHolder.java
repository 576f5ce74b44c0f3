/*
 * Holder for HomeAdapter's MORE row; MORE and END share the item_more_and_end layout, so the
 * constructor shows the load_more_layout section once, at creation.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbetor.six320.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.load_more_layout).setVisibility(View.VISIBLE);
    }

    public void bind(Context context) {

    }

}
