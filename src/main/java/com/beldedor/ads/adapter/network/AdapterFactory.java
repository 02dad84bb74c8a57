/*
 * Picks a factory per ad format: create returns a new interstitial, exit or reward-video factory
 * for those three AdType values and null for any other, such as BANNER.
 */
package com.beldedor.ads.adapter.network;

import android.content.Context;

import com.beldedor.ads.adapter.AdAdapter;
import com.beldedor.ads.adapter.exit.ExitAdapterFactory;
import com.beldedor.ads.adapter.interstitial.InterstitialAdapterFactory;
import com.beldedor.ads.adapter.rewardvideo.RewardVideoAdapterFactory;

public abstract class AdapterFactory {
	public static AdapterFactory create(AdType adType) {
		AdapterFactory factory = null;

		if (adType == AdType.INTERSTITIAL) {
			factory = new InterstitialAdapterFactory();
		} else if (adType == AdType.EXIT) {
			factory = new ExitAdapterFactory();
		} else if (adType == AdType.REWARDVIDEO) {
			factory = new RewardVideoAdapterFactory();
		}
		return factory;
	}

	/**
	 * type is a network key as returned by AdNetwork.getKey; the reward-video factory returns null
	 * for an unmatched key.
	 */
	public abstract AdAdapter createAdapter(Context context, String type);

}
