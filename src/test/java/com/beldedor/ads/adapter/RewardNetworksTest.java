/*
 * Walks every one of the 23 reward sources along the full strategy path. For each one, a
 * single-source RewardVideoConfig yields a RequestStrategy from StrategyFactory, and preload
 * starts loading. peek is then polled until the adapter is ready, show is driven with a recording
 * ShowCallback, and doAfterAdapterShowed releases the shown adapter. Networks in AUTO_LOADING get
 * two show rounds and the rest one, so the second round checks that the next ad arrives with no
 * new preload.
 */
package com.beldedor.ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.network.AffInfo;
import com.beldedor.ads.adapter.reward.RewardAdapter;
import com.beldedor.ads.manager.config.RewardVideoConfig;
import com.beldedor.ads.manager.strategy.RequestStrategy;
import com.beldedor.ads.manager.strategy.StrategyFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every reward network loads through its placement's strategy, is handed out by peek and plays
 * to its reward; the auto-loading ones play twice.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardNetworksTest {
    /**
     * Networks listed here run two show rounds in the loop below instead of one.
     */
    private static final List<String> AUTO_LOADING = Arrays.asList("unity", "ironsource", "maio", "oneway");

    @Test
    public void everyNetworkLoadsPeeksAndShows() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BeldedorAdsSdk.init(activity, BeldedorAdsSdk.BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneDomestic);
        Map<String, AffInfo> networks = RewardNetworks.all();
        // Guards the fixture, so a dropped network fails here instead of quietly shrinking the
        // walk.
        assertEquals(23, networks.size());
        for (AffInfo source : networks.values()) {
            RewardVideoConfig config = new RewardVideoConfig();
            config.setPlacementId("walk_" + source.networkName);
            config.setPreloadCount(-1);
            config.setSources(new ArrayList<>(Collections.singletonList(source)));
            RequestStrategy strategy = StrategyFactory.getStrategy(config);
            strategy.preload(activity);
            // auto-loading networks report their next ad themselves once one closed
            for (int i = AUTO_LOADING.contains(source.networkName) ? 0 : 1; i < 2; i++) {
                // Starting i at 0 gives two rounds (i = 0 and 1); starting at 1 gives one (i = 1).
                AdAdapter adapter;
                long end = System.currentTimeMillis() + 10000;
                // peek returns null while no adapter for this network is ready; the assert inside
                // fails the test, naming the network, once ten seconds pass.
                while ((adapter = strategy.peek(activity, source.networkName, false)) == null) {
                    assertTrue(source.networkName + " did not load", System.currentTimeMillis() < end);
                    Thread.sleep(20);
                }
                // The adapter's type must equal the source's network name.
                assertEquals(source.networkName, adapter.getType());
                List<String> events = new CopyOnWriteArrayList<>();
                ((RewardAdapter) adapter).setShowCallback(new RewardAdapter.ShowCallback() {
                    public void onAdOpened() { events.add("opened"); }
                    public void onAdClicked() { events.add("clicked"); }
                    public void onAdClosed() { events.add("closed"); }
                    public void onAdRewarded() { events.add("rewarded"); }
                });
                adapter.show();
                end = System.currentTimeMillis() + 5000;
                // Waits only until the close; an event reported after the close is not seen by the
                // checks below.
                while (!events.contains("closed") && System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                }
                assertTrue(source.networkName + " " + events, events.contains("opened") && events.contains("closed"));
                // a video watched to its end earns the reward; Centrixlink reports only its close
                assertTrue(source.networkName + " " + events, events.contains("rewarded") || source.networkName.equals("centrixlink"));
                // Releases the shown adapter under its request id; for auto-loading networks the
                // second round then waits for the next ad through peek.
                strategy.doAfterAdapterShowed(adapter, adapter.getRequestId());
            }
        }
    }
}
