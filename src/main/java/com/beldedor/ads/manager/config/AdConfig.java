package com.beldedor.ads.manager.config;

import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AffInfo;
import com.beldedor.ads.manager.strategy.StrategyFactory;
import com.beldedor.ads.manager.trigger.TriggerParam;

import java.util.ArrayList;

/**
 * Per-placement ad settings shared by ad types; subclasses fix the load strategy and ad type.
 */
public abstract class AdConfig {
    private boolean enabled;
    private TriggerParam triggerParam;
    private long timeout;
    private String placementId;
    private ArrayList<AffInfo> sources;
    /**
     * -1 means no priority was set.
     */
    private int priority = -1;

    /**
     * 广告源的加载策略
     */
    public abstract StrategyFactory.StrategyType getStrategy();
    /**
     * Ad type this config is loaded as.
     */
    public abstract AdType getAdType();

    public void setPriority(int pr){
        priority = pr;
    }

    public void setTimeout(long time){
        timeout = time;
    }

    public void setTriggerParam(TriggerParam param){
        triggerParam = param;
    }

    public void setPlacementId(String adsId){
        placementId = adsId;
    }

    public void setSources(ArrayList<AffInfo> sources){
        this.sources = sources;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public TriggerParam getTriggerParam(){
        return triggerParam;
    }

    public ArrayList<AffInfo> getSources() {
        return sources;
    }

    public String getPlacementId(){
        return placementId;
    }

    public boolean isEnabled(){
        return enabled;
    }

    public long getTimeout(){
        return timeout;
    }

    public int getPriority(){
        return priority;
    }
}
