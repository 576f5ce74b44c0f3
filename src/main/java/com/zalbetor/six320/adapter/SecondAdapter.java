/*
 * Feeds a RecyclerView with a fixed top section, a filter bar, and then one row per SecondBean.
 * Each SecondBean row can be a product, a topic, a load-more footer or an end footer. getItemCount
 * and getItemViewType put the top section at position 0 and the filter bar at 1, so each list
 * index is the adapter position minus two. onCreateViewHolder turns a view type into a holder, and
 * onBindViewHolder fills it from topBeans, beans or the filter listener. The filter bar reports
 * the chosen sort key to the StringCallback and also recolors itself on EventBus events whose
 * group equals selectedKey.
 */
package com.zalbetor.six320.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.holder.LoadEndViewHolder;
import com.zalbetor.six320.adapter.holder.LoadMoreViewHolder;
import com.zalbetor.six320.adapter.holder.SecondTopViewHolder;
import com.zalbetor.six320.bean.SecondBean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.eventbus.Event;
import com.zalbetor.six320.eventbus.EventBus;
import com.zalbetor.six320.eventbus.EventSubscriber;
import com.zalbetor.six320.eventbus.SubscriptionManager;
import com.zalbetor.six320.listener.StringCallback;
import com.zalbetor.six320.util.AlibcNavigator;

import java.util.List;

import rx.Subscription;

public class SecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Data for the top section only; it is passed whole to SecondTopViewHolder and does not change
     * the item count.
     */
    private List<SecondBean> topBeans;

    private LayoutInflater inflater;

    private Context context;

    /**
     * The caller's own list, held by reference; a null entry marks the end footer and an entry
     * with a null title marks the load-more footer.
     */
    private List<SecondBean> beans;

    /**
     * Receives the key of the sort option tapped in the filter bar.
     */
    private StringCallback filterListener;

    /**
     * Compared with each EventBus event's group; only matching events recolor the filter bar.
     */
    private String selectedKey;

    public SecondAdapter(Context context, List<SecondBean> topBeans, List<SecondBean> beans, StringCallback listener, String selectedKey) {
        this.topBeans = topBeans;
        this.context = context;
        this.beans = beans;
        this.filterListener = listener;
        inflater = LayoutInflater.from(context);
        this.selectedKey = selectedKey;
    }

    public void insertItemAt(int index) {
        // Callers pass the list size after an append; the appended row's index is size-1, and
        // skipping the two leading rows gives its adapter position (size 1 notifies position 2).
        int position = index - 1 + 2;

        // An exception from the notification is printed and dropped instead of reaching the
        // caller.
        try {
            notifyItemInserted(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a single column for every row.
     */
    public int getSpanCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types arrive as ViewType ordinals from getItemViewType. TOP, MORE, END and
        // CONTENT_FLASH get their own holders, and any other value, CONTENT included, becomes a
        // product or topic row. MORE and END inflate the same layout and differ only in holder
        // class.
        return (viewType == ViewType.TOP.ordinal() ? new SecondTopViewHolder(inflater.inflate(R.layout.item_second_top_layout, parent, false))
                : (viewType == ViewType.MORE.ordinal() ? new LoadMoreViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false))
                : (viewType == ViewType.END.ordinal() ? new LoadEndViewHolder(inflater.inflate(R.layout.item_more_and_end, parent, false))
                : (viewType == ViewType.CONTENT_FLASH.ordinal() ? new StickyHeaderHolder(inflater.inflate(R.layout.item_filter, parent, false))
                : new ItemAdapter(inflater.inflate(R.layout.item_search, parent, false))))));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class, not by position; only item rows read beans, so the header
        // and footer holders never index the list.
        if (holder instanceof SecondTopViewHolder) {
            ((SecondTopViewHolder) holder).bind(context, this.topBeans);

        } else if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).bind(context);

        } else if (holder instanceof LoadEndViewHolder) {
            ((LoadEndViewHolder) holder).bind(context);

        } else if (holder instanceof ItemAdapter) {
            // This skips the two leading rows: adapter position 2 reads beans[0], and position 5
            // reads beans[3].
            SecondBean bean = beans.get(position - 2);
            ((ItemAdapter) holder).bind(bean);

        } else if (holder instanceof StickyHeaderHolder) {
            ((StickyHeaderHolder) holder).bind(context, filterListener);
        }
    }

    @Override
    public int getItemCount() {
        // the top header and the filter bar come before the items
        return beans.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the position first and then from the bean's content, so a marker
        // entry appended to beans becomes a footer without a separate list. Example: beans of
        // [product, null] gives TOP, CONTENT_FLASH, CONTENT, END for positions 0 to 3.
        switch (position) {
            case 0:
                return ViewType.TOP.ordinal();
            case 1:
                return ViewType.CONTENT_FLASH.ordinal();
            default:
                SecondBean bean = beans.get(position - 2);
                // The null check comes before the title check because reading title from a null
                // bean would throw.
                if (bean == null) {
                    return ViewType.END.ordinal();
                } else if (bean.title == null) {
                    return ViewType.MORE.ordinal();
                } else {
                    return ViewType.CONTENT.ordinal();
                }
        }
    }

    /**
     * Only ordinal() is used, as the int view type that getItemViewType and onCreateViewHolder
     * share; both read this same enum, so they stay consistent if the constants are reordered.
     */
    public enum ViewType {
        TOP,
        CATEGORY, CATEGORY_FLASH,
        SALES, SALES_FLASH,
        CONTENT_FLASH, CONTENT,
        MORE, END
    }

    /**
     * Holder for one product or topic row; its layout has both a product card and a topic image,
     * and bind decides which of them shows the picture.
     */
    public class ItemAdapter extends RecyclerView.ViewHolder {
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

        @BindView(R.id.part1)
        RelativeLayout productCard;

        @BindView(R.id.part2_image)
        ImageView topicImage;

        /**
         * Kept so bind can attach the click listener for the whole row.
         */
        View rootView;

        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }

        public void bind(SecondBean bean) {
            // Topic rows clear the product image and show the picture in topicImage; product rows
            // do the reverse. Topic rows empty the text fields, so a recycled holder keeps no text
            // of its previous product.
            if (bean.isTopic) {// topic
                ImageLoader.loadImageOrPlaceholder(context, "", image);
                ImageLoader.loadImageOrPlaceholder(context, bean.url, topicImage);
                name.setText("");
                newPrice.setText("");
                oldPrice.setText("");
                sales.setText("");
                discount.setText("");

            } else { // product
                ImageLoader.loadImageOrPlaceholder(context, "", topicImage);
                name.setText(bean.title);
                newPrice.setText(bean.productPrice);
                oldPrice.setText(bean.productOriginalPrice);
                ImageLoader.loadImageOrPlaceholder(context, bean.url, image);
                // Fixed labels go before the sales count and the coupon amount, which are joined
                // without formatting.
                sales.setText("销量 " + bean.sales);
                discount.setText("立减 ¥ " + bean.couponPrice);
            }

            // A new listener is set on every bind and captures the bean, so a recycled row always
            // opens the bean it now shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isTopic) { // topic
                        // A topic without a scheme does nothing on click; otherwise its scheme is
                        // opened as an ACTION_VIEW intent.
                        if (bean.scheme != null)
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.scheme)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }

                    } else {
                        // Products open through AlibcNavigator by productId, whatever the scheme
                        // field holds.
                        AlibcNavigator.openProductDetail(context, bean.productId);
                    }
                }
            });
        }
    }

    /**
     * Holder for the filter bar at position 1 with four sort options; at most one of them shows
     * highlighted after a click or a matching event.
     */
    public class StickyHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_second_popularity)
        TextView attention;
        @BindView(R.id.fragment_second_sales)
        TextView sales;
        @BindView(R.id.fragment_second_price)
        TextView rate;
        @BindView(R.id.fragment_second_rates)
        TextView price;

        /**
         * Shadows the adapter's context. bind sets it and the click handlers need it, as they also
         * need filterListener, so clicks must not come before the first bind.
         */
        private Context context;
        private View itemView;
        private StringCallback filterListener;
        private Subscription eventSubscription;

        public StickyHeaderHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * These keys are sent to the StringCallback and also serve as the switch labels in
         * updateColors, which requires them to stay compile-time constants.
         */
        private final String complexKey = "complex";
        private final String salesKey = "sales";
        private final String priceKey = "price";
        private final String rateKey = "preferential_rate";

        /**
         * Each bind removes the subscription of the previous bind from SubscriptionManager before
         * adding its own, so the filter bar keeps one listener.
         */
        public void bind(Context context, StringCallback listener) {
            this.context = context;
            this.filterListener = listener;
            itemView.setVisibility(View.VISIBLE);

            SubscriptionManager.remove(eventSubscription);
            eventSubscription = EventBus.getInstance()
                    .toObservable(Event.class)
                    .subscribe(new EventSubscriber<Event>() {
                        @Override
                        protected void onEvent(Event event) {
                            // selectedKey belongs to the enclosing adapter, so every filter bar of
                            // one adapter listens for the same group; the event tag must equal one
                            // of the four keys to highlight anything.
                            if (event.getGroup().equals(selectedKey)) {
                                updateColors(context, event.getTag());
                            }
                        }
                    });
            SubscriptionManager.add(eventSubscription);
        }

        @OnClick(R.id.fragment_second_popularity)
        void searchAccordingSynth() {
            updateColors(context, complexKey);
            filterListener.onValue(complexKey);
        }

        @OnClick(R.id.fragment_second_sales)
        void searchAccordingSales() {
            updateColors(context, salesKey);
            filterListener.onValue(salesKey);
        }

        /**
         * The view bound as rate sends rateKey, and the view bound as price
         * (fragment_second_rates) sends priceKey below; updateColors uses the same pairing, so
         * both must change together.
         */
        @OnClick(R.id.fragment_second_price)
        void searchAccordingPrice() {
            updateColors(context, rateKey);
            filterListener.onValue(rateKey);
        }

        @OnClick(R.id.fragment_second_rates)
        void searchAccordingRates() {
            updateColors(context, priceKey);
            filterListener.onValue(priceKey);
        }

        /**
         * Resets all four options to color66, then raises the one matching flag to colorF5.
         * Example: flag "sales" ends with only sales in colorF5. A flag that matches no key leaves
         * every option plain, and a null flag throws NullPointerException from the String switch.
         */
        private void updateColors(Context context, String flag) {
            attention.setTextColor(context.getResources().getColor(R.color.color66));
            sales.setTextColor(context.getResources().getColor(R.color.color66));
            rate.setTextColor(context.getResources().getColor(R.color.color66));
            price.setTextColor(context.getResources().getColor(R.color.color66));

            switch (flag) {
                case complexKey:
                    attention.setTextColor(context.getResources().getColor(R.color.colorF5));
                    break;
                case salesKey:
                    sales.setTextColor(context.getResources().getColor(R.color.colorF5));
                    break;
                case priceKey:
                    price.setTextColor(context.getResources().getColor(R.color.colorF5));
                    break;
                case rateKey:
                    rate.setTextColor(context.getResources().getColor(R.color.colorF5));
                    break;
            }
        }
    }
}
