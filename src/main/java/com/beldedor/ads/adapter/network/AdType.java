package com.beldedor.ads.adapter.network;

/**
 * Ad formats; banner and rectangle are the two banner sizes.
 */
public enum AdType {
    BANNER,
    RECTANGLE,
    /**
     * Only INTERSTITIAL and REWARDVIDEO placements are built by OnlineConfig; reward adapters
     * report REWARDVIDEO.
     */
    INTERSTITIAL,
    REWARDVIDEO,
    EXIT
}
