// Stand-in for Appnext's OnAdError callback: a load failed.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
