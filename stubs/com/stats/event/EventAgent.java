/*
 * Stand-in for the analytics event agent com.stats.event.EventAgent: events are dropped.
 */
package com.stats.event;

import android.content.Context;

public class EventAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
