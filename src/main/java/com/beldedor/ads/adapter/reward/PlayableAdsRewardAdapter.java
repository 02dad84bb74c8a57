/*
 * Adapts the playable reward-ad SDK to the RewardAdapter contract. load() validates affInfo.appKey
 * and obtains the ad object from BeldedorPlayableRewardAd.getInstance with the stored context,
 * appKey and sIsIpForeign. It then attaches the listener, sets debug mode and starts a load. The
 * listener reports the load result to the stored callback and display events to showCallback.
 * show() plays the ad only once isReady() is true.
 */
package com.beldedor.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.manager.settings.SettingsManager;
import com.beldedor.ads.tool.Logger;
import com.beldedor.playablead.app.BeldedorPlayableRewardAd;
import com.beldedor.playablead.app.PlayableRewardListener;

public class PlayableAdsRewardAdapter extends RewardAdapter {
    private Context context;
    private BeldedorPlayableRewardAd playableAd;
    private LoadCallback callback;

    private PlayableAdsRewardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new adapter around the given context; nothing is cached here.
     */
    public static PlayableAdsRewardAdapter getInstance(Context context) {
        return new PlayableAdsRewardAdapter(context);
    }

    public void destroy() {
        if (playableAd != null) {
            // The SDK object is destroyed before the reference is cleared, so isReady() stays
            // false until the next load.
            playableAd.destroy();
            playableAd = null;
        }
    }

    public String getType() {
        return AdNetwork.PLAYABLEADS.getKey();
    }

    public boolean isReady() {
        return playableAd != null && playableAd.isReady();
    }

    public void load(LoadCallback callback) {
        if (this.affInfo == null) {
            Logger.warn("PlayableAdsRewardAdapter mAffInfo == null");
        } else if (TextUtils.isEmpty(this.affInfo.appKey)) {
            Logger.warn("PlayableAdsRewardAdapter 配置有错，请检查配置参数");
        } else {
            this.callback = callback;
            // Fetched on each valid load, replacing the field's earlier value.
            playableAd = BeldedorPlayableRewardAd.getInstance(context, affInfo.appKey, BeldedorAdsSdk.sIsIpForeign);
            playableAd.setAdListener(listener);
            // Debug mode is on for any debug level above zero. For example, level 0 gives false
            // and level 2 gives true.
            playableAd.setDebug(SettingsManager.getInstance().getDebugLevel() > 0L);

            playableAd.load();
        }
    }

    public void recycleForPreload() {
    }

    public void restoreForPreload() {
    }

    public void show() {
        // Nothing happens when the ad is not ready. A throwable from the SDK's show is swallowed
        // and no callback is called.
        if (this.isReady()) {
            try {
                playableAd.show();
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Load results go to the load callback and display events go to showCallback. onAdNoReward
     * reports nothing.
     */
    PlayableRewardListener listener = new PlayableRewardListener() {

        @Override
        public void onAdLoadFailed() {
            if (callback != null) {
                String message = "PlayableAdsRewardAdapter failed ";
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
