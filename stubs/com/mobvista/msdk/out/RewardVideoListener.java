// Stand-in for Mobvista's RewardVideoListener: load results by unit id and show events.
package com.mobvista.msdk.out;

public interface RewardVideoListener {
    void onVideoLoadFail(String adUnitId);

    void onVideoLoadSuccess(String adUnitId);

    void onVideoAdClicked(String adUnitId);

    void onAdShow();

    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

    void onShowFail(String errorMsg);
}
