/*
 * Sets a section title and shows or hides a spacer view according to the row's position.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;

public class CategoryFlashViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.flash_title)
    TextView title;
    @BindView(R.id.flash_padding_block)
    View spacer;

    public CategoryFlashViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, String name, int position) {
        title.setText(name);
        // Positions 0 and 1, and any negative value, hide the spacer; from position 2 on it is
        // shown. For example, 1 gives GONE and 2 gives VISIBLE.
        spacer.setVisibility(position <= 1 ?View.GONE :View.VISIBLE);

    }
}
