/*
 * Trade SDK callback whose failure handler does nothing and whose success handler only separates
 * cart results from payment results. The Context is captured at construction.
 */
package com.zalbetor.six320.listener;

import android.content.Context;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public class TradeResultCallback implements AlibcTradeCallback {
    private Context context;

    public TradeResultCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(int errorCode, String msg) {

    }

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        // Cart and payment results are not handled yet
        if (result.resultType.equals(AlibcResultType.TYPECART)) {

        } else if (result.resultType.equals(AlibcResultType.TYPEPAY)) {

        }

    }
}
