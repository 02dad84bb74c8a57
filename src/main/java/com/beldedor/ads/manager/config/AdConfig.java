/*
 * Holds the settings every ad placement shares: network gate, trigger rules, timeout, placement
 * id, candidate sources and preload count. Each subclass fixes which load strategy and ad type
 * apply. Values are plain fields set and read through accessors with no checks.
 */
package com.beldedor.ads.manager.config;

import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AffInfo;
import com.beldedor.ads.manager.strategy.StrategyFactory;
import com.beldedor.ads.manager.trigger.TriggerParam;

import java.util.ArrayList;

public abstract class AdConfig {
    private boolean onlyWifi;
    private TriggerParam triggerParam;
    /**
     * Zero until setTimeout is called; no unit is fixed by this class.
     */
    private long timeout;
    private String placementId;
    /**
     * setSources stores the caller's list and getSources returns that same reference, so later
     * changes to the list show up here.
     */
    private ArrayList<AffInfo> sources;
    /**
     * How many sources are preloaded; -1 loads every source.
     */
    private int preloadCount = -1;

    /**
     * 广告源的加载策略
     */
    public abstract StrategyFactory.StrategyType getStrategy();
    public abstract AdType getAdType();

    public void setPreloadCount(int count){
        preloadCount = count;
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

    public void setOnlyWifi(boolean onlyWifi){
        this.onlyWifi = onlyWifi;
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

    public boolean isOnlyWifi(){
        return onlyWifi;
    }

    public long getTimeout(){
        return timeout;
    }

    public int getPreloadCount(){
        return preloadCount;
    }
}
