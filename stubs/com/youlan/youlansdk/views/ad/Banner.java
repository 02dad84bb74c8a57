// Stand-in for Youlan's banner view: start() fills when init succeeded, the ad space id is
// non-empty and standin.AdFill is on; a test calls simulateClick() for a user's tap.
package com.youlan.youlansdk.views.ad;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.youlan.youlansdk.AdManager;

import standin.AdFill;

public class Banner extends FrameLayout {
    private String adSpaceId;
    private Listener listener;

    public Banner(Context context) {
        super(context);
    }

    public void setSize(int width, int height) {
    }

    public void setAdSpaceId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener == null) {
            return;
        }
        if (AdFill.enabled && AdManager.isInitSuccess() && !TextUtils.isEmpty(adSpaceId)) {
            listener.onAdReady();
        } else {
            listener.failed("no fill");
        }
    }

    public void simulateClick() {
        if (listener != null) {
            listener.clicked();
        }
    }

    public interface Listener {
        void onAdReady();

        void failed(String message);

        void clicked();
    }
}
