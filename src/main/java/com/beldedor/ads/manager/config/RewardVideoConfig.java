/*
 * Reward video settings: sources load with the Parallel strategy under the REWARDVIDEO ad type,
 * plus a reward delay and a reward-granted flag kept as plain fields.
 */
package com.beldedor.ads.manager.config;

import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.manager.strategy.StrategyFactory;

public class RewardVideoConfig extends AdConfig {
    private long rewardDelay;
    /**
     * False until setRewardGranted(true) is called.
     */
    private boolean rewardGranted;

    @Override
    public StrategyFactory.StrategyType getStrategy() {
        return StrategyFactory.StrategyType.Parallel;
    }
    
    @Override
    public AdType getAdType() {
        return AdType.REWARDVIDEO;
    }

    public void setRewardDelay(long delay){
        rewardDelay = delay;
    }

    public void setRewardGranted(boolean reward){
        rewardGranted = reward;
    }

    public long getRewardDelay(){
        return rewardDelay;
    }

    public boolean isRewardGranted(){
        return rewardGranted;
    }
}
