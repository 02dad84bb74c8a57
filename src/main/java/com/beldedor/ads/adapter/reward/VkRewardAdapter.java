/*
 * Adapts the myTarget InterstitialAd to the RewardAdapter contract. load() requires a spotId and
 * turns it into a numeric slot. It then destroys any previous ad, creates a new InterstitialAd and
 * loads it with the shared listener. The loaded flag links load and show: it is set only by
 * onLoad, and cleared at load start, on no-ad, on display and on dismiss, so isReady() allows one
 * show per successful load. Load results go to the stored callback. Display events, including
 * video completion as the reward, go to showCallback.
 */
package com.beldedor.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;
import com.my.target.ads.InterstitialAd;

public class VkRewardAdapter extends RewardAdapter {
    private Context context;
    private LoadCallback callback;
    private boolean loaded;
    private InterstitialAd interstitial;

    private VkRewardAdapter(Context context) {
        this.context = context;
        loaded = false;
    }

    public static VkRewardAdapter getInstance(Context context) {
        return new VkRewardAdapter(context);
    }

    public void destroy() {
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    public String getType() {
        return AdNetwork.VK.getKey();
    }

    public boolean isReady() {
        return interstitial != null && loaded;
    }

    public void load(LoadCallback callback) {
        if (this.affInfo == null) {
            Logger.warn("VkRewardVideoAdapter mAffInfo == null");
        } else if (TextUtils.isEmpty(this.affInfo.spotId)) {
            // Reached for a missing or empty spotId. No ad is created and no callback is called.
            Logger.warn("VkRewardVideoAdapter 配置有错，请检查配置参数");
        } else {
            this.callback = callback;

            // A non-numeric spotId is ignored and slot 0 is used. For example, "12345" gives slot
            // 12345 and "abc" gives 0.
            int slotId = 0;
            try {
                slotId = Integer.parseInt(this.affInfo.spotId);
            } catch (Throwable thr) {

            }
            // Each load destroys the previous ad object and creates a new one in its place.
            destroy();
            interstitial = new InterstitialAd(slotId, context);
            interstitial.setListener(listener);
            // Cleared before loading so isReady() stays false until onLoad fires for this new ad.
            loaded = false;
            interstitial.load();
        }
    }

    public void recycleForPreload() {
    }

    public void restoreForPreload() {
    }

    public void show() {
        if (isReady()) {
            interstitial.show();
        }
    }

    InterstitialAd.InterstitialAdListener listener = new InterstitialAd.InterstitialAdListener() {
        @Override
        public void onLoad(InterstitialAd ad) {
            loaded = true;
            if (callback != null) {
                callback.onLoaded(affInfo.buildKey());
            }
        }

        @Override
        public void onNoAd(String reason, InterstitialAd ad) {
            loaded = false;
            if (callback != null) {
                String message = "VkRewardVideoAdapter failed with message: " + reason;
                callback.onError(affInfo.buildKey(), message);
            }
        }

        @Override
        public void onVideoCompleted(InterstitialAd ad) {
            if (showCallback != null) {
                showCallback.onAdRewarded();
            }
        }

        @Override
        public void onDisplay(InterstitialAd ad) {
            // Cleared on display, so a second show() of the same ad is skipped.
            loaded = false;
            if (showCallback != null) {
                showCallback.onAdOpened();
            }
        }

        @Override
        public void onDismiss(InterstitialAd ad) {
            loaded = false;
            if (showCallback != null) {
                showCallback.onAdClosed();
            }
        }

        @Override
        public void onClick(InterstitialAd ad) {
            if (showCallback != null) {
                showCallback.onAdClicked();
            }
        }
    };
}
