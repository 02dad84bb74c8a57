package com.beldedor.ads.manager.settings;

import com.beldedor.ads.adapter.network.AdType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Load timing from the online config's settings; the defaults hold until the config gives values.
 */
public class SettingsManager {
    private static final SettingsManager instance = new SettingsManager();

    private long delay = 1000;
    private int maxRetry = 3;
    /**
     * Defaults: retries wait 5 s, then 15 s, then 30 s for every later attempt.
     */
    private long[] retryIntervals = {5000, 15000, 30000};
    private long rewardPreloadDelay = 0;
    private long interstitialPreloadDelay = 0;
    private long debugLevel = 0;

    public static SettingsManager getInstance() {
        return instance;
    }

    /**
     * Takes the values the settings object holds; absent keys keep their current value.
     */
    public synchronized void update(JSONObject settings) {
        if (settings == null) {
            return;
        }
        delay = settings.optLong("delay", delay);
        // Values are taken as given, with no range check.
        maxRetry = settings.optInt("max_retry", maxRetry);
        JSONArray intervals = settings.optJSONArray("retry_intervals");
        // An empty array keeps the current intervals, so getRetryInterval always has at least one
        // entry to index.
        if (intervals != null && intervals.length() > 0) {
            long[] values = new long[intervals.length()];
            for (int i = 0; i < values.length; i++) {
                // A non-numeric entry becomes 0.
                values[i] = intervals.optLong(i);
            }
            retryIntervals = values;
        }
        rewardPreloadDelay = settings.optLong("reward_preload_delay", rewardPreloadDelay);
        interstitialPreloadDelay = settings.optLong("interstitial_preload_delay", interstitialPreloadDelay);
        debugLevel = settings.optLong("debug_level", debugLevel);
    }

    /**
     * Delay before an auction result is handled.
     */
    public synchronized long getDelay() {
        return delay;
    }

    public synchronized int getMaxRetry() {
        return maxRetry;
    }

    /**
     * Wait before retry number attempt (0-based); past the list the last interval repeats.
     */
    public synchronized long getRetryInterval(int attempt) {
        // Example: with {5000, 15000, 30000}, attempt 1 waits 15000 and attempt 7 waits 30000. A
        // negative attempt throws.
        return retryIntervals[Math.min(attempt, retryIntervals.length - 1)];
    }

    public synchronized long getPreloadDelay(AdType type) {
        // Every type other than INTERSTITIAL gets the reward delay.
        return type == AdType.INTERSTITIAL ? interstitialPreloadDelay : rewardPreloadDelay;
    }

    public synchronized long getDebugLevel() {
        return debugLevel;
    }
}
