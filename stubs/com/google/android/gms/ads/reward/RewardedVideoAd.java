// Stand-in for AdMob's RewardedVideoAd: a rewarded video that fills from its ad unit id.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

import standin.AdFill;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private volatile boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills when the ad unit id is non-empty and AdFill is on; otherwise fails with code 3 (no fill).
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = !TextUtils.isEmpty(adUnitId) && AdFill.enabled;
        if (loaded) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailedToLoad(3);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }

    public void destroy(Context context) {
        loaded = false;
    }

    public void destroy() {
        loaded = false;
    }
}
