/*
 * Loads ads for one placement by requesting several ad sources at once through LoadManager, then
 * picks one loaded adapter to show. setConfigItem splits the configured sources into a ready list
 * and a reserve list; preload and load schedule preloadTask, which runs fillUp to request every
 * ready source on the load thread pool, optionally staggered. Every result comes back through the
 * one shared loadCallback: a success clears the retry count and may attach an auction listener
 * whose server reply sets serverReqIds, while a failure can pull in a reserve source and schedules
 * retries. peek then chooses an adapter by auction order, then by network type, then by source
 * order. load, peek and preload read config without a null check, so setConfigItem has to run
 * first, as StrategyFactory does.
 */
package com.beldedor.ads.manager.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.AdAdapter;
import com.beldedor.ads.adapter.CallAuctionListener;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AffInfo;
import com.beldedor.ads.dynamic.DynamicKeyManager;
import com.beldedor.ads.manager.config.AdConfig;
import com.beldedor.ads.manager.config.InterstitialConfig;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.manager.load.LoadManager;
import com.beldedor.ads.manager.settings.SettingsManager;
import com.beldedor.ads.request.IpLocationRequest;
import com.beldedor.ads.request.callback.Callback;
import com.beldedor.ads.tool.DeviceInfoHelper;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.Logger;
import com.beldedor.ads.tool.TrackingHelper;
import com.beldedor.channel.Util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 并行请求
 */

public class ParallelRequestStrategy implements RequestStrategy {

    /**
     * Static, so every strategy instance uses the same LoadManager; requestAffInfo and peek fetch
     * it again if it is null.
     */
    private static LoadManager loader = LoadManager.getInstance();

    /**
     * Null until setConfigItem runs; setting it back to null clears the source lists and cancels
     * the pending preload task.
     */
    private AdConfig config;

    /**
     * 配置中的预加载数量
     */
    private int preloadCount;

    /**
     * 配置中的广告源列表
     */
    private ArrayList<AffInfo> affInfoList;

    /**
     * 待加载列表
     */
    private ArrayList<AffInfo> readyList;
    /**
     * 预留列表
     */
    private ArrayList<AffInfo> pendingList;

    /**
     * 当前广告位加载结果回调
     */
    private LoadCallback loadCallback;

    /**
     * 预加载任务
     */
    private Runnable preloadTask;

    /**
     * 当前广告位各广告源的重试次数
     */
    private Map<String, Integer> retryCounts;

    // 正在加载中的请求数
    private static int loadingCount;

    /**
     * Request ids whose call-auction succeeded; once there are two or more, the whole list is sent
     * to the server for ordering.
     */
    private ArrayList<String> callAuctionIds;
    /**
     * Auction order used by peek's first pass: the ids from the server's "d" array, or the single
     * id while only one auction has succeeded.
     */
    private ArrayList<String> serverReqIds;


    /**
     * Builds the shared callback with the SDK's application context, so
     * BeldedorAdsSdk.getContext() must already be non-null when a strategy is created.
     */
    public ParallelRequestStrategy() {
        retryCounts = new ConcurrentHashMap<>();
        affInfoList = new ArrayList<>();
        readyList = new ArrayList<>();
        pendingList = new ArrayList<>();
        callAuctionIds = new ArrayList<>();
        serverReqIds = new ArrayList<>();

        if (loadCallback == null) {
            initLoadCallback(BeldedorAdsSdk.getContext().getApplicationContext());
        }

        if (preloadTask == null) {
            initPreloadTask();
        }
    }

    /**
     * Attaches an auction listener to a freshly loaded adapter; its success path feeds
     * callAuctionIds and serverReqIds, which peek reads later.
     */
    private void call(Context context, AdAdapter adapter) {
        adapter.setCallAuctionListener(new CallAuctionListener() {
            @Override
            public void onSuccess(final String requestId) {
                // The bookkeeping runs on the work thread after SettingsManager's delay rather
                // than on the adapter's callback thread.
                Helper.runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logger.debug(config.getPlacementId() + " callAuction success: platform: " + adapter.getType() + " requestId: " + requestId);

                            callAuctionIds.add(requestId);
                            // With one id there is nothing to rank, so it goes straight into
                            // serverReqIds; from the second on, all ids are sent and the reply
                            // replaces serverReqIds. Example: ids [a, b] and a reply of
                            // {"d":["b","a"]} give serverReqIds [b, a].
                            if (callAuctionIds.size() > 1) {
                                IpLocationRequest.callAuction(context, callAuctionIds, new Callback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        parseResponse((String) result);
                                    }

                                    public void parseResponse(String response) {
                                        try {
                                            if (!TextUtils.isEmpty(response)) {
                                                JSONObject object = new JSONObject(response);
                                                JSONArray array = object.getJSONArray("d");

                                                // getJSONArray throws instead of returning null when
                                                // "d" is missing, and the outer catch absorbs that;
                                                // an empty array clears the order so peek falls back
                                                // to its later passes.
                                                if (array == null || array.length() == 0) {
                                                    serverReqIds.clear();
                                                    return;
                                                }

                                                serverReqIds.clear();

                                                for(int i = 0; i < array.length(); i++) {
                                                    // Each entry is cast to String, so a non-string
                                                    // entry throws and the rest of the array is not
                                                    // read; ids already added stay.
                                                    String id = (String) array.get(i);
                                                    if (!TextUtils.isEmpty(id)) {
                                                        serverReqIds.add(id);
                                                    }
                                                }
                                            }
                                        } catch (Throwable e) {

                                        }
                                    }

                                    // A failed ranking call leaves serverReqIds as it was.
                                    @Override
                                    public void onFailed(Exception exception) {

                                    }
                                });
                            } else {
                                serverReqIds.add(requestId);
                            }
                        } catch (Throwable e) {

                        }
                    }
                }, SettingsManager.getInstance().getDelay());
            }

            @Override
            public void onFail(String requestId) {
                Logger.debug(config.getPlacementId() + " callAuction fail: platform: " + adapter.getType() + " requestId: " + requestId);
            }
        });
    }

    /**
     * 请求广告
     * @param context
     */
    private void fillUp(final Context context) {
        // Requests every source in readyList; sources in pendingList wait until handleError moves
        // them over.
        Logger.debug(config.getPlacementId() + ": fillup is called");

        if (context == null) {
            Logger.warn(config.getPlacementId() + ": fillup context is null");
            return;
        }

        try {

            // 没有网络，则返回
            if (!Util.isNetworkAvailable(context)) {
                Logger.debug(config.getPlacementId() + ": fillup when network not available, return");
                return;
            }

            // 如果只能在 wifi 环境下加载，则判断网络
            String netType = DeviceInfoHelper.getNetWorkType(BeldedorAdsSdk.getContext());
            Logger.debug(config.getPlacementId() + ": only_wifi：" + config.isOnlyWifi() + "，netType: " + netType);
            // netType is compared with the literal "wifi", so only-wifi placements skip every
            // other network type.
            if (config.isOnlyWifi() && !netType.equals("wifi")) {
                Logger.debug(config.getPlacementId() + ": not wifi, return");

                return;
            }

            // The requests and their stagger sleeps run on the load thread pool, so the work
            // thread that ran preloadTask is not held up.
            Helper.runInLoadThreadPool(new Runnable() {
                @Override
                public void run() {
                    // Iterates a snapshot because handleError can add reserves to readyList while
                    // this loop runs.
                    ArrayList<AffInfo> temp = new ArrayList<AffInfo>(readyList);

                    if (temp != null && !temp.isEmpty()) {
                        Logger.debug(config.getPlacementId() + ": 开始请求联盟广告，位于加载队列中的联盟数: " + temp.size());

                        int loadIndex = 0;
                        for (AffInfo affInfo : temp) {
                            requestAffInfo(context, affInfo);

                            // Boot-time interstitials never stagger, so all their sources are
                            // requested back to back.
                            boolean stagger = OnlineConfig.getInstance().staggerLoadEnabled && !isBootConfig();
                            if (stagger) {
                                try {
                                    // 策略
                                    // 第一次加载延迟 600ms，之后每次递增 100ms
                                    // 加载中的请求超过 10 个后，额外延迟 200ms，且每多一个再递增 200ms

                                    long sleepMillis = 0;
                                    // Worked example: the first source with loadingCount rising to
                                    // 1 waits 600 ms; the third source (loadIndex 2) with
                                    // loadingCount at 12 waits 600 + 200 + (0.2 + 2/5) * 1000 =
                                    // 1400 ms. The sleep also follows the last request.
                                    sleepMillis += 600;
                                    sleepMillis += loadIndex * 100;
                                    // loadingCount is static, so requests from every placement add
                                    // to the same count and lengthen each other's delays; it only
                                    // grows here when staggering is on.
                                    loadingCount++;

                                    if (loadingCount > 10) {
                                        int time = (int) ((0.2f + (loadingCount - 10) / 5.0f) * 1000);

                                        sleepMillis += time;
                                    }

                                    // 延迟时间
                                    loadIndex++;
                                    Logger.debug("xxxx ===: M " + loadingCount + ", T[" + loadIndex + "]=" + sleepMillis);

                                    // Sleeping a pool thread is what spaces out the requests; an
                                    // interrupt ends this wait early but the loop carries on.
                                    Thread.sleep(sleepMillis);
                                } catch (Throwable e) {

                                }
                            }
                        }
                    }
                }
            });

        } catch (Throwable e) {
            Logger.error(e.getMessage());
            TrackingHelper.build().error("ParallelRequestStrategy fillup: " + e.getMessage());
        }
    }

    /**
     * Reports a LOAD tracking event for the source, then hands it to LoadManager with the shared
     * loadCallback; any failure is swallowed, so the caller never sees an exception.
     */
    private void requestAffInfo(Context context, AffInfo affInfo) {
        try {
            if (affInfo == null || !Util.isNetworkAvailable(context)) {
                return;
            }

            // AffInfo 的唯一标识
            String key = affInfo.buildKey();

            if (loader == null) {
                loader = LoadManager.getInstance();
            }

            // 上报加载请求
            try {
                HashMap<String, String> params = new HashMap<>();
                // The source summary is URL-encoded as UTF-8 before being sent as a tracking
                // parameter.
                params.put("__aff_info", URLEncoder.encode(affInfo.summary, "UTF-8"));
                params.put("__ad_id", config.getPlacementId());
                // __count is the retry number for this source: "0" on the first attempt, then the
                // value retryLoad stored.
                params.put("__count", getRetryCount(key));

                String dynamic = DynamicKeyManager.getInstance().getDynamicKey(context.getApplicationContext());
                if (!TextUtils.isEmpty(dynamic)) {
                    params.put("__dynamic_key", dynamic);
                }

                TrackingHelper.build()
                        .setKey(getLogKey("LOAD"))
                        .addParams(params)
                        .log();
            } catch (Throwable e) {} // 忽略任何异常

            // 在开始加载广告前，打印对应的 aff 信息
            Logger.debug(config.getPlacementId() + ": AffInfo is: " + affInfo);

            // 开始加载
            loader.load(context, config.getAdType(), affInfo, loadCallback);
        } catch (Throwable e) {}


    }

    /**
     * Compares keys against the current config's sources, so callbacks for a source dropped by a
     * config change are ignored.
     */
    private boolean hasAffInfo(String key) {
        if (affInfoList != null) {
            for (AffInfo af : affInfoList) {
                if (af.buildKey().equals(key)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the count as text for tracking; a key with no entry yields "0".
     */
    private String getRetryCount(String key) {
        int count = 0;

        if (retryCounts.get(key) != null) {
            count = retryCounts.get(key);
        }

        return count + "";
    }

    /**
     * 当前广告位的加载结果回调
     * @param context
     */
    private void initLoadCallback(final Context context) {
        // One callback serves every request made by this strategy; LoadManager passes the
        // requested AffInfo back as obj.
        loadCallback = new LoadCallback() {

            @Override
            public void onLoaded(final Object obj) {
                handleLoaded((AffInfo) obj);
            }

            @Override
            public void onError(final Object obj, final String error) {
                handleError((AffInfo) obj, error);
            }

            // Runs on whatever thread LoadManager calls onLoaded from, while handleError hops to
            // the work thread.
            public void handleLoaded(final AffInfo affInfo) {
                try {
                    String key = affInfo.buildKey();
                    if (!hasAffInfo(key)) {
                        Logger.debug(key + " has been removed from config");
                        return;
                    }

                    // The loaded adapter is looked up by the same key requestAffInfo used; if it
                    // is missing, the success is treated as a failure, which can pull a reserve
                    // and retry.
                    AdAdapter adapter = LoadManager.getInstance().getLoadedAdapter(key);
                    if (adapter == null) {
                        handleError(affInfo, key + " from loaded map is null");
                        return;
                    }

                    // Matches the increment made when the request was staggered or retried.
                    loadingCount--;

                    Logger.debug(config.getPlacementId() + ": LoadCallback: " + key + " onLoaded，加载成功");

                    // Clearing the count means a later failure of this source counts as a first
                    // failure again, so it can pull in a reserve.
                    retryCounts.remove(key);
                    adapter.markLoaded();

                    // Auction applies only to reward video and interstitial placements, and only
                    // when both the enabled and the open flag for that type are set.
                    boolean auction = (config.getAdType().equals(AdType.REWARDVIDEO) && OnlineConfig.getInstance().rewardAuctionEnabled && OnlineConfig.getInstance().rewardAuctionOpen)
                                    ||
                                    (config.getAdType().equals(AdType.INTERSTITIAL) && OnlineConfig.getInstance().interstitialAuctionEnabled && OnlineConfig.getInstance().interstitialAuctionOpen);
                    if (auction) {
                        if (adapter.shouldCallAuction()) {
                            call(context, adapter);

                            // The sort type records the load order for adapters that entered the
                            // auction.
                            adapter.setSortType(adapter.getLoadOrder());
                        }
                    }

                    try {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("__aff_info", URLEncoder.encode(affInfo.summary, "UTF-8"));
                        params.put("__ad_id", config.getPlacementId());
                        params.put("__count", getRetryCount(key));
                        // __req_id lets this LOADOK event be matched with the adapter's auction
                        // request id.
                        params.put("__req_id", adapter.getRequestId());

                        TrackingHelper.build()
                                .setKey(getLogKey("LOADOK"))
                                .addParams(params)
                                .log();
                    } catch (Throwable e) {} // 忽略任何异常

                } catch (Throwable e) {
                    Logger.error(e.getMessage());
                    TrackingHelper.build().error("ParallelRequestStrategy loadAd onLoaded: " + e.getMessage());
                }
            }

            // Posts to the work thread so the reserve list, the counters and the retry scheduling
            // are changed from there.
            public void handleError(final AffInfo affInfo, final String message) {
                try {
                    Helper.runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            String key = affInfo.buildKey();
                            if (!hasAffInfo(key)) {
                                Logger.debug("the key " + key + " has be removed.");
                                return;
                            }

                            // The count is kept from going below zero on this path.
                            if (loadingCount > 0) {
                                loadingCount--;
                            }

                            Logger.debug(config.getPlacementId() + ": LoadCallback: " + key + " onError，加载失败 \nmessage: " + message);

                            // 是否走预留池
                            boolean fillup = !retryCounts.containsKey(key) || retryCounts.get(key) == 0;
                            if (preloadCount > 0 && fillup && pendingList != null && !pendingList.isEmpty()) {

                                // Reserves are taken in config order from the front of
                                // pendingList.
                                AffInfo next = pendingList.get(0);
                                if (next != null) {
                                    readyList.add(next);
                                    pendingList.remove(0);

                                    Helper.runInLoadThreadPool(new Runnable() {
                                        @Override
                                        public void run() {
                                            requestAffInfo(context, next);
                                        }
                                    });
                                }
                            }

                            // That message skips both the failure report and the retry, so such a
                            // source is tried only once per fill-up.
                            if (!message.equals("adapter_factory_return_null")) {

                                // 上报加载失败
                                try {
                                    // LOADNOK is reported once per failure streak: only when no
                                    // retry has run yet.
                                    if (Integer.parseInt(getRetryCount(key)) == 0) {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("__aff_info", URLEncoder.encode(affInfo.summary, "UTF-8"));
                                        params.put("__ad_id", config.getPlacementId());
                                        params.put("__count", getRetryCount(key));

                                        TrackingHelper.build()
                                                .setKey(getLogKey("LOADNOK"))
                                                .addParams(params)
                                                .log();
                                    }
                                } catch (Throwable e) {
                                }

                                retryLoad(context, affInfo);
                            }
                        }
                    });
                } catch (Throwable e) {
                    Logger.error(e.getMessage());
                    TrackingHelper.build().error("ParallelRequestStrategy loadAd onError: " + e.getMessage());
                }
            }
        };
    }

    /**
     * 加载重试
     */
    private void retryLoad(final Context context, final AffInfo affInfo) {
        // Retries a source up to the configured maximum with a per-attempt interval. Example: with
        // maxRetry 3 the stored count goes 1, 2, 3, and a failure at count 3 schedules nothing
        // more.
        final String key = affInfo.buildKey();

        final int maxRetry = SettingsManager.getInstance().getMaxRetry();
        int curRetry = 0;
        if (retryCounts.get(key) != null) {
            curRetry = retryCounts.get(key);
        }

        if (curRetry < maxRetry) {
            // The interval is chosen by the current attempt number, so SettingsManager can space
            // later retries differently.
            final long delay = SettingsManager.getInstance().getRetryInterval(curRetry);
            Logger.debug(key + ": " + delay + "ms后重试");

            final int nextCount = curRetry + 1;
            Helper.runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    // The network is checked when the timer fires; if it is down, the retry is
                    // dropped and the count is not raised, so nothing else retries this source
                    // until the next fill-up.
                    if (Util.isNetworkAvailable(context)) {
                        // The count is stored before the request so the LOAD event from
                        // requestAffInfo reports this attempt's number.
                        retryCounts.put(key, nextCount);

                        Logger.debug(key + ": 重试开始");
                        Helper.runInLoadThreadPool(new Runnable() {
                            @Override
                            public void run() {
                                requestAffInfo(context, affInfo);
                                // Retries always raise loadingCount, whether or not staggering is
                                // on.
                                loadingCount++;
                            }
                        });
                    }
                }
            }, delay);
        }
    }

    /**
     * Builds the tracking event name from the ad-type prefix and the given suffix; ad types other
     * than the three shown yield an empty key.
     */
    private String getLogKey(String end) {
        String key = "";

        try {
            if (config.getAdType() == AdType.INTERSTITIAL) {
                key =  "_NEW_IL_" + end;
            } else if (config.getAdType() == AdType.REWARDVIDEO) {
                key =  "_NEW_RDA_" + end;
            } else if (config.getAdType() == AdType.EXIT) {
                key =  "_NEW_ETA_" + end;
            }

        } catch (Throwable e) {
            Logger.error(e.getMessage());
            TrackingHelper.build().error("ParallelRequestStrategy getLogKey: " + e.getMessage());
        }


        return key;
    }

    /**
     * The task always fills up with the SDK's own context, whatever context load, peek or preload
     * received.
     */
    private void initPreloadTask() {
        if (preloadTask == null) {
            preloadTask = new Runnable() {
                @Override
                public void run() {
                    fillUp(BeldedorAdsSdk.getContext());
                }
            };
        }
    }

    /**
     * True only for an interstitial config whose show rule is "boot"; used to turn staggering off.
     */
    private boolean isBootConfig() {
        return config != null && config instanceof InterstitialConfig && ((InterstitialConfig)config).getShowRule().equals("boot");
    }

    /**
     * Drops the shown adapter from the loaded map so peek cannot return it again, and removes its
     * request id from both auction lists so the ranking no longer points at it.
     */
    @Override
    public void doAfterAdapterShowed(final AdAdapter adapter, final String requestId) {
        Helper.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && adapter.getAffInfo() != null && adapter.getAffInfo().buildKey() != null) {
                    LoadManager.getInstance().removeLoadedAdapter(adapter.getAffInfo().buildKey());
                }

                if (adapter != null && !TextUtils.isEmpty(requestId)) {
                    if (!callAuctionIds.isEmpty()) {
                        callAuctionIds.remove(requestId);
                    }

                    if (!serverReqIds.isEmpty()) {
                        serverReqIds.remove(requestId);
                    }
                }
            }
        });
    }

    @Override
    public void load(Context context) {
        Logger.debug("ParallelRequestStrategy load is called: "+config.getPlacementId());

        if (preloadTask == null) {
            initPreloadTask();
        }

        Helper.removeOnWorkThread(preloadTask);
        Helper.runOnWorkThread(preloadTask);
    }

    @Override
    public AdAdapter peek(Context context, String targetType, boolean doPreload) {
        Logger.debug(config.getPlacementId() + ": ParallelRequestStrategy peek platform: " + targetType);

        if (loader == null) {
            loader = LoadManager.getInstance();
        }

        AdAdapter target = null;

        Map<String, AdAdapter> loadedMap = loader.getLoadedAdapters();
        boolean empty;
        try {
            empty = loadedMap == null || loadedMap.isEmpty();
        } catch (Throwable e) {
            Logger.error(e.getMessage());
            TrackingHelper.build().error(config.getPlacementId() + ": ParallelRequestStrategy peek: " + e.getMessage());
            empty = true;
        }
        // With nothing loaded, null is returned at once and, if asked, a fill-up is started so
        // later calls can find an adapter.
        if (empty) {

            if (doPreload) {
                initPreloadTask();
                Helper.removeOnWorkThread(preloadTask);
                Helper.runOnWorkThread(preloadTask);
            }

            return target;
        }

        try {
            // 先根据竞价排序
            try {
                boolean auction = (config.getAdType().equals(AdType.REWARDVIDEO) && OnlineConfig.getInstance().rewardAuctionEnabled && OnlineConfig.getInstance().rewardAuctionOpen)
                        ||
                        (config.getAdType().equals(AdType.INTERSTITIAL) && OnlineConfig.getInstance().interstitialAuctionEnabled && OnlineConfig.getInstance().interstitialAuctionOpen);

                Logger.debug(config.getPlacementId() + " peek, auctionOpen is " + auction + ", mServerReqIds.size is " + serverReqIds.size());

                // Needs at least two ranked ids; with one id the auction pass is skipped.
                if (auction && !serverReqIds.isEmpty() && serverReqIds.size() > 1) {
                    Logger.debug(config.getPlacementId() + " peek, 根据call_auction结果排序开始");
                    // Iterates a copy because ids are removed from serverReqIds inside the loop.
                    ArrayList<String> ids = new ArrayList<>(serverReqIds);

                    // Ids are taken in server order; an id with no usable adapter is dropped from
                    // both lists, and once a target is found the remaining ids are kept for later
                    // calls.
                    for(String id : ids) {

                        if (target == null) {
                            for (String key : loadedMap.keySet()) {
                                AdAdapter adapter = loadedMap.get(key);

                                if (adapter != null && adapter.getRequestId().equals(id)) {
                                    // 判断当前的广告，是否有预加载的资格
                                    if (adapter.isPreloadReady()) {

                                        // restoreForPreload is called on every adapter peek
                                        // selects before returning it.
                                        adapter.restoreForPreload();

                                        target = adapter;
                                        break;
                                    } else {
                                        // 移除不可用的广告
                                        loadedMap.remove(key);
                                        break;
                                    }
                                }
                            }
                        }

                        if (target == null) {
                            if (!callAuctionIds.isEmpty()) {
                                callAuctionIds.remove(id);
                            }

                            if (!serverReqIds.isEmpty()) {
                                serverReqIds.remove(id);
                            }
                        }
                    }

                    if (target != null) {
                        target.setSortType(1);
                        Logger.debug(config.getPlacementId() + " peek, 根据call_auction结果排序成功");
                    }
                }
            } catch (Throwable e) {
                target = null;
            }


            // 再根据 platform 过滤 aff
            try {
                // Runs only if the auction pass found nothing and a network type was requested;
                // sources are matched on networkName in config order.
                if (target == null && targetType != null) {
                    Logger.debug(config.getPlacementId() + " peek, 根据show_order配置排序开始");

                    ArrayList<AffInfo> targetList = new ArrayList<>();

                    if (affInfoList != null) {
                        ArrayList<AffInfo> temp = new ArrayList<>(affInfoList);

                        if (temp != null && !temp.isEmpty()) {
                            for (AffInfo affInfo : temp) {
                                if (affInfo.networkName.equals(targetType)) {
                                    targetList.add(affInfo);
                                }
                            }
                        }
                    }

                    // 根据 target 去找对应 Adapter
                    if (!targetList.isEmpty()) {
                        AdAdapter adapter = null;

                        for (AffInfo af : targetList) {
                            String key = af.buildKey();
                            adapter = loadedMap.get(key);

                            if (adapter != null) {
                                // 判断当前的广告，是否有预加载的资格
                                if (adapter.isPreloadReady()) {
                                    adapter.restoreForPreload();

                                    target = adapter;
                                    break;
                                } else {
                                    // 移除不可用的广告
                                    loadedMap.remove(key);
                                }
                            }
                        }
                    }

                    if (target != null) {
                        target.setSortType(2);
                        Logger.debug(config.getPlacementId() + " peek, 根据show_order配置排序成功");
                    }
                }
            }
            catch (Throwable e) {
                target = null;
            }

            // 再根据 AffInfo 去找对应 Adapter
            try {
                // Last resort: the first ready adapter in config source order, whatever its
                // network.
                if (target == null && affInfoList != null) {
                    Logger.debug(config.getPlacementId() + " peek, 根据affinfo_list配置排序开始");
                    ArrayList<AffInfo> aff = new ArrayList<>(affInfoList);

                    if (aff != null && !aff.isEmpty()) {
                        AdAdapter adapter = null;

                        for (AffInfo af : aff) {
                            String key = af.buildKey();
                            adapter = loadedMap.get(key);

                            if (adapter != null) {
                                // 判断当前的广告，是否有预加载的资格
                                if (adapter.isPreloadReady()) {
                                    adapter.restoreForPreload();

                                    target = adapter;
                                    break;
                                } else {
                                    // 移除不可用的广告
                                    loadedMap.remove(key);
                                }
                            }
                        }
                    }

                    if (target != null) {
                        target.setSortType(3);
                        Logger.debug(config.getPlacementId() + "peek, 根据affinfo_list配置排序成功");
                    }
                }
            }
            catch (Throwable e) {
                target = null;
            }
        }
        finally {
            // Runs after every pass, including when the passes fail, so a peek with doPreload
            // always schedules a fresh fill-up.
            if (doPreload) {
                if (preloadTask == null) {
                    initPreloadTask();
                }

                Helper.removeOnWorkThread(preloadTask);
                Helper.runOnWorkThread(preloadTask);
            }
        }

        return target;
    }

    @Override
    public void preload(Context context) {
        Logger.debug("ParallelRequestStrategy preload is called: "+config.getPlacementId());

        // 计算 开始预加载的时间间隔
        long appStartTs = BeldedorAdsSdk.getInitTimestamp();
        long curTs = System.currentTimeMillis();

        long delta = curTs - appStartTs;
        long initDelay = (SettingsManager.getInstance().getPreloadDelay(config.getAdType()) - delta);

        initDelay = Math.max(initDelay, 0);
        long delay = config.getTimeout() + initDelay;
        Logger.debug(config.getPlacementId() + ": 根据延迟配置，" + delay + "ms后开始预加载");

        if (preloadTask == null) {
            initPreloadTask();
        }

        boolean stagger = OnlineConfig.getInstance().staggerLoadEnabled && !isBootConfig();
        if (stagger) {

            Helper.removeOnWorkThread(preloadTask);

            // Adds random jitter so placements preloading together do not start at the same
            // moment: up to 599 ms when delay is zero or negative, up to 299 ms otherwise.
            int staggerMillis = delay < 1 ? 600 : 300;
            int rMillis = Math.abs(new Random().nextInt(staggerMillis));

            Logger.debug("xxxx ===: R " + rMillis + ",D " + delay);
            Helper.runOnWorkThread(preloadTask, rMillis + delay);
        } else {

            // 一次性加载
            Helper.removeOnWorkThread(preloadTask);
            Helper.runOnWorkThread(preloadTask, delay);
        }


    }

    @Override
    public void setConfigItem(AdConfig config) {

        // The same reference is a no-op, so repeated StrategyFactory lookups neither log again nor
        // rebuild the lists.
        if (this.config == config) {
            return;
        }

        this.config = config;

        if (this.config == null) {
            // 配置改变，清空所有预加载逻辑
            preloadCount = 0;
            if (affInfoList != null ) {
                affInfoList.clear();
            }

            readyList.clear();
            pendingList.clear();

            if (preloadTask != null) {
                Helper.removeOnWorkThread(preloadTask);
            }

        } else {
            // 上报加载日志
            try {
                HashMap<String, String> params = new HashMap<>();
                // Logs a LOAD event with the fixed "{FORCP}" summary for the placement as a whole,
                // before any source is requested.
                params.put("__aff_info", URLEncoder.encode("{FORCP}", "UTF-8"));
                params.put("__ad_id", config.getPlacementId());

                String dynamic = DynamicKeyManager.getInstance().getDynamicKey(BeldedorAdsSdk.getContext().getApplicationContext());
                if (!TextUtils.isEmpty(dynamic)) {
                    params.put("__dynamic_key", dynamic);
                }

                TrackingHelper.build()
                        .setKey(getLogKey("LOAD"))
                        .addParams(params)
                        .log();
            } catch (Throwable e) {} // 忽略任何异常

            // Below 0 means load every source, 0 means preload none, and N means the first N
            // sources are ready and the rest are reserves.
            preloadCount = this.config.getPreloadCount();
            // Holds the list the config returned; hasAffInfo and peek read it later.
            affInfoList = this.config.getSources();

            readyList.clear();
            pendingList.clear();

            if (affInfoList != null) {

                // 小于 0，加载全部
                if (preloadCount < 0) {
                    readyList.addAll(affInfoList);
                } else {

                    // 等于 0，不预加载
                    if (preloadCount != 0) {

                        // Example: preloadCount 2 with five sources puts the first two in
                        // readyList and the other three in pendingList.
                        for (int i = 0; i < affInfoList.size(); i++) {
                            if (i < preloadCount) {
                                readyList.add(affInfoList.get(i));
                            } else {
                                pendingList.add(affInfoList.get(i));
                            }
                        }
                    }

                }
            }
        }

    }

}
