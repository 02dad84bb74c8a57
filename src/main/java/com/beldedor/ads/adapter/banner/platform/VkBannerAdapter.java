/*
 * Shows a myTarget banner view. load checks spotId, parses it to an int, destroys any previous
 * view, then builds a new one for the size and loads it with targetListener. That listener starts
 * the view once loaded, stamps loadTime and reports to the stored callback. It also forwards
 * clicks to the shared listener.
 */
package com.beldedor.ads.adapter.banner.platform;

import android.text.TextUtils;
import android.view.View;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.banner.BannerLoadCallback;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.tool.Logger;
import com.my.target.ads.MyTargetView;

public class VkBannerAdapter extends BannerAdapter {
	private MyTargetView targetView;

	private BannerLoadCallback loadCallback;

	@Override
	public View getView() {
		return targetView;
	}

	@Override
	public void load(BannerLoadCallback loadCallback) {
		if (affInfo == null) {
			Logger.error("VkBannerAdapter mAffInfo == null");
			return;
		}

		// "0" is rejected here, while a non-numeric spotId passes and reaches init as 0, because
		// the parse failure is caught.
		if (TextUtils.isEmpty(affInfo.spotId)
				|| affInfo.spotId.equals("0")) {
			Logger.error("VkBannerAdapter 配置有错，请检查配置参数");
			return;
		}

		// Stored because targetListener reads the field, not the parameter.
		this.loadCallback = loadCallback;

		int spotId = 0;
		try {
			spotId = Integer.parseInt(affInfo.spotId);
		} catch (Throwable e) { }

		// A new view is made on each load, after the previous one is destroyed; only the second
		// init argument differs between rectangle and banner.
		destroy();
		if (adSize == AdType.RECTANGLE) {
			targetView = new MyTargetView(BeldedorAdsSdk.getContext());
			targetView.init(spotId, 1);
		} else if (adSize == AdType.BANNER) {
			targetView = new MyTargetView(BeldedorAdsSdk.getContext());
			targetView.init(spotId, 0);
		}
		targetView.setListener(targetListener);
		targetView.load();

	}

	@Override
	public void destroy() {
		if (targetView != null) {
			targetView.destroy();
		}
	}

	/**
	 * One instance serves every view this adapter makes, so it reports to whichever callback the
	 * latest load stored.
	 */
	MyTargetView.MyTargetViewListener targetListener = new MyTargetView.MyTargetViewListener() {
		@Override
		public void onLoad(MyTargetView view) {
			// The view is started before onLoaded is reported.
			view.start();
			loadTime = System.currentTimeMillis();
			if (VkBannerAdapter.this.loadCallback != null) {
				VkBannerAdapter.this.loadCallback.onLoaded();
			}
		}

		@Override
		public void onNoAd(String reason, MyTargetView view) {
			if (VkBannerAdapter.this.loadCallback != null) {
				loadCallback.onError("VkBannerAdapter failed with message: " + reason);
			}
		}

		@Override
		public void onClick(MyTargetView view) {
			if (listener != null) {
				listener.onClicked();
			}
		}
	};
}
