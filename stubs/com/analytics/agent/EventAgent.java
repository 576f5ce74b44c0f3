/*
 * Stand-in for the analytics event agent com.analytics.agent.EventAgent: events are dropped.
 */
package com.analytics.agent;

import android.content.Context;

public class EventAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
