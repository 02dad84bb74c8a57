// Stand-in for Unity Ads' UnityAds: static SDK; initialize with a non-empty game id makes every non-empty placement ready and tells the listener; after a show the next ad is ready again a moment later.
package com.unity3d.ads;

import android.app.Activity;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import standin.AdFill;

public class UnityAds {
    public enum PlacementState {
    }

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        NO_FILL
    }

    private static IUnityAdsExtendedListener listener;
    private static volatile boolean ready;

    /**
     * The stand-in knows no placement names of the game, so the fill is reported with a null
     * placement id.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsExtendedListener unityAdsListener) {
        listener = unityAdsListener;
        ready = gameId != null && !gameId.isEmpty() && AdFill.enabled;
        if (ready) {
            listener.onUnityAdsReady(null);
        } else {
            listener.onUnityAdsError(UnityAdsError.NO_FILL, "no fill");
        }
    }

    public static boolean isReady(String placementId) {
        return ready && placementId != null && !placementId.isEmpty();
    }

    public static void show(Activity activity, final String placementId) {
        if (!isReady(placementId)) {
            return;
        }
        ready = false;
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        AdFill.refill(new Runnable() {
            @Override
            public void run() {
                ready = AdFill.enabled;
                if (ready) {
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }
}
