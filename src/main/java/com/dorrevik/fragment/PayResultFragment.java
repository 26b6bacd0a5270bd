/*
 * Pays for the order in its arguments through BillingService as soon as the fragment is created
 * and sets the activity's result from the outcome. It then shows the product, amount and
 * transaction number with a success or failure message. The activity stays open; the result
 * reaches the game when the activity finishes.
 */
package com.dorrevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevik.activity.SdkActivity;
import com.dorrevik.service.BillingService;
import com.dorrevik.util.R;

/**
 * Pays the order given in the arguments and shows the order and the outcome. The activity's
 * result is RESULT_OK with KEY_TRANS_NO when paid, RESULT_CANCELED otherwise.
 */
public class PayResultFragment extends BaseFragment {
    /**
     * Set in onCreate and read in onCreateView, which the fragment lifecycle runs afterwards, so
     * the message shown matches the payment.
     */
    private boolean paid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        String transNo = args.getString(SdkActivity.keyTransNo);
        // The amount, product name and transaction number all come from the arguments; only the
        // outcome decides the result code.
        paid = BillingService.pay(args.getFloat(SdkActivity.keyMoney),
                args.getString(SdkActivity.keyProductName), transNo);
        if (paid) {
            Intent data = new Intent();
            data.putExtra(SdkActivity.keyTransNo, transNo);
            getActivity().setResult(Activity.RESULT_OK, data);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The amount prints as a float, so 6 shows as "6.0", as in "Gems\n6.0\nT100".
        View view = inflater.inflate(R.layout.dcn_payment_main, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.dcn_tv_title)).setText(
                args.getString(SdkActivity.keyProductName) + "\n"
                        + args.getFloat(SdkActivity.keyMoney) + "\n"
                        + args.getString(SdkActivity.keyTransNo));
        ((TextView) view.findViewById(R.id.dcn_tv_content)).setText(
                paid ? R.string.dcn_rqf_pay_success : R.string.dcn_rqf_pay_failed);
        return view;
    }
}
