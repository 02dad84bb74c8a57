// Stand-in for Youlan's RewardedVideoListener: load and playback events of a RewardedVideo.
package com.youlan.youlansdk.listeners;

public interface RewardedVideoListener {
    void wasSuccessfulView();

    void finished();

    void closed();

    void browserClosed();

    void onAdReady();

    void failed(String message);

    void onPlayStarted(int position, boolean muted);
}
