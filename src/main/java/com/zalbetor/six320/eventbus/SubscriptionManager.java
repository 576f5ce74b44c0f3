/*
 * Keeps subscriptions in one static CompositeSubscription shared across the app. Both add and
 * remove ignore null.
 */
package com.zalbetor.six320.eventbus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SubscriptionManager {

    private static CompositeSubscription subscriptions = new CompositeSubscription();

    public static void add(Subscription s) {
        if (s != null) {
            subscriptions.add(s);
        }
    }

    /**
     * In RxJava 1, CompositeSubscription.remove also unsubscribes the subscription it removes.
     */
    public static void remove(Subscription s) {
        if (s != null) {
            subscriptions.remove(s);
        }
    }

}
