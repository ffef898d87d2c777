/*
 * Thin wrappers over android.util.Log, one per level, plus two map printers: m logs one debug line
 * per entry as key=value, and singM logs the whole map's text on one line.
 */
package com.meizu.flyme.gamepolysdk.util;

import android.util.Log;

import java.util.Map;

public class Logs {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * 逐行打印参数
     */
    public static void m(String tag, Map<?, ?> params) {
        // Lines come in the map's own iteration order; an empty map logs nothing.
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            Log.d(tag, entry.getKey() + "=" + entry.getValue());
        }
    }

    /**
     * 单行打印参数
     */
    public static void singM(String tag, Map<?, ?> params) {
        Log.d(tag, String.valueOf(params));
    }
}
