/*
 * Base for the banner wrappers in this package. Callers set the size, network config and click
 * listener, then call load, read getView and finally destroy. Subclasses stamp loadTime when an ad
 * arrives.
 */
package com.beldedor.ads.adapter.banner.platform;

import android.view.View;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.banner.BannerListener;
import com.beldedor.ads.adapter.banner.BannerLoadCallback;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AffInfo;

public abstract class BannerAdapter {
	/**
	 * 尺寸
	 */
	protected AdType adSize = AdType.BANNER;
	protected AffInfo affInfo;
	protected BannerListener listener;
	/**
	 * 加载时间
	 */
	protected long loadTime;

	/**
	 * Rounds dp times screen density; for example, 50 dp at density 2.75 gives 137.5, which rounds
	 * to 138 pixels.
	 */
	protected int dpToPx(int dp) {
		float density = BeldedorAdsSdk.getContext().getResources().getDisplayMetrics().density;
		return Math.round(dp * density);
	}

	/**
	 * 获取View
	 */
	public abstract View getView();

	/**
	 * 尺寸
	 */
	public void setAdSize(AdType adSize) {
		this.adSize = adSize;
	}

	public void setAffInfo(AffInfo affInfo) {
		this.affInfo = affInfo;
	}

	public void setListener(BannerListener listener) {
		this.listener = listener;
	}

	public abstract void load(BannerLoadCallback loadCallback);

	public abstract void destroy();

	public AffInfo getAffInfo() {
		return affInfo;
	}
}
