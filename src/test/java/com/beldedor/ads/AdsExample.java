/*
 * Walks the SDK through a game's calls against a local StandInServer and prints what happens. The
 * steps are init with the automatic zone, the preload of one placement, a trigger decision, and
 * peeking at and showing a reward ad. Then a banner is loaded directly through its factory, the
 * account's A/B config is fetched, and the tracking events the server logged are printed. Nothing
 * is asserted, and each wait ends after 15 s either way, so a slow step shows up as null or
 * missing output.
 */
package com.beldedor.ads;

import android.app.Activity;

import com.beldedor.ads.adapter.AdAdapter;
import com.beldedor.ads.adapter.banner.BannerAdapterFactory;
import com.beldedor.ads.adapter.banner.BannerLoadCallback;
import com.beldedor.ads.adapter.banner.platform.BannerAdapter;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AffInfo;
import com.beldedor.ads.adapter.reward.RewardAdapter;
import com.beldedor.ads.manager.config.AdConfig;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.manager.load.LoadManager;
import com.beldedor.ads.manager.strategy.RequestStrategy;
import com.beldedor.ads.manager.strategy.StrategyFactory;
import com.beldedor.ads.manager.trigger.TriggerParam;
import com.beldedor.ads.request.ServerRequest;
import com.beldedor.server.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ads SDK as a game calls it, against the stand-in server; the placements and their sources
 * come from the server's online_config.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    /**
     * Chosen with -Dplacement=...; reward_main when unset.
     */
    private static final String PLACEMENT = System.getProperty("placement", "reward_main");

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms and returns silently after 15 s, whether the condition was met or not.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer();
        // Set before init, since ServerRequest reads the property on every request.
        System.setProperty(ServerRequest.SERVER_PROPERTY, server.start());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BeldedorAdsSdk.init(activity, BeldedorAdsSdk.BeldedorAdsGlobalZone.BeldedorAdsGlobalZoneAuto);
        // Init fetches the online config asynchronously; until it arrives getAdConfig gives null.
        waitFor(() -> OnlineConfig.getInstance().getAdConfig(PLACEMENT) != null);
        AdConfig config = OnlineConfig.getInstance().getAdConfig(PLACEMENT);
        // the preload is done when the server has a load result (LOADOK or LOADNOK) for each source
        waitFor(() -> server.getEvents().stream().filter(e -> e.optString("key").matches(".*_LOAD(N)?OK")
                && PLACEMENT.equals(e.optJSONObject("params").optString("__ad_id"))).count() >= config.getSources().size());
        System.out.println("zone: " + (BeldedorAdsSdk.sIsIpForeign ? "foreign" : "domestic"));
        System.out.println("networks loaded: " + LoadManager.getInstance().getLoadedAdapters().keySet());

        TriggerParam trigger = config.getTriggerParam();
        // canShow decides whether to show at all; getNextPlatform names the network the trigger
        // wants next, which is then passed to peek.
        boolean canShow = trigger.canShow();
        String platform = trigger.getNextPlatform();
        System.out.println("trigger " + PLACEMENT + ": canShow=" + canShow + " next platform=" + platform);

        RequestStrategy strategy = StrategyFactory.getStrategy(config);
        // Prints null below when peek hands out no adapter.
        AdAdapter adapter = strategy.peek(activity, platform, false);
        System.out.println("handed out: " + (adapter == null ? null : adapter.getType() + " request " + adapter.getRequestId()));
        if (canShow && adapter != null) {
            ((RewardAdapter) adapter).setShowCallback(new RewardAdapter.ShowCallback() {
                public void onAdOpened() { System.out.println("  show event: opened"); }
                public void onAdClicked() { System.out.println("  show event: clicked"); }
                public void onAdClosed() { System.out.println("  show event: closed"); }
                public void onAdRewarded() { System.out.println("  show event: rewarded"); }
            });
            adapter.show();
            // After show(), the show is recorded for the trigger's next decision and the shown
            // adapter is handed to the strategy.
            trigger.recordShow();
            strategy.doAfterAdapterShowed(adapter, adapter.getRequestId());
        }

        // The banner uses no online config: its network and spot id are set by hand, and the
        // factory picks the adapter by network name.
        AffInfo banner = new AffInfo(AdType.BANNER);
        banner.networkName = "admob";
        banner.spotId = "standin-admob-banner-1";
        BannerAdapter bannerAdapter = BannerAdapterFactory.create(activity, banner.networkName);
        bannerAdapter.setAffInfo(banner);
        bannerAdapter.load(new BannerLoadCallback() {
            public void onLoaded() { System.out.println("banner loaded: " + bannerAdapter.getView()); }
            public void onError(String cause) { System.out.println("banner failed: " + cause); }
        });

        // Asks for player-1001's A/B config; the remaining arguments are left at empty, zero or -1
        // values.
        BeldedorAdsSdk.initAbtConfigJson("player-1001", false, 0, "", "", -1, null);
        waitFor(() -> BeldedorAdsSdk.getAbtConfig(PLACEMENT) != null);
        JSONObject abt = BeldedorAdsSdk.getAbtConfig(PLACEMENT);
        System.out.println("A/B config of player-1001 for " + PLACEMENT + ": " + abt);

        // Tracking posts go out on worker threads, so this pause lets the last ones reach the
        // server before its log is printed.
        Thread.sleep(500);
        System.out.println("tracking events the server received:");
        for (JSONObject event : server.getEvents()) {
            System.out.println("  " + event.optString("key") + " " + event.optJSONObject("params"));
        }
        server.stop();
    }
}
