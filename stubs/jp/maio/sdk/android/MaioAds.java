// Stand-in for maio's MaioAds: static SDK; init with a non-empty media id makes every non-empty zone showable and tells the listener; after a show the zone is showable again a moment later.
package jp.maio.sdk.android;

import android.app.Activity;

import standin.AdFill;

public class MaioAds {
    private static MaioAdsListener listener;
    private static volatile boolean filled;

    /**
     * The stand-in knows no zone names of the media, so the fill is reported with a null zone id.
     */
    public static void init(Activity activity, String mediaId, MaioAdsListener maioAdsListener) {
        listener = maioAdsListener;
        filled = mediaId != null && !mediaId.isEmpty() && AdFill.enabled;
        listener.onInitialized();
        if (filled) {
            listener.onChangedCanShow(null, true);
        } else {
            listener.onFailed(FailNotificationReason.AD_STOCK_OUT, null);
        }
    }

    public static boolean canShow(String zoneId) {
        return filled && zoneId != null && !zoneId.isEmpty();
    }

    public static void show(final String zoneId) {
        if (!canShow(zoneId)) {
            return;
        }
        filled = false;
        listener.onOpenAd(zoneId);
        listener.onFinishedAd(0, false, 0, zoneId);
        listener.onClosedAd(zoneId);
        AdFill.refill(new Runnable() {
            @Override
            public void run() {
                filled = AdFill.enabled;
                if (filled) {
                    listener.onChangedCanShow(zoneId, true);
                }
            }
        });
    }

    public static String getSdkVersion() {
        return "1.0.6";
    }
}
