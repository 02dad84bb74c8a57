/*
 * Receives the outcome of a banner load: success, or failure with a cause string.
 */
package com.beldedor.ads.adapter.banner;

public interface BannerLoadCallback {
    void onLoaded();
    void onError(String cause);
}
