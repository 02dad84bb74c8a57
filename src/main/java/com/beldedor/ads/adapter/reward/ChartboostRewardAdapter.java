/*
 * Wraps the static Chartboost rewarded-video API behind a shared adapter whose Activity follows
 * the latest getInstance call. load checks affInfo's app id and signature and picks the location.
 * It then either reports onLoaded at once when a video is already cached, or installs the delegate
 * and starts the SDK (first time) or requests a cache (later). On the first load, didInitialize
 * sets the static initialized flag and requests the cache, so completion takes two asynchronous
 * steps; cache success or failure then reaches the saved LoadCallback. Delegate events for both
 * interstitials and rewarded videos are forwarded to showCallback.
 */
package com.beldedor.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

/**
 * reward 类型广告加载适配器 - Chartboost
 */

public class ChartboostRewardAdapter extends RewardAdapter {
	private LoadCallback callback;
	private Activity activity;
	/**
	 * Resolved by each load and read by isReady, show and didInitialize; it stays null until the
	 * first load gets past validation.
	 */
	private String location;
	/**
	 * Public and static, so it outlives any adapter; set only by didInitialize, after which loads
	 * request a cache directly instead of starting the SDK again.
	 */
	public static boolean initialized = false;
	private static ChartboostRewardAdapter instance;

	/**
	 * Only an Activity context yields the shared instance, which keeps the Activity of the latest
	 * call; any other context logs an error and returns null.
	 */
	public static ChartboostRewardAdapter getInstance(Context context) {
		ChartboostRewardAdapter adapter = null;
		if (context instanceof Activity) {
			if (instance == null) {
				synchronized (ChartboostRewardAdapter.class) {
					if (instance == null) {
						instance = new ChartboostRewardAdapter(context);
					}
				}
			}
			adapter = instance;
			adapter.activity = (Activity) context;
		} else {
			Logger.error("ChartboostRewardVideoAdapter newInstance: context is not activity", null);
		}
		return adapter;
	}

    private ChartboostRewardAdapter(Context context) {
		this.activity = (Activity) context;
    }

	@Override
	public String getType() {
		return AdNetwork.CHARTBOOST.getKey();
	}

	@Override
	public void load(LoadCallback requestListener) {
		if (null == affInfo) {
			Logger.warn("ChartboostRewardVideoAdapter mAffInfo == null");
			return;
		}

		// A missing id or signature ends load without calling the callback, so the caller receives
		// no onError.
		if (TextUtils.isEmpty(affInfo.appId) || TextUtils.isEmpty(affInfo.appSignature)) {
			Logger.warn("ChartboostRewardVideoAdapter 配置有错，请检查配置参数");
			return;
		}
		// The default is kept here, not written into affInfo, whose key was already taken; isReady,
		// show and the delegate all use this location.
		location = affInfo.location;
		if (TextUtils.isEmpty(location)) {
			Logger.warn("ChartboostRewardVideoAdapter location is empty, set to default");
			location = "Default";
		}
		this.callback = requestListener;
		// With a video already cached for this location, the caller gets onLoaded synchronously
		// and no new request is made.
		if (initialized && isReady()) {
			if (requestListener != null) {
				requestListener.onLoaded(affInfo.buildKey());
			}
		} else {
			// The delegate is reinstalled on every load that has no cached video, so SDK events
			// route to this adapter's callbacks.
			Chartboost.setDelegate(delegate);

			if (!initialized) {
				// First start: the Activity lifecycle calls are made by hand right after
				// startWithAppId, and caching waits for didInitialize.
				Chartboost.startWithAppId(activity, affInfo.appId, affInfo.appSignature);
				Chartboost.onCreate(activity);
				Chartboost.onStart(activity);
				Chartboost.onResume(activity);
			} else {
				// Already initialized, so the cache request is made directly, and its result
				// arrives in didCacheRewardedVideo or didFailToLoadRewardedVideo.
				Chartboost.cacheRewardedVideo(location);
			}
		}
	}

	@Override
	public void show() {
		if (isReady()) {
			// The lifecycle calls are repeated with the currently stored Activity, which may be
			// newer than the one used at load.
			Chartboost.onCreate(activity);
			Chartboost.onStart(activity);
			Chartboost.onResume(activity);
			Chartboost.showRewardedVideo(location);
		}
	}

	@Override
	public boolean isReady() {
		// Readiness is the SDK's cache state for the location chosen by the latest load.
		return Chartboost.hasRewardedVideo(location);
	}

	@Override
	public void recycleForPreload() {
	}

	@Override
	public void restoreForPreload() {
	}

	ChartboostDelegate delegate = new ChartboostDelegate(){
		@Override
		public void didInitialize(){
			super.didInitialize();
			initialized = true;
			// Uses the adapter's location field, because this callback receives none; this second
			// step completes the first load.
			Chartboost.cacheRewardedVideo(location);
		}

		@Override
		public void didCacheInterstitial(String location){
			super.didCacheInterstitial(location);
			if (callback != null) {
				callback.onLoaded(affInfo.buildKey());
			}
		}

		@Override
		public void didCacheRewardedVideo(String location) {
			super.didCacheRewardedVideo(location);
			if (callback != null) {
				callback.onLoaded(affInfo.buildKey());
			}
		}

		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			super.didFailToLoadInterstitial(location, error);
			if (callback != null) {
				callback.onError(affInfo.buildKey(), "ChartboostRewardVideoAdapter failed with code: " + error.toString());
			}
		}

		@Override
		public void didDisplayInterstitial(String location) {
			super.didDisplayInterstitial(location);
			if (showCallback != null) {
				showCallback.onAdOpened();
			}
		}

		@Override
		public void didClickInterstitial(String location) {
			super.didClickInterstitial(location);
			if (showCallback != null) {
				showCallback.onAdClicked();
			}

			if (showCallback != null) {
				showCallback.onAdClosed();
			}
		}

		@Override
		public void didCloseInterstitial(String location) {
			super.didCloseInterstitial(location);
			if (showCallback != null) {
				showCallback.onAdClosed();
			}
		}
		
		@Override
		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
			super.didFailToLoadRewardedVideo(location, error);
			if (callback != null) {
				callback.onError(affInfo.buildKey(), "ChartboostRewardVideoAdapter failed with code: " + error.toString());
			}
		}
		
		@Override
		public void didDisplayRewardedVideo(String location) {
			super.didDisplayRewardedVideo(location);
			if (showCallback != null) {
				showCallback.onAdOpened();
			}
		}

		@Override
		public void didClickRewardedVideo(String location) {
			super.didClickRewardedVideo(location);
			if (showCallback != null) {
				showCallback.onAdClicked();
			}
		}

		// Reports the reward on completion; the reward amount is not passed on.
		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			super.didCompleteRewardedVideo(location, reward);
			if (showCallback != null) {
				showCallback.onAdRewarded();
			}
		}

		@Override
		public void didCloseRewardedVideo(String location) {
			super.didCloseRewardedVideo(location);
			if (showCallback != null) {
				showCallback.onAdClosed();
			}
		}
	};

	/**
	 * Nothing is released, because the SDK state is static and shared by all loads.
	 */
	@Override
	public void destroy() {
	}

}
