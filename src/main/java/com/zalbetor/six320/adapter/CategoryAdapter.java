/*
 * Shows categories as image-and-title rows and opens ClassifyActivity for the tapped one.
 * onCreateViewHolder inflates the hot-search row layout into a CategoryViewHolder, and
 * onBindViewHolder casts back to that holder and binds the category at the position. The click
 * handler passes that category's cid as the "cid" extra. The list is read by reference in
 * getItemCount and bindItem, so it must not change without the adapter being notified.
 */
package com.zalbetor.six320.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.act.ClassifyActivity;
import com.zalbetor.six320.bean.CategoryFistBean;
import com.zalbetor.six320.common.ImageLoader;

import java.util.List;

/**
 * 1.热搜adapter
 * 2.分类adapter
 */

public class CategoryAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private List<CategoryFistBean.DataBean.CategoryListBean> categories;


    public CategoryAdapter(Context context, List<CategoryFistBean.DataBean.CategoryListBean> data) {
        this.context = context;
        categories = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders, and it ignores
        // viewType.
        bindItem((CategoryViewHolder) holder, position);
    }

    public CategoryViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(inflater.inflate(R.layout.item_hot_search, parent, false));
    }

    public void bindItem(CategoryViewHolder viewHolder, int position) {
        final CategoryFistBean.DataBean.CategoryListBean category = categories.get(position);
        viewHolder.bind(category);
        // A new listener is set on every bind, so a recycled row always opens the category it
        // shows now rather than one captured earlier.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClassifyActivity.class);
                intent.putExtra("cid", category.getCid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        public CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The views are found here by id, because the holder has no @BindView fields for the
            // ButterKnife call above to fill.
            image = view.findViewById(R.id.search_item_sdv);
            title = view.findViewById(R.id.search_item_title);
        }

        public void bind(final CategoryFistBean.DataBean.CategoryListBean bean) {

            ImageLoader.loadImageOrPlaceholder(context, bean.getImage(), image);
            title.setText(bean.getTitle());
        }
    }
}
