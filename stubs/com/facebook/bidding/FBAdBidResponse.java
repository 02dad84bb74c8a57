// Stand-in for Facebook's bidding kit FBAdBidResponse: a bid's outcome, price and payload.
package com.facebook.bidding;

public class FBAdBidResponse {
    private final boolean success;
    private final String placementId;
    private final String payload;

    FBAdBidResponse(boolean success, String placementId, String payload) {
        this.success = success;
        this.placementId = placementId;
        this.payload = payload;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Every successful bid is priced 1.0.
     */
    public double getPrice() {
        return success ? 1.0 : 0.0;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPayload() {
        return payload;
    }

    public void notifyWin() {
    }

    public void notifyLoss() {
    }
}
