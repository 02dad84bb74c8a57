// Stand-in for Domob's IndependentVideoManager: one shared manager; init caches a video for a non-empty publisher id and tells every listener; a video plays on a live activity.
package com.pad.android_independent_video_sdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdFill;

public class IndependentVideoManager {
    private static final IndependentVideoManager INSTANCE = new IndependentVideoManager();

    private final List<IndependentVideoListener> listeners = new ArrayList<>();
    private boolean cached;

    public static IndependentVideoManager newInstance() {
        return INSTANCE;
    }

    public synchronized void addIndependentVideoListener(IndependentVideoListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeIndependentVideoListener(IndependentVideoListener listener) {
        listeners.remove(listener);
    }

    public void disableShowAlert(Context context, boolean disable) {
    }

    public void init(Activity activity, String publisherId, boolean b) {
        cached = publisherId != null && !publisherId.isEmpty() && AdFill.enabled;
        for (IndependentVideoListener l : snapshot()) {
            if (cached) {
                l.videoVailable(IndependentVideoAvailableState.VideoStateFinishedCache);
            } else {
                l.videoDidLoadError("no fill");
            }
        }
    }

    /**
     * The real SDK plays a full-screen video; this stub shows nothing and fires present, complete
     * and close to each listener at once.
     */
    public void presentIndependentVideo(Activity activity) {
        if (!cached || activity.isDestroyed()) {
            return;
        }
        cached = false;
        List<IndependentVideoListener> current = snapshot();
        for (IndependentVideoListener l : current) {
            l.videoWillPresent();
        }
        for (IndependentVideoListener l : current) {
            l.videoCompletePlay();
        }
        for (IndependentVideoListener l : current) {
            l.videoDidClosed();
        }
    }

    private synchronized List<IndependentVideoListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
