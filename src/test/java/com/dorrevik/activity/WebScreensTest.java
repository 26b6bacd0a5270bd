/*
 * Launches SdkActivity at each web-based position and checks, through the Robolectric WebView
 * shadow, the URL its content WebView loaded and the action bar title. Fixed site positions must
 * load set pages under localhost:8080, while the free web positions take page and title from the
 * extras; further tests cover the back-to-game button, the optional title bar, an empty link and
 * the hand-off to the browser.
 */
package com.dorrevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dorrevik.util.R;

import org.junit.Test;

public class WebScreensTest extends SdkActivityTestBase {

    private static String loadedUrl(SdkActivity activity) {
        // The shadow records the last URL passed to loadUrl, so this shows what the screen asked
        // for, not a page that was fetched.
        return shadowOf((WebView) activity.findViewById(R.id.dcn_common_wv_content)).getLastLoadedUrl();
    }

    private void assertSitePage(int position, String page, String title) {
        SdkActivity activity = launch(intent(position));
        assertEquals("http://localhost:8080/" + page, loadedUrl(activity));
        assertEquals(title, text(activity, R.id.dcn_actionbar_tv_title));
    }

    @Test
    public void homePage() {
        assertSitePage(SdkActivity.POSITION_HOME, "home", "Home");
    }

    @Test
    public void forumPage() {
        assertSitePage(SdkActivity.POSITION_FORUM, "forum", "Game forum");
    }

    @Test
    public void accountPage() {
        assertSitePage(SdkActivity.POSITION_ACCOUNT, "account", "Account");
    }

    @Test
    public void chargePage() {
        // POSITION_SETTINGS is expected to open the charge page titled Charge.
        assertSitePage(SdkActivity.POSITION_SETTINGS, "charge", "Charge");
    }

    @Test
    public void titledWebPageAndItsBackToGameButton() {
        SdkActivity activity = launch(intent(SdkActivity.POSITION_WEB_TITLED)
                .putExtra(SdkActivity.keyLink, "http://localhost/news")
                .putExtra(SdkActivity.keyTitle, "News"));
        assertEquals("http://localhost/news", loadedUrl(activity));
        assertEquals("News", text(activity, R.id.dcn_actionbar_tv_title));

        // performClick runs the click listener at once, so isFinishing can be checked straight
        // after.
        activity.findViewById(R.id.dcn_actionbar_btn_back_game).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageShowsTheTitleBarOnlyOnRequest() {
        SdkActivity shown = launch(intent(SdkActivity.POSITION_WEB)
                .putExtra(SdkActivity.keyLink, "http://localhost/notice")
                .putExtra(SdkActivity.keyTitle, "Notice")
                .putExtra(SdkActivity.keyShowTitleBar, true));
        assertEquals("http://localhost/notice", loadedUrl(shown));
        assertEquals("Notice", text(shown, R.id.dcn_actionbar_tv_title));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.dcn_actionbar).getVisibility());

        // Without keyShowTitleBar the bar must be GONE, not merely INVISIBLE.
        SdkActivity hidden = launch(intent(SdkActivity.POSITION_WEB)
                .putExtra(SdkActivity.keyLink, "http://localhost/notice"));
        assertEquals(View.GONE, hidden.findViewById(R.id.dcn_actionbar).getVisibility());
    }

    @Test
    public void webPageWithoutLinkFinishes() {
        // An empty link is enough for the activity to finish during setup.
        assertTrue(launch(intent(SdkActivity.POSITION_WEB).putExtra(SdkActivity.keyLink, "")).isFinishing());
    }

    @Test
    public void linkOpensInTheBrowserAndLeaves() {
        SdkActivity activity = launch(intent(SdkActivity.POSITION_LINK)
                .putExtra(SdkActivity.keyLink, "http://localhost/download"));
        // getNextStartedActivity gives the first intent the activity started that the shadow has
        // not yet handed out, or null, which would make the next line throw.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost/download", browser.getDataString());
        assertTrue(activity.isFinishing());
    }
}
