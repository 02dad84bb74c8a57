/*
 * Maps a network key to an adapter in two steps: it matches the key first, then checks that the
 * network's SDK classes are present. A known key whose SDK is missing therefore also falls through
 * to null.
 */
package com.beldedor.ads.adapter.interstitial;

import android.content.Context;

import com.beldedor.ads.adapter.AdAdapter;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.adapter.network.AdapterFactory;
import com.beldedor.ads.adapter.reward.AdmobRewardAdapter;
import com.beldedor.ads.adapter.reward.FacebookRewardAdapter;
import com.beldedor.ads.adapter.reward.IronsourceRewardAdapter;
import com.beldedor.ads.adapter.reward.YouappiRewardAdapter;
import com.beldedor.ads.helper.SdkJarChecker;

/**
 * Interstitial placements are served by the reward-interstitial networks, whose ads are the
 * networks' reward adapters; any other network gives null.
 */
public class InterstitialAdapterFactory extends AdapterFactory {

	/**
	 * A null type throws NullPointerException, since each branch calls type.equals on it.
	 */
	@Override
	public AdAdapter createAdapter(Context context, String type) {
		AdAdapter adapter = null;
		// The && short-circuits, so SdkJarChecker is asked only about the network whose key
		// matched.
		if (type.equals(AdNetwork.ADMOB_R.getKey()) && SdkJarChecker.hasAdmob()) {
			adapter = AdmobRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.FACEBOOK_R.getKey()) && SdkJarChecker.hasFacebookVideo()) {
			adapter = FacebookRewardAdapter.create(context);
		} else if (type.equals(AdNetwork.IRONSOURCE_R.getKey()) && SdkJarChecker.hasIronsource()) {
			adapter = IronsourceRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.YOUAPPI_R.getKey()) && SdkJarChecker.hasYouappi()) {
			adapter = YouappiRewardAdapter.create(context);
		}
		return adapter;
	}
}
