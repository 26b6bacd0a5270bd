/*
 * Shows an upgrade offer from the _data argument (its version, size, date and message), or only a
 * latest-version message when there is none. OK opens the offer's url with ACTION_VIEW when there
 * is an offer; both buttons then finish the activity.
 */
package com.dorrevik.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevik.data.to.UpgradeTO;
import com.dorrevik.util.R;

/**
 * Offers the upgrade _data; OK opens its download address in the browser. Without an upgrade
 * it says that the game is the latest version.
 */
public class UpgradeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dcn_download_alert_dialog, container, false);
        final UpgradeTO upgrade = getArguments().getParcelable("_data");
        TextView message = view.findViewById(R.id.dcn_download_tv_msg);
        // Without an offer, the version, size and date views keep the layout's own text.
        if (upgrade == null) {
            message.setText(R.string.dcn_lastest_version);
        } else {
            ((TextView) view.findViewById(R.id.dcn_download_tv_version)).setText(upgrade.getVersion());
            ((TextView) view.findViewById(R.id.dcn_download_tv_size)).setText(upgrade.getSize());
            ((TextView) view.findViewById(R.id.dcn_download_tv_update_date)).setText(upgrade.getDate());
            message.setText(upgrade.getMessage());
        }
        view.findViewById(R.id.dcn_download_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check matches the branch above, so with no offer OK just closes the screen
                // and starts nothing.
                if (upgrade != null) {
                    // The view of the download address is started before finish, so it opens as
                    // this screen closes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.getUrl())));
                }
                getActivity().finish();
            }
        });
        view.findViewById(R.id.dcn_download_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }
}
