/*
 * Holds process-wide base state for the ad SDK and performs one-time setup of device info,
 * decoding, the tracking maps and analysis. The sInited flag makes init idempotent, but the
 * two-argument overload still rewrites ChannelConfig.isForeign on every call. The debug and
 * reporting flags are plain setters, independent of initialisation.
 */
package com.beldedor.ads;

import android.content.Context;

import com.beldedor.ads.tool.DeviceInfoHelper;
import com.beldedor.ads.tool.TrackingHelper;
import com.beldedor.channel.BeldedorAnalysis;
import com.beldedor.channel.ChannelConfig;
import com.sm.avid.decode.AvidDecode;

public class BeldedorBaseSdk {
    private static boolean sInited = false;

    private static boolean sIsOpenReporting = false;
    
    private static boolean sIsDebuggable = false;
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void init(Context context, boolean isForeign) {
        ChannelConfig.isForeign = isForeign;
        init(context);
    }

    public static void init(Context context) {
        // Setup runs only on the first call. Later calls, even with another context, keep the
        // first application context.
        if(!sInited) {
            sInited = true;
            sContext = context.getApplicationContext();
            DeviceInfoHelper.init(context.getApplicationContext());
            AvidDecode.initWithContext(context.getApplicationContext());
            TrackingHelper.initConfigMap();
            TrackingHelper.initExtraConfigMap();
            BeldedorAnalysis.init(context.getApplicationContext(), null, null);
        }
    }

    public static boolean isDebuggable() {
        return sIsDebuggable;
    }
    
    public static boolean isOpenReporting() {
        return sIsOpenReporting;
    }

    public static void setDebuggable(boolean isDebuggable) {
        sIsDebuggable = isDebuggable;
    }

    public static void setIsOpenReporting(boolean isOpen){
        sIsOpenReporting = isOpen;
    }

}
