/*
 * Keeps one request strategy per ad type and placement id, creating it on first lookup and passing
 * the given config to it on every lookup.
 */
package com.beldedor.ads.manager.strategy;

import com.beldedor.ads.manager.config.AdConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StrategyFactory {
    public static enum StrategyType {
        Parallel;
    }

    /**
     * Keys have the form "adType_placementId"; entries are never removed.
     */
    public static Map<String, RequestStrategy> strategyCache = new ConcurrentHashMap<String, RequestStrategy>();

    public static RequestStrategy getStrategy(AdConfig config) {
        String key = buildCacheKey(config);

        if (!strategyCache.containsKey(key)) {
            RequestStrategy newStrategy = createStrategy(config.getStrategy());
            strategyCache.put(key, newStrategy);
        }

        RequestStrategy strategy = strategyCache.get(key);
        // The config is re-applied on every call; a strategy can skip this when it receives the
        // same reference.
        strategy.setConfigItem(config);

        return strategy;
    }

    private static RequestStrategy createStrategy(StrategyType strategyType) {
        RequestStrategy strategy = null;

        if (strategyType == StrategyType.Parallel) {
            strategy = new ParallelRequestStrategy();
        }

        return strategy;
    }

    private static String buildCacheKey(AdConfig config) {
        return config.getAdType() + "_" + config.getPlacementId();
    }

}
