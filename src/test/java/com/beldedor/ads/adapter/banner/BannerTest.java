/*
 * Checks banner adapters built by BannerAdapterFactory for nine networks, each in BANNER and
 * RECTANGLE size. Each adapter gets a size, ids from the ids helper, a click listener and a load
 * callback. It must then load once within five seconds, expose a view, and count exactly one click
 * when the click helper taps that view. A second test gives seven of the networks an AffInfo with
 * no ids and expects no callback at all, and the last test queries SdkJarChecker's availability
 * answers.
 */
package com.beldedor.ads.adapter.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.banner.platform.BannerAdapter;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AffInfo;
import com.beldedor.ads.helper.SdkJarChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Banners of all nine networks through BannerAdapterFactory, and the SDK availability report.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private static final String[] NETWORKS = {"admob", "facebook", "batmobi", "vk", "inmobi", "gdt", "youlan", "applovin", "toutiao"};
    private Activity activity;

    @Before
    public void initSdk() {
        activity = Robolectric.setupActivity(Activity.class);
        BeldedorAdsSdk.init(activity, BeldedorAdsSdk.BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneDomestic);
    }

    /**
     * Sets every id field any of the nine networks reads, so one helper serves them all: most
     * values come from the name, e.g. "gdt" gets adUnitId "gdt-unit" and slotId "gdt-slot", while
     * spotId "42" and placementId "1001" are the same for all.
     */
    private static AffInfo ids(String network, AdType size) {
        AffInfo info = new AffInfo(size);
        info.networkName = network;
        info.spotId = "42";
        info.placementId = "1001";
        info.adUnitId = network + "-unit";
        info.appId = network + "-app";
        info.slotId = network + "-slot";
        info.clientId = network + "-client";
        info.youlanSlot = network + "-ys";
        info.appSecret = network + "-secret";
        return info;
    }

    /** Taps the banner's views until one handles the tap, as a user would. */
    private static boolean click(View view) {
        // Depth first: the view itself, then each child in order; the first view whose
        // performClick returns true ends the search, so at most one tap is made.
        if (view.performClick()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void everyNetworkLoadsShowsAndReportsClicks() throws Exception {
        for (String network : NETWORKS) {
            for (AdType size : new AdType[]{AdType.BANNER, AdType.RECTANGLE}) {
                BannerAdapter adapter = BannerAdapterFactory.create(activity, network);
                adapter.setAdSize(size);
                adapter.setAffInfo(ids(network, size));
                AtomicInteger loaded = new AtomicInteger();
                AtomicInteger clicks = new AtomicInteger();
                // The listener counts clicks; the load callback is kept apart so loads and clicks
                // are tracked separately.
                adapter.setListener(clicks::incrementAndGet);
                adapter.load(new BannerLoadCallback() {
                    public void onLoaded() {
                        loaded.incrementAndGet();
                    }

                    // Errors are not recorded; a failed load shows as loaded still being 0 at the
                    // assert below.
                    public void onError(String cause) {
                    }
                });
                long end = System.currentTimeMillis() + 5000;
                while (loaded.get() == 0 && System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                }
                // Exactly 1, so a second onLoaded for the same load also fails.
                assertEquals(network + " " + size, 1, loaded.get());
                assertNotNull(network, adapter.getView());
                assertTrue(network, click(adapter.getView()));
                // click stops at the first view that handles the tap, so a count above one means a
                // single tap was reported more than once.
                assertEquals(network, 1, clicks.get());
                // Destroys each adapter before the next iteration creates another.
                adapter.destroy();
            }
        }
    }

    /** The adapter's own id check stops the load before the network SDK is asked. */
    @Test
    public void bannerWithoutIdsLoadsNothing() throws Exception {
        // The networks batmobi and applovin are left out of this list.
        for (String network : new String[]{"admob", "facebook", "vk", "inmobi", "gdt", "youlan", "toutiao"}) {
            BannerAdapter adapter = BannerAdapterFactory.create(activity, network);
            // Only networkName is set; every id stays at its default.
            AffInfo empty = new AffInfo(AdType.BANNER);
            empty.networkName = network;
            adapter.setAffInfo(empty);
            AtomicInteger results = new AtomicInteger();
            adapter.load(new BannerLoadCallback() {
                public void onLoaded() {
                    results.incrementAndGet();
                }

                public void onError(String cause) {
                    results.incrementAndGet();
                }
            });
            // A fixed 50 ms window: any callback in it, success or error, fails the test, because
            // the load must stop without answering.
            Thread.sleep(50);
            assertEquals(network, 0, results.get());
        }
    }

    @Test
    public void availabilityReport() {
        // For these two names the answer is a check or cross mark rather than a version string.
        assertEquals("✔", SdkJarChecker.getSdkVersion(activity, "nend"));
        assertEquals("✘", SdkJarChecker.getSdkVersion(activity, "no_such_network"));
        assertTrue(SdkJarChecker.isAdapterAvailable("youappi_reward_interstitial"));
        assertTrue(SdkJarChecker.isDexJarLoaded("dex_vungle.jar"));
        // no ExoPlayer on the class path, so its dex is still needed
        assertFalse(SdkJarChecker.isDexJarLoaded("dex_facebook_exo_player.jar"));
    }
}
