/*
 * Checks the advert, upgrade and settings screens of SdkActivity: what each shows from its extras,
 * what its buttons start, and when the activity finishes. Settings are checked across two
 * launches, so the second launch sees what the first stored.
 */
package com.dorrevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.dorrevik.data.to.AdvTO;
import com.dorrevik.data.to.UpgradeTO;
import com.dorrevik.util.R;

import org.junit.Test;

public class OfferScreensTest extends SdkActivityTestBase {

    @Test
    public void advertShowsAndOpensItsLink() {
        // keyAdv and keyPoint supply the advert and its point, which the screen joins as "Spring
        // gift (30)".
        SdkActivity activity = launch(intent(SdkActivity.POSITION_ADV)
                .putExtra(SdkActivity.keyAdv, new AdvTO("Spring gift", "http://localhost/gift"))
                .putExtra(SdkActivity.keyPoint, 30));
        assertEquals("Spring gift (30)", text(activity, R.id.dcn_adv_tv_title));

        activity.findViewById(R.id.dcn_adv_iv_pic).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkActivity.POSITION_WEB_TITLED, page.getIntExtra(SdkActivity.keyPosition, -1));
        assertEquals("http://localhost/gift", page.getStringExtra(SdkActivity.keyLink));
        assertEquals("Spring gift", page.getStringExtra(SdkActivity.keyTitle));
        // Opening the link leaves the advert screen running; only close finishes it.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.dcn_adv_ib_close).performClick();
        assertTrue(activity.isFinishing());

        // Without an advert the screen finishes right away.
        assertTrue(launch(intent(SdkActivity.POSITION_ADV)).isFinishing());
    }

    @Test
    public void upgradeOfferOpensTheDownload() {
        // Each field has a distinct value, so a field swapped in the Parcel order shows up as a
        // failed check.
        UpgradeTO upgrade = new UpgradeTO("2.1", "35 MB", "2026-12-01", "New levels",
                "http://localhost/game.apk");
        SdkActivity activity = launch(intent(SdkActivity.POSITION_UPGRADE)
                .putExtra(SdkActivity.keyData, upgrade));
        assertEquals("2.1", text(activity, R.id.dcn_download_tv_version));
        assertEquals("35 MB", text(activity, R.id.dcn_download_tv_size));
        assertEquals("2026-12-01", text(activity, R.id.dcn_download_tv_update_date));
        assertEquals("New levels", text(activity, R.id.dcn_download_tv_msg));

        // OK starts a view of the url and finishes the activity in the same click.
        activity.findViewById(R.id.dcn_download_btn_ok).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://localhost/game.apk", download.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutUpgradeOnlyTheLatestVersionShows() {
        SdkActivity activity = launch(intent(SdkActivity.POSITION_UPGRADE));
        assertEquals("You have the latest version", text(activity, R.id.dcn_download_tv_msg));

        activity.findViewById(R.id.dcn_download_btn_ok).performClick();
        // With no offer, OK starts nothing but still closes the screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmedSettingsShowAgain() {
        // Here POSITION_PAGE shows the settings checkboxes, which start checked by default.
        SdkActivity activity = launch(intent(SdkActivity.POSITION_PAGE));
        CheckBox sysMsg = activity.findViewById(R.id.dcn_float_settings_sys_msg_checkbox);
        assertTrue(sysMsg.isChecked());
        sysMsg.setChecked(false);
        activity.findViewById(R.id.dcn_float_settings_confirm).performClick();
        assertTrue(activity.isFinishing());

        // A fresh activity reads the stored values: system messages stay off, and the untouched
        // activity box keeps its default of checked.
        SdkActivity reopened = launch(intent(SdkActivity.POSITION_PAGE));
        assertFalse(((CheckBox) reopened.findViewById(R.id.dcn_float_settings_sys_msg_checkbox)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.dcn_float_settings_act_msg_checkbox)).isChecked());
    }
}
