package com.zalbetor.six320.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbetor.six320.App;

/**
 * Runs work on the main thread through App.getMainHandler(), and narrows TabLayout tabs.
 */
public class UiUtil {

    public static void post(Runnable runnable) {
        App.getInstance().getMainHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        App.getInstance().getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        App.getInstance().getMainHandler().removeCallbacks(runnable);
    }

    /**
     * Makes each tab as wide as its title with 10dp on either side, so the selection indicator
     * spans just the title. Call after the tabs exist (setupWithViewPager).
     */
    public static void adjustTabStrip(TabLayout tabLayout) {
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        int margin = DensityUtil.dpToPx(10);
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) strip.getChildAt(i);
            int width = 0;
            for (int j = 0; j < tab.getChildCount(); j++) {
                View child = tab.getChildAt(j);
                if (child instanceof TextView) {
                    TextView title = (TextView) child;
                    width = (int) Math.ceil(title.getPaint().measureText(title.getText().toString()));
                }
            }
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.width = width;
            params.leftMargin = margin;
            params.rightMargin = margin;
            tab.setLayoutParams(params);
        }
    }
}
