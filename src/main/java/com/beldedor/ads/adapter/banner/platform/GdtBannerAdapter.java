/*
 * Shows a GDT BannerView inside an Activity. newInstance returns an adapter only for an Activity
 * context and null otherwise. Once appId and placementId are present, load builds the
 * auto-refreshing view and its listener on first use, then asks for an ad. Results go to the load
 * callback and clicks go to the shared listener.
 */
package com.beldedor.ads.adapter.banner.platform;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.beldedor.ads.adapter.banner.BannerLoadCallback;
import com.beldedor.ads.tool.Logger;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public class GdtBannerAdapter extends BannerAdapter {
	/**
	 * 横幅广告-view
	 */
	private BannerView bannerView;
	private Activity activity;

	/**
	 * Casts without checking, so a non-Activity context throws ClassCastException here;
	 * newInstance checks first.
	 */
	public GdtBannerAdapter(Context context) {
		this.activity = (Activity) context;
	}

	public static GdtBannerAdapter newInstance(Context context) {
		GdtBannerAdapter adapter = null;
		if (!(context instanceof Activity)) {
			Logger.log("GdtBannerAdapter newInstance: context is not activity", null);
		} else {
			adapter = new GdtBannerAdapter(context);
		}
		return adapter;
	}

	@Override
	public View getView() {
		return bannerView;
	}

	@Override
	public void load(final BannerLoadCallback loadCallback) {
		if (affInfo == null) {
			Logger.error("GdtBannerAdapter mAffInfo == null");
			return;
		}

		if (TextUtils.isEmpty(affInfo.appId)
				|| TextUtils.isEmpty(affInfo.placementId)) {
			Logger.error("GdtBannerAdapter 配置有错，请检查配置参数");
			return;
		}

		// The listener is bound only when the view is created, so it keeps reporting to the
		// callback of that load; later loads on the same view do not switch callbacks. The size is
		// always ADSize.BANNER, whatever adSize says.
		if (bannerView == null) {
			bannerView = new BannerView(this.activity, ADSize.BANNER,
										affInfo.appId, affInfo.placementId);
			bannerView.setRefresh(30);
			bannerView.setADListener(new AbstractBannerADListener() {
				@Override
				public void onNoAD(AdError adError) {
					if (loadCallback != null) {
						loadCallback.onError("GdtBannerAdapter failed with message: " + adError.getErrorMsg());
					}
				}

				@Override
				public void onADReceiv() {
					loadTime = System.currentTimeMillis();
					if (loadCallback != null) {
						loadCallback.onLoaded();
					}
				}

				@Override
				public void onADClicked() {
					if (listener != null) {
						listener.onClicked();
					}
				}
			});
		}
		bannerView.loadAD();
	}

	@Override
	public void destroy() {
		// The auto-refreshing view stops; the next load makes a new one.
		if (bannerView != null) {
			bannerView.destroy();
			bannerView = null;
		}
	}
}
