package com.beldedor.ads.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device facts the SDK reports and decides on.
 */
public class DeviceInfoHelper {
    private static Context sContext;

    public static void init(Context context) {
        // Only the application context is kept, so no activity is held.
        sContext = context.getApplicationContext();
    }

    /**
     * "wifi" on Wi-Fi, "mobile" on a cellular network, "none" when offline.
     */
    public static String getNetWorkType(Context context) {
        // A null context falls back to the one from init; with neither, this throws
        // NullPointerException.
        ConnectivityManager cm = (ConnectivityManager) (context != null ? context : sContext).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type but Wi-Fi, e.g. ethernet, reports as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
