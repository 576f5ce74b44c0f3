/*
 * Stand-in for the shrunk analytics agent com.b.a.b (an Umeng-style MobclickAgent): every call is a
 * no-op.
 */
package com.b.a;

import android.content.Context;

public class b {
    /** onResume */
    public static void b(Context context) {
    }

    /** onPause */
    public static void a(Context context) {
    }

    /** onEvent */
    public static void a(Context context, String eventId) {
    }
}
