// Stand-in for Centrixlink's Centrixlink: the shared SDK instance that starts, reports playability and plays on a live activity.
package com.centrixlink.SDK;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AdFill;

public class Centrixlink {
    private static final Centrixlink INSTANCE = new Centrixlink();
    private final List<CentrixlinkVideoADListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean playable;

    public static Centrixlink sharedInstance() {
        return INSTANCE;
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void addEventListeners(CentrixlinkVideoADListener listener) {
        listeners.add(listener);
    }

    /**
     * Starts when app id and app key are non-empty; an ad becomes playable when AdFill is also on,
     * and the playability is reported to the listeners on the calling thread.
     */
    public boolean startWithAppID(Activity activity, String appId, String appKey) {
        boolean started = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        playable = started && AdFill.enabled;
        for (CentrixlinkVideoADListener listener : listeners) {
            listener.centrixLinkAdPlayability(playable);
        }
        return started;
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAD(Activity activity, AdConfig config) {
        if (!playable || activity.isDestroyed()) {
            return;
        }
        playable = false;
        for (CentrixlinkVideoADListener listener : listeners) {
            listener.centrixLinkVideoADWillShow(new HashMap());
            listener.centrixLinkVideoADDidShow(new HashMap());
            listener.centrixLinkVideoADClose(new HashMap());
        }
    }
}
