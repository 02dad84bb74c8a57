// Stand-in for AdColony's AdColony entry point: configure, interstitial requests and the SDK version.
package com.adcolony.sdk;

import android.app.Activity;
import android.text.TextUtils;

import standin.AdFill;

public class AdColony {
    private static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return !TextUtils.isEmpty(appId) && zoneIds != null && zoneIds.length > 0;
    }

    /**
     * Fills when the zone id is non-empty and AdFill is on; reports on the calling thread.
     */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        if (!TextUtils.isEmpty(zoneId) && AdFill.enabled) {
            listener.onRequestFilled(new AdColonyInterstitial(listener));
        } else {
            listener.onRequestNotFilled(new AdColonyZone());
        }
        return true;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    public static String getSDKVersion() {
        return "3.2.1";
    }
}
