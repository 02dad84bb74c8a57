/*
 * Loads a Batmobi banner or medium rectangle. load validates adUnitId and placementId, stores the
 * callback, initializes the library with adUnitId, picks the ad type from adSize and starts a
 * request with the shared adListener. That listener keeps the returned object in bannerAd or
 * rectangleBanner, stamps loadTime and reports to the stored callback. getView and destroy work on
 * whichever of the two is set.
 */
package com.beldedor.ads.adapter.banner.platform;

import android.text.TextUtils;
import android.view.View;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.banner.BannerLoadCallback;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.tool.Logger;
import com.batmobi.AdError;
import com.batmobi.BatAdBuild;
import com.batmobi.BatAdType;
import com.batmobi.BatBannerAd;
import com.batmobi.BatRectangleBanner;
import com.batmobi.BatmobiLib;
import com.batmobi.IAdListener;

public class BatmobiBannerAdapter extends BannerAdapter {
	private BatRectangleBanner rectangleBanner;

	private BatBannerAd bannerAd;

	/**
	 * Stored because adListener, one object used by every request, reads this field rather than
	 * the load argument.
	 */
	private BannerLoadCallback loadCallback;

	@Override
	public View getView() {
		// bannerAd is checked first, so it is returned when both kinds have been kept over time;
		// null means neither has been kept.
		if (bannerAd != null) {
			return bannerAd.getView();
		}

		if (rectangleBanner != null) {
			return rectangleBanner.getView();
		}
		return null;
	}

	@Override
	public void load(final BannerLoadCallback loadCallback) {
		if (affInfo == null) {
			Logger.error("BatmobiBannerAdapter mAffInfo == null");
			return;
		}

		if (TextUtils.isEmpty(affInfo.adUnitId)
				|| TextUtils.isEmpty(affInfo.placementId)) {
			Logger.error("BatmobiBannerAdapter 配置有错，请检查配置参数");
			return;
		}

		this.loadCallback = loadCallback;

		BatmobiLib.init(BeldedorAdsSdk.getContext(), affInfo.adUnitId);
		// Any adSize other than RECTANGLE keeps the 320x50 banner type set here.
		int adType = BatAdType.Banner.BANNER_320X50.getType();
		if (adSize == AdType.RECTANGLE) {
			adType = BatAdType.Banner.MEDIUM_300X250.getType();
		} else if (adSize == AdType.BANNER) {
			adType = BatAdType.Banner.BANNER_320X50.getType();
		}

		// Anything thrown while building or starting the request goes to onError with the
		// throwable's message instead of escaping load.
		try {
			BatmobiLib.load(new BatAdBuild.Builder(BeldedorAdsSdk.getContext(), affInfo.placementId, adType, adListener)
			.build());
		} catch (Throwable e) {
			if (this.loadCallback != null) {
				this.loadCallback.onError("BatmobiBannerAdapter failed with throwable: " + e.getMessage());
			}
		}

	}

	@Override
	public void destroy() {
		// Each kept ad is cleaned, since a banner and a rectangle may both have been kept by loads
		// of different sizes.
		if (bannerAd != null) {
			bannerAd.clean();
		}

		if (rectangleBanner != null) {
			rectangleBanner.clean();
		}
	}

	/**
	 * Created with the adapter, before any load runs, and passed to every request load makes.
	 */
	IAdListener adListener = new IAdListener() {
		@Override
		public void onAdError(AdError adError) {
			if (loadCallback != null) {
				loadCallback.onError("BatmobiBannerAdapter failed with message: " + adError.getMsg());
			}
		}

		@Override
		public void onAdLoadFinish(Object o) {
			// A result is kept only if its class matches adSize, where any size but RECTANGLE asked
			// for a banner; a null or mismatched result reports neither onLoaded nor onError.
			if (adSize != AdType.RECTANGLE && o != null && o instanceof BatBannerAd) {
				bannerAd = (BatBannerAd) o;
				loadTime = System.currentTimeMillis();
				if (loadCallback != null) {
					loadCallback.onLoaded();
				}
			}

			if (adSize == AdType.RECTANGLE && o != null && o instanceof BatRectangleBanner) {
				rectangleBanner = (BatRectangleBanner) o;
				loadTime = System.currentTimeMillis();
				if (loadCallback != null) {
					loadCallback.onLoaded();
				}
			}
		}

		@Override
		public void onAdShowed() {

		}

		@Override
		public void onAdClicked() {
			if (listener != null) {
				listener.onClicked();
			}
		}

		@Override
		public void onAdClosed() {
		}
	};
}
