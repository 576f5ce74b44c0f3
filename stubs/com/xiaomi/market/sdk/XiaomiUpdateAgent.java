/*
 * Stand-in for the Xiaomi market update agent: update(Context, boolean) checks nothing.
 */
package com.xiaomi.market.sdk;

import android.content.Context;

public class XiaomiUpdateAgent {
    public static void update(Context context, boolean onlyWifi) {
    }
}
