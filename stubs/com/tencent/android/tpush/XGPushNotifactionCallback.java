/*
 * Stand-in for Tencent XG push's XGPushNotifactionCallback: receives each notification.
 */
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction xgNotifaction);
}
