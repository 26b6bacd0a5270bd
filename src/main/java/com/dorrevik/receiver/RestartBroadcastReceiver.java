/*
 * On any broadcast it receives, finds the game's launch activity, finishes every activity
 * ActivityTracker holds and starts the launch activity as a fresh task.
 */
package com.dorrevik.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrevik.util.ActivityTracker;

/**
 * Restarts the game on com.dorrevik.ACTION_RESTART_GAME: finishes every tracked activity and
 * starts the package's launch activity in a new task.
 */
public class RestartBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starting from the resumed activity keeps the start in the foreground.
        Activity resumed = ActivityTracker.getResumedActivity();
        Context starter = resumed != null ? resumed : context;
        // Null when the package has no launcher activity; the tracked activities are then still
        // finished, but nothing is started.
        Intent launch = starter.getPackageManager()
                .getLaunchIntentForPackage(starter.getPackageName());
        ActivityTracker.finishAll();
        if (launch != null) {
            // CLEAR_TASK together with NEW_TASK clears whatever remains in the task before the
            // launch activity starts.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            starter.startActivity(launch);
        }
    }
}
