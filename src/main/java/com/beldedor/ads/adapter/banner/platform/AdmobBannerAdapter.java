/*
 * Wraps a Google Mobile Ads AdView as a banner. load checks affInfo and its spotId, builds the
 * view once, points its listener at the given callback and requests an ad. getView hands back that
 * view and destroy tears it down. Load results go to the callback passed to load, clicks go to the
 * shared listener, and a success stamps loadTime.
 */
package com.beldedor.ads.adapter.banner.platform;

import android.text.TextUtils;
import android.view.View;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.banner.BannerLoadCallback;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.tool.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * admob横幅广告
 */
public class AdmobBannerAdapter extends BannerAdapter {
	/**
	 * 横幅广告-view
	 */
	private AdView adView;

	@Override
	public View getView() {
		return adView;
	}

	@Override
	public void load(final BannerLoadCallback loadCallback) {
		if (affInfo == null) {
			Logger.error("AdmobBannerAdapter mAffInfo == null");
			return;
		}

		if (TextUtils.isEmpty(affInfo.spotId)) {
			Logger.error("AdmobBannerAdapter 配置有错，请检查配置参数");
			return;
		}

		AdRequest adRequest = new AdRequest.Builder().build();

		// The view is built only on the first load, so the spotId and adSize in force then stay
		// with it; later changes to either are not applied to an existing view.
		if (adView == null) {
			adView = new AdView(BeldedorAdsSdk.getContext());
			adView.setAdUnitId(affInfo.spotId);
			//广告尺寸
			if (adSize == AdType.RECTANGLE) {
				adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			} else if (adSize == AdType.BANNER) {
				adView.setAdSize(AdSize.BANNER);
			} else {
				adView.setAdSize(AdSize.SMART_BANNER);
			}
		}
		// A new listener replaces the old one on each load, so results go to the latest callback.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				if (loadCallback != null) {
					loadCallback.onError("AdmobBannerAdapter failed with code: " + errorCode);
				}
			}

			// Leaving the app is what gets reported as a click here.
			@Override
			public void onAdLeftApplication() {
				if (listener != null) {
					listener.onClicked();
				}
			}

			@Override
			public void onAdLoaded() {
				loadTime = System.currentTimeMillis();
				if (loadCallback != null) {
					loadCallback.onLoaded();
				}
			}
		});

		adView.loadAd(adRequest);
	}

	@Override
	public void destroy() {
		// Anything thrown while destroying is ignored.
		try {
			if (adView != null) {
				adView.destroy();
			}
		} catch (Throwable e) {
		}
	}
}
