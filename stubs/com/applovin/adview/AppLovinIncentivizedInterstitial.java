// Stand-in for AppLovin's AppLovinIncentivizedInterstitial: a rewarded ad that fills from its SDK key.
package com.applovin.adview;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

import standin.AdFill;

public class AppLovinIncentivizedInterstitial {
    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(sdk);
    }

    /**
     * This stub ignores the zone id, which the real SDK loads for.
     */
    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(sdk);
    }

    /**
     * Fills when the SDK key is non-empty and AdFill is on; otherwise fails with code 204 (no fill).
     */
    public void preload(AppLovinAdLoadListener listener) {
        if (!TextUtils.isEmpty(sdk.getSdkKey()) && AdFill.enabled) {
            ad = new AppLovinAd() {
            };
            listener.adReceived(ad);
        } else {
            ad = null;
            listener.failedToReceiveAd(204);
        }
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, String placement, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        // The real SDK plays the video and verifies the reward asynchronously; here everything
        // fires before show returns.
        AppLovinAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        displayListener.adDisplayed(shown);
        if (rewardListener != null) {
            rewardListener.userRewardVerified(shown, new HashMap<String, String>());
        }
        displayListener.adHidden(shown);
    }
}
