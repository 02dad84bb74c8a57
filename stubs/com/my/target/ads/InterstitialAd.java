// Stand-in for myTarget's (VK) InterstitialAd: a full-screen ad that fills from its slot id.
package com.my.target.ads;

import android.content.Context;

import standin.AdFill;

public class InterstitialAd {
    private final int slotId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills when the slot id is non-zero and AdFill is on; otherwise reports "no ad".
     */
    public void load() {
        loaded = slotId != 0 && AdFill.enabled;
        if (loaded) {
            listener.onLoad(this);
        } else {
            listener.onNoAd("no ad", this);
        }
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onDisplay(this);
        listener.onVideoCompleted(this);
        listener.onDismiss(this);
    }

    public void destroy() {
        loaded = false;
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }
}
