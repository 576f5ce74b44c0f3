/*
 * Holds a row whose only view is a title text, which ButterKnife fills in the constructor;
 * setTitle writes the given text into it.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;

public class ElementFlashViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.flash_title)
  TextView title;

  public ElementFlashViewHolder(View itemView) {
    super(itemView);
    // Must finish before setTitle runs, because title stays null until this binding fills it.
    ButterKnife.bind(this, itemView);
  }

  public void setTitle(Context context, String navigationTitle) {
    title.setText(navigationTitle);
  }
}
