/*
 * Puts every extra an SdkActivity screen might read into one Intent, so any chosen position finds
 * its data, then runs setup and reports which Fragment holds dcn_content and whether the activity
 * finished during start-up. It then walks the visible part of that container's view tree and
 * prints each loaded URL, check box, and text or hint in layout order.
 */
package com.dorrevik.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrevik.data.to.AdvTO;
import com.dorrevik.data.to.UpgradeTO;
import com.dorrevik.util.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not one of the tests: starts SdkActivity by Intent at the position given
 * with -Dposition, as a game would, and prints the screen that shows and its texts.
 * Run: mvn -q test -Dtest=ShowScreen -Dposition=2
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @Test
    public void show() {
        // Integer.getInteger falls back to POSITION_HOME when the property is missing or not an
        // integer, so -Dposition=abc shows the home screen.
        int position = Integer.getInteger("position", SdkActivity.POSITION_HOME);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SdkActivity.class)
                .putExtra(SdkActivity.keyPosition, position)
                .putExtra(SdkActivity.keyLink, "http://localhost:8080/notice")
                .putExtra(SdkActivity.keyTitle, "Notice")
                .putExtra(SdkActivity.keyShowTitleBar, true)
                .putExtra(SdkActivity.keyProductName, "60 gems")
                .putExtra(SdkActivity.keyServerName, "Server 1")
                .putExtra(SdkActivity.keyPlayerName, "player1")
                .putExtra(SdkActivity.keyTransNo, "T0001")
                .putExtra(SdkActivity.keyAdv, new AdvTO("Spring gift", "http://localhost:8080/gift"))
                .putExtra(SdkActivity.keyPoint, 30)
                .putExtra(SdkActivity.keyData, new UpgradeTO("2.1", "35 MB", "2026-12-01",
                        "New levels", "http://localhost:8080/game.apk"));
        // Money is added only when -Dmoney is given; a value that is not a float makes parseFloat
        // throw and fails the run.
        String money = System.getProperty("money");
        if (money != null) {
            intent.putExtra(SdkActivity.keyMoney, Float.parseFloat(money));
        }
        SdkActivity activity = Robolectric.buildActivity(SdkActivity.class, intent).setup().get();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.dcn_content);
        System.out.println("Position " + position + ": "
                + (screen == null ? "no screen" : screen.getClass().getSimpleName())
                + (activity.isFinishing() ? " (the activity finished)" : ""));
        print(activity.findViewById(R.id.dcn_content));
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so returning here also skips its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof CheckBox) {
            System.out.println("  [" + (((CheckBox) view).isChecked() ? "x" : " ") + "] "
                    + ((CheckBox) view).getText());
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Line breaks print as ' / ', so 'Line A\nLine B' shows as 'Line A / Line B'; an empty
            // field prints its hint in parentheses instead, and one with neither prints nothing.
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText().toString().replace("\n", " / "));
            } else if (text.getHint() != null) {
                System.out.println("  (" + text.getHint() + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
