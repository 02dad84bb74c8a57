// Stand-in for YouAPPi's YARewardedVideoAd: a rewarded video for one placement; load fills for a non-empty placement id.
package com.youappi.ai.sdk.ads;

import com.youappi.ai.sdk.YAErrorCode;

import standin.AdFill;

/**
 * Load marks the video available only for a non-empty placement id while AdFill is on, and each
 * show spends that availability.
 */
public class YARewardedVideoAd {
    public interface RewardedVideoAdListener {
        void onRewarded(String placementId);

        void onCardClose(String placementId);

        void onVideoSkipped(String placementId, int position);

        void onLoadSuccess(String placementId);

        void onShowFailure(String placementId, YAErrorCode errorCode, Exception e);

        void onAdStarted(String placementId);

        void onVideoStart(String placementId);

        void onAdEnded(String placementId);

        void onVideoEnd(String placementId);

        void onLoadFailure(String placementId, YAErrorCode errorCode, Exception e);

        void onCardShow(String placementId);

        void onCardClick(String placementId);
    }

    private final String placementId;
    private RewardedVideoAdListener listener;
    private volatile boolean available;

    public YARewardedVideoAd(String placementId) {
        this.placementId = placementId;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        available = placementId != null && !placementId.isEmpty() && AdFill.enabled;
        if (listener == null) {
            return;
        }
        if (available) {
            listener.onLoadSuccess(placementId);
        } else {
            listener.onLoadFailure(placementId, YAErrorCode.NO_FILL, null);
        }
    }

    public boolean isAvailable() {
        return available;
    }

    public void show() {
        if (!available) {
            return;
        }
        available = false;
        // These events fire at once, with nothing shown on screen, unlike the real SDK, which
        // plays the video.
        if (listener != null) {
            listener.onAdStarted(placementId);
            listener.onRewarded(placementId);
            listener.onAdEnded(placementId);
            listener.onCardClose(placementId);
        }
    }
}
