/*
 * Gives fragments the same setup as the activity base: onCreateView inflates the subclass layout,
 * binds views with ButterKnife, calls initViews and then subscribes to the EventBus for Event
 * objects. Each event's tag is passed to onEventReceived. The event subscription is added to
 * SubscriptionManager when it is created and removed in onDestroy. Subscriptions kept in
 * subscriptions are cancelled at every onStop. animateAndHide pulses an image and then hides that
 * image.
 */
package com.zalbetor.six320.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalbetor.six320.eventbus.Event;
import com.zalbetor.six320.eventbus.EventBus;
import com.zalbetor.six320.eventbus.EventSubscriber;
import com.zalbetor.six320.eventbus.SubscriptionManager;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

public abstract class BaseFragment extends Fragment {
    protected Context context;
    private Unbinder unbinder;
    protected CompositeSubscription subscriptions;
    ObjectAnimator animator;
    /**
     * Kept so that onDestroy can pass this same subscription to SubscriptionManager.remove.
     */
    private Subscription eventSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;

        // The layout is inflated with a null parent, so container does not take part in inflation.
        // ButterKnife then binds into this returned view.
        view = inflater.inflate(getLayoutId(), null);
        context = getContext();
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Subscribing after initViews means onEventReceived can already use the bound views.
        subscribeEvents();
        return view;
    }

    private void subscribeEvents() {
        // A view made again (e.g. back from the back stack) replaces the earlier subscription.
        SubscriptionManager.remove(eventSubscription);
        eventSubscription = EventBus.getInstance().toObservable(Event.class)
                .subscribe(new EventSubscriber<Event>() {
                    @Override
                    protected void onEvent(Event event) {
                        onEventReceived(event.getTag());
                    }
                });
        SubscriptionManager.add(eventSubscription);
    }

    /**
     * Does nothing by default. It gets the tag of every Event posted, so an override has to pick
     * the tags it cares about.
     */
    protected void onEventReceived(String tag) {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Pairs with the add in subscribeEvents and runs after the views are unbound.
        SubscriptionManager.remove(eventSubscription);
    }

    //取消订阅
    protected void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Uses the same keyframes as the activity version: alpha and scale go from 0 to 1 and back to
     * 0 in steps of 0.2 over 1200 ms, which is 120 ms per step. Here the image itself is set GONE
     * at the end, not a container. With show false, the image is hidden at once if it is not null.
     */
    protected void animateAndHide(final ImageView imageView, boolean show) {
        if (show) {
            animator = ObjectAnimator.ofPropertyValuesHolder(imageView, PropertyValuesHolder.ofFloat("alpha", 0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0f),
                    PropertyValuesHolder.ofFloat("scaleX", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0f),
                    PropertyValuesHolder.ofFloat("scaleY", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0f));
            animator.setDuration(1200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animator.resume();
                    imageView.setVisibility(View.GONE);
                }
            });
            animator.start();
        } else {
            if (imageView != null) {
                animator.resume();
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
