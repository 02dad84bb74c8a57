/*
 * Loads and shows a DU video ad through a shared adapter. load validates affInfo's app key and
 * placement id, then hands work to Helper.addToSingleThread. That work initializes the SDK once,
 * guarded by a static flag, then fetches the video ad for the numeric placement and starts loading
 * it. videoListener turns playable and error events into onLoaded and onError on the saved
 * LoadCallback, and at the end of playback reports click, reward and close to showCallback. A
 * Throwable thrown by the queued work becomes onError instead of escaping. show plays in the
 * Activity stored by the latest getInstance call.
 */
package com.beldedor.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.Logger;
import com.duapps.ad.AdError;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.duapps.ad.video.DuVideoAdSDK;
import com.duapps.ad.video.DuVideoAdsManager;

/**
 * reward 类型广告加载适配器 - Dap
 */

public class DapRewardAdapter extends RewardAdapter {
    private LoadCallback callback;
    private Activity activity;
    /**
     * Replaced by each queued load; null until the first one runs, which keeps isReady false.
     */
    private DuVideoAd videoAd;
    /**
     * Static, so the init calls run only for the first queued load of any adapter.
     */
    private static boolean initialized = false;
    private static DapRewardAdapter instance;

    /**
     * Only an Activity context yields the shared instance, which keeps the Activity of the latest
     * call; any other context logs an error and returns null.
     */
    public static DapRewardAdapter getInstance(Context context) {
        DapRewardAdapter adapter = null;
        if (context instanceof Activity) {
            if (instance == null) {
                synchronized (DapRewardAdapter.class) {
                    if (instance == null) {
                        instance = new DapRewardAdapter(context);
                    }
                }
            }
            adapter = instance;
            adapter.activity = (Activity) context;
        } else {
            Logger.error("DapRewardVideoAdapter newInstance: context is not activity", null);
        }
        return adapter;
    }
    
    private DapRewardAdapter(Context context) {
        this.activity = (Activity) context;
    }
    
    @Override
    public String getType() {
        return AdNetwork.DAP.getKey();
    }
    
    @Override
    public void load(LoadCallback callback) {
        if (null == affInfo) {
            Logger.warn("DapRewardVideoAdapter mAffInfo == null");
            return;
        }
        if (TextUtils.isEmpty(affInfo.appKey) || TextUtils.isEmpty(affInfo.placementId)) {
            Logger.warn("DapRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }
        // Stored before queueing, so both the catch below and videoListener report to this load's
        // callback.
        this.callback = callback;
        // Initialization and loading run inside the queued Runnable, not on the caller's thread,
        // and load returns before any result.
        Helper.addToSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!initialized) {
                        initialized = true;
                        // Both SDK parts are initialized with the SDK-wide context rather than the
                        // Activity.
                        DuAdNetwork.init(BeldedorAdsSdk.getContext(), affInfo.appKey);
                        DuVideoAdSDK.init(BeldedorAdsSdk.getContext(), affInfo.appKey);
                    }
                    loadAd();
                } catch (Throwable throwable) {
                    if (DapRewardAdapter.this.callback != null) {
                        DapRewardAdapter.this.callback.onError(affInfo.buildKey(), "DapRewardVideoAdapter failed " +
                                "with throwable: " + throwable.getMessage());
                    }
                }
            }
        });
    }

    private void loadAd() {
        int placementId = 0;
        try{
            placementId = Integer.parseInt(affInfo.placementId);
        } catch (Throwable throwable) {
            // a non-numeric placement id leaves it at 0
        }

        // With placementId "1234" the ad for placement 1234 is fetched.
        videoAd = DuVideoAdsManager.getVideoAd(BeldedorAdsSdk.getContext(), placementId);

        // The listener is attached before load starts, so early events reach videoListener.
        videoAd.setListener(videoListener);
        videoAd.load();
    }

    @Override
    public void show() {
        if (isReady()) {
            videoAd.playAd(activity);
        }
    }
    
    @Override
    public boolean isReady() {
        // Playing needs a loaded ad and an Activity to play in.
        return (videoAd != null && videoAd.isAdPlayable() && activity!= null);
    }
    
    @Override
    public void destroy() {
    }

    DuVideoAdListener videoListener = new DuVideoAdListener() {
        @Override
        public void onAdStart() {
            if (showCallback != null) {
                showCallback.onAdOpened();
            }
        }

        // Playable is the load success signal, reported with the current affInfo key.
        @Override
        public void onAdPlayable() {
            if (callback != null) {
                callback.onLoaded(affInfo.buildKey());
            }
        }

        @Override
        public void onAdError(AdError adError) {
            if (callback != null) {
                callback.onError(affInfo.buildKey(), "DapRewardVideoAdapter failed " +
                        "with message: " + adError.getErrorMessage());
            }
        }

        // One end event carries the whole outcome: a clicked call to action gives onAdClicked, a
        // successful view gives onAdRewarded, and onAdClosed always follows; a full view without a
        // click yields rewarded then closed.
        @Override
        public void onAdEnd(AdResult adResult) {
            if (adResult.isCallToActionClicked() && showCallback != null) {
                showCallback.onAdClicked();
            }
            if (adResult.isSuccessfulView() && showCallback != null) {
                showCallback.onAdRewarded();
            }
            if (showCallback != null) {
                showCallback.onAdClosed();
            }
        }
    };

    /**
     * Nothing is released or restored between preloads.
     */
    @Override
    public void recycleForPreload() {
    }

    @Override
    public void restoreForPreload() {
    }
}
