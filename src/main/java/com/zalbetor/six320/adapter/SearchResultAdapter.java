/*
 * Shows a flat list of search result beans in a grid, where each bean's type string picks the row.
 * "top" gives a hint text row, "more" and "end" give loading footers, and any other type gives a
 * product or topic card. The constructor installs a span lookup on the given GridLayoutManager and
 * attaches the manager to the RecyclerView, so creating the adapter also configures the view.
 * Content cards take one span and every other row two, which fills a whole row only when the
 * manager has two columns.
 */
package com.zalbetor.six320.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.holder.LoadEndViewHolder;
import com.zalbetor.six320.adapter.holder.LoadMoreViewHolder;
import com.zalbetor.six320.bean.SearchResultAdapterBean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AlibcNavigator;

import java.util.List;

/**
 *  搜索数据展示
 */

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Indexed directly by position in every callback, so it must stay in step with the notify
     * calls made on this adapter.
     */
    private List<SearchResultAdapterBean> resultList;
    private Context context;
    private LayoutInflater inflater;
    public SearchResultAdapter(Context context, List<SearchResultAdapterBean> resultList, RecyclerView view,GridLayoutManager manager){
        this.context = context;
        this.resultList = resultList;
        this.inflater = LayoutInflater.from(context);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The bean's type must be non-null, since a switch on a null String throws
                // NullPointerException. With two columns, two consecutive "content" beans share a
                // row.
                SearchResultAdapterBean bean = resultList.get(position);
                switch (bean.type){
                    case "content": return 1;
                    default:return 2;
                }
            }
        });
        view.setLayoutManager(manager);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // "more" and "end" share one layout but get different holder classes. CONTENT, and any
        // type not listed, gets the search card.
        if (viewType == ViewType.TOP.ordinal()){
            return new HintViewHolder(inflater.inflate(R.layout.item_no_data,parent,false));
        }else if (viewType == ViewType.END.ordinal()){
            return new LoadEndViewHolder(inflater.inflate(R.layout.item_more_and_end,parent,false));
        }else if (viewType == ViewType.MORE.ordinal()){
            return new LoadMoreViewHolder(inflater.inflate(R.layout.item_more_and_end,parent,false));
        }else {
            return new ItemAdapter(inflater.inflate(R.layout.item_search,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only card and hint rows take data; the loading footers keep their inflated content.
        if (holder instanceof ItemAdapter){
            SearchResultAdapterBean bean = resultList.get(position);
            ((ItemAdapter) holder).bindResult(bean);
        }else if (holder instanceof HintViewHolder){
            ((HintViewHolder) holder).bindHint(resultList.get(position).title);
        }
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    @Override
    public int getItemViewType(int position) {
        SearchResultAdapterBean bean = resultList.get(position);
        // Example: type "more" maps to MORE, ordinal 7, and "content" or any unknown string falls
        // through to CONTENT, ordinal 6.
        switch (bean.type){
            case "end":return ViewType.END.ordinal();
            case "more":return ViewType.MORE.ordinal();
            case "top":return ViewType.TOP.ordinal();
            default:return ViewType.CONTENT.ordinal();

        }
    }

    public class HintViewHolder extends RecyclerView.ViewHolder{
        /**
         * Found with findViewById rather than an annotation. If the layout lacks the id this is
         * null, and bindHint would then throw.
         */
        TextView hintView;
        public HintViewHolder(View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.item_no_data_hint);
        }

        public void bindHint(String title) {
            hintView.setText(title);
        }
    }
    public class ItemAdapter extends RecyclerView.ViewHolder{
        @BindView(R.id.item_search_image)
        ImageView image;
        @BindView(R.id.item_search_name)
        TextView name;
        @BindView(R.id.item_search_new_price)
        TextView newPrice;
        @BindView(R.id.item_search_old_price)
        TextView oldPrice;
        @BindView(R.id.item_search_sales)
        TextView sales;
        @BindView(R.id.item_search_discount_coupon)
        TextView discount;
        @BindView(R.id.part2_image)
        ImageView topicImage;
        View rootView;
        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.rootView = itemView;
        }

        /**
         * The product branch fills every text field from the bean and loads an empty URL into
         * topicImage, so a recycled row drops a topic picture it showed before.
         */
        public void bindResult(SearchResultAdapterBean bean) {
            // Topic rows empty the text fields, so a reused row holds no text from an earlier
            // product.
            if (bean.isTopic){
                ImageLoader.loadImageOrPlaceholder(context,bean.image,topicImage);
                ImageLoader.loadImageOrPlaceholder(context,"",image);
                name.setText("");
                newPrice.setText("");
                oldPrice.setText("");
                sales.setText("");
                discount.setText("");
            }else {
                ImageLoader.loadImageOrPlaceholder(context,"",topicImage);
                ImageLoader.loadImageOrPlaceholder(context,bean.image,image);
                name.setText(bean.title);
                newPrice.setText(bean.productPrice);
                oldPrice.setText(bean.productOriginalPrice);
                // Example: sales 120 and couponPrice 5 show as "销量 120" and "立减 ¥ 5".
                sales.setText("销量 "+bean.sales);
                discount.setText("立减 ¥ "+bean.couponPrice);
            }

            // A new listener is set on every bind, so a recycled row opens the bean it shows now
            // rather than the one it last held.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isTopic){
                        // Topic rows without a scheme ignore clicks; a scheme that no app handles
                        // is dropped.
                        if (bean.scheme != null){
                            try {
                                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(bean.scheme)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        // Opens the product detail for bean.taobaoProductId through
                        // AlibcNavigator.
                        AlibcNavigator.openProductDetail(context,bean.taobaoProductId);
                    }
                }
            });
        }
    }

    /**
     * Ordinals serve as view type ids, so the order of the constants fixes the numbers
     * getItemViewType returns.
     */
    public enum ViewType{
        TOP,CATEGORY,CATEGORY_FLASH,SALES,SALES_FLASH,CONTENT_FLASH,CONTENT,MORE,END;
    }
}
