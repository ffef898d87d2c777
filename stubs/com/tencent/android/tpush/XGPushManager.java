/*
 * Stand-in for the push client (not served by any registry): registering makes a token for this
 * app once and keeps it in the app's preferences, where XGPushConfig.getToken reads it.
 */
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushManager {
    static final String PREFS = "xg_push";
    static final String KEY_TOKEN = "token";

    public static void registerPush(Context context) {
        if (XGPushConfig.getToken(context) == null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(KEY_TOKEN, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }
}
