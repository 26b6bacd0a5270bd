/*
 * Checks SdkActivity's own behaviour: the back key with and without keyCancelable, back navigation
 * inside a web screen, the restart broadcast, and the theme taken from keyTheme. The restart test
 * registers a launcher activity for the app package so that the receiver has something to start.
 */
package com.dorrevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.dorrevik.util.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class SdkActivityTest extends SdkActivityTestBase {

    private static Intent webPage() {
        // POSITION_WEB_TITLED with a keyLink opens a titled web screen on that link.
        return intent(SdkActivity.POSITION_WEB_TITLED).putExtra(SdkActivity.keyLink, "http://localhost/a");
    }

    @Test
    public void backKeyIsIgnoredWhenNotCancelable() {
        SdkActivity activity = launch(webPage().putExtra(SdkActivity.keyCancelable, false));
        // With keyCancelable false, the back key is dropped and the activity stays.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyGoesBackInTheWebPageThenFinishes() {
        SdkActivity activity = launch(webPage());
        WebView webView = activity.findViewById(R.id.dcn_common_wv_content);
        // The page was followed to a link: the WebView has a history.
        shadowOf(webView).pushEntryToHistory("http://localhost/a");
        shadowOf(webView).pushEntryToHistory("http://localhost/b");

        // The first back key goes back in the WebView history, from b to a, and is consumed there.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("http://localhost/a", webView.getUrl());

        // With no history left, the back key reaches the activity, which finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restartBroadcastFinishesTheScreensAndStartsTheGame() {
        String game = RuntimeEnvironment.getApplication().getPackageName();
        ComponentName launcher = new ComponentName(game, game + ".GameActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Gives the package a main launcher activity, so getLaunchIntentForPackage returns an
        // intent for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(launcher, filter);
        SdkActivity first = launch(intent(SdkActivity.POSITION_FORUM));
        SdkActivity second = launch(intent(SdkActivity.POSITION_ACCOUNT));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.dorrevik.ACTION_RESTART_GAME"));
        // Broadcasts are delivered on the main looper, so the looper is run before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(launcher, started.getComponent());
        // Both earlier launches are finished through the tracker, and the launch intent carries
        // NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void callersThemeIsApplied() {
        SdkActivity themed = launch(intent(SdkActivity.POSITION_HOME)
                .putExtra(SdkActivity.keyTheme, android.R.style.Theme_Material));
        assertEquals(android.R.style.Theme_Material, (int) shadowOf(themed).callGetThemeResId());

        // A keyTheme of 0 means no theme was given, so the activity falls back to
        // Theme_Material_Light_NoActionBar.
        SdkActivity plain = launch(intent(SdkActivity.POSITION_HOME).putExtra(SdkActivity.keyTheme, 0));
        assertEquals(android.R.style.Theme_Material_Light_NoActionBar,
                (int) shadowOf(plain).callGetThemeResId());
    }
}
