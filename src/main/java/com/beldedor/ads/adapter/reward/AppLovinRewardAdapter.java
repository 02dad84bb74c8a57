/*
 * Adapts an AppLovin incentivized interstitial to the reward adapter contract. load resolves an
 * SDK instance from affInfo's sdk key, or from the key the SDK utilities read from the app when
 * that is empty. It then creates an ad for the configured zone or the default one and preloads it.
 * The load result reaches the LoadCallback saved by load through loadListener, while show hands
 * the display, reward and click listeners to the ad, and they forward to showCallback. show does
 * nothing until isReady reports the preloaded ad displayable, so load must come first.
 */
package com.beldedor.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;

import java.util.Map;

/**
 * reward 类型广告加载适配器-AppLovin
 */

public class AppLovinRewardAdapter extends RewardAdapter {
    /**
     * Replaced by each load; loadListener reports to whichever callback the latest load stored.
     */
    private LoadCallback callback;
    /**
     * Created anew by each load and dropped by destroy; null means isReady is false and show does
     * nothing.
     */
    private AppLovinIncentivizedInterstitial ad;
    private Context context;
    
    private AppLovinRewardAdapter(Context context){
    	this.context = context;
    }
    
    /**
     * Builds a fresh adapter on every call, unlike the shared-instance factories of the other
     * reward adapters, so no ad or callback is shared between instances.
     */
    public static AppLovinRewardAdapter getInstance(Context context) {
        return new AppLovinRewardAdapter(context);
    }
    
    @Override
    public String getType() {
        return AdNetwork.APPLOVIN.getKey();
    }
    
    @Override
    public void load(LoadCallback callback) {
        // Without affInfo there is no key, zone or result key, so load returns without calling the
        // callback, and the caller receives neither onLoaded nor onError.
        if (null == affInfo) {
            Logger.warn("ApplovinRewardVideoAdapter mAffInfo == null");
            return;
        }

        this.callback = callback;
        String key = affInfo.sdkKey;
        AppLovinSdk sdk = AppLovinSdk.getInstance(
                TextUtils.isEmpty(key) ? AppLovinSdkUtils.retrieveSdkKey(context) :
                        key,
                new AppLovinSdkSettings(),
                context);
        // A missing SDK is reported through the callback just stored, so the caller gets onError
        // instead of waiting.
        if (sdk == null) {
            if (this.callback != null) {
                this.callback.onError(affInfo.buildKey(), "ApplovinRewardVideoAdapter failed " +
                        " with message: sdk is null");
            }
            return;
        }

        String zoneId = affInfo.zoneId;
        // An empty zone id creates the ad for the default zone; otherwise the ad is bound to that
        // zone.
        if (TextUtils.isEmpty(zoneId)) {
            ad = AppLovinIncentivizedInterstitial.create(sdk);
        } else {
            ad = AppLovinIncentivizedInterstitial.create(zoneId, sdk);
        }
        if (ad != null) {
            // The outcome arrives later in loadListener as onLoaded or onError with
            // affInfo.buildKey().
            ad.preload(loadListener);
        }
    }
    
    @Override
    public void show() {
        if (isReady()) {
        	// A verified reward calls onAdRewarded; the null argument leaves playback events
        	// unhandled.
        	ad.show(context, affInfo.placementId, rewardListener, null, displayListener, clickListener);
        }
    }
 
    @Override
    public boolean isReady() {
        // True only after the current ad has preloaded; a new load replaces ad, so readiness
        // always follows the latest create.
        return (ad != null && ad.isAdReadyToDisplay());
    }
    
    @Override
    public void destroy() {
        // Only the reference is dropped, which makes isReady false and show a no-op until the next
        // load; no SDK method is called here.
        if (ad != null) {
            ad = null;
        }
    }
    
    /**
     * buildKey runs when the event fires, so the key reflects affInfo at that moment, not when
     * load ran.
     */
    AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
        public void adReceived(AppLovinAd appLovinAd) {
            if (callback != null) {
                callback.onLoaded(affInfo.buildKey());
            }
        }
        
        public void failedToReceiveAd(int errorCode) {
            if (callback != null) {
                callback.onError(affInfo.buildKey(), "ApplovinRewardVideoAdapter failed " +
                        "with code: " + errorCode);
            }

        }
    };

    /**
     * Maps the ad being shown and hidden to onAdOpened and onAdClosed; every forward checks
     * showCallback, which may be null.
     */
    AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
        public void adDisplayed(AppLovinAd appLovinAd) {
            if (showCallback != null) {
                showCallback.onAdOpened();
            }
        }
        public void adHidden(AppLovinAd appLovinAd) {
            if (showCallback != null) {
                showCallback.onAdClosed();
            }
        }
    };

    /**
     * Only a verified reward is forwarded; over-quota, rejected, failed-validation and declined
     * cases give showCallback no event.
     */
    AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {
        public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> response) {
            if (showCallback != null) {
                showCallback.onAdRewarded();
            }
        }
        public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> response) {
        }
        public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> response) {
        }
        public void validationRequestFailed(AppLovinAd appLovinAd, int responseCode) {
        }
        public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        }
    };

    AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
        public void adClicked(AppLovinAd appLovinAd) {
            if (showCallback != null) {
                showCallback.onAdClicked();
            }
        }
    };
    
    /**
     * Nothing is released or restored between preloads.
     */
    @Override
    public void recycleForPreload() {
    }
    
    @Override
    public void restoreForPreload() {
    }
    
    /**
     * Returns the incentivized interstitial, or null before load or after destroy.
     */
    @Override
    public Object getAd() {
        return ad;
    }

}
