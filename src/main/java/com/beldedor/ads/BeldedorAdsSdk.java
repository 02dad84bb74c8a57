/*
 * Starts the ad SDK once per process after deciding whether the device counts as foreign or
 * domestic, and answers A/B-test config lookups. The zone comes from a cached preference, the
 * caller's explicit choice, or an IP location request. When offline, that request waits for
 * connectivity through a broadcast receiver. Every path ends in initSdk, which records the zone,
 * starts the base SDK, stamps sInitTimestamp and starts the online config fetch. That timestamp
 * then blocks repeat initialisation and backs isInited. All state is static and shared
 * process-wide: the application context, an optional weak Activity reference and the pending
 * receiver.
 */
package com.beldedor.ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.beldedor.ads.helper.SdkJarChecker;
import com.beldedor.ads.helper.SdkStartupHelper;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.preload.AdPreloader;
import com.beldedor.ads.request.AbtRequestFactory;
import com.beldedor.ads.request.IpLocationRequest;
import com.beldedor.ads.request.callback.Callback;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.Logger;
import com.beldedor.ads.tool.SpHelper;
import com.beldedor.ads.tool.TrackingHelper;
import com.beldedor.channel.BeldedorAnalysis;
import com.beldedor.channel.Util;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BeldedorAdsSdk {
    public enum BeldedorAdsGlobalZone {
        BeldedorAdsGlobalZoneForeign,
        BeldedorAdsGlobalZoneDomestic,
        BeldedorAdsGlobalZoneAuto,
    }

    /**
     * Stays zero until initSdk first runs. A positive value is the only marker that initialisation
     * happened, read by isInited and by initSdk to skip repeats.
     */
    private static long sInitTimestamp;

    private static Context sContext;

    private static String TAG = "AdsSdk_" + BuildConfig.VERSION_CODE;

    /**
     * Preference key for the A/B-test switch. When its stored boolean is true, both A/B entry
     * points log and return without sending a request.
     */
    public static final String KEY_ADS_ABTEST_DISENALBE = "KEY_ADS_ABTEST_DISENALBE".toLowerCase();
    /**
     * Cached zone decision. Once stored, init and checkIpLocation use it directly and skip the IP
     * lookup.
     */
    private static final String KEY_ADS_GLOBAL_ZONE_FOREIGN = "KEY_ADS_GLOBAL_ZONE_FOREIGN".toLowerCase();
    private static boolean sIsDebuggable = false;

	private static String sManifestPackageName;
    /**
     * Defaults to true and is overwritten on every initSdk call, even when the rest of
     * initialisation is skipped.
     */
    public static boolean sIsIpForeign = true;

    /**
     * Held weakly so the SDK does not keep the Activity alive. getContext prefers it over the
     * application context.
     */
    private static WeakReference<Activity> mActivity;

    /**
     * Non-null only while init(Context) is waiting for connectivity. unregistReceiver resets it to
     * null.
     */
    private static BroadcastReceiver mReceiver = null;

    /**
     * Checks the cache again because this can also be reached from the connectivity receiver. A
     * failed lookup defaults to foreign. Both callbacks persist the result, remove the receiver
     * and then initialise.
     */
    private static void checkIpLocation(final Context context) {
        if(SpHelper.contains(context, KEY_ADS_GLOBAL_ZONE_FOREIGN)) {
            initSdk(context, SpHelper.getBoolean(context, KEY_ADS_GLOBAL_ZONE_FOREIGN));
            return;
        }
        IpLocationRequest.checkIsForeign(new Callback<Boolean>() {
            @Override
            public void onFailed(Exception e) {
                SpHelper.putBoolean(context, KEY_ADS_GLOBAL_ZONE_FOREIGN, true);
                unregistReceiver();
                initSdk(context, true);
            }

            @Override
            public void onSuccess(Boolean data) {
                SpHelper.putBoolean(context, KEY_ADS_GLOBAL_ZONE_FOREIGN, data);
                unregistReceiver();
                initSdk(context, data);
            }
        });
    }

    /**
     * sContext is set first because getContext falls back to it when registering the receiver.
     * With a cached zone, initialisation is immediate. Online, the IP lookup runs. Offline, a
     * receiver on the application context retries on each CONNECTIVITY_ACTION broadcast that
     * reports a network. It stays registered until a lookup calls back, and initSdk's timestamp
     * check keeps initialisation to one run.
     */
    public static void init(Context context) {
        Logger.setTag(TAG);
        sContext = context.getApplicationContext();
        
        if(SpHelper.contains(context, KEY_ADS_GLOBAL_ZONE_FOREIGN)) {
            initSdk(context, SpHelper.getBoolean(context, KEY_ADS_GLOBAL_ZONE_FOREIGN));
            return;
        }
        if(Util.isNetworkAvailable(context)) {
            checkIpLocation(context);
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    final String action = intent.getAction();
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        boolean isAvailable = Util.isNetworkAvailable(getContext());
                        if (isAvailable) {
                            checkIpLocation(context);
                        }
                    }
                }
            };
            getContext().getApplicationContext().registerReceiver(mReceiver, filter);
        }

    }
    /**
     * Ignores any unregister failure. The finally block always clears the field, so a second call
     * does nothing.
     */
    private static void unregistReceiver() {
        if(mReceiver != null) {
            try {
                // the receiver was registered on the application context
                BeldedorAdsSdk.getContext().getApplicationContext().unregisterReceiver(mReceiver);
            } catch (Throwable tr) {
            } finally {
                mReceiver = null;
            }
        }
    }


    /**
     * Only this overload records the Activity. The three zone checks are separate ifs, and each
     * enum value matches exactly one. Auto delegates to init(Context), which may reuse a cached
     * zone. Foreign and Domestic overwrite the cache, so a later Auto call reads the caller's
     * choice. A null zone matches none: sContext is set but nothing initialises.
     */
    public static void init(Context context, BeldedorAdsGlobalZone zone) {
        Logger.setTag(TAG);
        if (context instanceof Activity) {
            mActivity = new WeakReference<Activity>((Activity) context);
        }
        sContext = context.getApplicationContext();
        if (zone == BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneAuto) {
            init(context);
        }
        if(zone == BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneForeign) {
            SpHelper.putBoolean(context, KEY_ADS_GLOBAL_ZONE_FOREIGN, true);
            initSdk(context, true);
        }

        if(zone == BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneDomestic) {
            SpHelper.putBoolean(context, KEY_ADS_GLOBAL_ZONE_FOREIGN, false);
            initSdk(context, false);
        }
    }
    
    public static void onApplicationResume() {
        OnlineConfig.getInstance().onResume();
    }

    public static void loadBeldedorAdsByManual() {
        OnlineConfig.getInstance().loadManually();
    }

    /**
     * Startup calls this overload directly with an empty account id and feature level -1,
     * bypassing the emptiness check in the public overload.
     */
    private static void initAbtConfigJson(Context context,String gameAccountId, boolean forcedExcute, int loadType,
                                          String usedAbTest, String abtestName, int featureLevel, String[] abtestGroups) {

        boolean disAbTest = SpHelper.getBoolean(context, KEY_ADS_ABTEST_DISENALBE);

        if (disAbTest) {
            Logger.i("abtest 功能已经被云控关闭");
        } else {
            AbtRequestFactory.create(gameAccountId).request(context, gameAccountId, forcedExcute,
                    loadType, usedAbTest, abtestName, featureLevel, abtestGroups);
        }
    }

    /**
     * An empty or null gameAccountId only logs a warning. It uses sContext, which is null if no
     * init overload has run yet.
     */
    public static void initAbtConfigJson(String gameAccountId, boolean forcedExcute, int loadType,
                                          String usedAbTest, String abtestName, int featureLevel, String[] abtestGroups) {
        if(TextUtils.isEmpty(gameAccountId)) {
            Logger.w("gameAccountId 请传入用户Id，不能为空");
        } else {
            initAbtConfigJson(sContext,gameAccountId, forcedExcute, loadType, usedAbTest, abtestName, featureLevel, abtestGroups);
        }
    }


    /**
     * Returns null for an empty placement, before initialisation, or when A/B testing is switched
     * off. Otherwise it returns whatever the request built from the "forcp" factory yields.
     */
    public static JSONObject getAbtConfig(String placementId) {
        if(TextUtils.isEmpty(placementId)) {
            Logger.w("getAbtConfig 请传入正确的广告位，不能为空");
            return null;
        }
        if(!isInited()) {
            Logger.i("adsdk 还未初始化");
            return null;
        }
        boolean disAbTest = SpHelper.getBoolean(BeldedorAdsSdk.getContext().getApplicationContext(), KEY_ADS_ABTEST_DISENALBE);
        if (disAbTest) {
            Logger.i("abtest 功能已经被云控关闭");
            return null;
        }
        JSONObject json = AbtRequestFactory.create("forcp").request(sContext, placementId);
        if (json != null) {
            Logger.d("placementId: " + placementId + " and config: " + json.toString());
        }
        return json;
    }

    /**
     * A null config stays null rather than becoming a string.
     */
    public static String getAbtConfigString(String placementId) {
        JSONObject json = getAbtConfig(placementId);
        return json == null ? null : json.toString();
    }

	/**
	 * A null activity is ignored, so an existing reference is kept. The old reference is cleared
	 * before it is replaced.
	 */
	protected static void setActivity(Activity activity) {
        if (activity != null) {
            if(mActivity != null) {
                mActivity.clear();
            }
            mActivity = new WeakReference<Activity>(activity);
        }
    }

    /**
     * Falls back to the application context when no Activity was recorded or it has been
     * collected. Returns null before any init.
     */
    public static Context getContext() {
        if(mActivity != null && mActivity.get() != null) {
            return mActivity.get();
        }
        return sContext;
    }

    public static long getInitTimestamp() {
        return sInitTimestamp;
    }

	public static String getManifestPackageName() {
		return sManifestPackageName;
	}

    /**
     * sIsIpForeign is assigned before the guard, so a repeat call changes this flag but not the
     * ChannelConfig value set by the base SDK. When canLoadDexByConfigAffName is true, the
     * source-name listener is registered before fetch() is called. Otherwise startup, dex loading
     * and preloading run on a worker thread after the fetch starts.
     */
    private static void initSdk(Context context, final boolean isIpForeign) {
        sIsIpForeign = isIpForeign;

        if(sInitTimestamp > 0) {
            Logger.d("BeldedorAdsSdk已经进行过初始化");
            return;
        } else {
            Logger.i("BeldedorAdsSdk init is called");
            BeldedorBaseSdk.init(context, isIpForeign);
            TrackingHelper.addToConfigMap("__sdk_ver", String.valueOf(BuildConfig.VERSION_CODE));
            TrackingHelper.addToExtraConfigMap("__env", "1");

            // Stamped after base init but before the config work, so isInited is already true
            // while the listener or worker task runs. The worker measures elapsed time from this
            // value.
            sInitTimestamp = System.currentTimeMillis();

            boolean isLoadDex = OnlineConfig.getInstance().canLoadDexByConfigAffName();
            Logger.i("xxx ====> DEXLOADER : " + BuildConfig.DEXLOADER);
            Logger.i("xxx ====> canLoadDexByConfigAffName   : " + isLoadDex);


            if (isLoadDex) {
                OnlineConfig.ConfigAffListener listener = new OnlineConfig.ConfigAffListener() {
                    @Override
                    public void onAffNameReady(List<String> aff, int updateType) {
                        SdkStartupHelper.init(sContext);

                        long stime = System.currentTimeMillis();
                        if (aff != null) {
                            if (!SdkJarChecker.hasGson()) {
                                boolean isGsonNeeded = false;
                                for (String part : aff) {
                                    if(part.contains("vungle") || part.contains("youappi")) {
                                        isGsonNeeded = true;
                                        break;
                                    }
                                }
                                if (isGsonNeeded && !aff.contains("support_gson27")) {
                                    aff.add(0, "support_gson27");
                                }
                            }

                            if (!SdkJarChecker.hasExoPlayer()) {
                                for (String part : aff) {
                                    if (part.contains("facebook")) {
                                        if (!aff.contains("facebook_exo_player")) {
                                            aff.add(0, "facebook_exo_player");
                                        }
                                        break;
                                    }
                                }
                            }

                        }
                        SdkStartupHelper.saveAffNames(sContext, aff);
                        OnlineConfig.getInstance().setAffNames(aff);

                        // Only update type 1 triggers the A/B request and preloading. Other types
                        // just store the source names.
                        if (updateType == 1){
                            initAbtConfigJson(sContext, "", false, 0, "", "", -1, null);
                            AdPreloader.preload();
                        }

                        Logger.i("xxx ====> user time1: " + (System.currentTimeMillis() - stime));
                    }
                };
                OnlineConfig.getInstance().setConfigAffListener(listener);
            }

            OnlineConfig.getInstance().fetch();
            if (!isLoadDex) {
                Helper.runInWorkThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        SdkStartupHelper.init(sContext);
                        SdkStartupHelper.loadDex(sContext);
                        // Source names are refreshed only when the config asks for a preload or an
                        // update.
                        if (OnlineConfig.getInstance().needPreload || OnlineConfig.getInstance().needUpdate) {
                            OnlineConfig.getInstance().refreshAffNames();
                        }
                        initAbtConfigJson(sContext, "", false, 0, "", "", -1, null);
                        AdPreloader.preload();
                        // Runs after preloading so the config sees preload completion before the
                        // finish callback.
                        OnlineConfig.getInstance().onPreloadDone();
                        OnlineConfig.getInstance().onFinished();

                        Logger.i("====> user time: " + (System.currentTimeMillis() - sInitTimestamp));
                    }
                });
            }
        }
    }

    public static boolean isDebuggable() {
        return sIsDebuggable;
    }

    /**
     * True once initSdk has passed its guard, whichever init path led there.
     */
    public static boolean isInited() {
        return sInitTimestamp > 0;
    }

    /**
     * Also sets the base SDK's own flag so both stay in step.
     */
    public static void setDebuggable(boolean isDebuggable) {
        sIsDebuggable = isDebuggable;
        BeldedorBaseSdk.setDebuggable(isDebuggable);
    }

	public static void setManifestPackageName(String packageName) {
		sManifestPackageName = packageName;
	}

    public static String getOpenId(Context context) {
        // Returns an empty id when the analysis SDK is absent.
        if(Util.analysisSdkExists()) {
            return BeldedorAnalysis.checkAndGetOpenId(context);
        } else {
            return "";
        }
    }
}
