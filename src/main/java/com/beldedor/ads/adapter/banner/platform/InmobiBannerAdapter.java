/*
 * Loads an InMobi banner and, when it arrives, wraps it in a new RelativeLayout that getView
 * returns. load validates placementId, parses it to a long, initializes the SDK, builds a banner
 * sized from adSize through applyLayoutParams and starts the request. The listener reads the
 * stored callback, so results reach the latest load's callback. Leaving the app counts as a click,
 * and destroy empties and drops the container.
 */
package com.beldedor.ads.adapter.banner.platform;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.banner.BannerLoadCallback;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.tool.Logger;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InmobiBannerAdapter extends BannerAdapter {
	private RelativeLayout container;

	private BannerLoadCallback loadCallback;

	/**
	 * RECTANGLE gives 300x250 dp and any other size gives 320x50 dp, both converted by dpToPx; at
	 * density 2.0 a banner becomes 640x100 pixels, placed bottom-center in a RelativeLayout
	 * parent.
	 */
	private void applyLayoutParams(InMobiBanner banner) {
		int width = dpToPx(adSize == AdType.RECTANGLE ? 300 : 320);
		int height = dpToPx(adSize == AdType.RECTANGLE ? 250 : 50);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		banner.setLayoutParams(layoutParams);
	}

	@Override
	public View getView() {
		// Null until a load succeeds, and null again after destroy.
		return container;
	}

	@Override
	public void load(final BannerLoadCallback loadCallback) {
		if (affInfo == null) {
			Logger.error("InmobiBannerAdapter mAffInfo == null");
			return;
		}

		// A placement of "0" is rejected here; a non-numeric one passes and reaches the SDK as 0,
		// because the parse failure below is caught.
		if (TextUtils.isEmpty(affInfo.placementId)
				|| affInfo.placementId.equals("0")) {
			Logger.error("InmobiBannerAdapter 配置有错，请检查配置参数");
			return;
		}

		this.loadCallback = loadCallback;

		long placementId = 0;
		try {
			placementId = Long.parseLong(affInfo.placementId);
		} catch (Throwable e) { }
		// The SDK is initialized on every load, with affInfo.clickUrl as its second argument.
		InMobiSdk.init(BeldedorAdsSdk.getContext(), affInfo.clickUrl);
		final InMobiBanner inMobiBanner = new InMobiBanner(BeldedorAdsSdk.getContext(), placementId);
		inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
		applyLayoutParams(inMobiBanner);
		inMobiBanner.setListener(new InMobiBanner.BannerAdListener() {
			@Override
			public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
				if (InmobiBannerAdapter.this.loadCallback != null) {
					InmobiBannerAdapter.this.loadCallback.onError("InmobiBannerAdapter failed with message: " + inMobiAdRequestStatus.getMessage());
				}
			}

			@Override
			public void onAdLoadSucceeded(InMobiBanner banner) {
				int width = dpToPx(adSize == AdType.RECTANGLE ? 300 : 320);
				int height = dpToPx(adSize == AdType.RECTANGLE ? 250 : 50);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
				// A new container is made on each success, so a previous load's container is not
				// reused; the banner is added horizontally centered at the same dp size.
				container = new RelativeLayout(BeldedorAdsSdk.getContext());
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				container.removeAllViews();
				container.addView(inMobiBanner, layoutParams);
				loadTime = System.currentTimeMillis();
				if (InmobiBannerAdapter.this.loadCallback != null) {
					InmobiBannerAdapter.this.loadCallback.onLoaded();
				}
			}

			@Override
			public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {

			}

			@Override
			public void onAdDisplayed(InMobiBanner inMobiBanner) {

			}

			@Override
			public void onAdDismissed(InMobiBanner inMobiBanner) {

			}

			@Override
			public void onUserLeftApplication(InMobiBanner inMobiBanner) {
				if (listener != null) {
					listener.onClicked();
				}
			}

			@Override
			public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {

			}
		});
		inMobiBanner.load();

	}

	@Override
	public void destroy() {
		if (container != null) {
			container.removeAllViews();
			container = null;
		}
	}
}
