// Stand-in for Mobvista's MVRewardVideoHandler: one handler per unit id; load fills for a non-empty unit id.
package com.mobvista.msdk.out;

import android.app.Activity;

import standin.AdFill;

public class MVRewardVideoHandler {
    private final String unitId;
    private RewardVideoListener listener;
    private volatile boolean ready;

    public MVRewardVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = unitId != null && !unitId.isEmpty() && AdFill.enabled;
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onVideoLoadSuccess(unitId);
        } else {
            listener.onVideoLoadFail(unitId);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Mobvista plays a video; this stub shows nothing and at once reports a completed view
     * rewarding 1.
     */
    public void show(String rewardId) {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onAdShow();
            listener.onAdClose(true, rewardId, 1f);
        }
    }
}
