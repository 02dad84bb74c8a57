// Stand-in for YouAPPi's YouAPPi: init with a non-empty app id makes the instance that creates rewarded video ads; gives the SDK version.
package com.youappi.ai.sdk;

import android.content.Context;

import com.youappi.ai.sdk.ads.YARewardedVideoAd;

public class YouAPPi {
    private static volatile YouAPPi instance;

    public static boolean init(Context context, String appId) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        if (instance == null) {
            instance = new YouAPPi();
        }
        return true;
    }

    public static YouAPPi getInstance() {
        return instance;
    }

    public YARewardedVideoAd rewardedVideoAd(String placementId) {
        return new YARewardedVideoAd(placementId);
    }

    public static String getVersionStr() {
        return "3.0.1";
    }
}
