/*
 * Runs trade SDK setup off the main thread. start() sends an intent with the "initApplication"
 * action, and onHandleIntent calls initialize() on the IntentService worker thread only when that
 * action matches. initialize() runs prepare() first and then starts the SDK's asynchronous init;
 * its success callback switches the SDK to forced H5 pages.
 */
package com.zalbetor.six320.common;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

/**
 * init some SDK in this IntentService which asynchronously run on a worker thread
 */
public class InitializeService extends IntentService {

    public InitializeService() {
        super("InitializeService");
    }

    /**
     * The action set here must equal the string checked in onHandleIntent, or the intent is
     * ignored.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction("initApplication");
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            if ("initApplication".equals(intent.getAction())) {
                initialize();
            }
        }
    }

    private void initialize() {
        prepare();
        initTradeSdk();
    }

    private void initTradeSdk() {
        //进行sdk的初始化操作
        AlibcTradeSDK.asyncInit(getApplication(), new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {
                //失败时调用，错误码可以具体查看AlibcInitErrorCode
            }

            @Override
            public void onSuccess() {
                //设置默认跳转H5
                AlibcTradeSDK.setForceH5(true);
            }
        });
    }

    private void prepare() {
        // nothing to prepare before the SDK is initialized
    }
}
