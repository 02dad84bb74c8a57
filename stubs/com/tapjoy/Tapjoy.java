// Stand-in for Tapjoy's Tapjoy: static connect; a non-empty SDK key connects while AdFill is on.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

import standin.AdFill;

public class Tapjoy {
    private static volatile boolean connected;

    public static boolean isConnected() {
        return connected;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        connected = sdkKey != null && !sdkKey.isEmpty() && AdFill.enabled;
        if (connected) {
            listener.onConnectSuccess();
        } else {
            listener.onConnectFailure();
        }
    }
}
