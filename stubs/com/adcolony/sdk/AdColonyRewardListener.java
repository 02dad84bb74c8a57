// Stand-in for AdColony's AdColonyRewardListener: the reward of a shown rewarded ad.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
