// Stand-in for Batmobi's BatRectangleBanner: a loaded 300x250 banner and its view.
package com.batmobi;

import android.content.Context;
import android.view.View;

public class BatRectangleBanner {
    private final BatBannerView view;

    BatRectangleBanner(Context context, IAdListener listener) {
        view = new BatBannerView(context, listener);
    }

    public View getView() {
        return view;
    }

    public void clean() {
    }
}
