/*
 * Shows an advert from the fragment arguments: its title with the number _point in brackets, a
 * picture that opens the advert's link on a titled web screen of a new SdkActivity, and a close
 * button that finishes the activity. Without an advert the activity finishes at once.
 */
package com.dorrevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevik.activity.SdkActivity;
import com.dorrevik.data.to.AdvTO;
import com.dorrevik.util.R;

/**
 * Shows the advert _data with the point _point; its picture opens the advert's link.
 */
public class AdvFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no advert there is nothing to show, so the activity finishes and the fragment
        // returns no view.
        final AdvTO adv = getArguments().getParcelable("_data");
        if (adv == null) {
            getActivity().finish();
            return null;
        }
        // For example, title "Spring gift" and _point 30 read "Spring gift (30)"; a missing _point
        // reads as 0.
        View view = inflater.inflate(R.layout.dcn_adv_layout, container, false);
        ((TextView) view.findViewById(R.id.dcn_adv_tv_title)).setText(
                adv.getTitle() + " (" + getArguments().getInt("_point") + ")");
        view.findViewById(R.id.dcn_adv_iv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity keeps running, so closing the web screen returns to the advert.
                Intent intent = new Intent(getActivity(), SdkActivity.class);
                intent.putExtra(SdkActivity.keyPosition, SdkActivity.POSITION_WEB_TITLED);
                intent.putExtra(SdkActivity.keyLink, adv.getLink());
                intent.putExtra(SdkActivity.keyTitle, adv.getTitle());
                startActivity(intent);
            }
        });
        view.findViewById(R.id.dcn_adv_ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }
}
