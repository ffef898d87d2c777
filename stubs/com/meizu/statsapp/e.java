/*
 * Stand-in for the usage-statistics service client (not served by any registry), with the members
 * UsageStatsAssist calls. Each logs what it got under the tag "statsapp".
 */
package com.meizu.statsapp;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class e {
    private static final String TAG = "statsapp";

    public static e a(Context context, boolean debug, String appKey, long delay, int type) {
        Log.i(TAG, "init " + appKey + " debug=" + debug + " delay=" + delay + " type=" + type);
        return new e();
    }

    public void a(Map attributes) {
        Log.i(TAG, "attributes " + attributes);
    }

    public void a(String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    public void b(String pageName) {
        Log.i(TAG, "page stop " + pageName);
    }

    public void a(String eventName, String pageName, String value) {
        Log.i(TAG, "event " + eventName + " page=" + pageName + " value=" + value);
    }

    public void a(String eventName, String pageName, Map properties) {
        Log.i(TAG, "event " + eventName + " page=" + pageName + " properties=" + properties);
    }
}
