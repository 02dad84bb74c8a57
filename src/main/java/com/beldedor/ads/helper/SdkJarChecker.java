/*
 * Checks at run time whether each third-party ad SDK's classes are present, by passing fully
 * qualified class names to Helper.hasClass and logging through Logger when a class, or a group of
 * classes, is missing. Most has-methods probe an SDK's core class plus the activities it needs and
 * combine the results with &&; some also require Gson, the Facebook base classes or the Dap base
 * class. isAdapterAvailable maps an AdNetwork key to the matching check, and getSdkVersion uses it
 * as a gate before producing a version string. isDexJarLoaded uses the same checks to tell whether
 * a dex jar's classes are already present. No state is kept, so every call repeats the lookups.
 */
package com.beldedor.ads.helper;

import android.content.Context;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.BuildConfig;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.Logger;
import com.batmobi.BatmobiLib;
import com.chartboost.sdk.Chartboost;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.qq.e.comm.managers.status.SDKStatus;
import com.youappi.ai.sdk.YouAPPi;

import jp.maio.sdk.android.MaioAds;

import mobi.oneway.sdk.OnewaySdk;

/**
 * Holds only static methods and no fields, so callers use the class name directly and results are
 * never cached between calls.
 */
public class SdkJarChecker {

    /**
     * Single-class probe; isDexJarLoaded calls it for the tag "dex_facebook_exo_player.jar".
     */
    public static boolean hasExoPlayer() {
        final boolean has = Helper.hasClass("com.google.android.exoplayer2.ExoPlayer");
        if (!has) Logger.h("Exoplayer jars has be not improved, check please");
        return has;
    }

    /**
     * Both probes are stored in separate locals before they are combined, so both always run and a
     * call logs every missing class, not just the first; the result is true only when both are
     * found.
     */
    public static boolean hasCentrixlink() {
        final boolean hasClass = Helper.hasClass("com.centrixlink.SDK.Centrixlink");
        if (!hasClass) Logger.h("Centrixlink jars has be not improved, check please");
        final boolean hasCentrixlinkPlayer = Helper.hasClass("com.centrixlink.SDK.FullScreenADActivity");
        if (!hasCentrixlinkPlayer) Logger.h("Centrixlink FullScreenADActivity has be not improved, check please");
        return hasClass && hasCentrixlinkPlayer;
    }

    /**
     * Like hasCentrixlink: the manager class and the web-view activity are probed separately, each
     * miss is logged, and both must be present for true.
     */
    public static boolean hasYoulan() {
        final boolean hasClass = Helper.hasClass("com.youlan.youlansdk.AdManager");
        if (!hasClass) Logger.h("Youlan jars has be not improved, check please");
        final boolean hasWebViewActivity = Helper.hasClass("com.youlan.youlansdk.views.base.WebViewActivity");
        if (!hasWebViewActivity) Logger.h("Youlan WebViewActivity has be not improved, check please");
        return hasClass && hasWebViewActivity;
    }

    /**
     * Three independent probes, each logged on a miss; all three must be found. In the shown code
     * only the TOUTIAO branch of isAdapterAvailable calls it, and isDexJarLoaded has no Toutiao
     * branch.
     */
    public static boolean hasToutiao() {
        final boolean hasClass = Helper.hasClass("com.bytedance.sdk.openadsdk.TTAdManager");
        if (!hasClass) Logger.h("Toutiao jars has be not improved, check please");
        final boolean hasDelegateActivity = Helper.hasClass("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
        if (!hasDelegateActivity) Logger.h("Toutiao TTDelegateActivity has be not improved, check please");
        final boolean hasRewardVideoActivity = Helper.hasClass("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        if (!hasRewardVideoActivity) Logger.h("Toutiao TTRewardVideoActivity has be not improved, check please");
        return hasClass && hasDelegateActivity && hasRewardVideoActivity;
    }

    /**
     * Returns "✘" when isAdapterAvailable rejects the key; otherwise returns the SDK's version, a
     * fixed string or, when the branch gives an empty string or something throws, "✔". For
     * example, APPNEXT with its classes present gets "" from its branch, which becomes "✔". The
     * key must be non-null, because isAdapterAvailable calls key.equals before the try block, so a
     * null key throws out of this method.
     */
    public static String getSdkVersion(Context context, String key) {
        // Starting value; it is returned unchanged only on the early exit below, because every key
        // that passes isAdapterAvailable has a branch in the try block that overwrites it.
        String result = "✘";
        // The gate matters because the branches below call SDK classes directly; calling them when
        // the jars are absent would fail at class loading.
        if (!isAdapterAvailable(key)) {
            return result;
        }

        // The branches are separate ifs rather than else-if, so each comparison is evaluated and,
        // if two AdNetwork constants ever shared a key, the later assignment would win.
        try {
            // ADMOB and ADMOB_R share this branch. The resource id is looked up by name through
            // Helper.getResId using BeldedorAdsSdk.getContext(), while the integer value is read
            // from the resources of the context passed in; prefixing "" turns the int into a
            // String.
            if (key.equals(AdNetwork.ADMOB.getKey()) || key.equals(AdNetwork.ADMOB_R.getKey())) {
                result = "" + context.getResources().getInteger(Helper.getResId(BeldedorAdsSdk.getContext(), "integer", "google_play_services_version"));
            }

            // Read from the SDK's own static getter, so the value follows the jar actually linked,
            // not a fixed string.
            if (key.equals(AdNetwork.ADCOLONY.getKey())) {
                result = AdColony.getSDKVersion();
            }

            // Fixed string, not read from the SDK; it stays the same whatever jar is present.
            if (key.equals(AdNetwork.MOBVISTA.getKey())) {
                result = "MAL_8.7.4";
            }

            if (key.equals(AdNetwork.UNITY.getKey())) {
                result = "2.2.0";
            }

            if (key.equals(AdNetwork.VUNGLE.getKey())) {
                result = "5.3.2";
            }

            // An empty string here is not the final answer: the check after the try block turns it
            // into "✔".
            if (key.equals(AdNetwork.APPNEXT.getKey())) {
                result = "";
            }

            if (key.equals(AdNetwork.APPLOVIN.getKey())) {
                result = "7.8.5";
            }

            if (key.equals(AdNetwork.CHARTBOOST.getKey())) {
                result = Chartboost.getSDKVersion();
            }

            if (key.equals(AdNetwork.PLAYABLEADS.getKey())) {
                result = "1.0.10";
            }

            // FACEBOOK and FACEBOOK_R return the same fixed string as the FBN branch further down.
            if (key.equals(AdNetwork.FACEBOOK.getKey()) || key.equals(AdNetwork.FACEBOOK_R.getKey())) {
                result = "4.27.1-Bidding-Beta";
            }

            // IRONSOURCE and IRONSOURCE_R both read IronSourceUtils.getSDKVersion().
            if (key.equals(AdNetwork.IRONSOURCE.getKey()) || key.equals(AdNetwork.IRONSOURCE_R.getKey())) {
                result = IronSourceUtils.getSDKVersion();
            }

            if (key.equals(AdNetwork.VK.getKey())) {
                result = "4.6.21";
            }

            if (key.equals(AdNetwork.PLAYABLEADS_INNER.getKey())) {
                result = "1.0.10";
            }

            if (key.equals(AdNetwork.DAP.getKey())) {
                result = "";
            }

            if (key.equals(AdNetwork.MAIO.getKey())) {
                result = MaioAds.getSdkVersion();
            }

            if (key.equals(AdNetwork.NEND.getKey())) {
                result = "";
            }

            if (key.equals(AdNetwork.ONEWAY.getKey())) {
                result = OnewaySdk.getVersion();
            }

            if (key.equals(AdNetwork.DOMOB.getKey())) {
                result = "";
            }

            // YOUAPPI and YOUAPPI_R share the YouAPPi.getVersionStr() getter.
            if (key.equals(AdNetwork.YOUAPPI.getKey()) || key.equals(AdNetwork.YOUAPPI_R.getKey())) {
                result = YouAPPi.getVersionStr();
            }

            if (key.equals(AdNetwork.TAPJOY.getKey())) {
                result = "11.11.1";
            }

            // INNER reports this library's own BuildConfig.VERSION_NAME; isAdapterAvailable
            // accepts INNER without probing any class.
            if (key.equals(AdNetwork.INNER.getKey())) {
                result = BuildConfig.VERSION_NAME;
            }

            if (key.equals(AdNetwork.FBN.getKey())) {
                result = "4.27.1-Bidding-Beta";
            }

            // Concatenating with "" converts whatever BatmobiLib.getSdkVersion() returns into a
            // String.
            if (key.equals(AdNetwork.BATMOBI.getKey())) {
                result = "" + BatmobiLib.getSdkVersion();
            }

            if (key.equals(AdNetwork.APPLOVIN.getKey())) {
                result = "7.8.5";
            }

            if (key.equals(AdNetwork.INMOBI.getKey())) {
                result = InMobiSdk.getVersion();
            }

            if (key.equals(AdNetwork.GDT.getKey())) {
                result = SDKStatus.getSDKVersion();
            }

            if (key.equals(AdNetwork.CENTRIXLINK.getKey())) {
                result = "2.5.3";
            }

            if (key.equals(AdNetwork.YOULAN.getKey())) {
                result = "";
            }

            if (key.equals(AdNetwork.TOUTIAO.getKey())) {
                result = "";
            }

        } catch (Throwable ignore) {
            // Catches Throwable, so errors as well as exceptions from an SDK getter or the
            // resource lookup fall back to "", which becomes "✔" below.
            result = "";
        }

        // TextUtils.isEmpty is true for both null and "", so a null version from an SDK getter
        // also shows as "✔".
        if (TextUtils.isEmpty(result)) result = "✔";

        return result;
    }

    /**
     * Runs six probes and logs each class that is missing, but only the first four (AdView,
     * InterstitialAd, RewardedVideoAd, AdRequest) decide the result; the
     * RewardedVideoAdCreatorImpl and overlay probes only log.
     */
    public static boolean hasAdmob() {
        boolean hasAdView = Helper.hasClass("com.google.android.gms.ads.AdView");
        if (!hasAdView) Logger.h("class com.google.android.gms.ads.AdView not found");

        boolean hasInterstitialAd = Helper.hasClass("com.google.android.gms.ads.InterstitialAd");
        if (!hasInterstitialAd) Logger.h("class com.google.android.gms.ads.InterstitialAd not found");

        boolean hasRewardedVideoAd = Helper.hasClass("com.google.android.gms.ads.reward.RewardedVideoAd");
        if (!hasRewardedVideoAd) Logger.h("class com.google.android.gms.ads.reward.RewardedVideoAd not found");

        boolean hasAdRequest = Helper.hasClass("com.google.android.gms.ads.AdRequest");
        if (!hasAdRequest) Logger.h("class com.google.android.gms.ads.AdRequest not found");

        boolean hasRewardedVideoAdCreatorImpl = Helper.hasClass("com.google.android.gms.ads.reward.RewardedVideoAdCreatorImpl");
        if (!hasRewardedVideoAdCreatorImpl) Logger.h("class com.google.android.gms.ads.reward.RewardedVideoAdCreatorImpl not found");

        boolean has_e = Helper.hasClass("com.google.android.gms.ads.internal.overlay.e");
        if (!has_e) Logger.h("class com.google.android.gms.ads.internal.overlay.e not found");

        // The final log line is written only when one of the four combined classes is missing, not
        // for the two log-only probes.
        boolean has = hasAdView && hasInterstitialAd && hasRewardedVideoAd && hasAdRequest;
        if (!has) Logger.h("Admob ads jars has not improved, check please");
        return has;
    }

    /**
     * Returns true when the tag names a known dex jar whose SDK classes are already found.
     * Branches are tried in order, and a branch that matches the tag but whose check fails falls
     * through to the later ones. Most branches match with contains; the Facebook, ExoPlayer and
     * Gson branches need the exact file name. For example, "dex_facebook_exo_player.jar" does not
     * equal "dex_facebook.jar", so it reaches the ExoPlayer branch and depends on hasExoPlayer. A
     * null tag throws on the first contains.
     */
    public static boolean isDexJarLoaded(String tag) {
        boolean has = true;
        // The has-method runs only when the tag matches, because && short-circuits; the log says
        // no handling is needed since the SDK classes already exist.
        if (tag.contains("dex_adcolony") && hasAdcolony()) {
            Logger.e("dex_adcolony 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_applovin") && hasApplovin()) {
            Logger.e("dex_applovin 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_appnext") && hasAppnext()) {
            Logger.e("dex_appnext 不需要处理，sdk calss 已经存在");
        } else if (tag.equals("dex_facebook.jar") && hasFacebook()) {
            Logger.e("dex_facebook 不需要处理，sdk calss 已经存在");
        } else if (tag.equals("dex_facebook_exo_player.jar") && hasExoPlayer()) {
            Logger.e("dex_facebook_exo_player 不需要处理，sdk calss 已经存在");
        } else if (tag.equals("dex_support_gson27.jar") && hasGson()) {
            Logger.e("dex_support_gson27 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_mobvista") && hasMobvista()) {
            Logger.e("dex_mobvista 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_unityads") && hasUnityAds()) {
            Logger.e("dex_unityads 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_vungle") && hasVungle()) {
            Logger.e("dex_vungle 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_chartboost") && hasChartboost()) {
            Logger.e("dex_chartboost 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_playable") && hasPlayable()) {
            Logger.e("dex_playable 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_ironsource") && hasIronsource()) {
            Logger.e("dex_ironsource 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_vk") && hasVk()) {
            Logger.e("dex_vk 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_maio") && hasMaio()) {
            Logger.e("dex_maio 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_nend") && hasNend()) {
            Logger.e("dex_nend 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_oneway") && hasOneway()) {
            Logger.e("dex_oneway 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_domob") && hasDomob()) {
            Logger.e("dex_domob 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_youappi") && hasYouappi()) {
            Logger.e("dex_youappi 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_tapjoy") && hasTapjoy()) {
            Logger.e("dex_tapjoy 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_centrixlink") && hasCentrixlink()) {
            Logger.e("dex_centrixlink 不需要处理，sdk calss 已经存在");
        } else if (tag.contains("dex_youlan") && hasYoulan()) {
            Logger.e("dex_youlan 不需要处理，sdk calss 已经存在");
        } else {
            has = false;
        }
        return has;
    }

    /**
     * Four probes, each logged on a miss, and all must be present. FBN uses it directly in
     * isAdapterAvailable; FACEBOOK and FACEBOOK_R reach it through hasFacebookVideo.
     */
    public static boolean hasFacebook() {
        boolean hasAdView = Helper.hasClass("com.facebook.ads.AdView");
        if (!hasAdView) Logger.e("class com.facebook.ads.AdView not found");

        boolean hasInterstitialAd = Helper.hasClass("com.facebook.ads.InterstitialAd");
        if (!hasInterstitialAd) Logger.e("class com.facebook.ads.InterstitialAd not found");

        boolean hasAd = Helper.hasClass("com.facebook.ads.Ad");
        if (!hasAd) Logger.h("class com.facebook.ads.Ad not found");

        boolean hasAdListener = Helper.hasClass("com.facebook.ads.AdListener");
        if (!hasAdListener) Logger.h("class com.facebook.ads.AdListener not found");

        boolean has = hasAdView && hasInterstitialAd && hasAd && hasAdListener;
        if (!has) Logger.h("Facebook ads jars has not improved, check please");
        return has;
    }

    /**
     * Returns false for any key that matches no constant here. Because && short-circuits, a
     * has-method runs only for a branch whose key matches, and || stops at the first branch that
     * returns true. For example, the DAP key runs hasDapVideo, which needs both the Du video class
     * and the DuAdNetwork class. INNER is accepted without any probe. FACEBOOK and FACEBOOK_R need
     * hasFacebookVideo, while FBN needs only hasFacebook. ADMOB and ADMOB_R share hasAdmob, and
     * IRONSOURCE and IRONSOURCE_R share hasIronsource.
     */
    public static boolean isAdapterAvailable(String key) {
        return (key.equals(AdNetwork.ADMOB.getKey()) && hasAdmob()) ||
                (key.equals(AdNetwork.ADCOLONY.getKey()) && hasAdcolony()) ||
                (key.equals(AdNetwork.MOBVISTA.getKey()) && hasMobvista()) ||
                (key.equals(AdNetwork.VUNGLE.getKey()) && hasVungle()) ||
                (key.equals(AdNetwork.UNITY.getKey()) && hasUnityAds()) ||
                (key.equals(AdNetwork.APPNEXT.getKey()) && hasAppnext()) ||
                (key.equals(AdNetwork.APPLOVIN.getKey()) && hasApplovin()) ||
                (key.equals(AdNetwork.CHARTBOOST.getKey()) && hasChartboost()) ||
                (key.equals(AdNetwork.PLAYABLEADS.getKey()) && hasPlayable()) ||
                (key.equals(AdNetwork.FACEBOOK.getKey()) && hasFacebookVideo()) ||
                (key.equals(AdNetwork.IRONSOURCE.getKey()) && hasIronsource()) ||
                (key.equals(AdNetwork.VK.getKey()) && hasVk()) ||
                (key.equals(AdNetwork.PLAYABLEADS_INNER.getKey()) && hasPlayableInner()) ||
                (key.equals(AdNetwork.DAP.getKey()) && hasDapVideo()) ||
                (key.equals(AdNetwork.MAIO.getKey()) && hasMaio()) ||
                (key.equals(AdNetwork.NEND.getKey()) && hasNend()) ||
                (key.equals(AdNetwork.ONEWAY.getKey()) && hasOneway()) ||
                (key.equals(AdNetwork.DOMOB.getKey()) && hasDomob()) ||
                (key.equals(AdNetwork.YOUAPPI.getKey()) && hasYouappi()) ||
                (key.equals(AdNetwork.TAPJOY.getKey()) && hasTapjoy()) ||
                (key.equals(AdNetwork.INNER.getKey())) ||
                (key.equals(AdNetwork.FBN.getKey()) && hasFacebook()) ||
                (key.equals(AdNetwork.BATMOBI.getKey()) && hasBatmobi()) ||
                (key.equals(AdNetwork.INMOBI.getKey()) && hasInmobi()) ||
                (key.equals(AdNetwork.GDT.getKey()) && hasGdt()) ||
                (key.equals(AdNetwork.ADMOB_R.getKey()) && hasAdmob()) ||
                (key.equals(AdNetwork.FACEBOOK_R.getKey()) && hasFacebookVideo()) ||
                (key.equals(AdNetwork.IRONSOURCE_R.getKey()) && hasIronsource()) ||
                (key.equals(AdNetwork.YOUAPPI_R.getKey()) && hasYouappi()) ||
                (key.equals(AdNetwork.CENTRIXLINK.getKey()) && hasCentrixlink()) ||
                (key.equals(AdNetwork.YOULAN.getKey()) && hasYoulan()) ||
                (key.equals(AdNetwork.TOUTIAO.getKey()) && hasToutiao());
    }

    /**
     * hasFacebook is evaluated only when RewardedVideoAd is found, so when that class is missing
     * the four base Facebook probes and their logs are skipped.
     */
    public static boolean hasFacebookVideo() {
        boolean hasRewardedVideoAd = Helper.hasClass("com.facebook.ads.RewardedVideoAd");
        if (!hasRewardedVideoAd) Logger.e("class com.facebook.ads.RewardedVideoAd not found");

        boolean has = hasRewardedVideoAd && hasFacebook();
        if (!has)
            Logger.h("Facebook video ads jars has not improved, check please");
        return has;
    }

    /**
     * The three base classes, including the support LocalBroadcastManager, are joined by &&, so
     * probing stops at the first missing one and a single combined message is logged. The three
     * activity probes then always run, each logged on a miss.
     */
    public static boolean hasVungle() {
        boolean has = Helper.hasClass("com.vungle.publisher.VunglePub") &&
                Helper.hasClass("android.support.v4.content.LocalBroadcastManager") &&
                Helper.hasClass("com.vungle.publisher.log.Logger");
        if (!has)
            Logger.h("Vungle ads jars has not improved, check please");

        boolean hasMraidFullScreenAdActivity = Helper.hasClass("com.vungle.publisher.MraidFullScreenAdActivity");
        if (!hasMraidFullScreenAdActivity)
            Logger.e("Vungle MraidFullScreenAdActivity has be not improved, check please");

        boolean hasFlexViewAdActivity = Helper.hasClass("com.vungle.publisher.FlexViewAdActivity");
        if (!hasFlexViewAdActivity)
            Logger.e("Vungle FlexViewAdActivity has be not improved, check please");

        boolean hasVideoFullScreenAdActivity = Helper.hasClass("com.vungle.publisher.VideoFullScreenAdActivity");
        if (!hasVideoFullScreenAdActivity)
            Logger.h("Vungle VideoFullScreenAdActivity has be not improved, check please");

        // hasGson sits last in the && chain, so Gson is probed, and its absence logged, only when
        // every Vungle class was found.
        return has && hasMraidFullScreenAdActivity && hasFlexViewAdActivity&& hasVideoFullScreenAdActivity && hasGson();
    }

    /**
     * The core interstitial class and both activities are probed separately, each miss is logged,
     * and all three must be found.
     */
    public static boolean hasAdcolony() {
        boolean hasClass = Helper.hasClass("com.adcolony.sdk.AdColonyInterstitial");
        if (!hasClass) Logger.h("Adcolony ads jars has be not improved, check please");

        boolean hasAdColonyAdViewActivity = Helper.hasClass("com.adcolony.sdk.AdColonyAdViewActivity");
        if (!hasAdColonyAdViewActivity) Logger.e("Adcolony AdColonyAdViewActivity has be not improved, check please");

        boolean hasAdColonyInterstitialActivity = Helper.hasClass("com.adcolony.sdk.AdColonyInterstitialActivity");
        if (!hasAdColonyInterstitialActivity) Logger.e("Adcolony AdColonyInterstitialActivity has be not improved, check please");

        return hasClass && hasAdColonyAdViewActivity && hasAdColonyInterstitialActivity;
    }

    /**
     * Needs both the reward-video handler and its player activity; either miss is logged
     * separately.
     */
    public static boolean hasMobvista() {
        boolean hasRewardVideoHandler = Helper.hasClass("com.mobvista.msdk.out.MVRewardVideoHandler");
        if (!hasRewardVideoHandler) Logger.e("Mobvista ads jars has be not improved, check please");

        boolean hasMVRewardVideoActivity = Helper.hasClass("com.mobvista.msdk.reward.player.MVRewardVideoActivity");
        if (!hasMVRewardVideoActivity) Logger.e("Mobvista MVRewardVideoActivity has be not improved, check please");

        return hasRewardVideoHandler && hasMVRewardVideoActivity;
    }

    /**
     * Three separate probes for the UnityAds entry class and both ad-unit activities; all must be
     * present.
     */
    public static boolean hasUnityAds() {
        boolean hasUnityAds = Helper.hasClass("com.unity3d.ads.UnityAds");
        if (!hasUnityAds) Logger.h("Unity ads jars has be not improved, check please");

        boolean hasAdUnitSoftwareActivity = Helper.hasClass("com.unity3d.ads.adunit.AdUnitSoftwareActivity");
        if (!hasAdUnitSoftwareActivity) Logger.e("Unity AdUnitSoftwareActivity has be not improved, check please");

        boolean hasAdUnitActivity = Helper.hasClass("com.unity3d.ads.adunit.AdUnitActivity");
        if (!hasAdUnitActivity) Logger.e("Unity AdUnitActivity has be not improved, check please");

        return hasUnityAds && hasAdUnitSoftwareActivity && hasAdUnitActivity;
    }

    /**
     * Probes the base class and the interstitial and fullscreen activities separately; true only
     * when all three exist.
     */
    public static boolean hasAppnext() {
        boolean hasAppnext = Helper.hasClass("com.appnext.base.Appnext");
        if (!hasAppnext) Logger.h("AppNext ads jars has not improved, check please");

        boolean hasInterstitialActivity = Helper.hasClass("com.appnext.ads.interstitial.InterstitialActivity");
        if (!hasInterstitialActivity) Logger.h("AppNext InterstitialActivity has be not improved, check please");
        boolean hasFullscreenActivity = Helper.hasClass("com.appnext.ads.fullscreen.FullscreenActivity");
        if (!hasFullscreenActivity) Logger.h("AppNext FullscreenActivity has be not improved, check please");

        return hasAppnext && hasInterstitialActivity && hasFullscreenActivity;
    }

    /**
     * The SDK class and both adview activities must all be found; each miss is logged.
     */
    public static boolean hasApplovin() {
        boolean hasApplovin = Helper.hasClass("com.applovin.sdk.AppLovinSdk");
        if (!hasApplovin) Logger.h("Applovin ads jars has not improved, check please");

        boolean hasAppLovinInterstitialActivity = Helper.hasClass("com.applovin.adview.AppLovinInterstitialActivity");
        if (!hasAppLovinInterstitialActivity) Logger.h("Applovin AppLovinInterstitialActivity has be not improved, check please");

        boolean hasAppLovinConfirmationActivity = Helper.hasClass("com.applovin.adview.AppLovinConfirmationActivity");
        if (!hasAppLovinConfirmationActivity) Logger.h("Applovin AppLovinConfirmationActivity has be not improved, check please");

        return hasApplovin && hasAppLovinInterstitialActivity && hasAppLovinConfirmationActivity;
    }

    /**
     * The reward and interstitial ad classes are joined by &&, so the second is not probed when
     * the first is missing and one combined message is logged; the activity probe always runs.
     */
    public static boolean hasPlayable() {
        boolean has = Helper.hasClass("com.beldedor.playablead.app.BeldedorPlayableRewardAd") &&
                Helper.hasClass("com.beldedor.playablead.app.BeldedorPlayableInterstitialAd");
        if (!has)
            Logger.h("Playable ads jars has be not improved, check please");

        boolean hasBeldedorPlayableActivity = Helper.hasClass("com.beldedor.playablead.scene.view.BeldedorPlayableActivity");
        if (!hasBeldedorPlayableActivity)
            Logger.h("Playable BeldedorPlayableActivity has be not improved, check please");

        return has && hasBeldedorPlayableActivity;
    }

    /**
     * Only the two recommended-ad classes are probed, with no activity check; isAdapterAvailable
     * uses this for PLAYABLEADS_INNER, while PLAYABLEADS uses hasPlayable.
     */
    public static boolean hasPlayableInner() {
        boolean has = Helper.hasClass("com.beldedor.playablead.app.BeldedorPlayableRecommendedRewardAd") &&
                Helper.hasClass("com.beldedor.playablead.app.BeldedorPlayableRecommendedInterstitialAd");
        if (!has)
            Logger.h("Playable inner ads jars has be not improved, check please");
        return has;
    }

    /**
     * Needs the Chartboost entry class and CBImpressionActivity, probed separately.
     */
    public static boolean hasChartboost() {
        boolean hasClass = Helper.hasClass("com.chartboost.sdk.Chartboost");
        if (!hasClass)
            Logger.h("Chartboost ads jars has be not improved, check please");

        boolean hasCBImpressionActivity = Helper.hasClass("com.chartboost.sdk.CBImpressionActivity");
        if (!hasCBImpressionActivity)
            Logger.h("Chartboost CBImpressionActivity has be not improved, check please");

        return hasClass && hasCBImpressionActivity;
    }

    /**
     * Four separate probes: the mediation entry class and three controller activities; all must be
     * present.
     */
    public static boolean hasIronsource() {
        boolean hasClass = Helper.hasClass("com.ironsource.mediationsdk.IronSource");
        if (!hasClass) Logger.h("Ironsource ads jars has be not improved, check please");

        boolean hasControllerActivity = Helper.hasClass("com.ironsource.sdk.controller.ControllerActivity");
        if (!hasControllerActivity) Logger.h("Ironsource ControllerActivity has be not improved, check please");

        boolean hasInterstitialActivity = Helper.hasClass("com.ironsource.sdk.controller.InterstitialActivity");
        if (!hasInterstitialActivity) Logger.h("Ironsource InterstitialActivity has be not improved, check please");

        boolean hasOpenUrlActivity = Helper.hasClass("com.ironsource.sdk.controller.OpenUrlActivity");
        if (!hasOpenUrlActivity) Logger.h("Ironsource OpenUrlActivity has be not improved, check please");

        return hasClass && hasControllerActivity && hasInterstitialActivity && hasOpenUrlActivity;
    }

    /**
     * Probes the com.my.target interstitial class and MyTargetActivity separately; both are
     * required for the VK key.
     */
    public static boolean hasVk() {

        boolean hasClass = Helper.hasClass("com.my.target.ads.InterstitialAd");
        if (!hasClass) Logger.h("VK ads jars has be not improved, check please");

        boolean hasMyTargetActivity = Helper.hasClass("com.my.target.ads.MyTargetActivity");
        if (!hasMyTargetActivity) Logger.h("VK MyTargetActivity has be not improved, check please");

        return hasClass  && hasMyTargetActivity;
    }

    /**
     * Needs BatmobiLib and BatMobiActivity; used only by isAdapterAvailable in the shown code.
     */
    public static boolean hasBatmobi() {

        boolean hasClass = Helper.hasClass("com.batmobi.BatmobiLib");
        if (!hasClass) Logger.h("Batmobi ads jars has be not improved, check please");

        boolean hasBatMobiActivity = Helper.hasClass("com.batmobi.BatMobiActivity");
        if (!hasBatMobiActivity) Logger.h("Batmobi BatMobiActivity has be not improved, check please");

        return hasClass  && hasBatMobiActivity;
    }

    /**
     * Needs the InMobiSdk entry class and InMobiAdActivity; both misses are logged independently.
     */
    public static boolean hasInmobi() {

        boolean hasClass = Helper.hasClass("com.inmobi.sdk.InMobiSdk");
        if (!hasClass) Logger.h("Inmobi ads jars has be not improved, check please");

        boolean hasInMobiAdActivity = Helper.hasClass("com.inmobi.rendering.InMobiAdActivity");
        if (!hasInMobiAdActivity) Logger.h("Inmobi InMobiAdActivity has be not improved, check please");

        return hasClass  && hasInMobiAdActivity;
    }

    /**
     * Single probe for DuAdNetwork; it is not mapped to a key directly and is reached through
     * hasDapVideo.
     */
    public static boolean hasDapCw() {

        boolean hasClass = Helper.hasClass("com.duapps.ad.base.DuAdNetwork");
        if (!hasClass) Logger.h("Dap cw ads jars has be not improved, check please");

        return hasClass;
    }

    /**
     * The && runs hasDapCw only after the video class is found, so a missing video class skips the
     * base probe and its log.
     */
    public static boolean hasDapVideo() {

        boolean hasClass = Helper.hasClass("com.duapps.ad.video.DuVideoAdSDK");
        if (!hasClass) Logger.h("Dap vd ads jars has be not improved, check please");

        return hasClass && hasDapCw();
    }

    /**
     * Needs MaioAds and AdFullscreenActivity; MaioAds is also the class getSdkVersion reads the
     * version from.
     */
    public static boolean hasMaio() {

        boolean hasClass = Helper.hasClass("jp.maio.sdk.android.MaioAds");
        if (!hasClass) Logger.h("Maio ads jars has be not improved, check please");

        boolean hasAdFullscreenActivity = Helper.hasClass("jp.maio.sdk.android.AdFullscreenActivity");
        if (!hasAdFullscreenActivity) Logger.h("Maio AdFullscreenActivity has be not improved, check please");

        return hasClass && hasAdFullscreenActivity;
    }

    /**
     * Single probe for the rewarded video class; there is no activity check for Nend.
     */
    public static boolean hasNend() {

        boolean hasClass = Helper.hasClass("net.nend.android.NendAdRewardedVideo");
        if (!hasClass) Logger.h("Nend ads jars has be not improved, check please");

        return hasClass;
    }

    /**
     * Needs the OnewaySdk entry class and AdShowActivity, probed separately.
     */
    public static boolean hasOneway() {

        boolean hasClass = Helper.hasClass("mobi.oneway.sdk.OnewaySdk");
        if (!hasClass) Logger.h("Oneway ads jars has be not improved, check please");

        boolean hasAdShowActivity = Helper.hasClass("mobi.oneway.sdk.AdShowActivity");
        if (!hasAdShowActivity) Logger.h("Oneway AdShowActivity has be not improved, check please");

        return hasClass && hasAdShowActivity;
    }

    /**
     * Needs the video manager class and DvxVideoActivity, both under the same package.
     */
    public static boolean hasDomob() {

        boolean hasClass = Helper.hasClass("com.pad.android_independent_video_sdk.IndependentVideoManager");
        if (!hasClass) Logger.h("Domob ads jars has be not improved, check please");

        boolean hasDvxVideoActivity = Helper.hasClass("com.pad.android_independent_video_sdk.view.DvxVideoActivity");
        if (!hasDvxVideoActivity) Logger.h("Domob DvxVideoActivity has be not improved, check please");

        return hasClass && hasDvxVideoActivity;
    }

    /**
     * Needs the interstitial class and ADActivity; getSdkVersion reads the GDT version through
     * SDKStatus, which is not probed here.
     */
    public static boolean hasGdt() {

        boolean hasClass = Helper.hasClass("com.qq.e.ads.interstitial.InterstitialAD");
        if (!hasClass) Logger.h("GDT ads jars has be not improved, check please");

        boolean hasADActivity = Helper.hasClass("com.qq.e.ads.ADActivity");
        if (!hasADActivity) Logger.h("GDT ADActivity has be not improved, check please");

        return hasClass && hasADActivity;
    }

    /**
     * The Gson probe runs last and only when both YouAPPi classes are found, because it is the
     * final operand of &&.
     */
    public static boolean hasYouappi() {

        boolean hasClass = Helper.hasClass("com.youappi.ai.sdk.YouAPPi");
        if (!hasClass) Logger.h("YOUAPPI ads jars has be not improved, check please");

        boolean hasADActivity = Helper.hasClass("com.youappi.ai.sdk.AdActivity");
        if (!hasADActivity) Logger.h("YOUAPPI AdActivity has be not improved, check please");

        return hasClass && hasADActivity && hasGson();
    }

    /**
     * Five separate probes: the Tapjoy entry class, two activities and two mraid view classes;
     * each miss is logged and all five are required.
     */
    public static boolean hasTapjoy() {

        boolean hasTapjoy = Helper.hasClass("com.tapjoy.Tapjoy");
        if (!hasTapjoy) Logger.h("TAPJOY ads jars has be not improved, check please");

        boolean hasTJAdUnitActivity = Helper.hasClass("com.tapjoy.TJAdUnitActivity");
        if (!hasTJAdUnitActivity) Logger.h("TAPJOY TJAdUnitActivity has be not improved, check please");

        boolean hasActionHandler = Helper.hasClass("com.tapjoy.mraid.view.ActionHandler");
        if (!hasActionHandler) Logger.h("TAPJOY ActionHandler has be not improved, check please");

        boolean hasBrowser = Helper.hasClass("com.tapjoy.mraid.view.Browser");
        if (!hasBrowser) Logger.h("TAPJOY Browser has be not improved, check please");

        boolean hasContentActivity = Helper.hasClass("com.tapjoy.TJContentActivity");
        if (!hasContentActivity) Logger.h("TAPJOY TJContentActivity has be not improved, check please");

        return hasTapjoy && hasTJAdUnitActivity && hasActionHandler && hasBrowser && hasContentActivity;
    }

    /**
     * Shared by hasVungle and hasYouappi, and used by isDexJarLoaded for the tag
     * "dex_support_gson27.jar".
     */
    public static boolean hasGson() {
        boolean has = Helper.hasClass("com.google.gson.Gson");
        if (!has) Logger.h("GSON jars has be not improved, check please");
        return has;
    }
}
