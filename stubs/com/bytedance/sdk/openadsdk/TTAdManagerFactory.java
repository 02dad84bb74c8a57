// Stand-in for Toutiao's TTAdManagerFactory: hands out the one shared TTAdManager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManagerFactory {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getInstance(Context context) {
        return MANAGER;
    }
}
