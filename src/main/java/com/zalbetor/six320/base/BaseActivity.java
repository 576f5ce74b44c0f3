/*
 * Gives every activity one shared lifecycle: onCreate sets the layout from getLayoutId, binds
 * views with ButterKnife, calls initViews and registers the activity with the App instance, and
 * onDestroy undoes the binding and the registration. onStop cancels whatever subclasses keep in
 * subscriptions. playLoadingAnimation pulses a loading image and hides its container.
 */
package com.zalbetor.six320.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalbetor.six320.App;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private Unbinder unbinder;
    protected CompositeSubscription subscriptions;
    /**
     * Set only by the show branch of playLoadingAnimation, and read again by its hide branch.
     */
    ObjectAnimator loadingAnimator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        // Binding must come after setContentView so the views exist, and initViews runs after
        // binding so subclasses can use the bound fields.
        unbinder = ButterKnife.bind(this);
        initViews();
        App.getInstance().addActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b.b(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.b.a.b.a(this);
        // This runs on every stop, so subscriptions are cancelled each time the activity leaves
        // the screen, not only at destroy.
        unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        App.getInstance().removeActivity(this);
    }

    //取消订阅
    protected void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }


    /**
     * With show true, alpha, scaleX and scaleY each rise from 0 to 1 in steps of 0.2 and fall back
     * to 0: 11 keyframes over 1200 ms, so 120 ms apart. The container is set GONE when the
     * animation ends. With show false, the container is hidden at once if imageView is not null.
     */
    protected void playLoadingAnimation(final RelativeLayout relativeLayout, ImageView imageView, boolean show) {
        if (show) {
            loadingAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, PropertyValuesHolder.ofFloat("alpha", 0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0f),
                    PropertyValuesHolder.ofFloat("scaleX", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0f),
                    PropertyValuesHolder.ofFloat("scaleY", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0f));
            loadingAnimator.setDuration(1200);
            loadingAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    loadingAnimator.resume();
                    relativeLayout.setVisibility(View.GONE);
                }
            });
            loadingAnimator.start();
        } else {
            if (imageView != null) {
                loadingAnimator.resume();
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }
}
