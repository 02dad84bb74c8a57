/*
 * Wraps Appnext's RewardedVideo as a rewarded-video adapter. load reports success at once when an
 * ad is already loaded; otherwise it initialises Appnext once per process, discards the old
 * RewardedVideo, and builds a fresh one in setCallbacks whose callbacks send load results to
 * LoadCallback and playback events to showCallback. The end of the video counts as the reward.
 * newInstance gives a new adapter on each call.
 */
package com.beldedor.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;

public class AppnextRewardAdapter extends RewardAdapter{
	private Context context;
	private RewardedVideo rewardedVideo;
	private LoadCallback loadCallback;
	/**
	 * Static, so Appnext.init runs once, on the first load that issues a request, for all
	 * instances.
	 */
	private static boolean initialized = false;

	
	private AppnextRewardAdapter(Context context) {
		super();
		this.context = context;

	}

	@Override
        public String getType() {
		return AdNetwork.APPNEXT.getKey();
	}
	
	@Override
        public void load(LoadCallback loadCallback) {
		if (affInfo == null) {	
			Logger.error("AppNextRewardVideoAdapter mAffInfo == null" );
			return;
		}
		if (TextUtils.isEmpty(affInfo.placementId)) {
			Logger.error("AppNextRewardVideoAdapter 配置有错，请检查配置参数" );
			return;
		}
		this.loadCallback = loadCallback;
		// An already loaded ad is reused: the callback fires right away with no new request.
		if(isReady()) {
			if (this.loadCallback != null) {
				this.loadCallback.onLoaded(affInfo.buildKey());
			}
		}
		else {
			if (!initialized) {
				Appnext.init(context);
				initialized = true;
			}
			// Each load destroys the previous rewardedVideo and replaces it with a new instance, then
			// requests it.
			destroy();
			setCallbacks();
			// Works only because setCallbacks just assigned rewardedVideo, which destroy had left
			// null.
			rewardedVideo.loadAd();
		}
	}
	@Override
        public boolean isReady() {
		return (rewardedVideo != null && rewardedVideo.isAdLoaded());
	}
	
	
	@Override
        public void show() {
		if (isReady()) {
			rewardedVideo.showAd();
		}
	}

	/**
	 * load also calls this to drop the previous video; isReady is then false until a new ad loads.
	 */
	@Override
	public void destroy() {
		if (rewardedVideo != null) {
			rewardedVideo.destroy();
			rewardedVideo = null;
		}
	}
	
	private void setCallbacks() {
		// Uses affInfo.placementId, which load has already checked is non-empty.
		rewardedVideo = new RewardedVideo(context, affInfo.placementId);
		rewardedVideo.setOnAdLoadedCallback(new OnAdLoaded() {
			@Override
			public void adLoaded() {
				if (loadCallback != null) {
					loadCallback.onLoaded(affInfo.buildKey());
				}
			}
		});
		
		rewardedVideo.setOnAdErrorCallback(new OnAdError() {
			@Override
			public void adError(String error) {
                if (loadCallback != null) {
                    loadCallback.onError(affInfo.buildKey(),  "AppNextRewardVideoAdapter failed with message: " + error);
                }
			}
			
		});

		rewardedVideo.setOnAdOpenedCallback(new OnAdOpened() {
			@Override
			public void adOpened() {
				if (showCallback != null) {
					showCallback.onAdOpened();
				}
			}
		});

		rewardedVideo.setOnAdClickedCallback(new OnAdClicked() {
			@Override
			public void adClicked() {
				if (showCallback != null) {
					showCallback.onAdClicked();
				}
			}
		});

		// The video ending is the only event in this adapter that reaches onAdRewarded.
		rewardedVideo.setOnVideoEndedCallback(new OnVideoEnded() {
			@Override
			public void videoEnded() {
				if (showCallback != null) {
					showCallback.onAdRewarded();
				}
			}
		});

		rewardedVideo.setOnAdClosedCallback(new OnAdClosed() {

			@Override
                        public void onAdClosed() {
                            if (showCallback != null) {
                                showCallback.onAdClosed();
                            }
                    
			}
			
		});
	}

	@Override
	public void recycleForPreload() {

	}

	@Override
	public void restoreForPreload() {

	}

	public static AppnextRewardAdapter newInstance(Context context) {
		return new AppnextRewardAdapter(context);
	}
}
