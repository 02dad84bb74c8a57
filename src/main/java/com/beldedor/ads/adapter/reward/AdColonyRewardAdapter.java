/*
 * Wraps the AdColony SDK as a rewarded-video adapter. load configures the SDK once per process
 * with every zone in affInfo.zoneIds, then requests an interstitial for affInfo.zoneId; the
 * interstitial listener stores the filled ad and reports success or no-fill to the LoadCallback
 * under affInfo.buildKey. show registers the reward listener and plays the stored ad only when
 * isReady, and the SDK's open, click, close and reward events go to showCallback. affInfo,
 * inherited from RewardAdapter, must be set before load, or load only logs and returns.
 */
package com.beldedor.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;

public class AdColonyRewardAdapter extends RewardAdapter{
	private Activity activity;
	private AdColonyInterstitial interstitial;
	/**
	 * Static, so configure runs once for all instances; if AdColony.configure returns false it
	 * stays false and the next load tries again.
	 */
	private static boolean configured = false;
	private LoadCallback loadCallback;
	public AdColonyRewardAdapter(Context context) {
		super();
		// The cast requires an Activity; newInstance checks this first and returns null otherwise.
		this.activity = (Activity) context;
	}

	/**
	 * A null result here is passed on unchanged by RewardVideoAdapterFactory.createAdapter.
	 */
	public static AdColonyRewardAdapter newInstance(Context context) {
		AdColonyRewardAdapter adapter = null;
		if(!(context instanceof Activity)) {
			Logger.log("AdcolonyRewardVideoAdapter newInstance: context is not activity", null);
		}
		else 
		{
			adapter = new AdColonyRewardAdapter(context);
		}
		return adapter;
	}
	
	AdColonyRewardListener rewardListener = new AdColonyRewardListener() {
		@Override
		public void onReward(AdColonyReward reward) {
			// Only rewards the SDK marks successful reach onAdRewarded.
			if (reward.success() && showCallback != null) {
				showCallback.onAdRewarded();
			}
		}
	};

	AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {

		@Override
		public void onClicked(AdColonyInterstitial ad) {
			super.onClicked(ad);
			if (showCallback != null) {
				showCallback.onAdClicked();
			}
		}

		@Override
		public void onClosed(AdColonyInterstitial ad) {
			super.onClosed(ad);
			if (showCallback != null) {
				showCallback.onAdClosed();
			}
		}

		@Override
		public void onOpened(AdColonyInterstitial ad) {
			super.onOpened(ad);
			if (showCallback != null) {
				showCallback.onAdOpened();
			}
		}
		@Override
            public void onRequestFilled(AdColonyInterstitial ad) {
		    // The filled ad is kept for isReady and show; nothing else is notified besides the
		    // load callback.
		    interstitial = ad;
			if (loadCallback != null) {
				loadCallback.onLoaded(affInfo.buildKey());
			}
		}
		
		@Override
            public void onRequestNotFilled(AdColonyZone zone) {
			// Only the load callback hears of a no-fill; any earlier stored ad is left in place.
			super.onRequestNotFilled(zone);
			if (loadCallback != null) {
				loadCallback.onError(affInfo.buildKey(), "AdcolonyRewardVideoAdapter failed ");
			}
		}
	};
	
	@Override
        public void destroy() {
		if(interstitial != null)
		{
			interstitial.destroy();
			interstitial = null;
		}
	}
	
	@Override
        public String getType() {
		return AdNetwork.ADCOLONY.getKey();
	}
	@Override
        public boolean isReady() {
            if(interstitial != null)
            {
                // A stored ad counts as ready only until the SDK reports it expired.
                return !interstitial.isExpired();
            }
            else
            {
                return false;
            }
	}

	@Override
        public void load(final LoadCallback loadCallback) {
        						
		if (affInfo == null) {	
			Logger.error("AdcolonyRewardVideoAdapter mAffInfo == null" );
			return;
		}
				
		// All three values are required; if any is empty, load logs and returns without invoking
		// loadCallback.
		if (TextUtils.isEmpty(affInfo.zoneIds) || TextUtils.isEmpty(affInfo.appId)
				|| TextUtils.isEmpty(affInfo.zoneId)) {
			Logger.error("AdcolonyRewardVideoAdapter 配置有错，请检查配置参数");
			return;
		}
		this.loadCallback = loadCallback;
		if (!configured) {
			String[] zoneIds = affInfo.zoneIds.split(",");
			configured = AdColony.configure(activity, affInfo.appId, zoneIds);
		}
		// Turns off the SDK's confirmation and results dialogs around the ad.
		final AdColonyAdOptions options = new AdColonyAdOptions()
                .enableConfirmationDialog(false)
                .enableResultsDialog(false);
        AdColony.requestInterstitial(affInfo.zoneId, listener, options);
	}

	@Override
	public void recycleForPreload() {

	}

	@Override
	public void restoreForPreload() {

	}

	@Override
        public void show() {
		if (isReady()) {
                    // Rewards arrive through the SDK's one reward listener, set for the ad shown.
                    AdColony.setRewardListener(rewardListener);
                    this.interstitial.show();
		}
	}


}
