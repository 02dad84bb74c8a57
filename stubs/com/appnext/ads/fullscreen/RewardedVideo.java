// Stand-in for Appnext's RewardedVideo: a rewarded video that fills from its placement id.
package com.appnext.ads.fullscreen;

import android.content.Context;
import android.text.TextUtils;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

import standin.AdFill;

public class RewardedVideo {
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private OnAdOpened onAdOpened;
    private OnAdClicked onAdClicked;
    private OnVideoEnded onVideoEnded;
    private OnAdClosed onAdClosed;
    private boolean loaded;

    public RewardedVideo(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void setOnAdOpenedCallback(OnAdOpened onAdOpened) {
        this.onAdOpened = onAdOpened;
    }

    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
        this.onAdClicked = onAdClicked;
    }

    public void setOnVideoEndedCallback(OnVideoEnded onVideoEnded) {
        this.onVideoEnded = onVideoEnded;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    /**
     * Fills when the placement id is non-empty and AdFill is on; otherwise reports "No Ads".
     */
    public void loadAd() {
        // Real Appnext loads over the network and reports later; here the result arrives before
        // loadAd returns.
        loaded = !TextUtils.isEmpty(placementId) && AdFill.enabled;
        if (loaded) {
            onAdLoaded.adLoaded();
        } else {
            onAdError.adError("No Ads");
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * The real showAd starts an ad activity; this stub fires open, video end and close
     * synchronously.
     */
    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        onAdOpened.adOpened();
        if (onVideoEnded != null) {
            onVideoEnded.videoEnded();
        }
        onAdClosed.onAdClosed();
    }

    public void destroy() {
        loaded = false;
    }
}
