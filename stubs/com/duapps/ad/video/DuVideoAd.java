// Stand-in for DAP's DuVideoAd: a video ad that fills from its placement id and plays on a live activity.
package com.duapps.ad.video;

import android.app.Activity;
import android.content.Context;

import com.duapps.ad.AdError;

import standin.AdFill;

public class DuVideoAd {
    private final int placementId;
    private DuVideoAdListener listener;
    private volatile boolean playable;

    DuVideoAd(int placementId) {
        this.placementId = placementId;
    }

    public void setListener(DuVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills when the placement id is non-zero and AdFill is on; otherwise reports "no fill".
     */
    public void load() {
        playable = placementId != 0 && AdFill.enabled;
        if (playable) {
            listener.onAdPlayable();
        } else {
            listener.onAdError(new AdError("no fill"));
        }
    }

    public boolean isAdPlayable() {
        return playable;
    }

    /**
     * Plays to the end without a click: start, then the end with a successful view.
     */
    public void playAd(Context context) {
        if (!playable || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        playable = false;
        listener.onAdStart();
        listener.onAdEnd(new AdResult(true, false));
    }
}
