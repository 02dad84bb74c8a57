// Stand-in for Tapjoy's TJPlacement: a named placement; requestContent gets content for a non-empty name.
package com.tapjoy;

import android.content.Context;

import standin.AdFill;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private volatile boolean contentReady;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    /**
     * Tapjoy fetches content over the network and calls back later; this stub answers at once on
     * the caller's thread.
     */
    public void requestContent() {
        contentReady = name != null && !name.isEmpty() && AdFill.enabled;
        if (contentReady) {
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        } else {
            listener.onRequestFailure(this, new TJError("no content"));
        }
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        listener.onContentShow(this);
        listener.onRewardRequest(this, new TJActionRequest() {
        }, name, 1);
        listener.onContentDismiss(this);
    }
}
