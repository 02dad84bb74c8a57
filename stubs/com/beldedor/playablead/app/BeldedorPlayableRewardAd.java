// Stand-in for the maker's playable-ads SDK BeldedorPlayableRewardAd: a rewarded playable ad; load fills for a non-empty app key.
package com.beldedor.playablead.app;

import android.content.Context;

import standin.AdFill;

public class BeldedorPlayableRewardAd {
    private final String appKey;
    private PlayableRewardListener listener;
    private volatile boolean ready;

    BeldedorPlayableRewardAd(String appKey) {
        this.appKey = appKey;
    }

    String appKey() {
        return appKey;
    }

    public static BeldedorPlayableRewardAd getInstance(Context context, String appKey, boolean isForeign) {
        return new BeldedorPlayableRewardAd(appKey);
    }

    public void setAdListener(PlayableRewardListener listener) {
        this.listener = listener;
    }

    public void setDebug(boolean debug) {
    }

    public void load() {
        String appKey = appKey();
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

    public void destroy() {
        ready = false;
        listener = null;
    }
}
