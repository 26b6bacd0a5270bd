/*
 * Asks for an amount to charge for the product, server and player named in the arguments. It then
 * starts a second SdkActivity with the same arguments plus keyMoney and waits for its result. When
 * that result comes back, this screen copies its code and data into its own activity's result and
 * finishes, so the game sees the second activity's outcome.
 */
package com.dorrevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevik.activity.SdkActivity;
import com.dorrevik.util.R;

/**
 * Lets the player enter the amount to charge, then charges it on a new SdkActivity and hands
 * that activity's result on to the game.
 */
public class PayOptionFragment extends BaseFragment {
    /**
     * Request code that tells the charge result apart from any other result passed to this
     * fragment.
     */
    private static final int REQUEST_CHARGE = 1;
    private EditText valueEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dcn_recharge_user_enter, container, false);
        // Each argument takes one line; Gems, S1 and player1 give "Gems\nS1\nplayer1".
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.dcn_tv_content)).setText(
                args.getString(SdkActivity.keyProductName) + "\n"
                        + args.getString(SdkActivity.keyServerName) + "\n"
                        + args.getString(SdkActivity.keyPlayerName));
        valueEdit = view.findViewById(R.id.dcn_user_enter_value);
        view.findViewById(R.id.dcn_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                charge();
            }
        });
        return view;
    }

    private void charge() {
        float money;
        try {
            // Text that is not a number, including an empty field, becomes 0 and so fails the
            // check below; "6" gives 6.0.
            money = Float.parseFloat(valueEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            money = 0;
        }
        // Negative amounts are refused as well as zero.
        if (money <= 0) {
            Toast.makeText(getActivity(), R.string.dcn_recharge_user_enter_error_value,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), SdkActivity.class);
        // The new activity gets every argument of this screen, such as the transaction number,
        // plus the amount.
        intent.putExtras(getArguments());
        intent.putExtra(SdkActivity.keyMoney, money);
        // Started by the activity, which hands the result on to this screen.
        getActivity().startActivityForResult(intent, REQUEST_CHARGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHARGE) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }
}
