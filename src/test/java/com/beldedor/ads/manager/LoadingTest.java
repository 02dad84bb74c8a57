/*
 * Exercises loading end to end through StrategyFactory, RequestStrategy and the LoadManager
 * singleton. Strategies preload their sources, LoadManager keeps loaded adapters keyed by
 * AffInfo.buildKey(), and the tests poll that map or the Robolectric log until a condition holds.
 * Before each test the SDK is initialised, the settings are replaced with a zero delay, two
 * retries and one 100 ms retry interval, and fill is switched on. source, config and await are
 * static, package-visible helpers for building sources and configs and for polling with a
 * ten-second limit, and the trigger test checks TriggerParam's show gating with no loading at all.
 */
package com.beldedor.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.AdAdapter;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AffInfo;
import com.beldedor.ads.manager.config.AdConfig;
import com.beldedor.ads.manager.config.InterstitialConfig;
import com.beldedor.ads.manager.config.RewardVideoConfig;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.manager.load.LoadManager;
import com.beldedor.ads.manager.settings.SettingsManager;
import com.beldedor.ads.manager.strategy.RequestStrategy;
import com.beldedor.ads.manager.strategy.StrategyFactory;
import com.beldedor.ads.manager.trigger.TriggerParam;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.AdFill;

/**
 * Loading, ranking and showing through the SDK's own strategy, load manager and factories, with
 * the SDK initialised on an Activity and no server configured.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
    private Activity activity;

    @Before
    public void initSdk() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        BeldedorAdsSdk.init(activity, BeldedorAdsSdk.BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneDomestic);
        // max_retry 2 is why the retry test expects exactly two retry log lines, and the single
        // 100 ms interval keeps those retries quick.
        SettingsManager.getInstance().update(new JSONObject("{\"delay\":0,\"max_retry\":2,\"retry_intervals\":[100]}"));
        AdFill.enabled = true;
    }

    /**
     * Every id field comes from id: id "v-core" gives appId "app-v-core", appKey "key-v-core", and
     * placementId and unitId "v-core"; summary carries the network name as JSON.
     */
    static AffInfo source(AdType type, String network, String id) {
        AffInfo info = new AffInfo(type);
        info.networkName = network;
        info.appId = "app-" + id;
        info.appKey = "key-" + id;
        info.placementId = id;
        info.unitId = id;
        info.summary = "{\"name\":\"" + network + "\"}";
        return info;
    }

    /**
     * The varargs are copied into a new ArrayList, which, unlike the Arrays.asList view, can grow
     * and shrink.
     */
    static <T extends AdConfig> T config(T config, String placement, int preloadCount, AffInfo... sources) {
        config.setPlacementId(placement);
        config.setPreloadCount(preloadCount);
        config.setSources(new ArrayList<>(Arrays.asList(sources)));
        return config;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Asserts before each sleep, so a condition that is never met fails with "timed out"
            // after ten seconds instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static boolean loaded(AffInfo info) {
        // A source counts as loaded while LoadManager's loaded map holds its key.
        return LoadManager.getInstance().getLoadedAdapters().containsKey(info.buildKey());
    }

    private static long logged(String text) {
        // Counts every log message captured so far that contains text, so the count only grows
        // during a test.
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void preloadPeekShowAndRelease() throws Exception {
        AffInfo vungle = source(AdType.REWARDVIDEO, "vungle", "v-core");
        AffInfo tapjoy = source(AdType.REWARDVIDEO, "tapjoy", "t-core");
        RequestStrategy strategy = StrategyFactory.getStrategy(config(new RewardVideoConfig(), "core_reward", -1, vungle, tapjoy));
        strategy.preload(activity);
        // Both sources must be loaded before peeking, so what peek returns does not depend on
        // which load finished first.
        await(() -> loaded(vungle) && loaded(tapjoy));

        // A peek that names a network returns that network's adapter even though vungle is listed
        // first.
        assertEquals("tapjoy", strategy.peek(activity, "tapjoy", false).getType());
        // With no network named and both loaded, peek returns the source listed first.
        AdAdapter first = strategy.peek(activity, null, false);
        assertEquals("vungle", first.getType());
        first.show();

        // Once the shown vungle adapter is released, the unnamed peek moves on to tapjoy; await
        // polls because the switch may not be immediate.
        strategy.doAfterAdapterShowed(first, first.getRequestId());
        await(() -> "tapjoy".equals(strategy.peek(activity, null, false).getType()));
    }

    @Test
    public void failuresRetryUpToTheLimitAndReservesStepIn() throws Exception {
        AdFill.enabled = false;
        AffInfo failing = source(AdType.REWARDVIDEO, "youappi", "y-fail");
        StrategyFactory.getStrategy(config(new RewardVideoConfig(), "retry_reward", -1, failing)).preload(activity);
        // With max_retry 2 the retry log line for this key must appear twice.
        await(() -> logged(failing.buildKey() + ": 重试开始") == 2);
        // 500 ms is five retry intervals of 100 ms, enough time for a third retry to show; the
        // count must still be 2.
        Thread.sleep(500);
        assertEquals(2, logged(failing.buildKey() + ": 重试开始"));
        assertFalse(loaded(failing));

        // a network the factory has no adapter for is not retried, and its failure moves the
        // reserve into the ready list
        AdFill.enabled = true;
        AffInfo unknown = source(AdType.REWARDVIDEO, "fbn", "n-1");
        AffInfo reserve = source(AdType.REWARDVIDEO, "tapjoy", "t-reserve");
        // Preload count 1 with two sources: unknown takes the single slot, and reserve only loads
        // after unknown has failed.
        StrategyFactory.getStrategy(config(new RewardVideoConfig(), "reserve_reward", 1, unknown, reserve)).preload(activity);
        await(() -> loaded(reserve));
        Thread.sleep(300);
        // Checked 300 ms, three retry intervals, after the reserve loaded, so a retry of the
        // unknown source would have had time to log.
        assertEquals(0, logged("fbn: 重试开始"));
    }

    @Test
    public void eachCallerHearsItsOwnLoadOnce() throws Exception {
        List<String> results = new CopyOnWriteArrayList<>();
        // a type no adapter factory serves fails instead of leaving its caller waiting
        LoadManager.getInstance().load(activity, AdType.BANNER, source(AdType.BANNER, "admob", "b-none"), recorder("banner", results));
        // Asserted with no wait, so the error must already have been reported when load returns.
        assertEquals(Arrays.asList("banner error"), results);

        // a shown ad is loaded again for a second caller; the first one does not hear of it
        AffInfo tapjoy = source(AdType.REWARDVIDEO, "tapjoy", "t-once");
        LoadManager.getInstance().load(activity, AdType.REWARDVIDEO, tapjoy, recorder("first", results));
        await(() -> results.contains("first loaded"));
        // Shows the adapter LoadManager holds under this source's key, which takes it out of the
        // ready state before the second caller asks.
        LoadManager.getInstance().getLoadedAdapter(tapjoy.buildKey()).show();
        LoadManager.getInstance().load(activity, AdType.REWARDVIDEO, tapjoy, recorder("second", results));
        await(() -> results.contains("second loaded"));
        // The 300 ms pause lets a late duplicate, such as a second "first loaded", reach the list
        // before the exact comparison.
        Thread.sleep(300);
        assertEquals(Arrays.asList("banner error", "first loaded", "second loaded"), results);
    }

    /**
     * Tags each result with its caller, so the final list shows which callback heard what and how
     * often.
     */
    private static LoadCallback<AffInfo> recorder(String caller, List<String> results) {
        return new LoadCallback<AffInfo>() {
            public void onLoaded(AffInfo info) {
                results.add(caller + " loaded");
            }

            public void onError(AffInfo info, String error) {
                results.add(caller + " error");
            }
        };
    }

    @Test
    public void interstitialLoadsRewardInterstitialSource() throws Exception {
        // The source's type is INTERSTITIAL and its network name is the reward-interstitial
        // variant, yet the adapter peeked below reports its type as plain "admob".
        AffInfo admob = source(AdType.INTERSTITIAL, "admob_reward_interstitial", "a-inter");
        InterstitialConfig config = config(new InterstitialConfig(), "core_inter", -1, admob);
        config.setShowRule("normal");
        RequestStrategy strategy = StrategyFactory.getStrategy(config);
        strategy.preload(activity);
        await(() -> loaded(admob));
        AdAdapter adapter = strategy.peek(activity, null, false);
        assertNotNull(adapter);
        assertEquals("admob", adapter.getType());
    }

    @Test
    public void triggerHoldsBackShowsAndNamesNextPlatform() {
        TriggerParam delayed = new TriggerParam("delayed");
        // A 60000 ms show delay on a new trigger, so it can't show right away.
        delayed.setShowDelay(60000);
        assertFalse(delayed.canShow());

        TriggerParam trigger = new TriggerParam("game_over");
        trigger.setIntervalTime(1);
        trigger.setDailyLimit(2);
        trigger.addPlatform("1", "vungle");
        trigger.addPlatform("2", "tapjoy");
        assertEquals("vungle", trigger.getNextPlatform());
        // The first canShow after setup is false and the very next call is true, with no wait
        // between them, and the same holds again after the platform changes below.
        assertFalse(trigger.canShow());
        assertTrue(trigger.canShow());
        trigger.recordShow();
        // recordShow moves the rotation from the platform added as "1" to the one added as "2".
        assertEquals("tapjoy", trigger.getNextPlatform());
        assertFalse(trigger.canShow());
        assertTrue(trigger.canShow());
        trigger.recordShow();
        // Two recordShow calls reach the daily limit of 2, so canShow stays false however often it
        // is called.
        assertFalse(trigger.canShow());
        assertFalse(trigger.canShow());

        // the count is kept under today's UTC day, so a new trigger object sees the limit too
        TriggerParam again = new TriggerParam("game_over");
        again.setDailyLimit(2);
        // This object never recorded a show, yet it is already at the limit of 2.
        assertFalse(again.canShow());
    }
}
