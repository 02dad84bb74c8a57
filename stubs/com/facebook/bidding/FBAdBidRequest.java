// Stand-in for Facebook's bidding kit FBAdBidRequest: asks for a bid on a placement.
package com.facebook.bidding;

import android.content.Context;
import android.text.TextUtils;

import standin.AdFill;

public class FBAdBidRequest {
    private final String appId;
    private final String placementId;

    public FBAdBidRequest(Context context, String appId, String placementId, FBAdBidFormat format) {
        this.appId = appId;
        this.placementId = placementId;
    }

    public FBAdBidRequest withPlatformId(String platformId) {
        return this;
    }

    /**
     * Bids when app id and placement id are non-empty and AdFill is on, otherwise answers an
     * unsuccessful response; on the calling thread.
     */
    public void getFBBid(BidResponseCallback callback) {
        boolean success = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(placementId) && AdFill.enabled;
        callback.handleBidResponse(new FBAdBidResponse(success, placementId, success ? appId + ":" + placementId : null));
    }

    public interface BidResponseCallback {
        void handleBidResponse(FBAdBidResponse response);
    }
}
