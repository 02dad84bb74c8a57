// Stand-in for the view of a loaded Batmobi banner: a tap on it is reported as onAdClicked to the
// load's listener.
package com.batmobi;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BatBannerView extends FrameLayout {
    BatBannerView(Context context, final IAdListener listener) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
    }
}
