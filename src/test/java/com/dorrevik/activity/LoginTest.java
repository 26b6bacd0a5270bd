/*
 * Checks the login screen through SdkActivity at POSITION_LOGIN. A full name and password finish
 * the activity with RESULT_OK and a UserTO under keyData. A blank name or password only shows a
 * warning.
 */
package com.dorrevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dorrevik.data.to.UserTO;
import com.dorrevik.util.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkActivityTestBase {

    private static void logIn(SdkActivity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.dcn_name)).setText(name);
        ((EditText) activity.findViewById(R.id.dcn_password)).setText(password);
        activity.findViewById(R.id.dcn_login).performClick();
    }

    @Test
    public void loginHandsTheUserToTheGame() {
        SdkActivity activity = launch(intent(SdkActivity.POSITION_LOGIN));
        logIn(activity, "player1", "secret");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserTO user = shadowOf(activity).getResultIntent().getParcelableExtra(SdkActivity.keyData);
        assertEquals("player1", user.getName());
        // Only the token's presence is checked, since its value comes from SignInService.
        assertNotNull(user.getToken());
    }

    @Test
    public void missingNameOrPasswordIsWarnedAndNothingIsSent() {
        SdkActivity activity = launch(intent(SdkActivity.POSITION_LOGIN));
        // A name of one space is trimmed to empty and counts as missing.
        logIn(activity, " ", "secret");
        assertEquals("Please enter your account name", ShadowToast.getTextOfLatestToast());

        logIn(activity, "player1", "");
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After both refusals no result has been set, so the code is still the default
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
