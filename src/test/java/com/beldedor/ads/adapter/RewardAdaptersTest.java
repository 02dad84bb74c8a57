/*
 * Exercises reward adapters made by RewardVideoAdapterFactory directly, with no strategy in
 * between. Each test builds an adapter from a source in RewardNetworks.all(), binds it with
 * setAffInfo, and drives load through the polling helper load, which turns the asynchronous
 * LoadCallback into one string. Every test starts from a fresh Activity with the SDK initialised
 * in the domestic zone. The static fill switch AdFill.enabled is put back on after each test, so a
 * test that turns it off does not carry that into the next.
 */
package com.beldedor.ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.network.AffInfo;
import com.beldedor.ads.adapter.reward.RewardAdapter;
import com.beldedor.ads.adapter.rewardvideo.RewardVideoAdapterFactory;
import com.beldedor.ads.manager.load.LoadCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AdFill;

/**
 * Reward adapters as the factory hands them out, on the loads and activities a game goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdaptersTest {
    private final RewardVideoAdapterFactory factory = new RewardVideoAdapterFactory();
    /**
     * A fresh map is built for every test instance, so a test may change its AffInfo objects, as
     * the spotId change below does, without touching other tests.
     */
    private final Map<String, AffInfo> networks = RewardNetworks.all();
    private Activity activity;

    @Before
    public void initSdk() {
        activity = Robolectric.setupActivity(Activity.class);
        BeldedorAdsSdk.init(activity, BeldedorAdsSdk.BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneDomestic);
    }

    @After
    public void fillOn() {
        // Runs after every test, including failed ones, because reloadWithoutFillIsNotReady turns
        // the static flag off and the next test would otherwise start without fill.
        AdFill.enabled = true;
    }

    private RewardAdapter adapter(Activity activity, AffInfo source) {
        // The cast holds only for reward networks. setAffInfo comes before any load, so the
        // adapter has its ids when load reads them.
        RewardAdapter adapter = (RewardAdapter) factory.createAdapter(activity, source.networkName);
        adapter.setAffInfo(source);
        return adapter;
    }

    /** Loads and waits for the answer: "loaded", "error" or, after five seconds, "none". */
    private static String load(RewardAdapter adapter) throws InterruptedException {
        // A CopyOnWriteArrayList, because the callbacks may run on another thread than the polling
        // loop that reads the list.
        final List<String> results = new CopyOnWriteArrayList<>();
        adapter.load(new LoadCallback() {
            public void onLoaded(Object key) {
                results.add("loaded");
            }

            public void onError(Object key, String error) {
                results.add("error");
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Only the first answer counts: an adapter that calls onLoaded and then onError still
        // yields "loaded".
        return results.isEmpty() ? "none" : results.get(0);
    }

    @Test
    public void sharedAdaptersAnswerEveryLoadAndPlayOnTheNewestActivity() throws Exception {
        for (String network : Arrays.asList("centrixlink", "dap", "domob", "oneway")) {
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
            // This adapter is made on an activity that is then destroyed and is itself discarded,
            // so the adapter built next for the same network must load and play on the newer
            // activity.
            factory.createAdapter(first.get(), network);
            first.pause().stop().destroy();
            RewardAdapter adapter = adapter(Robolectric.setupActivity(Activity.class), networks.get(network));
            assertEquals(network, "loaded", load(adapter));
            // A second load on the same adapter must answer too, not stay silent after the first
            // success.
            assertEquals(network + " again", "loaded", load(adapter));
            final List<String> events = new CopyOnWriteArrayList<>();
            adapter.setShowCallback(new RewardAdapter.ShowCallback() {
                public void onAdOpened() { events.add("opened"); }
                public void onAdClicked() { }
                public void onAdClosed() { }
                public void onAdRewarded() { }
            });
            adapter.show();
            // Checked right after show with no wait, so the open event must already be recorded
            // when show returns, and exactly once.
            assertEquals(network, Arrays.asList("opened"), events);
        }
    }

    @Test
    public void sourcesOutsideTheUsualShapeStillLoad() throws Exception {
        // a Facebook key without an app id part loads the placement directly
        AffInfo facebook = networks.get("facebook");
        // Unlike the fixture's "123_456", this spotId has no underscore-separated part.
        facebook.spotId = "2002";
        assertEquals("loaded", load(adapter(activity, facebook)));

        // a second Vungle placement asked for while the SDK still initialises is answered, and
        // loads once the SDK is up
        RewardAdapter vungle = adapter(activity, networks.get("vungle"));
        // A second map gives an AffInfo independent of the first vungle source, so changing its
        // placementId leaves that source as it was.
        AffInfo other = RewardNetworks.all().get("vungle");
        other.placementId = "vungle-second";
        RewardAdapter second = adapter(activity, other);
        // Null callback: this load is only there to start the SDK's initialisation and is never
        // answered to the test.
        vungle.load(null);
        assertEquals("error", load(second));
        // The 300 ms pause gives the initialisation time to finish before the second placement
        // loads again.
        Thread.sleep(300);
        assertEquals("loaded", load(second));

        // a second maio zone is showable once the SDK that the first one started has filled
        assertEquals("loaded", load(adapter(activity, networks.get("maio"))));
        AffInfo zone = RewardNetworks.all().get("maio");
        zone.zoneId = "zone-2";
        RewardAdapter maio = adapter(activity, zone);
        // The result of this load is ignored; only readiness is asserted.
        load(maio);
        assertTrue(maio.isReady());
    }

    @Test
    public void reloadWithoutFillIsNotReady() throws Exception {
        RewardAdapter youlan = adapter(activity, networks.get("youlan"));
        assertEquals("loaded", load(youlan));
        // Fill is turned off only after one successful load, so the reload must fail and also drop
        // the adapter's readiness.
        AdFill.enabled = false;
        assertEquals("error", load(youlan));
        assertFalse(youlan.isReady());
    }
}
