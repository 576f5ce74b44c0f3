/*
 * Process-wide event bus built on an RxJava subject. post wraps the payload, the tag and an
 * optional group in an Event, then hands the emission to UiUtil.post. toObservable lets
 * subscribers filter the stream by class.
 */
package com.zalbetor.six320.eventbus;

import com.zalbetor.six320.util.UiUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class EventBus {
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile EventBus instance;

	/**
	 * The SerializedSubject lets posts come from any thread without overlapping onNext calls.
	 * PublishSubject delivers only events emitted after a subscriber has joined.
	 */
	private final Subject<Object, Object> subject = new SerializedSubject<>(rx.subjects.PublishSubject.create());

	private final Map<Class<?>, Object> stickyEvents;

	public EventBus() {
		stickyEvents = new ConcurrentHashMap<>();
	}

	public static EventBus getInstance() {
		if (instance == null) {
			synchronized (EventBus.class) {
				if (instance == null) {
					instance = new EventBus();
				}
			}
		}
		return instance;
	}

	public void post(final Object data, final String tag) {
		final Event<Object> event = new Event<>();
		event.setData(data);
		event.setTag(tag);
		// Emission is deferred to UiUtil.post, so subscribers do not see the event during the
		// post call.
		UiUtil.post(new Runnable() {
			@Override
			public void run() {
				subject.onNext(event);
			}
		});

	}

	public void post(final Object data,final String group, final String tag) {
		final Event<Object> event = new Event<>();
		event.setData(data);
		event.setGroup(group);
		event.setTag(tag);
		UiUtil.post(new Runnable() {
			@Override
			public void run() {
				subject.onNext(event);
			}
		});
	}

	/**
	 * Every post emits an Event, so only Event.class or one of its supertypes receives items here.
	 * Any other class gives a stream that never emits from post.
	 */
	public <T> Observable<T> toObservable(Class<T> eventType) {
		return subject.ofType(eventType);
	}
}
