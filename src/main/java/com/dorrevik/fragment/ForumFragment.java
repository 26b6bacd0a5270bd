/*
 * Shows the site page "forum" under the game forum title, through WebFragment.
 */
package com.dorrevik.fragment;

import com.dorrevik.util.R;

/**
 * The SDK site's forum page.
 */
public class ForumFragment extends WebFragment {

    public ForumFragment() {
        super("forum", R.string.dcn_game_forum);
    }
}
