/*
 * Connects SignInActivity's three clickable views to its handler methods with ButterKnife helpers,
 * and undoes this in unbind. The constructor finds each id in source, keeps the view and sets a
 * listener that calls the matching method on target. A missing id makes findRequiredView throw.
 * unbind removes every listener, then clears target, so a second call throws
 * IllegalStateException.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
    /**
     * Kept until unbind; its null value marks the bindings as already cleared.
     */
    protected T target;

    private View viewBackClose;

    private View viewSiginTelephone;

    private View viewSiginToggle;

    @UiThread
    public SignInActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_close, "method 'onClickBack'");
        viewBackClose = view;
        // A DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap cannot, for example, start two authorizations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.sigin_telephone, "method 'signInByTel'");
        viewSiginTelephone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signInByTel();
            }
        });
        view = Utils.findRequiredView(source, R.id.sigin_toggle, "method 'loginWechat'");
        viewSiginToggle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginWechat();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Listeners are detached before the references are dropped, so clicks after unbind no
        // longer reach the activity.
        viewBackClose.setOnClickListener(null);
        viewBackClose = null;
        viewSiginTelephone.setOnClickListener(null);
        viewSiginTelephone = null;
        viewSiginToggle.setOnClickListener(null);
        viewSiginToggle = null;

        target = null;
    }
}
