package com.beldedor.ads.manager.strategy;

import android.content.Context;

import com.beldedor.ads.adapter.AdAdapter;
import com.beldedor.ads.manager.config.AdConfig;

/**
 * Loading strategy of one placement: preloads its sources and hands out a ready adapter.
 */
public interface RequestStrategy {
    void setConfigItem(AdConfig config);

    void preload(Context context);

    /**
     * OnlineConfig.loadManually calls load and AdPreloader calls preload, once per placement for
     * each run.
     */
    void load(Context context);

    AdAdapter peek(Context context, String targetType, boolean doPreload);

    void doAfterAdapterShowed(AdAdapter adapter, String requestId);
}
