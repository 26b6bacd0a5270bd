/*
 * Shows the site page "account" under the account menu title, through WebFragment.
 */
package com.dorrevik.fragment;

import com.dorrevik.util.R;

/**
 * The SDK site's account page.
 */
public class AccountFragment extends WebFragment {

    public AccountFragment() {
        super("account", R.string.dcn_navi_menu_account);
    }
}
