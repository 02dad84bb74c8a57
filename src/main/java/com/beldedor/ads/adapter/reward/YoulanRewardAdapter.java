/*
 * Loads and shows rewarded videos through the Youlan SDK, configured by client id and ad slot.
 * load runs on Helper's single thread. If the AdManager has not finished init, it sets the client
 * id, starts init and registers a listener that creates the video on success; otherwise it creates
 * the video at once. The ready flag is set by onAdReady and cleared when a new video starts or a
 * show begins, so each loaded video is shown at most once. Listener events go to the load callback
 * or showCallback without any placement filtering.
 */
package com.beldedor.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.Logger;
import com.youlan.youlansdk.AdManager;
import com.youlan.youlansdk.listeners.AdManagerListener;
import com.youlan.youlansdk.listeners.RewardedVideoListener;
import com.youlan.youlansdk.views.ad.RewardedVideo;

public class YoulanRewardAdapter extends RewardAdapter {
    private Context context;
    private RewardedVideo rewardedVideo;
    private LoadCallback callback;
    /**
     * True only between onAdReady and the next show or the next startRewardedVideo.
     */
    private boolean ready;

    private YoulanRewardAdapter(Context context) {
        this.context = context;
    }

    public static YoulanRewardAdapter create(Context context) {
        return new YoulanRewardAdapter(context);
    }

    @Override
    public String getType() {
        return AdNetwork.YOULAN.getKey();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void recycleForPreload() {

    }

    @Override
    public void restoreForPreload() {

    }


    @Override
    public boolean isReady() {
        return rewardedVideo != null && ready;
    }

    @Override
    public void show() {
        try {
            if (isReady()) {
                // Cleared before showing, so a second show call does nothing until another video
                // reports ready.
                ready = false;
                rewardedVideo.showAdActivity();
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void load(LoadCallback callback) {
        if (affInfo == null) {
            // With missing configuration the method only logs and returns, with no callback.
            Logger.error("YoulanRewardVideoAdapter mAffInfo == null");
            return;
        }

        // This network is configured by clientId and youlanSlot rather than appId/placementId.
        if (TextUtils.isEmpty(affInfo.clientId) || TextUtils.isEmpty(affInfo.youlanSlot)) {
            Logger.error("YoulanRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }

        this.callback = callback;

        Helper.addToSingleThread(new Runnable() {
            @Override
            public void run() {
                // On first use the client id is set and init started; the video is created only
                // from initSuccess, and initFailed is reported as a load error.
                if (!AdManager.isInitSuccess()) {
                    final AdManager adManager = AdManager.getInstance();
                    AdManager.setClientId(affInfo.clientId);
                    adManager.init(context);

                    AdManager.setManagerListener(new AdManagerListener() {
                        @Override
                        public void initSuccess() {
                            startRewardedVideo();
                        }

                        @Override
                        public void initFailed() {
                            // Init failure is reported as a load error, and no video is created.
                            if (callback != null) {
                                callback.onError(affInfo.buildKey(), "YoulanRewardVideoAdapter init failed");
                            }
                        }
                    });

                } else {
                    startRewardedVideo();
                }
            }
        });
    }

    /**
     * Each call replaces any earlier video, which is no longer ready.
     */
    private void startRewardedVideo() {
        // Cleared first, so the adapter is not ready again until the new video fires onAdReady.
        ready = false;
        rewardedVideo = new RewardedVideo(context);
        // Fixed size and the Mnd and Mxd values are set before the slot and listener.
        rewardedVideo.setSize(1280, 720);
        rewardedVideo.setMnd(15);
        rewardedVideo.setMxd(60);
        rewardedVideo.setAdSpaceId(affInfo.youlanSlot);//Идентификатор рекламного слота.
        rewardedVideo.setListener(listener);

        // start is called only after every setter, so the listener is in place before any ready or
        // failed event.
        rewardedVideo.start();
    }

    /**
     * The single listener instance is reused by every video that startRewardedVideo creates.
     */
    RewardedVideoListener listener = new RewardedVideoListener() {
        @Override
        public void wasSuccessfulView() {
            if (showCallback != null) {
                showCallback.onAdRewarded();
            }
        }

        // Finish and browser-close events are ignored; only closed() reports the close to
        // showCallback.
        @Override
        public void finished() {

        }

        @Override
        public void closed() {
            if (showCallback != null) {
                showCallback.onAdClosed();
            }
        }

        @Override
        public void browserClosed() {

        }

        @Override
        public void onAdReady() {
            // Set before the callback runs, so a caller that checks isReady inside onLoaded sees
            // true.
            ready = true;

            if (callback != null) {
                callback.onLoaded(affInfo.buildKey());
            }
        }

        @Override
        public void failed(String message) {
            // ready is not touched here; it stays false because startRewardedVideo cleared it.
            if (callback != null) {
                callback.onError(affInfo.buildKey(), "YoulanRewardVideoAdapter failed with message: " + message);
            }
        }

        @Override
        public void onPlayStarted(int i, boolean b) {
            if (showCallback != null) {
                showCallback.onAdOpened();
            }
        }
    };
}
