/*
 * Stand-in for the game engine's player (the engine is not served by any registry). NativeCaller
 * reads currentActivity and calls UnitySendMessage through reflection; each message is logged
 * under the tag "UnityPlayer" so a run shows what the engine would receive.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
