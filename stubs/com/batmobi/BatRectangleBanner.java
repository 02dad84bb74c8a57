// Stand-in for Batmobi's BatRectangleBanner: a loaded 300x250 banner and its view.
package com.batmobi;

import android.content.Context;

public class BatRectangleBanner extends BatBannerAd {
    BatRectangleBanner(Context context, IAdListener listener) {
        super(context, listener);
    }
}
