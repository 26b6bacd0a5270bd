/*
 * Drives the charge flow through SdkActivity: the amount screen at POSITION_CHARGE, the charge it
 * starts, the result passed back, and the result screen shown when keyMoney is already present.
 * BillingService is set to paid or unpaid for a test and reset to unpaid after each one.
 */
package com.dorrevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorrevik.service.BillingService;
import com.dorrevik.util.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChargeTest extends SdkActivityTestBase {

    /**
     * An order without an amount, so SdkActivity shows the amount screen; adding keyMoney makes it
     * open the result screen instead.
     */
    private static Intent order() {
        return intent(SdkActivity.POSITION_CHARGE)
                .putExtra(SdkActivity.keyProductName, "Gems")
                .putExtra(SdkActivity.keyServerName, "S1")
                .putExtra(SdkActivity.keyPlayerName, "player1")
                .putExtra(SdkActivity.keyTransNo, "T100");
    }

    private static void enter(SdkActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.dcn_user_enter_value)).setText(amount);
        activity.findViewById(R.id.dcn_confirm_button).performClick();
    }

    /**
     * Resets the outcome so the next test starts from unpaid.
     */
    @After
    public void unpaid() {
        BillingService.setPaidForTest(false);
    }

    @Test
    public void enteredAmountStartsTheCharge() {
        SdkActivity activity = launch(order());
        assertEquals("Gems\nS1\nplayer1", text(activity, R.id.dcn_tv_content));

        // 0 is refused with a warning; an empty field becomes 0 and is refused too, so no activity
        // has been started.
        enter(activity, "0");
        assertEquals("Please enter an amount above 0", ShadowToast.getTextOfLatestToast());
        enter(activity, "");
        assertNull(shadowOf(activity).getNextStartedActivity());

        enter(activity, "6");
        // The started intent carries this launch's arguments plus the amount, so the new activity
        // opens at the same position with keyMoney set.
        Intent charge = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SdkActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals(SdkActivity.POSITION_CHARGE, charge.getIntExtra(SdkActivity.keyPosition, -1));
        assertEquals(6f, charge.getFloatExtra(SdkActivity.keyMoney, 0), 0);
        assertEquals("T100", charge.getStringExtra(SdkActivity.keyTransNo));
    }

    @Test
    public void chargeResultReachesTheOptionScreenAndTheGame() {
        SdkActivity activity = launch(order());
        enter(activity, "6");
        Intent charge = shadowOf(activity).getNextStartedActivityForResult().intent;

        Intent paid = new Intent().putExtra(SdkActivity.keyTransNo, "T100");
        // The result fed to the activity reaches the amount screen, which copies it into its own
        // result and finishes.
        shadowOf(activity).receiveResult(charge, Activity.RESULT_OK, paid);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("T100", shadowOf(activity).getResultIntent().getStringExtra(SdkActivity.keyTransNo));
    }

    @Test
    public void resultScreenShowsTheOutcome() {
        // Unpaid is the default here, so this launch sets RESULT_CANCELED and shows the failure
        // text.
        SdkActivity unpaid = launch(order().putExtra(SdkActivity.keyMoney, 6f));
        assertEquals("Gems\n6.0\nT100", text(unpaid, R.id.dcn_tv_title));
        assertEquals("Payment failed", text(unpaid, R.id.dcn_tv_content));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());

        BillingService.setPaidForTest(true);
        SdkActivity paid = launch(order().putExtra(SdkActivity.keyMoney, 6f));
        assertEquals("Payment succeeded", text(paid, R.id.dcn_tv_content));
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        assertEquals("T100", shadowOf(paid).getResultIntent().getStringExtra(SdkActivity.keyTransNo));
        // The result screen sets the result without finishing; the user closes it.
        assertFalse(paid.isFinishing());
    }
}
