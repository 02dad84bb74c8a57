// Stand-in for Appnext's OnVideoEnded callback: a video watched to its end.
package com.appnext.core.callbacks;

public interface OnVideoEnded {
    void videoEnded();
}
