/*
 * Loads and shows rewarded videos through the Vungle SDK singleton, reporting load results to a
 * LoadCallback and playback events to the inherited showCallback. load checks affInfo and then
 * does one of three things: it reports success at once, requests an ad if the SDK is already
 * initialized, or initializes the SDK with the main placement plus any comma-separated extra
 * placements and requests the ad after init succeeds. Load completion arrives through
 * onAdAvailabilityUpdate, and only the first availability update after a request is reported.
 * Playback events are filtered by placement id because the SDK listener hears every placement.
 */
package com.beldedor.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.HashSet;

public class VungleRewardAdapter extends RewardAdapter {
    // shared by all instances so the SDK is only initialized once at a time
    private static boolean sdkInitializing = false;

    private Context context;
    private VunglePub vunglePub = VunglePub.getInstance();
    private String appId;
    private String placementId;
    /**
     * Set by requestAd and cleared by the first availability update for this placement, so each
     * request produces at most one load result.
     */
    private boolean loadPending = false;
    private LoadCallback callback;

    private VungleRewardAdapter(Context context) {
        this.context = context;
    }

    public static VungleRewardAdapter create(Context context) {
        return new VungleRewardAdapter(context);
    }

    private void requestAd() {
        loadPending = true;
        // The listener is registered again on every request, before loadAd, so the availability
        // update for this request can reach it.
        vunglePub.addEventListeners(adEventListener);
        vunglePub.loadAd(placementId);
    }

    @Override
    public String getType() {
        return AdNetwork.VUNGLE.getKey();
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
        return vunglePub != null && vunglePub.isAdPlayable(placementId);
    }

    @Override
    public void load(LoadCallback callback) {
        // With missing configuration the method only logs and returns, so the callback never hears
        // about this load.
        if (affInfo == null) {
            Logger.error("VungleRewardVideoAdapter mAffInfo == null");
            return;
        }
        if (TextUtils.isEmpty(affInfo.appId) || TextUtils.isEmpty(affInfo.placementId)) {
            Logger.error("VungleRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }

        this.callback = callback;
        appId = affInfo.appId;
        placementId = affInfo.placementId;

        // Any throwable from the SDK calls ends the load silently, with no callback.
        try {
            // A placement that is already playable on an initialized SDK is reported loaded at
            // once, without a new request.
            if (vunglePub.isInitialized() && isReady()) {
                if (callback != null) {
                    callback.onLoaded(affInfo.buildKey());
                }
                return;
            }

            // When the SDK is initialized but the ad is not playable, a fresh request is made and
            // its result comes through onAdAvailabilityUpdate.
            if (vunglePub.isInitialized()) {
                requestAd();
                return;
            }

            // A set removes duplicate placements: a placementId of "A" with extras "A, B" gives
            // {"A", "B"} after trimming.
            HashSet<String> placements = new HashSet<String>();
            placements.add(placementId);

            String extraIds = affInfo.extraPlacementIds;
            if (!TextUtils.isEmpty(extraIds)) {
                String[] arr = extraIds.split(",");

                for (String id : arr) {
                    placements.add(id.trim());
                }
            }

            // Only the first loader starts init; the flag is cleared again only in onFailure.
            if (!sdkInitializing) {
                sdkInitializing = true;

                // Init registers every collected placement at once, and onSuccess moves straight
                // into requestAd for this adapter's placement.
                vunglePub.init(context, appId, placements.toArray(new String[0]), new VungleInitListener() {
                    @Override
                    public void onSuccess() {
                        requestAd();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Clearing the flag lets a later load attempt init again.
                        sdkInitializing = false;
                        Logger.error("VungleRewardVideoAdapter 初始化失败，请检查配置参数");
                        if (VungleRewardAdapter.this.callback != null) {
                            VungleRewardAdapter.this.callback.onError(affInfo.buildKey(), "VungleRewardVideoAdapter init failed");
                        }
                    }
                });
            } else if (callback != null) {
                // Another instance's init is still running: this load fails, and a retry finds the
                // SDK initialized.
                callback.onError(affInfo.buildKey(), "VungleRewardVideoAdapter sdk is initializing");
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void show() {
        if (isReady()) {
            // The global ad config is given a fixed incentivized user id before each play.
            AdConfig config = vunglePub.getGlobalAdConfig();
            config.setIncentivizedUserId("adsdk.example");

            vunglePub.playAd(placementId, config);
        }
    }

    @Override
    public boolean isRewardSupported() {
        return true;
    }

    VungleAdEventListener adEventListener = new VungleAdEventListener() {
        @Override
        public void onAdEnd(final String placementId, final boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            // Events for other placements sharing the SDK are ignored; a click and a reward are
            // reported before the close.
            if (placementId.equals(VungleRewardAdapter.this.placementId) && showCallback != null) {
                if (wasCallToActionClicked) {
                    showCallback.onAdClicked();
                }
                if (wasSuccessfulView) {
                    showCallback.onAdRewarded();
                }

                showCallback.onAdClosed();
            }
        }

        @Override
        public void onAdStart(final String placementId) {
            if (placementId.equals(VungleRewardAdapter.this.placementId) && showCallback != null) {
                showCallback.onAdOpened();
            }
        }

        // A failure to play is ignored, so showCallback gets no event for it.
        @Override
        public void onUnableToPlayAd(String placementReferenceId, String reason) {

        }

        @Override
        public void onAdAvailabilityUpdate(String placementReferenceId, boolean isAdAvailable) {
            // Matches against this adapter's placementId field, not the parameter of onAdEnd and
            // onAdStart.
            if (placementReferenceId.equals(placementId)) {
                if (loadPending && isAdAvailable) {
                    // ad is now available for the placement
                    loadPending = false;

                    if (callback != null) {
                        callback.onLoaded(affInfo.buildKey());
                    }
                }

                // After the branch above has cleared loadPending this test is false, so one update
                // never reports both success and failure.
                if (loadPending && !isAdAvailable) {
                    // no ad available for the placement
                    loadPending = false;

                    if (callback != null) {
                        callback.onError(affInfo.buildKey(), "VungleRewardVideoAdapter failed ");
                    }
                }
            }
        }
    };


}
