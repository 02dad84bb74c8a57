/*
 * Tests the SDK's traffic with a local StandInServer, reading back its request counts and tracking
 * log. One server starts per class, and its address goes into the system property that
 * ServerRequest reads; each test gets a fresh activity. SDK state outlives each test, so later
 * tests build on earlier ones: t0 must run first, t4 restores the address it removes, and t7
 * resets the floor it raises. All waiting goes through sleep, which keeps idling the main looper
 * so main-thread work queued by the SDK gets run.
 */
package com.beldedor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.beldedor.ads.BeldedorAdsSdk.BeldedorAdsGlobalZone;
import com.beldedor.ads.adapter.AdAdapter;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.manager.strategy.RequestStrategy;
import com.beldedor.ads.manager.strategy.StrategyFactory;
import com.beldedor.ads.request.ServerRequest;
import com.beldedor.ads.tool.SpHelper;
import com.beldedor.server.StandInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The SDK's server side against the stand-in server: zone, init and preload, A/B config, bidding
 * and auction, and the app's calls. The SDK keeps static state for the whole JVM, so the tests run
 * in name order (the first one needs the SDK not yet started); surefire gives the class a JVM of
 * its own.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdsServerSideTest {
    private static StandInServer server;
    private Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
        // Set before any SDK call; while it is unset every request fails through onFailed.
        System.setProperty(ServerRequest.SERVER_PROPERTY, server.start());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ServerRequest.SERVER_PROPERTY);
        server.stop();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void t0_abtConfigIsNullBeforeInit() {
        // Holds only while no earlier test has called init, hence the name order.
        assertFalse(BeldedorAdsSdk.isInited());
        assertNull(BeldedorAdsSdk.getAbtConfig("reward_main"));
    }

    @Test
    public void t1_offlineInitWaitsForConnectivity() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Removing the active network makes the device look offline; the old one is kept so it can
        // be restored.
        shadowOf(cm).setActiveNetworkInfo(null);

        BeldedorAdsSdk.init(activity, BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneAuto);
        sleep(300);
        // Offline, init neither completes nor asks /zone within 300 ms.
        assertFalse(BeldedorAdsSdk.isInited());
        assertEquals(0, server.getRequestCount("/zone"));

        shadowOf(cm).setActiveNetworkInfo(online);
        // The connectivity broadcast tells the SDK the network is back; the looper idling inside
        // waitUntil delivers it.
        activity.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(BeldedorAdsSdk::isInited);
        // Exactly one lookup, so the offline attempt sent none.
        assertEquals(1, server.getRequestCount("/zone"));
        // zones.json places loopback in the domestic zone
        assertFalse(BeldedorAdsSdk.sIsIpForeign);
    }

    @Test
    public void t2_explicitZoneIsStoredWithoutAsking() {
        int asked = server.getRequestCount("/zone");
        // An explicit zone takes effect synchronously, and a later Auto init keeps it, as the
        // unchanged /zone count shows.
        BeldedorAdsSdk.init(activity, BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneForeign);
        assertTrue(BeldedorAdsSdk.sIsIpForeign);
        BeldedorAdsSdk.init(activity, BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneAuto);
        assertTrue(BeldedorAdsSdk.sIsIpForeign);
        assertEquals(asked, server.getRequestCount("/zone"));
    }

    @Test
    public void t3_autoZoneIsAskedOnceAndCached() {
        int asked = server.getRequestCount("/zone");
        // Set to the opposite of the expected answer, so the wait can only end once the lookup's
        // domestic answer has been applied.
        BeldedorAdsSdk.sIsIpForeign = true;
        BeldedorAdsSdk.init(activity, BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneAuto);
        waitUntil(() -> !BeldedorAdsSdk.sIsIpForeign);
        assertEquals(asked + 1, server.getRequestCount("/zone"));

        // A second Auto init in the same test asks nothing more and keeps the cached answer.
        BeldedorAdsSdk.init(activity, BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneAuto);
        sleep(200);
        assertEquals(asked + 1, server.getRequestCount("/zone"));
        assertFalse(BeldedorAdsSdk.sIsIpForeign);
    }

    @Test
    public void t4_failedZoneLookupCountsAsForeign() {
        String address = System.getProperty(ServerRequest.SERVER_PROPERTY);
        // Without the property ServerRequest throws before connecting, so the lookup fails; a
        // failure has to count as foreign.
        System.clearProperty(ServerRequest.SERVER_PROPERTY);
        try {
            BeldedorAdsSdk.sIsIpForeign = false;
            BeldedorAdsSdk.init(activity, BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneAuto);
            waitUntil(() -> BeldedorAdsSdk.sIsIpForeign);
        } finally {
            // Restored in finally so the following tests still reach the server even if the wait
            // fails.
            System.setProperty(ServerRequest.SERVER_PROPERTY, address);
        }
    }

    @Test
    public void t5_initFetchesConfigAndPreloadsEveryPlacement() throws Exception {
        BeldedorAdsSdk.init(activity, BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneDomestic);
        // At least one config fetch must land before the loads of its placements are looked for.
        waitUntil(() -> server.getRequestCount("/config") >= 1);
        JSONArray placements = new JSONObject(read("online_config.json")).getJSONArray("placements");
        for (int i = 0; i < placements.length(); i++) {
            JSONObject placement = placements.getJSONObject(i);
            // Event names depend on the placement type: reward placements use _NEW_RDA_, every
            // other type uses _NEW_IL_.
            String prefix = placement.getString("type").equals("reward") ? "_NEW_RDA_" : "_NEW_IL_";
            String id = placement.getString("id");
            JSONArray sources = placement.getJSONArray("sources");
            for (int j = 0; j < sources.length(); j++) {
                // Each source is compared as the JSON text of its object in the file, since
                // hasEvent decodes __aff_info to text.
                String source = sources.getJSONObject(j).toString();
                waitUntil(() -> hasEvent(prefix + "LOAD", id, source));
                // A load may succeed or fail; either result counts as the end of that source's
                // preload.
                waitUntil(() -> hasEvent(prefix + "LOADOK", id, source) || hasEvent(prefix + "LOADNOK", id, source));
            }
        }
    }

    @Test
    public void t6_abtConfigIsTheAccountsGroup() throws Exception {
        BeldedorAdsSdk.init(activity, BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneDomestic);
        // No account gives no A/B config, even after 200 ms.
        BeldedorAdsSdk.initAbtConfigJson("", false, 0, "", "", -1, null);
        sleep(200);
        assertNull(BeldedorAdsSdk.getAbtConfig("reward_main"));

        String account = "player-42";
        BeldedorAdsSdk.initAbtConfigJson(account, true, 0, "", "", -1, null);
        waitUntil(() -> BeldedorAdsSdk.getAbtConfig("reward_main") != null);
        JSONArray groups = new JSONObject(read("abtest.json")).getJSONArray("groups");
        // The expected group is the account's hash modulo the group count; floorMod keeps the
        // index in range when hashCode is negative, e.g. hash -7 with 3 groups gives index 2.
        JSONObject group = groups.getJSONObject(Math.floorMod(account.hashCode(), groups.length()));
        assertEquals(group.getJSONObject("placements").getJSONObject("reward_main").toString(),
                BeldedorAdsSdk.getAbtConfigString("reward_main"));
        // An empty placement name gives null.
        assertNull(BeldedorAdsSdk.getAbtConfig(""));

        // Storing the disable flag turns A/B configs off at once, even for a placement that had
        // one.
        SpHelper.putBoolean(activity, BeldedorAdsSdk.KEY_ADS_ABTEST_DISENALBE, true);
        assertNull(BeldedorAdsSdk.getAbtConfig("reward_main"));
    }

    @Test
    public void t7_facebookBidsAndAuctionRanksPeek() {
        BeldedorAdsSdk.init(activity, BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneDomestic);
        RequestStrategy strategy = StrategyFactory.getStrategy(OnlineConfig.getInstance().getAdConfig("reward_main"));
        // The sources list admob first; only the auction, where facebook's winning bid is ranked
        // first, hands out facebook.
        waitUntil(() -> {
            // Polls until peek hands out facebook, which by the note above needs both its bid and
            // the auction to have run.
            AdAdapter peeked = strategy.peek(activity, null, false);
            return peeked != null && peeked.getType().equals("facebook");
        });
        AdAdapter facebook = strategy.peek(activity, null, false);
        assertTrue(server.getRequestCount("/bid") >= 1);

        // Shown, it reloads and bids again; under a floor above its price the bid loses and
        // nothing loads.
        server.setFloor(2.0);
        // The finally block puts the floor back to 1.0 so later tests bid under the usual floor.
        try {
            facebook.show();
            strategy.doAfterAdapterShowed(facebook, facebook.getRequestId());
            int bids = server.getRequestCount("/bid");
            BeldedorAdsSdk.loadBeldedorAdsByManual();
            // Waits for the new bid after the reload, then gives its loss 500 ms to take effect.
            waitUntil(() -> server.getRequestCount("/bid") > bids);
            sleep(500);
            assertFalse(facebook.isReady());
            // With facebook no longer ready, admob is handed out again.
            assertEquals("admob", strategy.peek(activity, null, false).getType());
        } finally {
            server.setFloor(1.0);
        }
    }

    @Test
    public void t8_appCallsDoWhatConfigAndAnalysisGive() {
        BeldedorAdsSdk.init(activity, BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneDomestic);
        // Counted before the manual load, so only newly sent LOAD events satisfy the wait.
        int loads = countEvents("_NEW_RDA_LOAD", "reward_main");
        BeldedorAdsSdk.loadBeldedorAdsByManual();
        waitUntil(() -> countEvents("_NEW_RDA_LOAD", "reward_main") > loads);

        // refresh_interval 0: every resume fetches the config again
        int fetched = server.getRequestCount("/config");
        BeldedorAdsSdk.onApplicationResume();
        // Waits for exactly one more fetch; had the count jumped past it, the wait would time out.
        waitUntil(() -> server.getRequestCount("/config") == fetched + 1);

        // The open id comes back non-empty.
        assertFalse(BeldedorAdsSdk.getOpenId(activity).isEmpty());
    }

    private static boolean hasEvent(String key, String placementId, String source) {
        for (JSONObject event : server.getEvents()) {
            JSONObject params = event.optJSONObject("params");
            // An event without params, or with an undecodable __aff_info, throws inside this try
            // and is skipped.
            try {
                // Both LOADOK and LOADNOK end with OK, so the fixed dynamic key is required only
                // on the plain LOAD event.
                if (key.equals(event.optString("key")) && placementId.equals(params.optString("__ad_id"))
                        && source.equals(URLDecoder.decode(params.optString("__aff_info"), "UTF-8"))
                        && params.has("__count") && (key.endsWith("OK") || "standin-dk-1".equals(params.optString("__dynamic_key")))) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    private static int countEvents(String key, String placementId) {
        int count = 0;
        List<JSONObject> events = server.getEvents();
        for (JSONObject event : events) {
            JSONObject params = event.optJSONObject("params");
            // Events without params are skipped instead of failing.
            if (key.equals(event.optString("key")) && params != null && placementId.equals(params.optString("__ad_id"))) {
                count++;
            }
        }
        return count;
    }

    private static String read(String name) throws Exception {
        // Reads from StandInServer's data directory, so expectations follow the same data files
        // the server holds.
        return new String(Files.readAllBytes(StandInServer.DATA_DIR.resolve(name)), "UTF-8");
    }

    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails the test with this message once 10 s have passed.
            assertTrue("condition not met within 10 s", System.currentTimeMillis() < end);
            // Goes through sleep, so the main looper keeps being idled while waiting.
            sleep(50);
        }
    }

    private static void sleep(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Runs the main looper's queued tasks each round; Thread.sleep alone would leave them
            // waiting under Robolectric.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }
}
