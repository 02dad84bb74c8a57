// Stand-in for the maker's playable-ads SDK PlayableRewardListener: load, display, reward, click and close events.
package com.beldedor.playablead.app;

public interface PlayableRewardListener {
    void onAdLoadFailed();

    void onAdLoaded();

    void onAdReward();

    void onAdNoReward(String errorMessage);

    void onAdDisplayed();

    void onAdClicked();

    void onAdClosed();
}
