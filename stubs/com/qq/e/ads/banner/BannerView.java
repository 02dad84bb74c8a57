// Stand-in for GDT's BannerView: loadAD() fills when the app id and the position id are non-empty
// and standin.AdFill is on, and reports at once through the listener; a tap on the loaded banner
// reports a click.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.AdFill;

public class BannerView extends FrameLayout {
    private final String appId;
    private final String posId;
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
    }

    public void setRefresh(int seconds) {
    }

    public void destroy() {
        listener = null;
        setOnClickListener(null);
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener == null) {
            return;
        }
        if (AdFill.enabled && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId)) {
            listener.onADReceiv();
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onADClicked();
                }
            });
        } else {
            listener.onNoAD(new AdError("no fill"));
        }
    }
}
