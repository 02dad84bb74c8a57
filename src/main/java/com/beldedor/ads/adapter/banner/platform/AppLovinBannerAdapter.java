/*
 * Shows an AppLovin banner or MREC. load checks affInfo, stores the callback, then hands the SDK
 * setup, view creation and ad request to Helper.addToSingleThread as a Runnable. Inside it, the
 * SDK key comes from affInfo.appSecret, or from AppLovinSdkUtils.retrieveSdkKey when that is
 * empty. A view is built to match adSize before listeners are attached and loadNextAd is called.
 * Results go to the stored callback and clicks go to the shared listener.
 */
package com.beldedor.ads.adapter.banner.platform;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.banner.BannerLoadCallback;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.Logger;

public class AppLovinBannerAdapter extends BannerAdapter {
	private AppLovinAdView adView;
	/**
	 * Kept in a field because the load listener reads it through AppLovinBannerAdapter.this; each
	 * load overwrites it, so events from any view reach the callback of the latest load.
	 */
	private BannerLoadCallback loadCallback;

	@Override
	public View getView() {
		// adView is assigned only inside the Runnable, so what this returns depends on whether
		// that Runnable has run yet.
		return adView;
	}

	@Override
	public void load(final BannerLoadCallback loadCallback) {
		if (affInfo == null) {
			Logger.error("ApplovinBannerAdapter mAffInfo == null");
			return;
		}

		this.loadCallback = loadCallback;
		Helper.addToSingleThread(new Runnable() {
			@Override
			public void run() {
				Context context = BeldedorAdsSdk.getContext();
				String appSecret = affInfo.appSecret;
				if (TextUtils.isEmpty(appSecret)) {
					appSecret = AppLovinSdkUtils.retrieveSdkKey(context);
				}
				AppLovinSdk sdk = AppLovinSdk.getInstance(appSecret, new AppLovinSdkSettings(), context);
				// A null SDK ends the load without calling the callback.
				if (sdk == null) {
					return;
				}

				if (adSize == AdType.RECTANGLE) {
					adView = new AppLovinAdView(AppLovinAdSize.MREC, context);
					// MREC width and height are both converted from dp to pixels; the banner below
					// fills its parent's width and only its height is converted.
					adView.setLayoutParams(new FrameLayout.LayoutParams(
											   AppLovinSdkUtils.dpToPx(context, AppLovinAdSize.MREC.getWidth()),
											   AppLovinSdkUtils.dpToPx(context, AppLovinAdSize.MREC.getHeight())));
				} else if (adSize == AdType.BANNER) {
					adView = new AppLovinAdView(AppLovinAdSize.BANNER, context);
					adView.setLayoutParams(new FrameLayout.LayoutParams(
											   FrameLayout.LayoutParams.MATCH_PARENT,
											   AppLovinSdkUtils.dpToPx(context, AppLovinAdSize.BANNER.getHeight())));
				}

				// When adSize is neither RECTANGLE nor BANNER no view is made above, so a view
				// left from an earlier load is loaded again, or nothing happens if there is none.
				if (adView != null) {
					adView.setAdLoadListener(new AppLovinAdLoadListener() {
						@Override
						public void adReceived(AppLovinAd appLovinAd) {
							loadTime = System.currentTimeMillis();
							if (AppLovinBannerAdapter.this.loadCallback != null) {
								AppLovinBannerAdapter.this.loadCallback.onLoaded();
							}

						}

						@Override
						public void failedToReceiveAd(int errorCode) {
							if (AppLovinBannerAdapter.this.loadCallback != null) {
								AppLovinBannerAdapter.this.loadCallback.onError("ApplovinBannerAdapter failed with code: " + errorCode);
							}
						}
					});
					adView.setAdClickListener(new AppLovinAdClickListener() {
						@Override
						public void adClicked(AppLovinAd appLovinAd) {
							if (listener != null) {
								listener.onClicked();
							}
						}
					});

					adView.loadNextAd();
				}

			}
		});

	}

	@Override
	public void destroy() {
		try {
			if (adView != null) {
				adView.destroy();
			}
		} catch (Throwable e) {
		}
	}
}
