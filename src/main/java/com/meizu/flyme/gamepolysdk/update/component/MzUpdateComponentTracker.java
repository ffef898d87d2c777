/*
 * Forwards activity or context start and stop events to ActivityTracker, so the update component
 * can follow which screens are running; each start should be paired with a stop.
 */
package com.meizu.flyme.gamepolysdk.update.component;

import android.app.Activity;
import android.content.Context;

import com.stone.myapplication.interfaces.ActivityTracker;

public class MzUpdateComponentTracker {
    public static final void onStart(Activity activity) {
        ActivityTracker.start(activity);
    }

    public static final void onStop(Activity activity) {
        ActivityTracker.stop(activity);
    }

    public static final void onContextStart(Context context) {
        ActivityTracker.start(context);
    }

    public static final void onContextStop(Context context) {
        ActivityTracker.stop(context);
    }
}
