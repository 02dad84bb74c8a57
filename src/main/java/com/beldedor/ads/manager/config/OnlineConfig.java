package com.beldedor.ads.manager.config;

import android.content.Context;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AffInfo;
import com.beldedor.ads.dynamic.DynamicKeyManager;
import com.beldedor.ads.helper.SdkStartupHelper;
import com.beldedor.ads.manager.load.LoadManager;
import com.beldedor.ads.manager.settings.SettingsManager;
import com.beldedor.ads.manager.strategy.StrategyFactory;
import com.beldedor.ads.manager.trigger.TriggerParam;
import com.beldedor.ads.preload.AdPreloader;
import com.beldedor.ads.request.ServerRequest;
import com.beldedor.ads.request.callback.Callback;
import com.beldedor.ads.tool.Logger;
import com.beldedor.ads.tool.SpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The online config, fetched from POST /config and stored, so a later start begins with it. Its
 * JSON (top-level switches, then placements):
 * <pre>
 * {"aff_names":["facebook","vungle"],         network names; their code is dex_&lt;name&gt;.jar
 *  "need_preload":true, "need_update":false,   ask a start from a stored config to refresh the names
 *  "stagger_load":false, "bidding":true,
 *  "reward_auction_enabled":true, "reward_auction_open":true,
 *  "interstitial_auction_enabled":false, "interstitial_auction_open":false,
 *  "abtest_disable":false,                     stored under BeldedorAdsSdk.KEY_ADS_ABTEST_DISENALBE
 *  "refresh_interval":60000,                   ms after a fetch before onResume fetches again
 *  "dynamic_key":"k1",                         sent with the load events when set
 *  "settings":{...},                           handed to SettingsManager.update
 *  "placements":[
 *   {"type":"reward" or "interstitial", "id":"reward_main", "only_wifi":false,
 *    "preload_count":-1 (all), "timeout":0,
 *    reward: "reward_delay":0, "reward_granted":true;
 *    interstitial: "show_rule":"normal", "close_delay":0, "auto_close":false, "wait_time":0, "expire_time":0,
 *    "trigger":{"show_delay":0, "interval":0, "daily_limit":0,
 *               "platforms":{"1":"facebook"}, "backup_platforms":{"1":"admob"}},
 *    "sources":[{"networkName":"admob", "unitId":"..."}, ...]}]}
 * </pre>
 * A source's keys are AffInfo's field names; "enabled" defaults to true and a disabled source is
 * left out; "priority" defaults to the source's index; summary is the source's JSON text.
 */
public class OnlineConfig {
    private static final String KEY_CONFIG = "key_ads_online_config";

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile OnlineConfig instance;

    public volatile boolean needPreload;
    public volatile boolean needUpdate;
    public volatile boolean staggerLoadEnabled;
    public volatile boolean rewardAuctionEnabled;
    public volatile boolean rewardAuctionOpen;
    public volatile boolean interstitialAuctionEnabled;
    public volatile boolean interstitialAuctionOpen;
    public volatile boolean biddingEnabled;

    private volatile List<AdConfig> adConfigs = new ArrayList<>();
    private volatile List<AffInfo> previousAffInfos = new ArrayList<>();
    private volatile List<AffInfo> currentAffInfos = new ArrayList<>();
    private volatile List<String> affNames = new ArrayList<>();
    private volatile long refreshInterval;
    private volatile long fetchedAt;
    private volatile boolean preloadDone;
    private volatile ConfigAffListener configAffListener;

    public interface ConfigAffListener {
        /**
         * updateType 1: the first fetch of this start; 2: a refresh from onResume.
         */
        void onAffNameReady(List<String> aff, int updateType);
    }

    public static OnlineConfig getInstance() {
        if (instance == null) {
            synchronized (OnlineConfig.class) {
                if (instance == null) {
                    instance = new OnlineConfig();
                }
            }
        }
        return instance;
    }

    /**
     * A config stored by an earlier start serves until the fetch answers; before init there is no
     * context to read it from.
     */
    private OnlineConfig() {
        // If getInstance first runs before the SDK has a context, this instance never reads the
        // stored config, and it is kept for the whole process.
        Context context = BeldedorAdsSdk.getContext();
        String stored = context == null ? null : SpHelper.getString(context, KEY_CONFIG);
        if (stored != null) {
            try {
                apply(stored);
            } catch (Exception e) {
                Logger.w("OnlineConfig stored config not understood", e);
            }
        }
    }

    public void setConfigAffListener(ConfigAffListener listener) {
        configAffListener = listener;
    }

    public void fetch() {
        fetch(1);
    }

    /**
     * Fetches again once the config is older than its refresh interval.
     */
    public void onResume() {
        // fetchedAt stays 0 until a fetch succeeds, so nothing is fetched here before the first
        // answer. An absent refresh_interval is 0, which fetches on every resume. Example: fetched
        // at 100000 with interval 60000, it fetches again from 160000.
        if (fetchedAt > 0 && System.currentTimeMillis() - fetchedAt >= refreshInterval) {
            fetch(2);
        }
    }

    /**
     * Loads every placement now.
     */
    public void loadManually() {
        for (AdConfig config : getAdConfigs()) {
            StrategyFactory.getStrategy(config).load(BeldedorAdsSdk.getContext());
        }
    }

    /**
     * True while no network names are known (no config stored by an earlier start): startup then
     * waits for the fetched names through the ConfigAffListener.
     */
    public boolean canLoadDexByConfigAffName() {
        return affNames.isEmpty();
    }

    public void setAffNames(List<String> names) {
        affNames = new ArrayList<>(names);
    }

    /**
     * Keeps the names of the latest config for the next start.
     */
    public void refreshAffNames() {
        // A copy is saved, so configs applied later don't change the saved names.
        SdkStartupHelper.saveAffNames(BeldedorAdsSdk.getContext(), new ArrayList<>(affNames));
    }

    /**
     * From now on a config that arrives is preloaded as it comes.
     */
    public void onPreloadDone() {
        preloadDone = true;
    }

    public void onFinished() {
        Logger.i("OnlineConfig startup finished: " + adConfigs.size() + " placements, networks " + affNames);
    }

    public AdConfig getAdConfig(String placementId) {
        for (AdConfig config : adConfigs) {
            // With duplicate ids the first placement wins; a null id matches none.
            if (config.getPlacementId().equals(placementId)) {
                return config;
            }
        }
        return null;
    }

    public ArrayList<AdConfig> getAdConfigs() {
        // A copy, so callers can iterate while a fetch swaps in a new list.
        return new ArrayList<>(adConfigs);
    }

    public ArrayList<AffInfo> getPreviousAffInfos() {
        return new ArrayList<>(previousAffInfos);
    }

    public ArrayList<AffInfo> getCurrentAffInfos() {
        return new ArrayList<>(currentAffInfos);
    }

    private void fetch(final int updateType) {
        ServerRequest.post("/config", "{}", new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                boolean replaced;
                try {
                    // A rejected answer is neither stored nor counted as fetched, so the stored
                    // config stays for the next start.
                    replaced = apply(data);
                } catch (Exception e) {
                    Logger.w("OnlineConfig answer not understood: " + data, e);
                    return;
                }
                SpHelper.putString(BeldedorAdsSdk.getContext(), KEY_CONFIG, data);
                fetchedAt = System.currentTimeMillis();
                if (replaced) {
                    // Stale loads are dropped only when this config replaced placements; a config
                    // stored by an earlier start counts as taken in before.
                    LoadManager.getInstance().removeStale();
                }
                // Read once into a local, as the field can change between the check and the call.
                ConfigAffListener listener = configAffListener;
                if (listener != null) {
                    listener.onAffNameReady(new ArrayList<>(affNames), updateType);
                }
                // The startup preloads the first fetch itself, unless it has already preloaded
                // a stored config.
                if (updateType != 1 || preloadDone) {
                    AdPreloader.preload();
                }
            }

            @Override
            public void onFailed(Exception e) {
                Logger.w("OnlineConfig fetch failed", e);
            }
        });
    }

    /**
     * Takes in a config's JSON text; answers whether it replaced placements taken in before.
     */
    private synchronized boolean apply(String text) throws Exception {
        JSONObject json = new JSONObject(text);
        ArrayList<AdConfig> configs = new ArrayList<>();
        ArrayList<AffInfo> affInfos = new ArrayList<>();
        JSONArray placements = json.getJSONArray("placements");
        for (int i = 0; i < placements.length(); i++) {
            AdConfig config = parsePlacement(placements.getJSONObject(i));
            configs.add(config);
            affInfos.addAll(config.getSources());
        }
        ArrayList<String> names = new ArrayList<>();
        JSONArray affs = json.optJSONArray("aff_names");
        for (int i = 0; affs != null && i < affs.length(); i++) {
            names.add(affs.getString(i));
        }

        // Everything above that throws on bad JSON runs before any field is written, so a config
        // rejected there leaves the current one in place.
        needPreload = json.optBoolean("need_preload");
        needUpdate = json.optBoolean("need_update");
        staggerLoadEnabled = json.optBoolean("stagger_load");
        rewardAuctionEnabled = json.optBoolean("reward_auction_enabled");
        rewardAuctionOpen = json.optBoolean("reward_auction_open");
        interstitialAuctionEnabled = json.optBoolean("interstitial_auction_enabled");
        interstitialAuctionOpen = json.optBoolean("interstitial_auction_open");
        biddingEnabled = json.optBoolean("bidding");
        refreshInterval = json.optLong("refresh_interval");
        SpHelper.putBoolean(BeldedorAdsSdk.getContext(), BeldedorAdsSdk.KEY_ADS_ABTEST_DISENALBE, json.optBoolean("abtest_disable"));
        SettingsManager.getInstance().update(json.optJSONObject("settings"));
        // An absent key passes null rather than an empty string.
        DynamicKeyManager.getInstance().setDynamicKey(BeldedorAdsSdk.getContext(), json.optString("dynamic_key", null));

        // Decided before the swap: true when any earlier config, stored or fetched, had at least
        // one placement.
        boolean replaced = !adConfigs.isEmpty();
        // The sources of the config before this one become the previous list, so old and new
        // sources can be compared.
        previousAffInfos = currentAffInfos;
        currentAffInfos = affInfos;
        adConfigs = configs;
        affNames = names;
        return replaced;
    }

    private AdConfig parsePlacement(JSONObject json) throws Exception {
        String type = json.getString("type");
        AdConfig config;
        AdType adType;
        if (type.equals("reward")) {
            RewardVideoConfig reward = new RewardVideoConfig();
            reward.setRewardDelay(json.optLong("reward_delay"));
            reward.setRewardGranted(json.optBoolean("reward_granted", true));
            config = reward;
            adType = AdType.REWARDVIDEO;
        } else if (type.equals("interstitial")) {
            InterstitialConfig interstitial = new InterstitialConfig();
            interstitial.setShowRule(json.optString("show_rule", "normal"));
            interstitial.setCloseDelay(json.optLong("close_delay"));
            interstitial.setAutoClose(json.optBoolean("auto_close"));
            interstitial.setWaitTime(json.optLong("wait_time"));
            interstitial.setExpireTime(json.optLong("expire_time"));
            config = interstitial;
            adType = AdType.INTERSTITIAL;
        } else {
            // An unknown type rejects the whole config, not just this placement.
            throw new IllegalArgumentException("unknown placement type " + type);
        }
        String placementId = json.getString("id");
        config.setPlacementId(placementId);
        config.setOnlyWifi(json.optBoolean("only_wifi"));
        config.setPreloadCount(json.optInt("preload_count", -1));
        config.setTimeout(json.optLong("timeout"));

        // A trigger is always set; with no trigger object it keeps TriggerParam's own defaults.
        TriggerParam trigger = new TriggerParam(placementId);
        JSONObject t = json.optJSONObject("trigger");
        if (t != null) {
            trigger.setShowDelay(t.optLong("show_delay"));
            trigger.setIntervalTime(t.optInt("interval"));
            trigger.setDailyLimit(t.optInt("daily_limit"));
            JSONObject platforms = t.optJSONObject("platforms");
            if (platforms != null) {
                for (Iterator<String> it = platforms.keys(); it.hasNext(); ) {
                    // Keys are show numbers kept as strings, for example "1".
                    String showNumber = it.next();
                    trigger.addPlatform(showNumber, platforms.getString(showNumber));
                }
            }
            JSONObject backups = t.optJSONObject("backup_platforms");
            if (backups != null) {
                for (Iterator<String> it = backups.keys(); it.hasNext(); ) {
                    String showNumber = it.next();
                    trigger.addBackupPlatform(showNumber, backups.getString(showNumber));
                }
            }
        }
        config.setTriggerParam(trigger);

        ArrayList<AffInfo> sources = new ArrayList<>();
        JSONArray list = json.getJSONArray("sources");
        for (int i = 0; i < list.length(); i++) {
            AffInfo affInfo = parseSource(list.getJSONObject(i), adType, i);
            // Disabled sources are dropped after their index is taken as priority, so gaps can
            // appear: with only sources 0 and 2 enabled, the priorities are 0 and 2, unless a
            // source sets its own.
            if (affInfo.enabled) {
                sources.add(affInfo);
            }
        }
        config.setSources(sources);
        return config;
    }

    private AffInfo parseSource(JSONObject json, AdType adType, int index) throws Exception {
        AffInfo affInfo = new AffInfo(adType);
        // Defaults are set first, so keys in the source's JSON override them.
        affInfo.enabled = true;
        affInfo.priority = index;
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String name = it.next();
            // getField sees only public fields, so an unknown key throws and rejects the whole
            // config.
            Field field = AffInfo.class.getField(name);
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(affInfo, json.getString(name));
            } else if (type == int.class) {
                field.setInt(affInfo, json.getInt(name));
            } else if (type == long.class) {
                field.setLong(affInfo, json.getLong(name));
            } else if (type == boolean.class) {
                field.setBoolean(affInfo, json.getBoolean(name));
            } else {
                // Only String, int, long and boolean fields can be set; a key of any other type
                // rejects the config.
                throw new IllegalArgumentException("source key " + name + " can't be set");
            }
        }
        // Set last, so a "summary" key in the JSON is overwritten by the source's full text.
        affInfo.summary = json.toString();
        return affInfo;
    }
}
