/*
 * Adapts Unity Ads rewarded video to the RewardAdapter contract. load() requires appId and
 * placementId and stores the callback and placement id. The first load in the process initializes
 * UnityAds with this adapter's listener, and later loads report success at once if the placement
 * is ready. The listener filters click, start and finish events by placementId and sends them to
 * showCallback, while ready and error events go to the load callback. isReady() and show() read
 * the placement from affInfo.
 */
package com.beldedor.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityRewardAdapter extends RewardAdapter {
    private Activity activity;
    private LoadCallback callback;
    /**
     * Static, so UnityAds.initialize runs at most once per process across all adapter instances.
     * It is set after the initialize call.
     */
    private static boolean initialized = false;
    private String placementId;

    private UnityRewardAdapter(Context context) {
        this.activity = (Activity) context;
    }

    public static UnityRewardAdapter getInstance(Context context) {
        if (!(context instanceof Activity)) {
            Logger.error("UnityRewardVideoAdapter newInstance: context is not activity", null);
            return null;
        } else {
            return new UnityRewardAdapter(context);
        }
    }

    public void destroy() {
    }

    @Override
    public boolean isAutoReady() {
        return true;
    }

    public String getType() {
        return AdNetwork.UNITY.getKey();
    }

    public boolean isReady() {
        // Reads affInfo directly, so it needs affInfo to be set.
        return UnityAds.isReady(this.affInfo.placementId);
    }

    public void load(LoadCallback callback) {
        if (this.affInfo == null) {
            Logger.warn("UnityRewardVideoAdapter mAffInfo == null");
        } else if (TextUtils.isEmpty(this.affInfo.appId) || TextUtils.isEmpty(this.affInfo.placementId)) {
            Logger.warn("UnityRewardVideoAdapter 配置有错，请检查配置参数");
        } else {
            this.callback = callback;
            this.placementId = affInfo.placementId;

            // When the SDK is initialized but the placement is not ready, neither branch runs, and
            // load only records the callback and placement id.
            if (initialized && this.isReady()) {
                if (this.callback != null) {
                    this.callback.onLoaded(this.affInfo.buildKey());
                }
            } else if (!initialized) {
                // The listener passed here is the one the SDK reports its events to.
                UnityAds.initialize(this.activity, this.affInfo.appId, listener);
                initialized = true;
            }

        }
    }

    public void recycleForPreload() {
    }

    public void restoreForPreload() {
    }

    public void show() {
        // Does nothing when the placement is not ready.
        if (this.isReady()) {
            UnityAds.show(this.activity, this.affInfo.placementId);
        }
    }

    IUnityAdsExtendedListener listener = new IUnityAdsExtendedListener() {
        @Override
        public void onUnityAdsPlacementStateChanged(String placement, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

        }

        @Override
        public void onUnityAdsReady(String placementId) {
            if (callback != null) {
                // Reports this adapter's key. It fires for every placement that becomes ready.
                callback.onLoaded( affInfo.buildKey());
            }
        }

        @Override
        public void onUnityAdsClick(String placement) {
            // Events for other placements are ignored.
            if (placement.equals(placementId)) {
                if (showCallback != null) {
                    showCallback.onAdClicked();
                }
            }
        }

        @Override
        public void onUnityAdsStart(String placement) {
            if (placement.equals(placementId)) {
                if (showCallback != null) {
                    showCallback.onAdOpened();
                }
            }
        }

        @Override
        public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {
            if (placement.equals(placementId)) {
                // A COMPLETED finish reports the reward before the close. Any other finish state
                // reports only the close.
                if (finishState == UnityAds.FinishState.COMPLETED && showCallback != null) {
                    showCallback.onAdRewarded();
                }
                if (showCallback != null) {
                    showCallback.onAdClosed();
                }
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            // Errors are not filtered by placement. They go to the load callback with the error
            // type in the message.
            if (callback != null) {
                callback.onError(affInfo.buildKey(), "UnityRewardVideoAdapter failed with code: " + unityAdsError.toString());
            }
        }
    };
}
