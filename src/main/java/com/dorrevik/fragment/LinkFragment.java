/*
 * Hands the _url argument to whatever app views it and finishes the activity at once, so this
 * screen never makes a view.
 */
package com.dorrevik.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the argument _url in the device's browser and leaves the SDK.
 */
public class LinkFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getArguments().getString("_url");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        getActivity().finish();
    }
}
