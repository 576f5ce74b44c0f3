/*
 * Wires TelBindingActivity's views to its fields and click handlers by id. A missing id or a view
 * of the wrong type makes the lookup throw. A view that is both a field and a click target is
 * fetched once and then cast, so one lookup serves both. unbind nulls the fields and detaches the
 * listeners before clearing target, so a repeated call throws.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

/**
 * Binds six views of TelBindingActivity and wires four click handlers. mBack has no handler here;
 * initViews sets its listener.
 */
public class TelBindingActivity_ViewBinding<T extends TelBindingActivity> implements Unbinder {
    protected T target;

    private View viewBinding;

    private View viewNumberClear;

    private View viewAuthClear;

    private View viewGainAuthCode;

    @UiThread
    public TelBindingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The same view object becomes the gainCode field and carries the gainAuthCode listener;
        // castView checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.gain_auth_code, "field 'gainCode' and method 'gainAuthCode'");
        target.gainCode = Utils.castView(view, R.id.gain_auth_code, "field 'gainCode'", TextView.class);
        viewGainAuthCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gainAuthCode();
            }
        });
        target.number = Utils.findRequiredViewAsType(source, R.id.login_number, "field 'number'", EditText.class);
        target.authCode = Utils.findRequiredViewAsType(source, R.id.login_auth_code, "field 'authCode'", EditText.class);
        // mBack is only assigned here; its click listener is set in the activity's initViews.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.login_number_clear, "field 'cleanNum' and method 'clearNum'");
        target.cleanNum = Utils.castView(view, R.id.login_number_clear, "field 'cleanNum'", ImageButton.class);
        viewNumberClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearNum();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_auth_clear, "field 'cleanAuth' and method 'clearAuth'");
        target.cleanAuth = Utils.castView(view, R.id.login_auth_clear, "field 'cleanAuth'", ImageButton.class);
        viewAuthClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearAuth();
            }
        });
        // The binding button is a click target only, with no field in the activity.
        view = Utils.findRequiredView(source, R.id.binding, "method 'login'");
        viewBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these are nulled, activity callbacks that still run see null views;
        // requestVerifyCode's onError checks gainCode for this reason.
        target.gainCode = null;
        target.number = null;
        target.authCode = null;
        target.mBack = null;
        target.cleanNum = null;
        target.cleanAuth = null;

        // Each listener is removed before its reference is dropped, so clicks after unbind cannot
        // reach the activity.
        viewGainAuthCode.setOnClickListener(null);
        viewGainAuthCode = null;
        viewNumberClear.setOnClickListener(null);
        viewNumberClear = null;
        viewAuthClear.setOnClickListener(null);
        viewAuthClear = null;
        viewBinding.setOnClickListener(null);
        viewBinding = null;

        this.target = null;
    }
}
