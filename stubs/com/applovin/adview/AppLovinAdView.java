// Stand-in for AppLovin's AppLovinAdView: a banner view that fills from the default SDK instance's key; a tap on the loaded banner reports a click.
package com.applovin.adview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import standin.AdFill;

public class AppLovinAdView extends View {
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAd ad;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setAdClickListener(AppLovinAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Fills when the default SDK instance has a non-empty key and AdFill is on; otherwise fails
     * with code 204 (no fill).
     */
    public void loadNextAd() {
        if (!TextUtils.isEmpty(AppLovinSdk.getInstance(getContext()).getSdkKey()) && AdFill.enabled) {
            ad = new AppLovinAd() {
            };
            loadListener.adReceived(ad);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.adClicked(ad);
                }
            });
        } else {
            loadListener.failedToReceiveAd(204);
        }
    }

    public void destroy() {
        ad = null;
    }
}
