package com.beldedor.ads.dynamic;

import android.content.Context;

import com.beldedor.ads.tool.SpHelper;

/**
 * The dynamic key the online config hands out; load events carry it when one is set.
 */
public class DynamicKeyManager {
    private static final String KEY_DYNAMIC = "dynamic_key";
    private static final DynamicKeyManager instance = new DynamicKeyManager();

    public static DynamicKeyManager getInstance() {
        return instance;
    }

    /**
     * OnlineConfig passes null here when its config has no dynamic_key, not an empty string.
     */
    public void setDynamicKey(Context context, String key) {
        SpHelper.putString(context, KEY_DYNAMIC, key);
    }

    public String getDynamicKey(Context context) {
        return SpHelper.getString(context, KEY_DYNAMIC);
    }
}
