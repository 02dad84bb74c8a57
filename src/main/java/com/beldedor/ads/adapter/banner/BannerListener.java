package com.beldedor.ads.adapter.banner;

/**
 * Receives the clicks on a shown banner.
 */
public interface BannerListener {
    /**
     * Fired on the network's click event; some adapters report leaving the app instead.
     */
    void onClicked();
}
