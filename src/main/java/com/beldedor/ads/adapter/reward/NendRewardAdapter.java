/*
 * Drives nend rewarded video with one NendAdRewardedVideo per adapter, created on the first load
 * from appKey and nendId and kept until destroy. load reports loaded at once when the video is
 * already loaded; otherwise it attaches adListener and starts a load. adListener sends load
 * results to loadCallback, and sends start, click, close and reward events to showCallback. show
 * plays the video on the Activity given to create.
 */
package com.beldedor.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;

import net.nend.android.NendAdRewardItem;
import net.nend.android.NendAdRewardedListener;
import net.nend.android.NendAdRewardedVideo;
import net.nend.android.NendAdVideo;

public class NendRewardAdapter extends RewardAdapter {


    /**
     * Used only by show; the video itself is built with BeldedorAdsSdk's context.
     */
    private Activity activity;
    private NendAdRewardedVideo rewardedVideo;
    private LoadCallback loadCallback;

    private NendRewardAdapter(Context context) {
        activity = (Activity) context;
    }


    public static NendRewardAdapter create(Context context) {
        if (!(context instanceof Activity)) {
            Logger.error("NendRewardVideoAdapter newInstance: context is not activity", null);
            return null;
        }
        return new NendRewardAdapter(context);
    }


    @Override
    public String getType() {
        return AdNetwork.NEND.getKey();
    }

    @Override
    public boolean isReady() {
        return rewardedVideo != null && rewardedVideo.isLoaded();
    }

    @Override
    public void destroy() {
        // Releasing and nulling the video makes isReady false and lets the next load build a new
        // one.
        if (rewardedVideo != null) {
            rewardedVideo.releaseAd();
            rewardedVideo = null;
        }
    }

    @Override
    public void load(final LoadCallback loadCallback) {
        if (affInfo == null) {
            Logger.warn("NendRewardVideoAdapter mAffInfo == null");
            return;
        }
        // A nendId of 0 is treated as unset.
        if (TextUtils.isEmpty(affInfo.appKey) || affInfo.nendId == 0) {
            Logger.warn("NendRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }
        this.loadCallback = loadCallback;
        // Both values are read on every load but used only when a new video is created, so a
        // reused video keeps the ids it was built with.
        String apiKey = affInfo.appKey;
        int spotId = affInfo.nendId;
        if (isReady()) {
            // The listener is reattached so that a loaded video's later events reach this adapter.
            rewardedVideo.setAdListener(adListener);
            if (this.loadCallback != null) {
                this.loadCallback.onLoaded(affInfo.buildKey());
            }
        } else {
            if (rewardedVideo == null) {
                rewardedVideo = new NendAdRewardedVideo(BeldedorAdsSdk.getContext(), spotId, apiKey);
            }
            rewardedVideo.setAdListener(adListener);
            rewardedVideo.loadAd();
        }
    }


    NendAdRewardedListener adListener = new NendAdRewardedListener() {
        // Completion is not forwarded; the reward comes through onRewarded.
        @Override
        public void onCompleted(NendAdVideo nendAdVideo) {

        }

        @Override
        public void onAdClicked(NendAdVideo nendAdVideo) {
            if (showCallback != null) {
                showCallback.onAdClicked();
            }
        }

        @Override
        public void onClosed(NendAdVideo nendAdVideo) {
            if (showCallback != null) {
                showCallback.onAdClosed();
            }
        }

        @Override
        public void onLoaded(NendAdVideo nendAdVideo) {
            if (loadCallback != null) {
                loadCallback.onLoaded(affInfo.buildKey());
            }
        }

        // The start of playback is what this adapter reports as opened.
        @Override
        public void onStarted(NendAdVideo nendAdVideo) {
            if (showCallback != null) {
                showCallback.onAdOpened();
            }
        }

        @Override
        public void onStopped(NendAdVideo nendAdVideo) {

        }

        @Override
        public void onShown(NendAdVideo nendAdVideo) {

        }

        @Override
        public void onFailedToPlay(NendAdVideo nendAdVideo) {

        }

        @Override
        public void onFailedToLoad(NendAdVideo nendAdVideo, int errorCode) {
            // The SDK error code is appended to the message.
            if (loadCallback != null) {
                loadCallback.onError(affInfo.buildKey(), "NendRewardVideoAdapter failed with code: " + errorCode);
            }
        }

        @Override
        public void onInformationClicked(NendAdVideo nendAdVideo) {

        }

        @Override
        public void onRewarded(NendAdVideo nendAdVideo, NendAdRewardItem nendAdRewardItem) {
            if (showCallback != null) {
                showCallback.onAdRewarded();
            }
        }
    };


    @Override
    public void show() {
        // When no video is loaded, show does nothing and fires no callback.
        if (isReady()) {
            rewardedVideo.showAd(activity);
        }
    }

    @Override
    public void restoreForPreload() {

    }

    @Override
    public void recycleForPreload() {

    }
}
