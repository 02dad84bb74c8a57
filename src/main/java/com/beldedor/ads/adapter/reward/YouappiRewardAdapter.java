/*
 * Loads and shows rewarded videos through the YouAPPi SDK. load checks affInfo and stores the
 * callback and placement id. It then uses Helper's single thread to initialize the SDK with the
 * app id, create the rewarded video for the placement, attach the listener and start loading. Load
 * results come back through onLoadSuccess and onLoadFailure, and playback events go to
 * showCallback; every listener event is matched against the stored placement id. isReady and show
 * catch any throwable, so an SDK error gives "not ready" or a silent no-op.
 */
package com.beldedor.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.Logger;
import com.youappi.ai.sdk.YAErrorCode;
import com.youappi.ai.sdk.YouAPPi;
import com.youappi.ai.sdk.ads.YARewardedVideoAd;

public class YouappiRewardAdapter extends RewardAdapter {
    private Context context;
    private YARewardedVideoAd rewardedVideoAd;
    private LoadCallback callback;
    private String placementId;

    private YouappiRewardAdapter(Context context) {
        this.context = context;
    }

    public static YouappiRewardAdapter create(Context context) {
        return new YouappiRewardAdapter(context);
    }

    @Override
    public String getType() {
        return AdNetwork.YOUAPPI.getKey();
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
        try {
            // All three must hold: the SDK instance exists, a video has been created by load, and
            // the SDK reports it available.
            return YouAPPi.getInstance() != null && rewardedVideoAd != null && rewardedVideoAd.isAvailable();
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public void show() {
        try {
            if (isReady()) {
                rewardedVideoAd.show();
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void load(LoadCallback callback) {
        // With missing configuration the method only logs and returns, with no callback.
        if (affInfo == null) {
            Logger.error("YouappiRewardVideoAdapter mAffInfo == null");
            return;
        }

        if (TextUtils.isEmpty(affInfo.appId) || TextUtils.isEmpty(affInfo.placementId)) {
            Logger.error("YouappiRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }

        this.callback = callback;
        // Captured before the background task runs, so the listener can filter by placement as
        // soon as events arrive.
        placementId = getAffInfo().placementId;

        // Init, ad creation and load run off the caller's thread; a failed init or a throw is
        // reported as a load error.
        Helper.addToSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Init is called on every load; a false result is reported as a load error.
                    if (YouAPPi.init(context, getAffInfo().appId)) {
                        // Each load replaces the previous video object, and isReady and show then
                        // refer to the new one.
                        rewardedVideoAd = YouAPPi.getInstance().rewardedVideoAd(placementId);
                        // The listener is attached before load() so that onLoadSuccess or
                        // onLoadFailure for this request is not missed.
                        rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoListener);
                        rewardedVideoAd.load();
                    } else if (callback != null) {
                        callback.onError(affInfo.buildKey(), "YouappiRewardVideoAdapter init failed");
                    }
                } catch (Throwable t) {
                    if (callback != null) {
                        callback.onError(affInfo.buildKey(), "YouappiRewardVideoAdapter failed with throwable: " + t.getMessage());
                    }
                }
            }
        });
    }

    YARewardedVideoAd.RewardedVideoAdListener rewardedVideoListener = new YARewardedVideoAd.RewardedVideoAdListener() {
        @Override
        public void onRewarded(String placement) {
            if (placement.equals(placementId) && showCallback != null) {
                showCallback.onAdRewarded();
            }
        }

        @Override
        public void onCardClose(String placement) {
            if (placement.equals(placementId) && showCallback != null) {
                showCallback.onAdClosed();
            }
        }

        // Skips are ignored, so showCallback learns of an early exit only through onCardClose.
        @Override
        public void onVideoSkipped(String placement, int i) {

        }

        @Override
        public void onLoadSuccess(String placement) {
            if (placement.equals(placementId) && callback != null) {
                callback.onLoaded(affInfo.buildKey());
            }
        }

        // A show failure is ignored, and showCallback gets no event for it.
        @Override
        public void onShowFailure(String placement, YAErrorCode yaErrorCode, Exception e) {

        }

        @Override
        public void onAdStarted(String placement) {
            if (placement.equals(placementId) && showCallback != null) {
                showCallback.onAdOpened();
            }
        }

        @Override
        public void onVideoStart(String placement) {

        }

        @Override
        public void onAdEnded(String placement) {

        }

        @Override
        public void onVideoEnd(String placement) {

        }

        @Override
        public void onLoadFailure(String placement, YAErrorCode yaErrorCode, Exception e) {
            // The error code is appended to the message so the caller can tell failure reasons
            // apart.
            if (placement.equals(placementId) && callback != null) {
                callback.onError(affInfo.buildKey(), "YouappiRewardVideoAdapter failed with code: " + yaErrorCode);
            }
        }

        @Override
        public void onCardShow(String placement) {

        }

        @Override
        public void onCardClick(String placement) {

            // The close that follows is reported by onCardClose.
            if (placement.equals(placementId) && showCallback != null) {
                showCallback.onAdClicked();
            }
        }
    };
}
