// Stand-in for the maker's playable-ads SDK BeldedorPlayableRecommendedRewardAd: load fills when init was given a non-empty app key.
package com.beldedor.playablead.app;

import standin.AdFill;

public class BeldedorPlayableRecommendedRewardAd {
    private PlayableRewardListener listener;
    private volatile boolean ready;

    public void setAdListener(PlayableRewardListener listener) {
        this.listener = listener;
    }

    public void load() {
        String appKey = BeldedorPlayableRecommendedAd.getAppKey();
        ready = appKey != null && !appKey.isEmpty() && AdFill.enabled;
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onAdLoaded();
        } else {
            listener.onAdLoadFailed();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onAdDisplayed();
            listener.onAdReward();
            listener.onAdClosed();
        }
    }
}
