/*
 * Connects LoginActivity to its layout. The constructor looks up three fields and six clickable
 * views in source and routes each click to the matching activity method. The click views are kept
 * so that unbind can detach their listeners and clear the activity's fields; after unbind those
 * fields are null, and a second unbind throws.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;

/**
 * Holds target until unbind; each click view is kept only so its listener can be removed later.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;
    
    private View gainAuthCodeView;
    private View exitView;
    private View loginView;
    private View weiboView;
    private View wechatView;
    private View qqView;
    
    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;
        
        View view;
        // findRequiredView throws if the layout has no view with this id; the description text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.gain_auth_code, "field 'gainCode' and method 'gainAuthCode'");
        target.gainCode = Utils.castView(view, R.id.gain_auth_code, "field 'gainCode'", TextView.class);
        gainAuthCodeView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one has been
        // handled, so a fast double tap calls gainAuthCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gainAuthCode();
            }
        });
        // Fields without click handlers are looked up and cast in one step, which throws if the
        // view has another type.
        target.number = Utils.findRequiredViewAsType(source, R.id.login_number, "field 'number'", EditText.class);
        target.authCode = Utils.findRequiredViewAsType(source, R.id.login_auth_code, "field 'authCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_exit, "method 'exitLogin'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "method 'login'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weibo, "method 'loginWeibo'");
        weiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginWeibo();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wechat, "method 'loginWechat'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginWechat();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_qq, "method 'loginQQ'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginQQ();
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        // The local copy is checked first; target is set to null at the end, so a second call
        // fails here.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        // After these lines the views can no longer be reached through the activity, and code that
        // runs later, such as a network callback, finds these fields null.
        target.gainCode = null;
        target.number = null;
        target.authCode = null;
        
        // Removing each listener drops the anonymous class's reference to target.
        gainAuthCodeView.setOnClickListener(null);
        gainAuthCodeView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        weiboView.setOnClickListener(null);
        weiboView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        
        this.target = null;
    }
}
