/*
 * Drives the SDK object from Centrixlink.sharedInstance behind a shared adapter. load registers
 * videoListener as the only event listener and starts the SDK with affInfo's app id and key. The
 * first playability report after that start then becomes onLoaded or onError on the saved
 * LoadCallback. A repeat load while an ad is already playable after a successful start reports
 * onLoaded at once and does not restart. show plays with a fixed config in the Activity stored by
 * the latest getInstance call, and videoListener forwards open, click and close events to
 * showCallback.
 */
package com.beldedor.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;
import com.centrixlink.SDK.AdConfig;
import com.centrixlink.SDK.Centrixlink;
import com.centrixlink.SDK.CentrixlinkVideoADListener;

import java.util.Map;

/**
 * reward 类型广告加载适配器 - Centrixlink
 */

public class CentrixlinkRewardAdapter extends RewardAdapter {
    private LoadCallback callback;
    private Activity activity;
    private Centrixlink centrixlink;
    private AdConfig adConfig;
    /**
     * Set when load starts the SDK and cleared by the next playability event, so only one result
     * is delivered per start.
     */
    private boolean loading;
    /**
     * Result of the last startWithAppID; a false value makes the next load start the SDK again.
     */
    private boolean mInited;
    private static CentrixlinkRewardAdapter instance;

    /**
     * Only an Activity context yields the shared instance. Any other context logs an error and
     * returns null. The shared instance keeps the Activity of the latest successful call.
     */
    public static CentrixlinkRewardAdapter getInstance(Context context) {
        CentrixlinkRewardAdapter adapter = null;
        if (context instanceof Activity) {
            if (instance == null) {
                synchronized (CentrixlinkRewardAdapter.class) {
                    if (instance == null) {
                        instance = new CentrixlinkRewardAdapter(context);
                    }
                }
            }
            adapter = instance;
            adapter.activity = (Activity) context;
        } else {
            Logger.error("CentrixlinkRewardVideoAdapter newInstance: context is not activity", null);
        }
        return adapter;
    }

    /**
     * Private, so the cast is only reached through getInstance's Activity check; a non-Activity
     * context here would throw ClassCastException.
     */
    private CentrixlinkRewardAdapter(Context context) {
        centrixlink = Centrixlink.sharedInstance();
        adConfig = new AdConfig();
        loading = false;
        mInited = false;
        activity = (Activity) context;
    }

    @Override
    public String getType() {
        return AdNetwork.CENTRIXLINK.getKey();
    }


    @Override
    public void load(LoadCallback requestListener) {
        if (null == affInfo) {
            Logger.warn("CentrixlinkRewardVideoAdapter mAffInfo == null");
            return;
        }

        // A missing app id or key ends load without calling the callback, so the caller gets no
        // result at all.
        if (TextUtils.isEmpty(affInfo.appId) || TextUtils.isEmpty(affInfo.appKey)) {
            Logger.warn("CentrixlinkRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }
        this.callback = requestListener;
        // Fast path: after a successful start, an ad that is still playable is reported loaded
        // synchronously.
        if (this.mInited && isReady()) {
            if (requestListener != null) {
                requestListener.onLoaded(affInfo.buildKey());
            }
        } else {
            // Clearing first means repeated loads leave exactly one registration, videoListener,
            // rather than stacking copies.
            centrixlink.clearEventListeners();
            centrixlink.addEventListeners(videoListener);
            // Set before the start call, so a playability report fired during the start is still
            // accepted as this load's result.
            loading = true;
            mInited = centrixlink.startWithAppID(activity , affInfo.appId,affInfo.appKey);
            Logger.info("mInited is " + mInited);
        }

    }

    @Override
    public void show() {
        if (isReady()) {
            // The same orientation and auto-close settings are written into adConfig before every
            // play.
            adConfig.setCentrixlinkOrientations("default");
            adConfig.setCentrixlinkIECAutoClose(false);
            centrixlink.playAD(activity, adConfig);
        }
    }

    @Override
    public boolean isReady() {
        // Readiness comes straight from the SDK; the adapter keeps no ready flag of its own.
        return centrixlink != null?centrixlink.isAdPlayable():false;
    }

    @Override
    public void destroy() {
    }

    CentrixlinkVideoADListener videoListener = new CentrixlinkVideoADListener() {
        @Override
        public void centrixLinkAdPlayability(boolean playable) {
            // only the first playability report after a load is passed on
            if (!loading) {
                return;
            }

            loading = false;
            if (playable) {
                if (callback != null) {
                    callback.onLoaded(affInfo.buildKey());
                }
            } else {
                if (callback != null) {
                    callback.onError(affInfo.buildKey(), "CentrixlinkRewardVideoAdapter failed ");
                }
            }
        }

        // Will-show and show-fail events are ignored, so a failed play gives showCallback no
        // event.
        @Override
        public void centrixLinkVideoADWillShow(Map map) {
        }

        @Override
        public void centrixLinkVideoADDidShow(Map map) {
            if (showCallback != null) {
                showCallback.onAdOpened();
            }
        }

        @Override
        public void centrixLinkVideoADShowFail(Map map) {
        }

        // An ad action is reported to showCallback as a click.
        @Override
        public void centrixLinkVideoADAction(Map map) {
            if (showCallback != null) {
                showCallback.onAdClicked();
            }
        }

        @Override
        public void centrixLinkVideoADClose(Map map) {
            if (showCallback != null) {
                showCallback.onAdClosed();
            }
        }
    };

    @Override
    public void recycleForPreload() {
    }

    @Override
    public void restoreForPreload() {
    }
}
