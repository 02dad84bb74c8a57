// Stand-in for Appnext's OnAdLoaded callback: an ad loaded.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded();
}
