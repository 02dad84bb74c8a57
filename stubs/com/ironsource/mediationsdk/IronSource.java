// Stand-in for ironSource's IronSource: static rewarded-video calls; init with a non-empty app key makes a video available; after a show the next one is available again a moment later.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import standin.AdFill;

public class IronSource {
    private static RewardedVideoListener listener;
    private static volatile boolean available;

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void init(Activity activity, String appKey) {
        available = appKey != null && !appKey.isEmpty() && AdFill.enabled;
        if (listener != null) {
            listener.onRewardedVideoAvailabilityChanged(available);
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return available;
    }

    /**
     * IronSource plays a full-screen video as these events arrive; this stub shows nothing and
     * fires them at once, without start or end events.
     */
    public static void showRewardedVideo() {
        if (!available) {
            return;
        }
        available = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdRewarded(new Placement());
            listener.onRewardedVideoAdClosed();
        }
        AdFill.refill(new Runnable() {
            @Override
            public void run() {
                available = AdFill.enabled;
                if (available && listener != null) {
                    listener.onRewardedVideoAvailabilityChanged(true);
                }
            }
        });
    }
}
