/*
 * Drives maio rewarded video. The SDK is initialized once with an app id, guarded by the static
 * initialized flag, and then reports showability per zone. load validates the zone id, stores it
 * as placementId and, on the first call only, runs MaioAds.init. The listener it passes sends
 * showability and failures to that call's loadCallback, and sends playback events to showCallback
 * when they are for placementId. isReady and show call MaioAds directly with placementId.
 */
package com.beldedor.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;

import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListener;

public class MaioRewardAdapter extends RewardAdapter {


    private Activity activity;
    /**
     * Public and static, and set just before MaioAds.init runs.
     */
    public static boolean initialized = false;
    /**
     * Null until load passes validation; isReady and show use it as it stands.
     */
    private String placementId;

    private MaioRewardAdapter(Context context) {
        activity = (Activity) context;
    }


    public static MaioRewardAdapter create(Context context) {
        if (!(context instanceof Activity)) {
            Logger.error("MaioRewardVideoAdapter newInstance: context is not activity", null);
            return null;
        }
        return new MaioRewardAdapter(context);
    }

    @Override
    public String getType() {
        return AdNetwork.MAIO.getKey();
    }

    @Override
    public boolean isReady() {
        // Any throwable from canShow yields not ready.
        boolean ready = false;
        try {
            ready = MaioAds.canShow(placementId);
        } catch (Throwable e) {

        }
        return ready;
    }

    @Override
    public void restoreForPreload() {

    }

    @Override
    public void recycleForPreload() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void load(final LoadCallback loadCallback) {
        if (affInfo == null) {
            Logger.warn("MaioRewardVideoAdapter mAffInfo == null");
            return;
        }
        // A zone id of "0" is treated as unset, the same as empty.
        if (TextUtils.isEmpty(affInfo.zoneId) || affInfo.zoneId.equals("0")) {
            Logger.warn("MaioRewardVideoAdapter 广告位为空，请检查配置参数");
            return;
        }
        // Because the flag is static, only the first instance to load initializes the SDK. Later
        // loads set placementId and return without a callback.
        placementId = affInfo.zoneId;
        if (initialized) {
            Logger.warn("MaioRewardVideoAdapter 已经初始化，不需要重复调用");
            return;
        }
        if (!initialized) {
            initialized = true;
            // affInfo.appId goes to init without the checks that load applies to zoneId.
            MaioAds.init(activity, affInfo.appId, new MaioAdsListener() {
                @Override
                public void onInitialized() {

                }

                @Override
                public void onChangedCanShow(String zoneId, boolean newValue) {
                    // Reports this adapter's key as loaded for whichever zone became showable. A
                    // change to false is not reported.
                    if (newValue) {
                        if (loadCallback != null) {
                            loadCallback.onLoaded(affInfo.buildKey());
                        }
                    }
                }

                @Override
                public void onStartedAd(String zoneId) {

                }

                @Override
                public void onFinishedAd(int operationCode, boolean byUser, int skipCount, String zoneId) {
                    // Show events are forwarded only for this adapter's zone; events for other
                    // zones are ignored.
                    if (!TextUtils.isEmpty(placementId) && placementId.equals(zoneId)) {
                        if (showCallback != null) {
                            showCallback.onAdRewarded();
                        }
                    }
                }

                @Override
                public void onOpenAd(String zoneId) {
                    if (!TextUtils.isEmpty(placementId) && placementId.equals(zoneId)) {
                        if (showCallback != null) {
                            showCallback.onAdOpened();
                        }
                    }
                }

                @Override
                public void onClosedAd(String zoneId) {
                    if (!TextUtils.isEmpty(placementId) && placementId.equals(zoneId)) {
                        if (showCallback != null) {
                            showCallback.onAdClosed();
                        }
                    }
                }

                @Override
                public void onClickedAd(String zoneId) {
                    if (!TextUtils.isEmpty(placementId) && placementId.equals(zoneId)) {
                        if (showCallback != null) {
                            showCallback.onAdClicked();
                        }
                    }
                }

                @Override
                public void onFailed(FailNotificationReason failNotificationReason, String zoneId) {
                    // Failures are reported for any zone, not only placementId.
                    if (loadCallback != null) {
                        loadCallback.onError(affInfo.buildKey(), "MaioRewardVideoAdapter failed with message: " + failNotificationReason);
                    }

                }
            });
        }
    }

    @Override
    public void show() {
        // Shows without first checking isReady.
        MaioAds.show(placementId);
    }
}
