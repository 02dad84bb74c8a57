// Stand-in for Batmobi's IAdListener: load results and ad events.
package com.batmobi;

public interface IAdListener {
    void onAdError(AdError adError);

    void onAdLoadFinish(Object ad);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();
}
