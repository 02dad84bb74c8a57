package com.beldedor.ads.preload;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.manager.config.AdConfig;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.manager.strategy.StrategyFactory;

/**
 * Starts the preload of every placement of the online config.
 */
public class AdPreloader {
    public static void preload() {
        // Works on a copy of the placements, so a config swapped in mid-loop doesn't disturb it;
        // before any config exists, it starts nothing.
        for (AdConfig config : OnlineConfig.getInstance().getAdConfigs()) {
            StrategyFactory.getStrategy(config).preload(BeldedorAdsSdk.getContext());
        }
    }
}
