/*
 * Keeps the controller of each activity a test launches, so launch and closeActivities work as a
 * pair: launch runs setup up to the resumed state and records the controller, and the @After
 * method later drives each recorded one to destroyed.
 */
package com.dorrevik.activity;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts SdkActivity by Intent as a game does, and takes every started one through pause and
 * destroy after the test, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkActivityTestBase {
    private final List<ActivityController<SdkActivity>> controllers =
            new ArrayList<ActivityController<SdkActivity>>();

    /**
     * Only the position extra is set here; tests chain putExtra on the returned Intent for the
     * rest.
     */
    protected static Intent intent(int position) {
        return new Intent(RuntimeEnvironment.getApplication(), SdkActivity.class)
                .putExtra(SdkActivity.keyPosition, position);
    }

    protected SdkActivity launch(Intent intent) {
        ActivityController<SdkActivity> controller =
                Robolectric.buildActivity(SdkActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * The id must name a TextView, or a subclass of it, in the activity's views: a missing view
     * gives null and a NullPointerException, and any other view type gives a ClassCastException.
     */
    protected static String text(SdkActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void closeActivities() {
        for (ActivityController<SdkActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }
}
