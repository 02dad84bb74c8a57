// Stand-in for Chartboost's Chartboost: start, the global delegate, rewarded video caching and showing.
package com.chartboost.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.chartboost.sdk.Model.CBError;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import standin.AdFill;

public class Chartboost {
    private static volatile ChartboostDelegate delegate;
    private static volatile boolean started;
    private static final Set<String> cachedRewardedVideos = Collections.synchronizedSet(new HashSet<String>());

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    /**
     * Starts when app id and app signature are non-empty, and then reports didInitialize on the
     * calling thread.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSignature)) {
            return;
        }
        started = true;
        delegate.didInitialize();
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    /**
     * Fills when started, the location is non-empty and AdFill is on; otherwise reports NO_AD_FOUND.
     */
    public static void cacheRewardedVideo(String location) {
        if (started && !TextUtils.isEmpty(location) && AdFill.enabled) {
            cachedRewardedVideos.add(location);
            delegate.didCacheRewardedVideo(location);
        } else {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
        }
    }

    public static boolean hasRewardedVideo(String location) {
        return location != null && cachedRewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (location == null || !cachedRewardedVideos.remove(location)) {
            return;
        }
        delegate.didDisplayRewardedVideo(location);
        delegate.didCompleteRewardedVideo(location, 1);
        delegate.didCloseRewardedVideo(location);
    }

    /**
     * Fixed value here; the real call gives the version of the SDK in the build.
     */
    public static String getSDKVersion() {
        return "7.0.1";
    }
}
