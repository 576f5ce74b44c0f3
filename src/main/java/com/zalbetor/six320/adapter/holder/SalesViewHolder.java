/*
 * Shows a horizontal list of trade items inside one row. After ButterKnife fills recyclerView in
 * the constructor, setupList builds ten sample TradeBean entries. It hands them to a SalesAdapter
 * and attaches that adapter with a horizontal LinearLayoutManager.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.SalesAdapter;
import com.zalbetor.six320.bean.TradeBean;

import java.util.ArrayList;
import java.util.List;

public class SalesViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.item_sales_recycler)
  RecyclerView recyclerView;

  public SalesViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void setupList(Context context) {
    List<TradeBean> list = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      TradeBean bean = new TradeBean();
      // The index is appended as text, so for i = 3 the price string is "42.13" and the name is
      // "demo3".
      bean.price = "42.1" + i;
      bean.name = "demo" + i;
      list.add(bean);
    }

    SalesAdapter adapter = new SalesAdapter(context, list);

    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }
}
