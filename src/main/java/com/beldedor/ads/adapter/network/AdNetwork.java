/*
 * Maps each ad network, plus reward-interstitial and exit variants, to the lowercase string key
 * that adapter factories match in createAdapter and that AffInfo.buildKey compares against
 * networkName; each constant's key is fixed by its constructor.
 */
package com.beldedor.ads.adapter.network;

public enum AdNetwork {
	PLAYABLEADS_INNER("playable_inner_promotion"),
	PLAYABLEADS("playableads"),
	VK("vk"),
	DAP("dap"),
	NEND("nend"),
	APPLOVIN("applovin"),
	CHARTBOOST("chartboost"),
	TAPJOY("tapjoy"),
	FACEBOOK("facebook"),
	ADMOB("admob"),
	IRONSOURCE("ironsource"),
	YOUAPPI("youappi"),
	TOUTIAO("toutiao"),
	ADMOB_R("admob_reward_interstitial"),
	FACEBOOK_R("fb_reward_interstitial"),
	IRONSOURCE_R("ironsource_reward_interstitial"),
	YOUAPPI_R("youappi_reward_interstitial"),
	ADCOLONY("adcolony"),
	APPNEXT("appnext"),
	DOMOB("domob"),
	MAIO("maio"),
	ONEWAY("oneway"),
	CENTRIXLINK("centrixlink"),
	YOULAN("youlan"),
	MOBVISTA("mobvista"),
	VUNGLE("vungle"),
	UNITY("unity"),
	FBN("fbn"),
	INNER("inner"),
	BATMOBI("batmobi"),
	INMOBI("inmobi"),
	GDT("gdt"),
	EXIT_INNER_SINGLE("exit_inner_single"),
	EXIT_INNER_LIST("exit_inner_list");
		
	/**
	 * All keys differ from one another, and every comparison uses exact String.equals.
	 */
	private String key;
	private AdNetwork(String key) {
		this.key = key;
	}
	
	public String getKey() {
		return this.key;
	}
}
