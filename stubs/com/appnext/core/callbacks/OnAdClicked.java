// Stand-in for Appnext's OnAdClicked callback: an ad clicked.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
