/*
 * Adapts the Bytedance open-ad SDK's rewarded video to the RewardAdapter contract. load() requires
 * appId and slotId. It configures the TTAdManager with the app id and the Activity's package name,
 * builds an AdSlot and requests a reward video. The ad object from onRewardVideoAdLoad gets an
 * interaction listener that feeds showCallback, but the load callback's success waits for
 * onRewardVideoCached. The cached flag ties load and show together: it is cleared at the start of
 * each load and after each show, and set only when the video is cached.
 */
package com.beldedor.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class ToutiaoRewardAdapter extends RewardAdapter {
    private Activity activity;
    private LoadCallback callback;
    /**
     * True only between onRewardVideoCached and the next load or show; isReady() requires it.
     */
    private boolean cached = false;
    private TTRewardVideoAd rewardVideoAd;

    private ToutiaoRewardAdapter(Context context) {
        this.activity = (Activity) context;
    }

    /**
     * Returns null for a non-Activity context, since the constructor casts it and the SDK calls
     * here take an Activity.
     */
    public static ToutiaoRewardAdapter getInstance(Context context) {
        if (!(context instanceof Activity)) {
            Logger.error("TTRewardVideoAdapter newInstance: context is not activity", null);
            return null;
        } else {
            return new ToutiaoRewardAdapter(context);
        }
    }

    public void destroy() {
    }

    public String getType() {
        return AdNetwork.TOUTIAO.getKey();
    }

    public boolean isReady() {
        // Also false once the Activity is finishing, so show() never plays on a closing Activity.
        return this.rewardVideoAd != null && this.cached && this.activity != null && !this.activity.isFinishing();
    }

    public void load(LoadCallback callback) {
        if (this.affInfo == null) {
            Logger.warn("TTInterstitialAdapter mAffInfo == null");
        } else if (!TextUtils.isEmpty(this.affInfo.appId) && !TextUtils.isEmpty(this.affInfo.slotId)) {
            this.callback = callback;

            TTAdManager ttAdManager = TTAdManagerFactory.getInstance(this.activity);
            ttAdManager.setAppId(this.affInfo.appId);
            ttAdManager.setName(this.activity.getPackageName());

            TTAdNative ttAdNative = ttAdManager.createAdNative(this.activity);
            // The slot asks for images of 1080 by 1920 and passes an empty user id.
            AdSlot adSlot= new AdSlot.Builder()
                    .setCodeId(this.affInfo.slotId) //广告位id
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID("")
                    .build();

            // Cleared before the request so isReady() stays false until this request's video is
            // cached.
            cached = false;
            ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (ToutiaoRewardAdapter.this.callback != null) {
                        ToutiaoRewardAdapter.this.callback.onError(affInfo.buildKey(), "TTRewardVideoAdapter failed with message: " + message);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // Stores the ad but does not report it as loaded yet; success is reported only
                    // from onRewardVideoCached.
                    ToutiaoRewardAdapter.this.rewardVideoAd = ad;
                    rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            if (showCallback != null) {
                                showCallback.onAdOpened();
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if (showCallback != null) {
                                showCallback.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (showCallback != null) {
                                showCallback.onAdClosed();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onRewardVerify(final boolean rewardVerify, int rewardAmount, final String rewardName) {
                            // A reward is reported only when the SDK verifies it. The amount and
                            // name are not passed on.
                            if (rewardVerify && showCallback != null) {
                                showCallback.onAdRewarded();
                            }
                        }
                    });
                }

                @Override
                public void onRewardVideoCached() {
                    cached = true;
                    if (ToutiaoRewardAdapter.this.callback != null) {
                        ToutiaoRewardAdapter.this.callback.onLoaded(affInfo.buildKey());
                    }
                }
            });
        } else {
            Logger.warn("TTInterstitialAdapter 配置有错，请检查配置参数");
        }
    }

    public void recycleForPreload() {
    }

    public void restoreForPreload() {
    }

    public void show() {
        if (isReady()) {
            rewardVideoAd.showRewardVideoAd(this.activity);
            // Cleared after showing, so isReady() stays false until a new load caches another
            // video.
            cached = false;
        }
    }
}
