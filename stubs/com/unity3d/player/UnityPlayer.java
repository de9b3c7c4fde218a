// Stand-in for Unity's UnityPlayer: logs each message under the game object's name.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Only logs, unlike Unity, which delivers the message.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d(gameObject, method + "(" + message + ")");
    }
}
