/*
 * Turns a target into an Activity start: the two open methods build an explicit Intent with one
 * String extra and pass it to start, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity. showMyOrders instead calls AlibcTrade.show directly and casts context, so it works
 * only from an Activity.
 */
package com.zalbetor.six320.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.zalbetor.six320.act.AlibcTradeActivity;
import com.zalbetor.six320.act.ProductDetailsActivity;
import com.zalbetor.six320.listener.TradeResultCallback;

import java.util.HashMap;

/**
 * Opens shopping pages: a product in ProductDetailsActivity, a coupon or trade link in
 * AlibcTradeActivity, the user's orders through the Baichuan trade SDK.
 */
public class AlibcNavigator {

    public static void openProductDetail(Context context, String productId) {
        start(context, new Intent(context, ProductDetailsActivity.class).putExtra("productId", productId));
    }

    public static void openTradePage(Context context, String url) {
        start(context, new Intent(context, AlibcTradeActivity.class).putExtra("baichuanUrl", url));
    }

    /**
     * All orders; context must be an Activity.
     */
    public static void showMyOrders(Context context) {
        // A context that is not an Activity throws ClassCastException at this cast; OpenType.H5
        // shows the orders as a web page.
        AlibcTrade.show((Activity) context, new AlibcMyOrdersPage(0, true), new AlibcShowParams(OpenType.H5, false),
                new AlibcTaokeParams("mm_YOUR_PID", null, null), new HashMap<String, String>(),
                new TradeResultCallback(context));
    }

    private static void start(Context context, Intent intent) {
        // Android requires a new task when starting an Activity from a context that is not itself
        // an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
