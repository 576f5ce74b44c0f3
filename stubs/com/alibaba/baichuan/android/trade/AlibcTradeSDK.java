/*
 * Stand-in for Alibaba Baichuan's AlibcTradeSDK: asyncInit answers onSuccess at once on the calling
 * thread; setForceH5 is kept but changes nothing (pages always load as H5 here).
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        callback.onSuccess();
    }

    public static void setForceH5(boolean forceH5) {
    }
}
