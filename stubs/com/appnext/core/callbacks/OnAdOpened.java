// Stand-in for Appnext's OnAdOpened callback: an ad opened.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
