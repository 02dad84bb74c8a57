/*
 * Drives IronSource rewarded video, which the SDK handles as global state: readiness and show go
 * through static IronSource calls rather than a per-adapter ad object. getInstance keeps one
 * shared adapter and rebinds it to the caller's Activity. load initializes the SDK once, guarded
 * by the static initialized flag, and from then on the SDK's availability changes drive
 * loadCallback. rewardListener turns availability into loaded or failed and forwards playback
 * events to showCallback.
 */
package com.beldedor.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronsourceRewardAdapter extends RewardAdapter {


    /**
     * Used only as the Activity passed to IronSource.init.
     */
    private Activity activity;

    private LoadCallback loadCallback;

    /**
     * True from init until the next availability change, so that a false availability counts as a
     * load failure only while the adapter waits.
     */
    private boolean loading = false;
    private static IronsourceRewardAdapter instance;
    /**
     * Static and public, so it spans instances. Once it is true, every later load returns at once
     * without calling loadCallback.
     */
    public static boolean initialized;

    /**
     * Casting a non-Activity context throws ClassCastException; getInstance checks the type before
     * calling this.
     */
    public IronsourceRewardAdapter(Context context) {
        activity = (Activity) context;
    }


    /**
     * Returns null for a non-Activity context, because the constructor casts to Activity. The
     * shared instance keeps the Activity of the latest caller.
     */
    public static IronsourceRewardAdapter getInstance(Context context) {
        if (!(context instanceof Activity)) {
            Logger.error("IronsourceRewardVideoAdapter newInstance: context is not activity", null);
            return null;
        }
        // Creates the shared instance once; later calls reuse it.
        if (instance == null) {
            synchronized (IronsourceRewardAdapter.class) {
                if (instance == null) {
                    instance = new IronsourceRewardAdapter(context);
                }
            }
        }
        instance.activity = (Activity) context;
        return instance;
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getType() {
        return AdNetwork.IRONSOURCE.getKey();
    }

    @Override
    public boolean isReady() {
        // Asks the SDK globally, so it can be true before this adapter has loaded anything.
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void load(LoadCallback loadCallback) {
        if (affInfo == null) {
            Logger.warn("IronsourceRewardVideoAdapter mAffInfo == null");
            return;
        }
        if (TextUtils.isEmpty(affInfo.appKey)) {
            Logger.warn("IronsourceRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }
        if (initialized) {
            Logger.warn("IronsourceRewardVideoAdapter 已经初始化，不需要重复调用");
            return;
        }
        this.loadCallback = loadCallback;
        // Reachable only before initialization. If the SDK already has a video, loaded is reported
        // without calling init.
        if (isReady()) {
            if (loadCallback != null) {
                loadCallback.onLoaded(affInfo.buildKey());
            }
        } else {
            loading = true;
            // The listener is set before init so that availability events raised after init reach
            // this adapter.
            IronSource.setRewardedVideoListener(rewardListener);
            IronSource.init(activity, affInfo.appKey);
            initialized = true;
        }
    }

    RewardedVideoListener rewardListener = new RewardedVideoListener() {
        @Override
        public void onRewardedVideoAdOpened() {
            if (showCallback != null) {
                showCallback.onAdOpened();
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            if (showCallback != null) {
                showCallback.onAdClosed();
            }
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            // Every true availability reports loaded, even outside a load. A false one reports an
            // error only while loading is set, and then clears it, so a later false is ignored.
            if (available) {
                loading = false;
                if (loadCallback != null) {
                    loadCallback.onLoaded(affInfo.buildKey());
                }
            }
            if (loading && !available) {
                loading = false;
                if (loadCallback != null) {
                    loadCallback.onError(affInfo.buildKey(), "IronsourceRewardVideoAdapter failed ");
                }
            }

        }

        @Override
        public void onRewardedVideoAdStarted() {
        }

        @Override
        public void onRewardedVideoAdEnded() {
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            if (showCallback != null) {
                showCallback.onAdRewarded();
            }
        }

        // Show failures are not forwarded to showCallback.
        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            if (showCallback != null) {
                showCallback.onAdClicked();
            }
        }

    };

    @Override
    public void show() {
        // When no video is available, show does nothing.
        if (isReady()) {
            IronSource.showRewardedVideo();
        }
    }

    @Override
    public void restoreForPreload() {

    }

    @Override
    public void recycleForPreload() {

    }
}
