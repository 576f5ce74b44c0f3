/*
 * Stand-in for the Xiaomi market update agent, shrunk to com.xiaomi.market.sdk.j
 * (XiaomiUpdateAgent): a(Context, boolean) is update(Context, boolean) and checks nothing.
 */
package com.xiaomi.market.sdk;

import android.content.Context;

public class j {
    public static void a(Context context, boolean onlyWifi) {
    }
}
