package com.zalbetor.six320.eventbus;

import rx.Subscriber;

/**
 * Listener for EventBus streams: each event emitted to onNext is handed to onEvent. Errors are
 * printed; the stream never completes.
 */
public abstract class EventSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        onEvent(t);
    }

    protected abstract void onEvent(T t);
}
