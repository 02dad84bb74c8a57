// Stand-in for AdColony's AdColonyReward: whether a shown rewarded ad earned its reward.
package com.adcolony.sdk;

public class AdColonyReward {
    private final boolean success;

    AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
