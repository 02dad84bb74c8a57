/*
 * Drives the Google Mobile Ads rewarded-video API through one shared adapter. load builds a
 * request and hands the listener setup and loadAd call to Helper's single thread; the listener
 * then updates the loaded and loading flags and reports to LoadCallback or showCallback. isReady
 * asks the SDK's isLoaded on the UI thread and uses the loaded flag elsewhere. The loading flag
 * drops repeat loads until the SDK reports loaded or failed, or the queued request throws.
 */
package com.beldedor.ads.adapter.reward;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.Logger;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobRewardAdapter extends RewardAdapter {
    /**
     * Context from the first getInstance call; destroy hands it to the SDK, while the ad itself
     * comes from BeldedorAdsSdk.getContext.
     */
    private Context context;
    private RewardedVideoAd rewardedAd;
    private LoadCallback loadCallback;

    /**
     * One instance per process; later getInstance calls ignore their context argument.
     */
    private static volatile AdmobRewardAdapter instance;

    /**
     * Set on load success and cleared on failure, open and close, so isReady can answer off the UI
     * thread without calling the SDK.
     */
    private boolean loaded = false;
    private boolean loading = false;

    private AdmobRewardAdapter(Context context) {
        super();
        this.context = context;
    }

    public static AdmobRewardAdapter getInstance(Context context) {
    	// Double-checked lock on the volatile instance.
    	if (instance == null) {
    		synchronized (AdmobRewardAdapter.class) {
    			if (instance == null) {
                    instance = new AdmobRewardAdapter(context);
    			}
    		}
    	}
        return instance;
    }

    @Override
    public Object getAd() {
        return rewardedAd;
    }

    @Override
    public boolean hasAd() {
        return getAd() != null;
    }

    @Override
    public String getType() {
        return AdNetwork.ADMOB.getKey();
    }

    @Override
    public boolean isReady() {
    	if (Helper.isUIThread()) {
			return (rewardedAd != null && rewardedAd.isLoaded());
		} else {
			return (rewardedAd != null && loaded);
		}
    }

    @Override
    public void load(LoadCallback loadCallback) {

        if (affInfo == null) {
            Logger.error("AdmobRewardVideoAdapter mAffInfo == null" );
            return ;
        }
        if (TextUtils.isEmpty(affInfo.unitId)) {
            Logger.error("AdmobRewardVideoAdapter 配置有错，请检查配置参数" );
            return ;
        }
        
        // The callback is replaced even while a load runs, so the newest caller receives that
        // running load's result.
        this.loadCallback = loadCallback;

        if (loading) {
        	return;
        }
        
        if (rewardedAd == null) {
        	rewardedAd = MobileAds.getRewardedVideoAdInstance(BeldedorAdsSdk.getContext());
        }
		Bundle extras = new Bundle();
		extras.putBoolean("_noRefresh", true);
		AdRequest.Builder builder = new AdRequest.Builder();
		//extras设置到广告extras中去
		builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		final AdRequest adRequest = builder.build();

		// Both flags change before the task is queued, so a second load arriving meanwhile stops
		// at the loading check.
		loaded = false;
		loading = true;

		// The listener is set and the ad requested on the helper's single thread; a thrown error
		// ends the load and is reported through the callback.
		Helper.addToSingleThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Checked again because destroy may clear rewardedAd between queuing and
					// running this task.
					if (rewardedAd == null) {
						rewardedAd = MobileAds.getRewardedVideoAdInstance(BeldedorAdsSdk.getContext());
					}
					rewardedAd.setRewardedVideoAdListener(listener);
					rewardedAd.loadAd(affInfo.unitId, adRequest);
				} catch (Throwable tw) {
					loading = false;
					if (AdmobRewardAdapter.this.loadCallback != null) {
						AdmobRewardAdapter.this.loadCallback.onError(affInfo.buildKey(), "AdmobRewardVideoAdapter failed with throwable: " + tw.getMessage());
					}
				}
			}
		});
    }

    @Override
    public void show() {
        if (isReady()) {
            rewardedAd.show();
        }
    }

    RewardedVideoAdListener listener= new RewardedVideoAdListener() {

		@Override
		public void onRewarded(RewardItem item) {
			if (showCallback != null) {
				showCallback.onAdRewarded();
			}
		}

		@Override
		public void onRewardedVideoAdClosed() {
			loaded = false;
			if (showCallback != null) {
				showCallback.onAdClosed();
			}
		}

		@Override
		public void onRewardedVideoAdFailedToLoad(int errorCode) {
			loading = false;
			loaded = false;
            if (loadCallback != null) {
            	loadCallback.onError(affInfo.buildKey(), "AdmobRewardVideoAdapter failed with code: " + errorCode);
            }
		}

		@Override
		public void onRewardedVideoAdLeftApplication() {
			if (showCallback != null) {
				showCallback.onAdClicked();
			}
		}

		@Override
		public void onRewardedVideoAdLoaded() {
			loaded = true;
			loading = false;
            if (loadCallback != null) {
            	loadCallback.onLoaded(affInfo.buildKey());
            }
		}

		@Override
		public void onRewardedVideoAdOpened() {
			// Opening uses up the ad, so isReady off the UI thread turns false at once.
			loaded = false;
			if (showCallback != null) {
				showCallback.onAdOpened();
			}
		}

		@Override
		public void onRewardedVideoStarted() {

		}
    };

    @Override
	public void destroy() {
		try {
			if (rewardedAd != null) {
				rewardedAd.destroy(context);
				rewardedAd = null;
			}
		} catch (Throwable tw) {
			try {
				if (rewardedAd != null) {
					rewardedAd.destroy();
					rewardedAd = null;
				}
			} catch (Throwable tw1) {

			}
		}
	}
	
	@Override
	public void recycleForPreload() {

	}

	@Override
	public void restoreForPreload() {

	}
}
