/*
 * Shows a web page from the _url and _title arguments like WebFragment. It hides the title bar and
 * its back-to-game button unless _has_menu is true; a missing _has_menu reads as false.
 */
package com.dorrevik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A web page whose title bar shows only when the argument _has_menu is true.
 */
public class WebPageFragment extends WebFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (!getArguments().getBoolean("_has_menu")) {
            actionBar.setVisibility(View.GONE);
        }
        return view;
    }
}
