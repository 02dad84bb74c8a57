// Stand-in for Facebook Audience Network's AdView: a banner view that fills from its placement id; a tap on the loaded banner reports a click.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import standin.AdFill;

public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fills when the placement id is non-empty and AdFill is on; otherwise reports "No fill".
     */
    public void loadAd() {
        if (!TextUtils.isEmpty(placementId) && AdFill.enabled) {
            adListener.onAdLoaded(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.onAdClicked(AdView.this);
                }
            });
        } else {
            adListener.onError(this, new AdError("No fill"));
        }
    }

    public void destroy() {
    }
}
