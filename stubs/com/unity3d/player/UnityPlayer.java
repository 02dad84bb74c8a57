// Stand-in for Unity's com.unity3d.player.UnityPlayer (the engine host is not rebuilt): it keeps
// the current activity and prints each message the Java side sends to the game.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Only prints, unlike Unity, which calls the named method on that game object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }

    public void quit() {
    }
}
