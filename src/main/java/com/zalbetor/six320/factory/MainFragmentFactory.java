/*
 * Returns the main-screen fragment for tab index 0 to 3, creating each one on first request. Each
 * fragment is kept in a static cache, so later calls for the same index return the same instance
 * while it is added.
 */
package com.zalbetor.six320.factory;

import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;

import com.zalbetor.six320.fragment.AdvanceFragment;
import com.zalbetor.six320.fragment.CenterFragment;
import com.zalbetor.six320.fragment.NewsFragment;
import com.zalbetor.six320.fragment.SearchFragment;

public class MainFragmentFactory {

    /**
     * Static, so the cached fragments are shared by every caller for as long as the class stays
     * loaded.
     */
    private static SparseArrayCompat<Fragment> fragmentCache = new SparseArrayCompat<>();

    public static Fragment createFragment(int index) {
        Fragment fragment = fragmentCache.get(index);

        // An index outside 0 to 3 matches no case, so null is cached and returned.
        // A cached fragment that is no longer added (its activity is gone) is replaced by a new one.
        if (fragment == null || !fragment.isAdded()) {
            switch (index) {
                case 0:
                    fragment = new NewsFragment();
                    break;
                case 1:
                    fragment = new SearchFragment();
                    break;
                case 2:
                    fragment = new AdvanceFragment();
                    break;
                case 3:
                    fragment = new CenterFragment();
                    break;
            }
            fragmentCache.put(index, fragment);

        }
        return fragment;

    }
}
