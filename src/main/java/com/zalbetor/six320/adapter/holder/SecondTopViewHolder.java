/*
 * Hosts a nested grid inside one row. bind gives the RecyclerView a new SecondClassifyAdapter over
 * the given items, together with a fresh four-column GridLayoutManager that the adapter's
 * constructor installs on the RecyclerView before setAdapter runs.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.bean.SecondBean;

import java.util.List;

public class SecondTopViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.item_second_top_recycler)
  RecyclerView recyclerView;

  public SecondTopViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(Context context, List<SecondBean> items) {
    recyclerView.setAdapter(new SecondClassifyAdapter(context, items, recyclerView, new GridLayoutManager(context, 4)));
  }
}
