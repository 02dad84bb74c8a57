/*
 * Maps a network key to a rewarded-video adapter: createAdapter tests the keys in a fixed order
 * and builds the adapter for the first key equal to type whose SdkJarChecker presence check
 * passes, or returns null. AdColony and Appnext give a new adapter per call, while
 * AdmobRewardAdapter.getInstance always returns one shared instance.
 */
package com.beldedor.ads.adapter.rewardvideo;

import android.content.Context;

import com.beldedor.ads.adapter.AdAdapter;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.adapter.network.AdapterFactory;
import com.beldedor.ads.adapter.reward.AdColonyRewardAdapter;
import com.beldedor.ads.adapter.reward.AdmobRewardAdapter;
import com.beldedor.ads.adapter.reward.AppnextRewardAdapter;
import com.beldedor.ads.adapter.reward.AppLovinRewardAdapter;
import com.beldedor.ads.adapter.reward.CentrixlinkRewardAdapter;
import com.beldedor.ads.adapter.reward.ChartboostRewardAdapter;
import com.beldedor.ads.adapter.reward.DapRewardAdapter;
import com.beldedor.ads.adapter.reward.DomobRewardAdapter;
import com.beldedor.ads.adapter.reward.FacebookRewardAdapter;
import com.beldedor.ads.adapter.reward.IronsourceRewardAdapter;
import com.beldedor.ads.adapter.reward.MaioRewardAdapter;
import com.beldedor.ads.adapter.reward.MobvistaRewardAdapter;
import com.beldedor.ads.adapter.reward.NendRewardAdapter;
import com.beldedor.ads.adapter.reward.OnewayRewardAdapter;
import com.beldedor.ads.adapter.reward.PlayableAdsRewardAdapter;
import com.beldedor.ads.adapter.reward.PlayableAdsInnerRewardAdapter;
import com.beldedor.ads.adapter.reward.ToutiaoRewardAdapter;
import com.beldedor.ads.adapter.reward.TapjoyRewardAdapter;
import com.beldedor.ads.adapter.reward.UnityRewardAdapter;
import com.beldedor.ads.adapter.reward.VkRewardAdapter;
import com.beldedor.ads.adapter.reward.VungleRewardAdapter;
import com.beldedor.ads.adapter.reward.YouappiRewardAdapter;
import com.beldedor.ads.adapter.reward.YoulanRewardAdapter;
import com.beldedor.ads.helper.SdkJarChecker;

public class RewardVideoAdapterFactory extends AdapterFactory {

	@Override
	public AdAdapter createAdapter(Context context, String type) {

		AdAdapter adapter = null;
		// Each key appears once, so a matching key whose SDK check fails reaches no later branch
		// and the result is null.
		if (type.equals(AdNetwork.VUNGLE.getKey()) && SdkJarChecker.hasVungle()) {
			adapter = VungleRewardAdapter.create(context);
		} else if (type.equals(AdNetwork.MOBVISTA.getKey()) && SdkJarChecker.hasMobvista()) {
			adapter = MobvistaRewardAdapter.create(context);
		} else if (type.equals(AdNetwork.APPNEXT.getKey()) && SdkJarChecker.hasAppnext()) {
			adapter = AppnextRewardAdapter.newInstance(context);
		} else if (type.equals(AdNetwork.FACEBOOK.getKey()) && SdkJarChecker.hasFacebookVideo()) {
			adapter = FacebookRewardAdapter.create(context);
		} else if (type.equals(AdNetwork.VK.getKey()) && SdkJarChecker.hasVk()) {
			adapter = VkRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.YOUAPPI.getKey()) && SdkJarChecker.hasYouappi()) {
			adapter = YouappiRewardAdapter.create(context);
		} else if (type.equals(AdNetwork.TAPJOY.getKey()) && SdkJarChecker.hasTapjoy()) {
			adapter = TapjoyRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.NEND.getKey()) && SdkJarChecker.hasNend()) {
			adapter = NendRewardAdapter.create(context);
		} else if (type.equals(AdNetwork.ADCOLONY.getKey()) && SdkJarChecker.hasAdcolony()) {
			// Passes the context unchanged; the adapter casts it to Activity, so non-Activity
			// contexts give null.
			adapter = AdColonyRewardAdapter.newInstance(context);
		} else if (type.equals(AdNetwork.APPLOVIN.getKey()) && SdkJarChecker.hasApplovin()) {
			adapter = AppLovinRewardAdapter.getInstance(context);
		}else if (type.equals(AdNetwork.TOUTIAO.getKey()) && SdkJarChecker.hasToutiao()) {
			adapter = ToutiaoRewardAdapter.getInstance(context);
		}else if (type.equals(AdNetwork.UNITY.getKey()) && SdkJarChecker.hasUnityAds()) {
			adapter = UnityRewardAdapter.getInstance(context);
		}else if (type.equals(AdNetwork.MAIO.getKey()) && SdkJarChecker.hasMaio()) {
			adapter = MaioRewardAdapter.create(context);
		}else if (type.equals(AdNetwork.ADMOB.getKey()) && SdkJarChecker.hasAdmob()) {
			// Every admob reward placement gets the same shared adapter object.
			adapter = AdmobRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.IRONSOURCE.getKey()) && SdkJarChecker.hasIronsource()) {
			adapter = IronsourceRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.CHARTBOOST.getKey()) && SdkJarChecker.hasChartboost()) {
			adapter = ChartboostRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.PLAYABLEADS.getKey()) && SdkJarChecker.hasPlayable()) {
			adapter = PlayableAdsRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.PLAYABLEADS_INNER.getKey()) && SdkJarChecker.hasPlayableInner()) {
			adapter = PlayableAdsInnerRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.DOMOB.getKey()) && SdkJarChecker.hasDomob()) {
			adapter = DomobRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.ONEWAY.getKey()) && SdkJarChecker.hasOneway()) {
			adapter = OnewayRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.CENTRIXLINK.getKey()) && SdkJarChecker.hasCentrixlink()) {
			adapter = CentrixlinkRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.DAP.getKey()) && SdkJarChecker.hasDapVideo()) {
			adapter = DapRewardAdapter.getInstance(context);
		} else if (type.equals(AdNetwork.YOULAN.getKey()) && SdkJarChecker.hasYoulan()) {
			adapter = YoulanRewardAdapter.create(context);
		}

		// null means no adapter: an unknown key, a missing SDK, or the AdColony non-Activity case.
		return adapter;
	}

}
