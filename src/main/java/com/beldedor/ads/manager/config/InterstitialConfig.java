/*
 * Interstitial settings: sources load in parallel under the INTERSTITIAL ad type, with a show rule
 * string, close delay, auto-close flag, wait time and expire time added as plain fields that are
 * stored without validation.
 */
package com.beldedor.ads.manager.config;

import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.manager.strategy.StrategyFactory;

public class InterstitialConfig extends AdConfig {
    private String showRule;
    private long closeDelay;
    private boolean autoClose;
    private long waitTime;
    private long expireTime;
    /**
     * Interstitial sources use the Parallel strategy, the same one RewardVideoConfig picks.
     */
    @Override
    public StrategyFactory.StrategyType getStrategy() {
        return StrategyFactory.StrategyType.Parallel;
    }

    @Override
    public AdType getAdType() {
        return AdType.INTERSTITIAL;
    }

    public void setCloseDelay(long closeDelay) {
        this.closeDelay = closeDelay;
    }

    public void setShowRule(String showRule) {
        this.showRule = showRule;
    }

    public void setAutoClose(boolean autoClose){
        this.autoClose = autoClose;
    }

    public void setWaitTime(long waitTime){
        this.waitTime = waitTime;
    }

    public void setExpireTime(long expireTime){
        this.expireTime = expireTime;
    }

    public String getShowRule(){
        return showRule;
    }

    public boolean isAutoClose(){
        return autoClose;
    }

    public long getWaitTime(){
        return waitTime;
    }

    public long getExpireTime(){
        return expireTime;
    }
}
