/*
 * Holds an item view with no bound fields or data, so it only fills a slot in the list.
 */
package com.zalbetor.six320.adapter.detailholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
