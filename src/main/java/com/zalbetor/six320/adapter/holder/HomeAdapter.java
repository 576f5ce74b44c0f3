/*
 * Feeds a RecyclerView with three fixed header rows (a banner pager, a category row and a flash
 * row), followed by one row per entry of the caller's contents list. getItemViewType chooses each
 * row's kind from its position and entry, onCreateViewHolder maps that kind's ordinal to a holder
 * and layout, and onBindViewHolder dispatches on the holder's class. That dispatch hands each
 * holder the banners, appSetting, flashPosition or its matching entry. The list is kept by
 * reference, so the caller appends to it and then reports the new size through
 * notifyContentInserted.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalbetor.six320.R;
import com.zalbetor.six320.bean.HomeTrade2Bean;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ordinals double as RecyclerView view type ids; onCreateViewHolder and getItemViewType both
     * go through ordinal(), so the two stay consistent if constants are reordered.
     */
    public enum ItemType {TOP, CATEGORY, CATEGORY_FLASH, SALES, SALES_FLASH, CONTENT_FLASH, CONTENT, MORE, END}

    private LayoutInflater inflater;
    private Context context;
    private List<HomeTrade2Bean.DataBean.BannerListBean> banners;
    private List<HomeTrade2Bean.DataBean.ContentBean> contents;
    /**
     * Null until setAppSetting runs; the category row gets whatever value is held when it binds,
     * so a later change shows only after position 1 is bound again.
     */
    private HomeTrade2Bean.DataBean.AppSettingBean appSetting;
    /**
     * Handed to FlashViewHolder.bind in place of the adapter position; 0 until setFlashPosition is
     * called.
     */
    private int flashPosition;

    public HomeAdapter(Context context, List<HomeTrade2Bean.DataBean.ContentBean> contents, List<HomeTrade2Bean.DataBean.BannerListBean> banners, int spanSize) {
        this.contents = contents;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.banners = banners;
    }

    public void setFlashPosition(int flashPosition) {
        this.flashPosition = flashPosition;
    }

    public void setAppSetting(HomeTrade2Bean.DataBean.AppSettingBean appSetting) {
        this.appSetting = appSetting;
    }

    public void notifyContentInserted(int size){
        // Converts the list size after an append into the adapter position of the appended row:
        // its index is size-1 and the +3 skips the header rows; for example size 5 notifies
        // position 7.
        notifyItemInserted(size-1+3);
    }

    public int getSpanCount() {
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps a view type ordinal to its holder. Both flash kinds inflate item_sales_flash into a
        // FlashViewHolder, and MORE and END share item_more_and_end. Any ordinal not matched
        // earlier, END included, falls through to LoadEndViewHolder.
        return viewType == ItemType.TOP.ordinal() ? new TopViewHolder(inflater.inflate(R.layout.item_top_pager, parent, false)) :
                viewType == ItemType.CATEGORY.ordinal() ?
                        new CategoryViewHolder(inflater.inflate(R.layout.item_category, parent, false)) :
                        viewType == ItemType.CATEGORY_FLASH.ordinal() ?
                                new CategoryFlashViewHolder(inflater.inflate(R.layout.item_category_flash, parent, false)) :
                                viewType == ItemType.SALES.ordinal() ?
                                        new SalesViewHolder(inflater.inflate(R.layout.item_sales, parent, false)) :
                                        viewType == ItemType.SALES_FLASH.ordinal() ?
                                                new FlashViewHolder(inflater.inflate(R.layout.item_sales_flash, parent, false)) :
                                                viewType == ItemType.CONTENT_FLASH.ordinal() ?
                                                        new FlashViewHolder(inflater.inflate(R.layout.item_sales_flash, parent, false)) :
                                                        viewType == ItemType.CONTENT.ordinal() ?
                                                                new ContentViewHolder(inflater.inflate(R.layout.item_content, parent, false)) :
                                                                viewType == ItemType.MORE.ordinal() ?
                                                                        new LoadMoreViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false)) :
                                                                        new LoadEndViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type, so both flash kinds bind the
        // same way, and TOP skips binding while banners is empty, leaving the pager as inflated.
        if (holder instanceof TopViewHolder) {
            if (banners.size() > 0) ((TopViewHolder) holder).bindBanners(context, banners);
        } else if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind(context, appSetting);
        } else if (holder instanceof SalesViewHolder) {
            ((SalesViewHolder) holder).setupList(context);
        } else if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).bind(context, contents.get(position - 3));
        } else if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).bind(context);
        } else if (holder instanceof LoadEndViewHolder) {
            ((LoadEndViewHolder) holder).bind(context);
        } else if (holder instanceof FlashViewHolder) {
            ((FlashViewHolder) holder).bind(context, flashPosition);
        }
    }

    @Override
    public int getItemCount() {
        // Three header rows plus one per entry: an empty list still shows three rows, and 10
        // entries give 13.
        return 3 + contents.size();
    }

    // The first three rows are fixed headers; content rows follow them.
    @Override
    public int getItemViewType(int position) {
        // Past the headers, a null entry marks the end row and an entry whose getDetail() is null
        // marks the load-more row; for contents [a, b, null], positions 3 and 4 are CONTENT and 5
        // is END.
        return position == 0 ? ItemType.TOP.ordinal() :
                position == 1 ? ItemType.CATEGORY.ordinal() :
                        position == 2 ? ItemType.CONTENT_FLASH.ordinal() :
                                contents.get(position - 3) == null ? ItemType.END.ordinal() :
                                        contents.get(position - 3).getDetail() == null ? ItemType.MORE.ordinal() :
                                                ItemType.CONTENT.ordinal();
    }
}
