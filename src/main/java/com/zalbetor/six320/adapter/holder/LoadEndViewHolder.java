/*
 * Holds the list-end row and makes its load_end_layout view visible once, when the holder is
 * created, rather than on each bind.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbetor.six320.R;

public class LoadEndViewHolder extends RecyclerView.ViewHolder {
  public LoadEndViewHolder(View itemView) {
    super(itemView);
    itemView.findViewById(R.id.load_end_layout).setVisibility(View.VISIBLE);
  }

  public void bind(Context context) {

  }
}
