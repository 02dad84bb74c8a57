// Stand-in for Oneway's OWRewardedAd: static rewarded ad; init makes it ready when the SDK was configured with a non-empty publish id; it plays on a live activity, and after a show it is ready again a moment later.
package mobi.oneway.sdk;

import android.app.Activity;

import standin.AdFill;

public class OWRewardedAd {
    private static OWRewardedAdListener listener;
    private static volatile boolean ready;

    public static void init(OWRewardedAdListener rewardedAdListener) {
        listener = rewardedAdListener;
        String publishId = OnewaySdk.getPublishId();
        ready = publishId != null && !publishId.isEmpty() && AdFill.enabled;
        if (ready) {
            listener.onAdReady();
        } else {
            listener.onSdkError(OnewaySdkError.NO_FILL, null);
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready || activity.isDestroyed()) {
            return;
        }
        ready = false;
        listener.onAdShow(null);
        listener.onAdClose(null, OnewayAdCloseType.COMPLETED);
        AdFill.refill(new Runnable() {
            @Override
            public void run() {
                ready = AdFill.enabled;
                if (ready) {
                    listener.onAdReady();
                }
            }
        });
    }
}
