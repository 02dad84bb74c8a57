// Stand-in for Toutiao's TTAdManager: keeps the app id and makes loaders that carry it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private volatile String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Ignored here; the real manager keeps the app name.
     */
    public void setName(String name) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, appId);
    }
}
