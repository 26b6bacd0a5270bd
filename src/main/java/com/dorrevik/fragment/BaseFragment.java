/*
 * Gives every SDK screen a back-key hook that, by default, leaves the back key to the activity.
 */
package com.dorrevik.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of every SDK screen shown by SdkActivity.
 */
public class BaseFragment extends Fragment {

    /**
     * Called by SdkActivity on the back key. Answers true when the screen consumed it; the
     * activity then does nothing more.
     */
    public boolean handleBackPressed() {
        return false;
    }
}
