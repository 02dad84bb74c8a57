// Stand-in for Appnext's OnAdClosed callback: an ad closed.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
