/*
 * Drives Mobvista rewarded video. The SDK is initialized once for the whole class through a static
 * flag, and each adapter has one MVRewardVideoHandler. load checks appId, appKey and unitId. If
 * the handler is already ready it reports loaded at once; otherwise initAndLoad runs on Helper's
 * single thread to initialize the SDK if needed, create the handler and start its load.
 * videoListener filters load and click events by unitId, and turns onAdClose into reward and close
 * events for showCallback.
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
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.RewardVideoListener;

import java.util.Map;

public class MobvistaRewardAdapter extends RewardAdapter {


    /**
     * Passed to the handler; SDK init gets its application context.
     */
    private Activity activity;
    private LoadCallback loadCallback;
    private MVRewardVideoHandler rewardVideoHandler;
    /**
     * Shared by all instances, and set only after init returns, so an init that throws is tried
     * again on the next load.
     */
    private static boolean initialized = false;

    private MobvistaRewardAdapter(Context context) {

        activity = (Activity) context;
    }


    public static MobvistaRewardAdapter create(Context context) {
        if (!(context instanceof Activity)) {
            Logger.error("MobvistaRewardVideoAdapter newInstance: context is not activity", null);
            return null;
        }
        return new MobvistaRewardAdapter(context);
    }

    @Override
    public String getType() {
        return AdNetwork.MOBVISTA.getKey();
    }

    @Override
    public boolean isReady() {
        return rewardVideoHandler != null && rewardVideoHandler.isReady();
    }

    @Override
    public void destroy() {
        // Detaching the listener before dropping the handler leaves the dropped handler without
        // this adapter's listener. The next load then creates a new handler.
        if (rewardVideoHandler != null) {
            rewardVideoHandler.setRewardVideoListener(null);
            rewardVideoHandler = null;
        }
    }

    @Override
    public void load(final LoadCallback loadCallback) {
        if (affInfo == null) {
            Logger.warn("MobvistaRewardVideoAdapter mAffInfo == null");
            return;
        }
        if (TextUtils.isEmpty(affInfo.appId) || TextUtils.isEmpty(affInfo.appKey) || TextUtils.isEmpty(affInfo.unitId)) {
            Logger.warn("MobvistaRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }

        this.loadCallback = loadCallback;
        // A ready handler is reused: the listener is reattached and loaded is reported without a
        // new request.
        if (isReady()) {
            rewardVideoHandler.setRewardVideoListener(videoListener);
            if (this.loadCallback != null) {
                this.loadCallback.onLoaded(affInfo.buildKey());
            }
        } else {
            // Runs off the caller's thread. Any throwable from init or load becomes onError.
            Helper.addToSingleThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        initAndLoad();
                    } catch (Throwable e) {
                        if (MobvistaRewardAdapter.this.loadCallback != null) {
                            MobvistaRewardAdapter.this.loadCallback.onError(affInfo.buildKey(), "MobvistaRewardVideoAdapter failed with throwable: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    private void initAndLoad() {
        if (!initialized) {
            MobVistaSDK mobVistaSDK = MobVistaSDKFactory.getMobVistaSDK();
            // The SDK builds the configuration map. When the manifest package name is non-empty,
            // it is added under applicationID.
            Map<String, String> authorMap = mobVistaSDK.getMVConfigurationMap(affInfo.appId, affInfo.appKey);
            if (!TextUtils.isEmpty(BeldedorAdsSdk.getManifestPackageName())) {
                authorMap.put("applicationID", BeldedorAdsSdk.getManifestPackageName());
            }
            mobVistaSDK.init(authorMap, activity.getApplicationContext());
            initialized = true;
        }
        // The handler is created once and kept until destroy.
        if (rewardVideoHandler == null) {
            rewardVideoHandler = new MVRewardVideoHandler(activity, affInfo.unitId);
        }
        rewardVideoHandler.setRewardVideoListener(videoListener);
        rewardVideoHandler.load();
    }


    RewardVideoListener videoListener = new RewardVideoListener() {
        @Override
        public void onVideoLoadFail(String adUnitId) {
            // Load results for other unit ids are ignored.
            if (adUnitId.equals(affInfo.unitId)) {
                if (loadCallback != null) {
                    loadCallback.onError(affInfo.buildKey(), "MobvistaRewardVideoAdapter failed ");
                }
            }
        }

        @Override
        public void onVideoLoadSuccess(String adUnitId) {
            if (adUnitId.equals(affInfo.unitId)) {
                if (loadCallback != null) {
                    loadCallback.onLoaded(affInfo.buildKey());
                }
            }

        }

        @Override
        public void onVideoAdClicked(String adUnitId) {
            if (adUnitId.equals(affInfo.unitId)) {
                if (showCallback != null) {
                    showCallback.onAdClicked();
                }

            }
        }

        @Override
        public void onAdShow() {
            if (showCallback != null) {
                showCallback.onAdOpened();
            }
        }

        @Override
        public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
            // A completed view is rewarded before the close; the reward values are not forwarded.
            if (isCompleteView && showCallback != null) {
                showCallback.onAdRewarded();
            }
            if (showCallback != null) {
                showCallback.onAdClosed();
            }
        }

        // Show failures are not forwarded to showCallback.
        @Override
        public void onShowFail(String errorMsg) {
        }
    };


    @Override
    public void show() {
        if (isReady()) {
            // Shows with affInfo.rewardId, which load does not check.
            rewardVideoHandler.show(affInfo.rewardId);
        }
    }

    @Override
    public void restoreForPreload() {

    }

    @Override
    public void recycleForPreload() {

    }

    @Override
    public boolean hasAd() {
        // Returns true even before a load or after destroy.
        return true;
    }
}
