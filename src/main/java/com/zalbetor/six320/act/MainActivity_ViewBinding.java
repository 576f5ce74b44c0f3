/*
 * Binds MainActivity's pager, bottom radio group and home button by id, without any click routing;
 * MainActivity sets the home button's listener itself. unbind clears the three fields and throws
 * if called a second time.
 */
package com.zalbetor.six320.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;
import com.zalbetor.six320.view.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;
    
    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;
        
        // Each lookup throws if the layout has no view with the id or the view has another type,
        // so the layout must contain all three.
        target.mViewPager = Utils.findRequiredViewAsType(source,
                R.id.content,
                "field 'mViewPager'",
                NoScrollViewPager.class);
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source,
                R.id.navigation,
                "field 'mBottomNavigationView'",
                RadioGroup.class);
        target.homeRB = Utils.findRequiredViewAsType(source, R.id.navigation_news, "field 'homeRB'", RadioButton.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        target.mViewPager = null;
        target.mBottomNavigationView = null;
        target.homeRB = null;
        
        this.target = null;
    }
}
