// Stand-in for Toutiao's TTBannerAd: holds the loaded banner's view; a tap on it reports a click
// through the interaction listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTBannerAd {
    private final BannerView bannerView;
    private AdInteractionListener listener;

    TTBannerAd(Context context) {
        bannerView = new BannerView(context);
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    /**
     * Only taps are reported here; the real banner also reports onAdShow when shown.
     */
    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    /**
     * The loaded banner's view.
     */
    public class BannerView extends FrameLayout {
        BannerView(Context context) {
            super(context);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, 2);
                    }
                }
            });
        }
    }
}
