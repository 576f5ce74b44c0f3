/*
 * Stand-in for Fragmentation's SupportFragment, shrunk to me.yokeyword.fragmentation.c: a plain
 * support-v4 Fragment that SupportActivity loads, shows and hides.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class c extends Fragment {
}
