// Stand-in for AdMob's AdView: a banner view that fills from its ad unit id; a tap on the loaded banner
// takes the user out of the app.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import standin.AdFill;

public class AdView extends View {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The size is ignored here; AdMob's loadAd throws when no size was set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fills when the ad unit id is non-empty and AdFill is on; otherwise fails with code 3 (no fill).
     */
    public void loadAd(AdRequest request) {
        if (!TextUtils.isEmpty(adUnitId) && AdFill.enabled) {
            adListener.onAdLoaded();
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.onAdLeftApplication();
                }
            });
        } else {
            adListener.onAdFailedToLoad(3);
        }
    }

    public void destroy() {
    }
}
