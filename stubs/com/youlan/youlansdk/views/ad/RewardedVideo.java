// Stand-in for Youlan's RewardedVideo: start() fills when init succeeded, the ad space id is
// non-empty and standin.AdFill is on; showAdActivity() plays a ready video once, reporting start,
// finish, the successful view (the reward) and close.
package com.youlan.youlansdk.views.ad;

import android.content.Context;
import android.text.TextUtils;

import com.youlan.youlansdk.AdManager;
import com.youlan.youlansdk.listeners.RewardedVideoListener;

import standin.AdFill;

public class RewardedVideo {
    private String adSpaceId;
    private RewardedVideoListener listener;
    private boolean ready;

    public RewardedVideo(Context context) {
    }

    public void setSize(int width, int height) {
    }

    public void setMnd(int mnd) {
    }

    public void setMxd(int mxd) {
    }

    public void setAdSpaceId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public void setListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public void start() {
        ready = AdFill.enabled && AdManager.isInitSuccess() && !TextUtils.isEmpty(adSpaceId);
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onAdReady();
        } else {
            listener.failed("no fill");
        }
    }

    public void showAdActivity() {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onPlayStarted(0, false);
            listener.finished();
            listener.wasSuccessfulView();
            listener.closed();
        }
    }
}
