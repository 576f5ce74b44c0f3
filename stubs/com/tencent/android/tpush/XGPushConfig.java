/*
 * Stand-in for Tencent XG push's XGPushConfig: getToken gives this process's device token, a
 * random UUID string made on first use (the one registerPush answers with).
 */
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushConfig {
    private static String token;

    public static void enableDebug(Context context, boolean debug) {
    }

    public static synchronized String getToken(Context context) {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
