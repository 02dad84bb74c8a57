package com.beldedor.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

/**
 * New adapter per call, but initialize runs once per process because initialized is static. Only
 * the first adapter's listener is given to the SDK.
 */
public class UnityRewardAdapter extends RewardAdapter {
    private Activity activity;
    private LoadCallback callback;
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
            UnityRewardAdapter adapter = new UnityRewardAdapter(context);
            return adapter;
        }
    }

    public void destroy() {
    }

    @Override
    public boolean isAutoReady() {
        // Readiness comes from the SDK after initialize, without a request per load.
        return true;
    }

    public String getType() {
        return AdNetwork.UNITY.getTypeName();
    }

    public boolean isReady() {
        // Reads adConfig directly, so it needs adConfig to be set.
        return UnityAds.isReady(this.adConfig.placementId);
    }

    public void load(LoadCallback callback) {
        if (this.adConfig == null) {
            Logger.warn("UnityRewardVideoAdapter mAffInfo == null");
        } else if (TextUtils.isEmpty(this.adConfig.adId) || TextUtils.isEmpty(this.adConfig.placementId)) {
            Logger.warn("UnityRewardVideoAdapter 配置有错，请检查配置参数");
        } else {
            this.callback = callback;
            this.placementId = adConfig.placementId;

            // After the first initialize, a load reports success only if the placement is already
            // ready. Otherwise it requests nothing and waits for onUnityAdsReady.
            if (initialized && this.isReady()) {
                if (this.callback != null) {
                    this.callback.onLoaded(this.adConfig.getKey());
                }
            } else if (!initialized) {
                UnityAds.initialize(this.activity, this.adConfig.adId, listener);
                initialized = true;
            }

        }
    }

    public void recycleForPreload() {
    }

    public void restoreForPreload() {
    }

    public void show() {
        if (this.isReady()) {
            UnityAds.show(this.activity, this.adConfig.placementId);
        }
    }

    IUnityAdsExtendedListener listener = new IUnityAdsExtendedListener() {
        @Override
        public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

        }

        @Override
        public void onUnityAdsReady(String placementId) {
            if (callback != null) {
                // The key is name + "_" + placementId, e.g. name "unity" and placement "video"
                // give "unity_video". It fires for every placement that becomes ready.
                callback.onLoaded( adConfig.name + "_" + placementId);
            }
        }

        @Override
        public void onUnityAdsClick(String s) {
            // Click, start and finish are forwarded only for this adapter's placement.
            if (s.equals(placementId)) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        }

        @Override
        public void onUnityAdsStart(String s) {
            if (s.equals(placementId)) {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if (s.equals(placementId)) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            if (callback != null) {
                // The error message takes the place of the placement id in the key.
                callback.onError(adConfig.name + "_" + message, "UnityRewardVideoAdapter failed with code: " + unityAdsError.toString());
            }
        }
    };
}
