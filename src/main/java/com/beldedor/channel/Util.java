/*
 * Channel library checks: whether the device has a connected network, and whether the analysis
 * class can be loaded.
 */
package com.beldedor.channel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {
    private static final String ANALYSIS_SDK_CLASS = "com.beldedor.channel.BeldedorAnalysis";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the host app carries the analysis SDK (BeldedorAnalysis), which owns the open id.
     */
    public static boolean analysisSdkExists() {
        try {
            // Loads the class without initializing it; any Throwable, such as
            // NoClassDefFoundError, counts as absent.
            Class.forName(ANALYSIS_SDK_CLASS, false, Util.class.getClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
