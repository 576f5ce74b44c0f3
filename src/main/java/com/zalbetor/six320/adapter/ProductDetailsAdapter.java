/*
 * Shows one product's details in a RecyclerView: two header rows, then one image row per entry of
 * the bean's description list. Position 0 is the second-section row, bound from the bean's second
 * bean. Position 1 is a placeholder row that gets no data. Each later position p shows the
 * description image at index p minus headerCount. The row type comes from the position alone, and
 * onCreateViewHolder maps that type to a layout and holder class. onBindViewHolder then picks the
 * data by holder class.
 */
package com.zalbetor.six320.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.detailholder.DSecondViewHolder;
import com.zalbetor.six320.adapter.detailholder.DTopViewHolder;
import com.zalbetor.six320.adapter.detailholder.PlaceholderViewHolder;
import com.zalbetor.six320.adapter.detailholder.SellerViewHolder;
import com.zalbetor.six320.bean.ProDetbean;
import com.zalbetor.six320.common.ImageLoader;

/**
 * 产品详情
 */

public class ProductDetailsAdapter extends RecyclerView.Adapter {
    Context context;
    ProDetbean detailBean;
    /**
     * Number of rows before the description images. getItemCount adds it and onBindViewHolder
     * subtracts it, so both stay in step only while this matches the header cases in
     * getItemViewType.
     */
    int headerCount = 2;
    LayoutInflater inflater;

    public ProductDetailsAdapter(Context context,ProDetbean detailBean){
        this.context = context;
        this.detailBean = detailBean;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the ordinal returned by getItemViewType to a layout. Any type not matched here,
        // including DETAILS, gets an image row.
        if (viewType == ViewType.TOP.ordinal()){
            return new DTopViewHolder(inflater.inflate(R.layout.item_d_top,parent,false));
        }else if (viewType == ViewType.SECOND.ordinal()){
            return new DSecondViewHolder(inflater.inflate(R.layout.item_d_second,parent,false));
        }else if (viewType == ViewType.SELLER.ordinal()){
            return new SellerViewHolder(inflater.inflate(R.layout.item_d_seller,parent,false));
        }else if (viewType == ViewType.FLASH.ordinal()){
            return new PlaceholderViewHolder(inflater.inflate(R.layout.item_d_flash,parent,false));
        }else {
            return new ItemViewHolder(inflater.inflate(R.layout.item_d_detail,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by position. PlaceholderViewHolder matches no branch
        // and keeps its inflated content.
        if (holder instanceof DTopViewHolder){
            ((DTopViewHolder) holder).bind(context,detailBean.getTopList());
        }else if (holder instanceof DSecondViewHolder){
            ((DSecondViewHolder) holder).bind(context,detailBean.getSecondBean());
        }else if (holder instanceof SellerViewHolder){
            ((SellerViewHolder) holder).bind(context,detailBean.getSellerBean());
        }else if (holder instanceof ItemViewHolder){
            ((ItemViewHolder) holder).bindDetailImage(context,detailBean.getDesList().get(position-headerCount));
        }
    }

    @Override
    public int getItemCount() {
        // A null bean gives no rows; otherwise the description list must be non-null. Example: 3
        // images give 3 + 2 = 5 rows, and position 2 shows image index 0.
        return detailBean != null ? detailBean.getDesList().size()+headerCount : 0;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position){
            case 0:return ViewType.SECOND.ordinal();
            case 1:return ViewType.FLASH.ordinal();
            default:return ViewType.DETAILS.ordinal();
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_d_detail_image)
        ImageView detailImage;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void bindDetailImage(Context context, String imageUrl){
            ImageLoader.loadImageOrPlaceholder(context,imageUrl,detailImage);
        }
    }
    /**
     * Ordinals serve as view type ids, so reordering the constants renumbers the types.
     */
    public enum ViewType{
        TOP,SECOND,SELLER,FLASH,DETAILS,CONTENT_FLASH,CONTENT,MORE,END;
    }
}
