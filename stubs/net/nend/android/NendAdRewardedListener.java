// Stand-in for nend's NendAdRewardedListener: load, play and reward events of a rewarded video.
package net.nend.android;

/**
 * Receives the load, play and reward events, each naming the video that raised it.
 */
public interface NendAdRewardedListener {
    void onCompleted(NendAdVideo nendAdVideo);

    void onAdClicked(NendAdVideo nendAdVideo);

    void onClosed(NendAdVideo nendAdVideo);

    void onLoaded(NendAdVideo nendAdVideo);

    void onStarted(NendAdVideo nendAdVideo);

    void onStopped(NendAdVideo nendAdVideo);

    void onShown(NendAdVideo nendAdVideo);

    void onFailedToPlay(NendAdVideo nendAdVideo);

    void onFailedToLoad(NendAdVideo nendAdVideo, int errorCode);

    void onInformationClicked(NendAdVideo nendAdVideo);

    void onRewarded(NendAdVideo nendAdVideo, NendAdRewardItem nendAdRewardItem);
}
