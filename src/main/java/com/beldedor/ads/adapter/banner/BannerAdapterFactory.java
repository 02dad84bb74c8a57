/*
 * Picks a banner adapter for an ad network key, but only when that network's SDK is present
 * according to SdkJarChecker. Keys are tested in a fixed order against the AdNetwork keys, and the
 * first key that matches and passes its SDK check wins. The GDT adapter is built from the context
 * through its own factory method, while the others take no arguments. An unknown key, or a known
 * key whose SDK is absent, yields null, so callers must check the result.
 */
package com.beldedor.ads.adapter.banner;

import android.content.Context;

import com.beldedor.ads.adapter.banner.platform.AdmobBannerAdapter;
import com.beldedor.ads.adapter.banner.platform.AppLovinBannerAdapter;
import com.beldedor.ads.adapter.banner.platform.BannerAdapter;
import com.beldedor.ads.adapter.banner.platform.BatmobiBannerAdapter;
import com.beldedor.ads.adapter.banner.platform.FacebookBannerAdapter;
import com.beldedor.ads.adapter.banner.platform.GdtBannerAdapter;
import com.beldedor.ads.adapter.banner.platform.InmobiBannerAdapter;
import com.beldedor.ads.adapter.banner.platform.ToutiaoBannerAdapter;
import com.beldedor.ads.adapter.banner.platform.VkBannerAdapter;
import com.beldedor.ads.adapter.banner.platform.YoulanBannerAdapter;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.helper.SdkJarChecker;

public class BannerAdapterFactory {
    /**
     * type must not be null, because type.equals throws a NullPointerException before any check
     * runs; context is used only for the GDT branch.
     */
    public static BannerAdapter create(Context context, String type) {
        if (type.equals(AdNetwork.ADMOB.getKey()) && SdkJarChecker.hasAdmob()) {
            return new AdmobBannerAdapter();
        } else if (type.equals(AdNetwork.FACEBOOK.getKey()) && SdkJarChecker.hasFacebook()) {
            return new FacebookBannerAdapter();
        } else if (type.equals(AdNetwork.BATMOBI.getKey()) && SdkJarChecker.hasBatmobi()) {
            return new BatmobiBannerAdapter();
        } else if (type.equals(AdNetwork.VK.getKey()) && SdkJarChecker.hasVk()) {
            return new VkBannerAdapter();
        } else if (type.equals(AdNetwork.INMOBI.getKey()) && SdkJarChecker.hasInmobi()) {
            return new InmobiBannerAdapter();
        } else if (type.equals(AdNetwork.GDT.getKey()) && SdkJarChecker.hasGdt()) {
            return GdtBannerAdapter.newInstance(context);
        } else if (type.equals(AdNetwork.YOULAN.getKey()) && SdkJarChecker.hasYoulan()) {
            return new YoulanBannerAdapter();
        } else if (type.equals(AdNetwork.APPLOVIN.getKey()) && SdkJarChecker.hasApplovin()) {
            return new AppLovinBannerAdapter();
        } else if (type.equals(AdNetwork.TOUTIAO.getKey()) && SdkJarChecker.hasToutiao()) {
            return new ToutiaoBannerAdapter();
        }

        // Reached for an unrecognised key and also for a recognised key whose SDK check fails, so
        // the two cases look the same to the caller.
        return null;
    }
}
