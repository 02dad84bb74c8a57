/*
 * Wraps an Audience Network AdView. load checks affInfo.spotId, builds the view once at a size
 * taken from adSize, attaches a fresh listener and calls loadAd. Success stamps loadTime and calls
 * the load callback, errors report the SDK message, clicks go to the shared listener, and destroy
 * releases the view.
 */
package com.beldedor.ads.adapter.banner.platform;

import android.text.TextUtils;
import android.view.View;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.banner.BannerLoadCallback;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.tool.Logger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Facebook Banner Ad Class
 */
public class FacebookBannerAdapter extends BannerAdapter {
	private AdView adView;

	@Override
	public View getView() {
		return adView;
	}

	@Override
	public void load(final BannerLoadCallback loadCallback) {
		if (affInfo == null) {
			Logger.error("FacebookBannerAdapter mAffInfo == null");
			return;
		}

		if (TextUtils.isEmpty(affInfo.spotId)) {
			Logger.error("FacebookBannerAdapter 配置有错，请检查配置参数");
			return;
		}

		final String placementId = affInfo.spotId;
		// Built on the first load only, so the spotId and adSize in force then stay with the view;
		// RECTANGLE maps to the 250-high rectangle, BANNER to the 50-high banner, and anything
		// else to the SDK's INTERSTITIAL size.
		if (adView == null) {
			if (adSize == AdType.RECTANGLE) {
				adView = new AdView(BeldedorAdsSdk.getContext(), placementId, AdSize.RECTANGLE_HEIGHT_250);
			} else if (adSize == AdType.BANNER) {
				adView = new AdView(BeldedorAdsSdk.getContext(), placementId, AdSize.BANNER_HEIGHT_50);
			} else {
				adView = new AdView(BeldedorAdsSdk.getContext(), placementId, AdSize.INTERSTITIAL);
			}
		}

		// Set on every load so the newest callback receives the result.
		adView.setAdListener(new com.facebook.ads.AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				if (loadCallback != null) {
					loadCallback.onError("FacebookBannerAdapter failed with message: " + adError.getErrorMessage());
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				loadTime = System.currentTimeMillis();
				if (loadCallback != null) {
					loadCallback.onLoaded();
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
				if (listener != null) {
					listener.onClicked();
				}
			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});

		adView.loadAd();
	}

	@Override
	public void destroy() {
		if (adView != null) {
			adView.destroy();
		}
	}
}
