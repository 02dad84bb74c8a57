// Stand-in for the maker's playable-ads SDK BeldedorPlayableRecommendedAd: takes the app key at init and makes recommended reward ads.
package com.beldedor.playablead.app;

import android.content.Context;

public class BeldedorPlayableRecommendedAd {
    private static volatile String appKey;

    public static void init(Context context, String key, boolean isForeign) {
        appKey = key;
    }

    public static BeldedorPlayableRecommendedRewardAd newRdAd() {
        return new BeldedorPlayableRecommendedRewardAd();
    }

    static String getAppKey() {
        return appKey;
    }
}
