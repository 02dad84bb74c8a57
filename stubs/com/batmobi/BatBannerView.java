// Stand-in for the view of a loaded Batmobi banner: a test calls simulateClick() for a user's tap,
// reported as onAdClicked to the load's listener.
package com.batmobi;

import android.content.Context;
import android.widget.FrameLayout;

public class BatBannerView extends FrameLayout {
    private final IAdListener listener;

    BatBannerView(Context context, IAdListener listener) {
        super(context);
        this.listener = listener;
    }

    public void simulateClick() {
        listener.onAdClicked();
    }
}
