/*
 * Builds a fresh ordered map from network name to a REWARDVIDEO AffInfo for the reward tests. put
 * fills the ids every source shares, each derived from the name (for "admob": appId "admob-app",
 * appKey "admob-key", placementId "admob-placement", unitId "admob-unit"). The caller then sets
 * the network's extra ids on the returned object. The LinkedHashMap keeps insertion order, so
 * tests walk the networks in the order listed, and RewardNetworksTest expects exactly 23 entries.
 */
package com.beldedor.ads.adapter;

import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AffInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One reward source for each of the 23 networks, with the ids its adapter needs.
 */
final class RewardNetworks {
    static Map<String, AffInfo> all() {
        Map<String, AffInfo> all = new LinkedHashMap<>();
        put(all, "adcolony").zoneIds = "z1";
        // This source sets both the zone list and the single zone id, here to the same value.
        all.get("adcolony").zoneId = "z1";
        put(all, "admob");
        put(all, "applovin").sdkKey = "sdk-key";
        put(all, "appnext");
        put(all, "centrixlink");
        put(all, "chartboost").appSignature = "sig";
        put(all, "dap").placementId = "101";
        put(all, "facebook").spotId = "123_456";
        put(all, "vk").spotId = "789";
        put(all, "domob").publisherId = "pub";
        put(all, "ironsource");
        put(all, "maio").zoneId = "zone";
        put(all, "mobvista");
        put(all, "nend").nendId = 5;
        put(all, "oneway").publisherId = "pub";
        put(all, "tapjoy");
        put(all, "unity");
        put(all, "vungle");
        put(all, "youappi");
        put(all, "playableads");
        put(all, "playable_inner_promotion");
        put(all, "toutiao").slotId = "slot";
        // Two extra ids are needed here, so the returned object is kept in a local.
        AffInfo youlan = put(all, "youlan");
        youlan.clientId = "client";
        youlan.youlanSlot = "ys";
        return all;
    }

    private static AffInfo put(Map<String, AffInfo> all, String network) {
        AffInfo info = new AffInfo(AdType.REWARDVIDEO);
        info.networkName = network;
        info.appId = network + "-app";
        info.appKey = network + "-key";
        info.placementId = network + "-placement";
        info.unitId = network + "-unit";
        info.summary = "{\"name\":\"" + network + "\"}";
        // A repeated name would replace the earlier entry and lower the count below 23.
        all.put(network, info);
        return info;
    }
}
