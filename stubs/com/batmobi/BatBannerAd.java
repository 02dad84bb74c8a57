// Stand-in for Batmobi's BatBannerAd: a loaded 320x50 banner and its view.
package com.batmobi;

import android.content.Context;
import android.view.View;

public class BatBannerAd {
    private final BatBannerView view;

    BatBannerAd(Context context, IAdListener listener) {
        view = new BatBannerView(context, listener);
    }

    public View getView() {
        return view;
    }

    public void clean() {
    }
}
