/*
 * Stand-in for Fragmentation's SupportFragment: a plain support-v4 Fragment that SupportActivity
 * loads, shows and hides.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
}
