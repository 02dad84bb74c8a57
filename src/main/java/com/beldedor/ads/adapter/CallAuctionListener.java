package com.beldedor.ads.adapter;

/**
 * Tells whether a loaded adapter takes part in the auction, with the request id it loaded under.
 */
public interface CallAuctionListener {
    void onSuccess(String requestId);

    /**
     * Carries the request id too, so a failure can be matched to its load.
     */
    void onFail(String requestId);
}
