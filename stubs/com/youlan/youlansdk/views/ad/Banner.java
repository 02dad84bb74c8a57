// Stand-in for Youlan's banner view: start() fills when init succeeded, the ad space id is
// non-empty and standin.AdFill is on; a tap on the loaded banner reports a click.
package com.youlan.youlansdk.views.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.clicked();
                }
            });
        } else {
            listener.failed("no fill");
        }
    }

    public interface Listener {
        void onAdReady();

        void failed(String message);

        void clicked();
    }
}
