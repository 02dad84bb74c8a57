// Stand-in for nend's NendAdRewardedVideo: loads for a non-zero spot id and a non-empty api key.
package net.nend.android;

import android.app.Activity;
import android.content.Context;

import standin.AdFill;

/**
 * Load succeeds only for a non-zero spot id, a non-empty api key and fill on, and each show spends
 * it.
 */
public class NendAdRewardedVideo extends NendAdVideo {
    private final int spotId;
    private final String apiKey;
    private NendAdRewardedListener listener;
    private volatile boolean loaded;

    public NendAdRewardedVideo(Context context, int spotId, String apiKey) {
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public void setAdListener(NendAdRewardedListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = spotId != 0 && apiKey != null && !apiKey.isEmpty() && AdFill.enabled;
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onLoaded(this);
        } else {
            listener.onFailedToLoad(this, 204);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            // These events fire at once, with no activity opened, unlike nend.
            listener.onStarted(this);
            listener.onRewarded(this, new NendAdRewardItem());
            listener.onClosed(this);
        }
    }

    public void releaseAd() {
        loaded = false;
        listener = null;
    }
}
