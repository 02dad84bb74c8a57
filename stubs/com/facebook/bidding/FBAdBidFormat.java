// Stand-in for Facebook's bidding kit FBAdBidFormat: the ad format a bid is asked for.
package com.facebook.bidding;

public enum FBAdBidFormat {
    REWARDED_VIDEO
}
