/*
 * Loads a banner through the bytedance open ad SDK. load checks appId and slotId, configures the
 * TTAdManager from TTAdManagerFactory with the app id and package name, then requests a banner for
 * the slot. On arrival the banner view is placed in a new RelativeLayout that getView returns,
 * clicks go to the shared listener, and loadTime is stamped before onLoaded. A null ad or null
 * view is reported as an error.
 */
package com.beldedor.ads.adapter.banner.platform;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.banner.BannerLoadCallback;
import com.beldedor.ads.tool.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;

public class ToutiaoBannerAdapter extends BannerAdapter {
	private RelativeLayout container;

	@Override
	public View getView() {
		return container;
	}

	@Override
	public void load(final BannerLoadCallback loadCallback) {
		if (affInfo == null) {
			Logger.error("TTBannerAdapter mAffInfo == null");
			return;
		}

		if (TextUtils.isEmpty(affInfo.appId)
				|| TextUtils.isEmpty(affInfo.slotId)) {
			Logger.error("TTBannerAdapter 配置有错，请检查配置参数");
			return;
		}

		Context context = BeldedorAdsSdk.getContext();
		TTAdManager ttAdManager = TTAdManagerFactory.getInstance(context);
		// App id and name are set on every load, before the native loader is created from the
		// manager.
		ttAdManager.setAppId(affInfo.appId);
		ttAdManager.setName(context.getPackageName());
		TTAdNative ttAdNative = ttAdManager.createAdNative(context);
		// The accepted image size of 640x100 has the same 6.4:1 ratio as the 320x50 dp container
		// built on success.
		AdSlot adSlot = new AdSlot.Builder()
		.setCodeId(affInfo.slotId)
		.setImageAcceptedSize(640, 100)
		.build();

		ttAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
			@Override
			public void onError(int code, String message) {
				if (loadCallback != null) {
					loadCallback.onError("TTBannerAdapter failed with message: " + message);
				}
			}

			@Override
			public void onBannerAdLoad(final TTBannerAd ttBannerAd) {
				View bannerView = ttBannerAd != null ? ttBannerAd.getBannerView() : null;
				if (ttBannerAd == null || bannerView == null) {
					if (loadCallback != null) {
						loadCallback.onError("TTBannerAdapter failed with message: " + "load return null");
					}
					return;
				}
				//设置轮播的时间间隔
				ttBannerAd.setSlideIntervalTime(30*1000);
				// Only clicks are forwarded; shows are ignored.
				ttBannerAd.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int i) {
						if (listener != null) {
							listener.onClicked();
						}

					}

					@Override
					public void onAdShow(View view, int i) {

					}
				});
				// The size is always 320x50 dp, whatever adSize says; at density 3.0, for example,
				// the banner takes 960x150 pixels.
				int width = dpToPx(320);
				int height = dpToPx(50);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
				container = new RelativeLayout(BeldedorAdsSdk.getContext());
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				container.removeAllViews();
				container.addView(bannerView, layoutParams);

				loadTime = System.currentTimeMillis();
				if (loadCallback != null) {
					loadCallback.onLoaded();
				}
			}
		});
	}

	@Override
	public void destroy() {

	}
}
