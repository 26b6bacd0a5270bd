/*
 * Shows the site page "home" under the home title, through WebFragment.
 */
package com.dorrevik.fragment;

import com.dorrevik.util.R;

/**
 * The SDK site's home page.
 */
public class HomeFragment extends WebFragment {

    public HomeFragment() {
        super("home", R.string.dcn_home);
    }
}
