/*
 * Shows the site page "charge" under the pay title, through WebFragment.
 */
package com.dorrevik.fragment;

import com.dorrevik.util.R;

/**
 * The SDK site's charge page.
 */
public class ChargeFragment extends WebFragment {

    public ChargeFragment() {
        super("charge", R.string.dcn_pay_title);
    }
}
