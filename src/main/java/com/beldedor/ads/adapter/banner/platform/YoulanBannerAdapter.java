package com.beldedor.ads.adapter.banner.platform;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.banner.BannerLoadCallback;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.tool.Logger;
import com.youlan.youlansdk.AdManager;
import com.youlan.youlansdk.listeners.AdManagerListener;
import com.youlan.youlansdk.views.ad.Banner;

/**
 * Youlan banner, configured by clientId and youlanSlot like the reward adapter. A new view is made
 * on each load once the SDK has initialised; getView returns null until then.
 */
public class YoulanBannerAdapter extends BannerAdapter {
	private Banner banner;

	private BannerLoadCallback loadCallback;

	@Override
	public View getView() {
		return banner;
	}

	@Override
	public void load(BannerLoadCallback loadCallback) {
		if (affInfo == null) {
			Logger.error("YoulanBannerAdapter mAffInfo == null");
			return;
		}

		if (TextUtils.isEmpty(affInfo.clientId)
				|| TextUtils.isEmpty(affInfo.youlanSlot)) {
			Logger.error("YoulanBannerAdapter 配置有错，请检查配置参数");
			return;
		}

		// Stored because the listeners read the field, so a later load redirects them.
		this.loadCallback = loadCallback;

		// On first use the client id is set and init started; the banner is made from initSuccess.
		if (!AdManager.isInitSuccess()) {
			AdManager.setClientId(affInfo.clientId);
			AdManager.getInstance().init(BeldedorAdsSdk.getContext());
			// Installed on every load that finds init not yet successful, replacing the previous
			// manager listener.
			AdManager.setManagerListener(new AdManagerListener() {
				@Override
				public void initSuccess() {
					startBanner();
				}

				@Override
				public void initFailed() {
					// Init failure is reported through the latest stored callback.
					if (YoulanBannerAdapter.this.loadCallback != null) {
						YoulanBannerAdapter.this.loadCallback.onError("YoulanBannerAdapter failed with message: init failed");
					}
				}
			});
		} else {
			startBanner();
		}
	}

	private void startBanner() {
		Context context = BeldedorAdsSdk.getContext();
		banner = new Banner(context);
		// RECTANGLE is 300x250 dp, anything else 320x50 dp.
		if (adSize == AdType.RECTANGLE) {
			banner.setSize(dpToPx(300), dpToPx(250));
		} else {
			banner.setSize(dpToPx(320), dpToPx(50));
		}
		// youlanSlot is read when the banner is built, which can be after init, so a setAffInfo in
		// between changes it.
		banner.setAdSpaceId(affInfo.youlanSlot);
		banner.setListener(new Banner.Listener() {
			@Override
			public void onAdReady() {
				loadTime = System.currentTimeMillis();
				// Reads the field, so the newest load receives the result.
				if (loadCallback != null) {
					loadCallback.onLoaded();
				}
			}

			@Override
			public void failed(String message) {
				if (loadCallback != null) {
					loadCallback.onError("YoulanBannerAdapter failed with message: " + message);
				}
			}

			// Clicks go to the banner listener, not to the load callback.
			@Override
			public void clicked() {
				if (listener != null) {
					listener.onClicked();
				}
			}
		});
		// start begins the request; the result comes back through onAdReady or failed.
		banner.start();
	}

	@Override
	public void destroy() {
		// The SDK's banner has nothing to release; getView returns null until the next load.
		banner = null;
	}
}
