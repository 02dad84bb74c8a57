// Stand-in for AdColony's AdColonyInterstitial: a filled ad that expires once shown, watched to its reward.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return expired;
    }

    /**
     * Reward and callbacks fire at once here; real AdColony reports them later from its activity.
     */
    public boolean show() {
        if (expired) {
            return false;
        }
        listener.onOpened(this);
        if (AdColony.getRewardListener() != null) {
            AdColony.getRewardListener().onReward(new AdColonyReward(true));
        }
        expired = true;
        listener.onClosed(this);
        return true;
    }

    public boolean destroy() {
        expired = true;
        return true;
    }
}
