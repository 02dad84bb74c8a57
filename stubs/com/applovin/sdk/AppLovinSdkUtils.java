// Stand-in for AppLovin's AppLovinSdkUtils: the SDK key from the manifest and dp conversion.
package com.applovin.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppLovinSdkUtils {
    /**
     * Reads the "applovin.sdk.key" meta-data of the application; null when there is none.
     */
    public static String retrieveSdkKey(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData.getString("applovin.sdk.key") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
