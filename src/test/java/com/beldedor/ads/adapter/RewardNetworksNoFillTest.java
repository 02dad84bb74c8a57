/*
 * Turns fill off, then starts a REWARDVIDEO load through LoadManager for every source in
 * RewardNetworks.all() at once, and collects by network name each one whose callback calls
 * onError. It polls for up to ten seconds until every name has failed, then compares the names as
 * sorted sets, so any network that never reported shows up in the failure message.
 */
package com.beldedor.ads.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AffInfo;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.manager.load.LoadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.TimeUnit;

import standin.AdFill;

/**
 * With no fill every network's load ends in onError under its source's key.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardNetworksNoFillTest {
    @Test
    public void everyNetworkReportsNoFill() throws Exception {
        AdFill.enabled = false;
        Activity activity = Robolectric.setupActivity(Activity.class);
        BeldedorAdsSdk.init(activity, BeldedorAdsSdk.BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneDomestic);
        Map<String, AffInfo> networks = RewardNetworks.all();
        // A concurrent set, because callbacks may add from other threads while the loop reads its
        // size; a set also counts a network that reports twice only once.
        Set<String> failed = new ConcurrentSkipListSet<>();
        for (AffInfo source : networks.values()) {
            LoadManager.getInstance().load(activity, AdType.REWARDVIDEO, source, new LoadCallback<AffInfo>() {
                public void onLoaded(AffInfo info) {
                }

                public void onError(AffInfo info, String error) {
                    failed.add(info.networkName);
                }
            });
        }
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        // Ends early once every network has failed; at the deadline it falls through to the
        // assert, which then shows the networks that did not report.
        while (failed.size() < networks.size() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Both sides are copied into TreeSets, so the comparison is by content and a mismatch
        // prints in sorted order.
        assertEquals(new TreeSet<>(networks.keySet()), new TreeSet<>(failed));
    }
}
