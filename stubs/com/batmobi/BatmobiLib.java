// Stand-in for Batmobi's BatmobiLib: init keeps the app key; a load fills when the app key and the
// placement id are non-empty and standin.AdFill is on, and reports at once through the listener:
// a BatBannerAd for the 320x50 type, a BatRectangleBanner for 300x250.
package com.batmobi;

import android.content.Context;
import android.text.TextUtils;

import standin.AdFill;

public class BatmobiLib {
    private static volatile String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void load(BatAdBuild build) {
        if (!AdFill.enabled || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(build.placementId)) {
            build.listener.onAdError(new AdError("no fill"));
            return;
        }
        if (build.adType == BatAdType.Banner.MEDIUM_300X250.getType()) {
            build.listener.onAdLoadFinish(new BatRectangleBanner(build.context, build.listener));
        } else {
            build.listener.onAdLoadFinish(new BatBannerAd(build.context, build.listener));
        }
    }

    public static String getSdkVersion() {
        return "1.0.0";
    }
}
