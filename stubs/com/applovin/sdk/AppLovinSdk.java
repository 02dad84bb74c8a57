// Stand-in for AppLovin's AppLovinSdk: an SDK instance for one SDK key.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static volatile AppLovinSdk latest;
    private final String sdkKey;

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        latest = new AppLovinSdk(sdkKey);
        return latest;
    }

    /**
     * The default instance, used by views built without one: the instance made last, else one for
     * the manifest's SDK key.
     */
    public static AppLovinSdk getInstance(Context context) {
        AppLovinSdk sdk = latest;
        return sdk != null ? sdk : new AppLovinSdk(AppLovinSdkUtils.retrieveSdkKey(context));
    }

    public String getSdkKey() {
        return sdkKey;
    }
}
