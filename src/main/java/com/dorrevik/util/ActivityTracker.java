/*
 * Static registry that activities update from their create, resume and destroy callbacks.
 * finishAll asks every registered activity to finish, and getResumedActivity gives the latest
 * resumed one that is not yet destroyed.
 */
package com.dorrevik.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live SDK activities and the one resumed last, so that a restart of the game can
 * finish them all.
 */
public final class ActivityTracker {
    private static final List<Activity> activities = new ArrayList<Activity>();
    /**
     * Cleared only on destroy, not on pause, so it can name an activity that is no longer in
     * front.
     */
    private static Activity resumedActivity;

    private ActivityTracker() {
    }

    public static void onActivityCreated(Activity activity) {
        activities.add(activity);
    }

    public static void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    public static void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    /** The activity resumed last, or null when it has been destroyed. */
    public static Activity getResumedActivity() {
        return resumedActivity;
    }

    public static void finishAll() {
        // Looping over a copy keeps the iteration intact even if a destroy callback removes an
        // activity from the list meanwhile.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }
}
