// Stand-in for Toutiao's TTAdNative: a load fills when the app id and the slot's code id are
// non-empty and standin.AdFill is on, and reports at once through the listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import standin.AdFill;

public class TTAdNative {
    private final Context context;
    private final String appId;

    TTAdNative(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    private boolean fills(AdSlot adSlot) {
        return AdFill.enabled && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(adSlot.codeId);
    }

    /**
     * Reports at once on the calling thread; the real SDK loads asynchronously.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (!fills(adSlot)) {
            listener.onError(20001, "no fill");
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        listener.onRewardVideoCached();
    }

    public void loadBannerAd(AdSlot adSlot, BannerAdListener listener) {
        if (!fills(adSlot)) {
            listener.onError(20001, "no fill");
            return;
        }
        listener.onBannerAdLoad(new TTBannerAd(context));
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }
}
