/*
 * Adapts the Oneway rewarded-video SDK to the RewardAdapter contract, with one adapter instance
 * shared across the process. load() checks affInfo and its publisherId and configures the SDK with
 * the stored Activity if needed. On the first call it also registers a listener with
 * OWRewardedAd.init. Later loads either report a ready ad at once or rely on that listener. Load
 * outcomes go to the LoadCallback kept from the latest load, while display, click, reward and
 * close events go to showCallback. show() plays the ad on the Activity saved by the latest
 * getInstance call.
 */
package com.beldedor.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;

import mobi.oneway.sdk.OWRewardedAd;
import mobi.oneway.sdk.OWRewardedAdListener;
import mobi.oneway.sdk.OnewayAdCloseType;
import mobi.oneway.sdk.OnewaySdk;
import mobi.oneway.sdk.OnewaySdkError;

public class OnewayRewardAdapter extends RewardAdapter {
    private Activity activity;
    /**
     * Replaced on each valid load. The SDK listener reads this field when an event arrives, so
     * events that follow a later load go to the newer callback.
     */
    private LoadCallback callback;
    /**
     * Static so SDK init happens once per process. It is set before init, so a later load() call
     * reports a ready ad at once, or waits for the SDK's onAdReady.
     */
    private static boolean initialized = false;
    /**
     * Shared instance returned by getInstance. It is created lazily under a lock on the class.
     */
    private static OnewayRewardAdapter instance;

    private OnewayRewardAdapter(Context context) {
        this.activity = (Activity) context;
    }

    /**
     * Returns null for a non-Activity context, because the constructor casts it and show() needs
     * an Activity. The shared instance keeps the Activity of the latest call.
     */
    public static OnewayRewardAdapter getInstance(Context context) {
        if (!(context instanceof Activity)) {
            Logger.error("OnewayRewardVideoAdapter newInstance: context is not activity", null);
            return null;
        } else {
            if (instance == null) {
                synchronized(OnewayRewardAdapter.class) {
                    if (instance == null) {
                        instance = new OnewayRewardAdapter(context);
                    }
                }
            }
            // Runs on every call, not only at creation, so show() and SDK configuration use the
            // Activity passed most recently.
            instance.activity = (Activity) context;

            return instance;
        }
    }

    public void destroy() {
    }

    public String getType() {
        return AdNetwork.ONEWAY.getKey();
    }

    /**
     * Delegates to the SDK's static ready state, so the answer does not depend on this adapter
     * having started a load itself.
     */
    public boolean isReady() {
        return OWRewardedAd.isReady();
    }

    public void load(LoadCallback callback) {
        if (this.affInfo == null) {
            Logger.warn("OnewayRewardVideoAdapter mAffInfo == null");
        } else if (TextUtils.isEmpty(this.affInfo.publisherId)) {
            Logger.warn("OnewayRewardVideoAdapter 配置有错，请检查配置参数");
        } else {
            // This only logs. The method goes on to store the callback and check readiness.
            if (initialized) {
                Logger.warn("OnewayRewardVideoAdapter 已经初始化，不需要重复调用");
            }
            this.callback = callback;
            // Short path: the SDK is configured, the listener is registered and an ad is ready, so
            // success is reported at once without a new request.
            if (OnewaySdk.isConfigured() && initialized && this.isReady()) {
                if (this.callback != null) {
                    this.callback.onLoaded(this.affInfo.buildKey());
                }
            } else {
                // Configuration uses the stored Activity and publisherId, and runs only while the
                // SDK reports itself unconfigured.
                if (!OnewaySdk.isConfigured()) {
                    OnewaySdk.configure(this.activity, this.affInfo.publisherId);
                }

                if (!initialized) {
                    // Init ad
                    initialized = true;
                    OWRewardedAd.init(new OWRewardedAdListener() {

                        @Override
                        public void onAdReady() {
                            if (OnewayRewardAdapter.this.callback != null) {
                                OnewayRewardAdapter.this.callback.onLoaded(affInfo.buildKey());
                            }
                        }

                        @Override
                        public void onAdShow(String placementId) {
                            if (showCallback != null) {
                                showCallback.onAdOpened();
                            }
                        }

                        @Override
                        public void onAdClick(String placementId) {
                            if (showCallback != null) {
                                showCallback.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdClose(String placementId, OnewayAdCloseType closeType) {
                            if (closeType == OnewayAdCloseType.COMPLETED && showCallback != null) {
                                showCallback.onAdRewarded();
                            }
                            if (showCallback != null) {
                                showCallback.onAdClosed();
                            }
                        }

                        @Override
                        public void onSdkError(OnewaySdkError error, String placementId) {
                            // SDK errors go to the load callback, not to showCallback, whatever
                            // stage they occur in.
                            if (OnewayRewardAdapter.this.callback != null) {
                                String message = "OnewayRewardVideoAdapter failed with code: " + error.toString();
                                OnewayRewardAdapter.this.callback.onError(affInfo.buildKey(), message);
                            }
                        }

                    });
                }

            }
        }
    }

    public void recycleForPreload() {
    }

    public void restoreForPreload() {
    }

    public void show() {
        // Does nothing when no ad is ready, and no callback reports the skipped show.
        if (activity != null && this.isReady()) {
            OWRewardedAd.show(activity);
        }
    }
}
