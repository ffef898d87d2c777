/*
 * Stand-in for the push client's configuration (not served by any registry): the token that
 * XGPushManager.registerPush kept, null before registration.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static String getToken(Context context) {
        return context.getSharedPreferences(XGPushManager.PREFS, Context.MODE_PRIVATE)
                .getString(XGPushManager.KEY_TOKEN, null);
    }
}
