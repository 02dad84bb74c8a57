/*
 * Decides whether a named trigger may show an ad and which network serves the next show. canShow
 * checks, in order, a delay since SDK init, an interval that makes the first calls fail, and a
 * daily cap read through SpHelper under a key holding the trigger name and the day number.
 * recordShow, called after a show, resets the interval counter and stores the day's incremented
 * count. getNextPlatform and getNextBackupPlatform map that count plus one to a network name.
 */
package com.beldedor.ads.manager.trigger;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.tool.Logger;
import com.beldedor.ads.tool.SpHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TriggerParam {
    private long showDelay;
    private int showCount;
    /**
     * Keyed by 1-based show number as a string, e.g. "1" for the day's first show; adding the same
     * number again replaces the network.
     */
    private Map<String, String> platforms = new ConcurrentHashMap();
    private Map<String, String> backupPlatforms = new ConcurrentHashMap<>();
    private String triggerName;
    private int tryCount;
    private int intervalTime;
    private int dailyLimit;

    public TriggerParam(String name) {
        triggerName = name;
    }

    public long getShowDelay() {
        return showDelay;
    }

    public void setIntervalTime(int time) {
        intervalTime = time;
    }

    public void setShowDelay(long delay) {
        showDelay = delay;
    }

    public void addPlatform(String showNumber, String network) {
        platforms.put(showNumber, network);
    }

    public void setDailyLimit(int count) {
        dailyLimit = count;
    }

    public void addBackupPlatform(String showNumber, String network) {
        backupPlatforms.put(showNumber, network);
    }

    private String shownKey() {
        // Day number since the epoch in UTC, so counts reset at UTC midnight; e.g. 172,800,000 ms
        // gives day 2 and the key name_shown_2.
        long days = System.currentTimeMillis() / (24 * 60 * 60 * 1000);
        return triggerName + "_shown_" + days;
    }

    public boolean canShow() {
        boolean canShow = true;

        // Failing the delay skips the interval check, so tryCount advances only once the delay has
        // passed.
        if (System.currentTimeMillis() - BeldedorAdsSdk.getInitTimestamp() < getShowDelay()) {
            Logger.d("TriggerParam showTime < " + showDelay + "，没有达到延迟展示时间，return false");
            canShow = false;
        } else if (intervalTime > 0) {
            Logger.d("TriggerParam mTryCount is " + (tryCount + 1) + " mIntervalTime is " + intervalTime);
            // With intervalTime 2, the first two calls past the delay return false and raise
            // tryCount to 1 and 2; the third passes, and tryCount stays 2 until recordShow resets
            // it.
            if (tryCount < intervalTime) {
                Logger.d("TriggerParam 没有达到间隔次数，return false");
                tryCount++;
                return false;
            }
        }

        // dailyLimit of 0 or below means no cap; e.g. limit 3 with 3 stored shows today returns
        // false.
        if (canShow && dailyLimit > 0) {
            showCount = SpHelper.getInt(BeldedorAdsSdk.getContext(), shownKey());
            Logger.d("TriggerParam mShowCount is " + (showCount + 1) + " mDailyShowTimes is " + dailyLimit);
            if (dailyLimit != 0 && showCount >= dailyLimit) {
                Logger.d("TriggerParam 超过每日最大显示次数，return false");
                return false;
            }
        }
        return canShow;
    }

    public void recordShow() {
        tryCount = 0;
        // Builds on the in-memory showCount, so canShow, getNextPlatform or getNextBackupPlatform
        // should have read today's stored count first.
        showCount ++;
        SpHelper.putInt(BeldedorAdsSdk.getContext(), shownKey(), showCount);
    }

    public String getNextPlatform() {
        showCount = SpHelper.getInt(BeldedorAdsSdk.getContext(), shownKey());
        Logger.d("TriggerParam mShowCount is " + (showCount + 1));
        // A stored count of 0 looks up "1"; a missing entry returns null.
        String network = platforms.get(showCount + 1  + "");
        Logger.d("TriggerParam platform is " + network);
        return network;
    }

    public String getNextBackupPlatform() {
        showCount = SpHelper.getInt(BeldedorAdsSdk.getContext(), shownKey());
        Logger.d("TriggerParam mShowCount is " + (showCount + 1));
        String network = backupPlatforms.get(showCount + 1 + "");
        Logger.d("TriggerParam platform is " + network);
        return network;
    }
}
