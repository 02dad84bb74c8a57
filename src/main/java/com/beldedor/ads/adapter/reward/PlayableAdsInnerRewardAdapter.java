/*
 * Adapts the inner playable recommended-ad SDK to the RewardAdapter contract. load() validates
 * affInfo.appKey, stores the callback and hands loadAd to Helper.addToSingleThread. loadAd
 * initializes the SDK with the app context, appKey and BeldedorAdsSdk.sIsIpForeign, creates the ad
 * object if there is none and starts a load. The shared listener turns SDK events into load
 * results on the stored callback and display events on showCallback.
 */
package com.beldedor.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.Logger;
import com.beldedor.playablead.app.BeldedorPlayableRecommendedAd;
import com.beldedor.playablead.app.BeldedorPlayableRecommendedRewardAd;
import com.beldedor.playablead.app.PlayableRewardListener;

public class PlayableAdsInnerRewardAdapter extends RewardAdapter {
    private BeldedorPlayableRecommendedRewardAd playableAd;
    private LoadCallback callback;

    public PlayableAdsInnerRewardAdapter() {
    }

    /**
     * The context is ignored and every call returns a fresh adapter, so callers share no state.
     */
    public static PlayableAdsInnerRewardAdapter getInstance(Context context) {
        return new PlayableAdsInnerRewardAdapter();
    }

    private void loadAd() {
        // Init runs on every load, before the ad object is reused or created.
        BeldedorPlayableRecommendedAd.init(BeldedorAdsSdk.getContext(), affInfo.appKey, BeldedorAdsSdk.sIsIpForeign);
        // The ad object survives across loads and is created again only after destroy() has
        // cleared it.
        if (playableAd == null) {
            playableAd = BeldedorPlayableRecommendedAd.newRdAd();
        }
        // The listener is set again on each load. It reads callback when an event arrives.
        playableAd.setAdListener(listener);
        playableAd.load();
    }

    public void destroy() {
        // Only drops the reference; no SDK destroy call is made.
        if (playableAd != null) {
            playableAd = null;
        }
    }

    public String getType() {
        return AdNetwork.PLAYABLEADS_INNER.getKey();
    }

    public boolean isReady() {
        return playableAd != null && playableAd.isReady();
    }

    public void load(LoadCallback callback) {
        if (this.affInfo == null) {
            Logger.warn("PlayableInnerAdsRewardAdapter mAffInfo == null");
        } else if (TextUtils.isEmpty(this.affInfo.appKey)) {
            Logger.warn("PlayableInnerAdsRewardAdapter 配置有错，请检查配置参数");
        } else {
            this.callback = callback;

            Helper.addToSingleThread(new Runnable() {
                @Override
                public void run() {
                    // Any throwable from loadAd, including one from the SDK init, becomes an
                    // onError on the stored callback carrying the throwable's message.
                    try {
                        loadAd();
                    } catch (Throwable throwable) {
                        if (PlayableAdsInnerRewardAdapter.this.callback != null) {
                            String message = "PlayableInnerAdsRewardAdapter failed with throwable: " + throwable.getMessage();
                            PlayableAdsInnerRewardAdapter.this.callback.onError(affInfo.buildKey(), message);
                        }
                    }
                }
            });
        }
    }

    public void recycleForPreload() {
    }

    public void restoreForPreload() {
    }

    public void show() {
        // A not-ready ad is skipped, and throwables from show are swallowed. In neither case does
        // a callback report it.
        try {
            if (this.isReady()) {
                playableAd.show();
            }
        } catch (Throwable e) {

        }
    }

    PlayableRewardListener listener = new PlayableRewardListener() {

        @Override
        public void onAdLoadFailed() {
            if (callback != null) {
                String message = "PlayableInnerAdsRewardAdapter failed ";
                callback.onError(affInfo.buildKey(), message);
            }
        }

        @Override
        public void onAdLoaded() {
            if (callback != null) {
                callback.onLoaded(affInfo.buildKey());
            }
        }

        @Override
        public void onAdReward() {
            if (showCallback != null) {
                showCallback.onAdRewarded();
            }
        }

        @Override
        public void onAdNoReward(String errorMessage) {

        }

        @Override
        public void onAdDisplayed() {
            if (showCallback != null) {
                showCallback.onAdOpened();
            }
        }

        @Override
        public void onAdClicked() {
            if (showCallback != null) {
                showCallback.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (showCallback != null) {
                showCallback.onAdClosed();
            }
        }
    };
}
