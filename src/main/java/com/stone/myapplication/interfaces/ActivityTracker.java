/*
 * Keeps a static, synchronized list of started contexts in start order; getTopActivity scans it
 * from the newest end.
 */
package com.stone.myapplication.interfaces;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已启动且未停止的界面
 */
public class ActivityTracker {
    private static final List<Context> sStarted = new ArrayList<Context>();

    public static synchronized void start(Context context) {
        // Removing first moves a restarted context to the end instead of listing it twice.
        sStarted.remove(context);
        sStarted.add(context);
    }

    public static synchronized void stop(Context context) {
        sStarted.remove(context);
    }

    /**
     * 最近启动且仍在前台的Activity, 没有时为null
     */
    public static synchronized Activity getTopActivity() {
        for (int i = sStarted.size() - 1; i >= 0; i--) {
            Context context = sStarted.get(i);
            // Non-Activity contexts and finishing activities are skipped, so an older live one is
            // returned instead.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                return (Activity) context;
            }
        }
        return null;
    }
}
