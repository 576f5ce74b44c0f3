/*
 * Stand-in for Tencent XG push's XGPushManager. registerPush answers onSuccess(token, 0) on the
 * main looper, token being XGPushConfig.getToken. setNotifactionCallback keeps the callback;
 * deliverNotification (not in the SDK: it plays the push server) hands a notification to it on
 * the calling thread.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    private static XGPushNotifactionCallback notifactionCallback;

    public static void registerPush(final Context context, final XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(XGPushConfig.getToken(context), 0);
            }
        });
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    /** Returns false when no callback is set. */
    public static boolean deliverNotification(XGNotifaction notifaction) {
        if (notifactionCallback == null) {
            return false;
        }
        notifactionCallback.handleNotify(notifaction);
        return true;
    }
}
