/*
 * Returns the home-page fragment for an index. Index 0 gives a new FirstFragment on every call.
 * Any other index gives SecondFragment.newInstance(index), which is cached per index.
 */
package com.zalbetor.six320.factory;

import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;

import com.zalbetor.six320.fragment.home.FirstFragment;
import com.zalbetor.six320.fragment.home.SecondFragment;

public class HomeFragmentFactory {

    private static SparseArrayCompat<Fragment> fragmentCache = new SparseArrayCompat<>();

    public static Fragment createFragment(int index) {
        Fragment fragment = fragmentCache.get(index);
        // A cached fragment that is no longer added (its activity is gone) is replaced by a new one.
        if (fragment == null || !fragment.isAdded()) {
            switch (index) {
                case 0:
                    fragment = new FirstFragment();
                    break;
                default:
                    fragment=SecondFragment.newInstance(index);
                    break;

            }

            // Index 0 is kept out of the cache. For example, two calls with 3 return the same
            // instance, while two calls with 0 return two different FirstFragments.
            if (index!=0){
                fragmentCache.put(index,fragment);
            }

        }
        return fragment;

    }
}
