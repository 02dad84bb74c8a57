// Stand-in for Facebook Audience Network's RewardedVideoAd: a rewarded video that fills from its placement id.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;

import standin.AdFill;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private volatile boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills when the placement id is non-empty and AdFill is on; otherwise reports "No fill".
     */
    public void loadAd() {
        report(!TextUtils.isEmpty(placementId) && AdFill.enabled);
    }

    /**
     * As loadAd, and the bid payload must be non-empty too.
     */
    public void loadAdFromBid(String payload) {
        report(!TextUtils.isEmpty(placementId) && !TextUtils.isEmpty(payload) && AdFill.enabled);
    }

    private void report(boolean fill) {
        loaded = fill;
        if (fill) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError("No fill"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
