// Stand-in for Vungle's VunglePub: one shared SDK; init with a non-empty app id finishes a moment later, then loadAd makes a non-empty placement playable.
package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import standin.AdFill;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    private final Set<VungleAdEventListener> listeners = new LinkedHashSet<>();
    private final Set<String> playable = Collections.synchronizedSet(new HashSet<String>());
    private final AdConfig globalAdConfig = new AdConfig();
    private volatile boolean initialized;

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(Context context, final String appId, String[] placements, final VungleInitListener listener) {
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                // Unlike the real init, which contacts Vungle's servers, success here rests only
                // on a non-empty app id.
                initialized = appId != null && !appId.isEmpty();
                if (initialized) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(new IllegalArgumentException("empty app id"));
                }
            }
        }, 100);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public synchronized void addEventListeners(VungleAdEventListener... eventListeners) {
        Collections.addAll(listeners, eventListeners);
    }

    public void loadAd(String placementId) {
        boolean available = placementId != null && !placementId.isEmpty() && AdFill.enabled;
        if (available) {
            playable.add(placementId);
        }
        for (VungleAdEventListener l : snapshot()) {
            l.onAdAvailabilityUpdate(placementId, available);
        }
    }

    public boolean isAdPlayable(String placementId) {
        return placementId != null && playable.contains(placementId);
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    /**
     * Vungle plays a full-screen video; this stub shows nothing, ignores the config and reports
     * start and a successful end at once.
     */
    public void playAd(String placementId, AdConfig config) {
        if (!playable.remove(placementId)) {
            return;
        }
        List<VungleAdEventListener> current = snapshot();
        for (VungleAdEventListener l : current) {
            l.onAdStart(placementId);
        }
        for (VungleAdEventListener l : current) {
            l.onAdEnd(placementId, true, false);
        }
    }

    private synchronized List<VungleAdEventListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
