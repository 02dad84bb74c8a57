/*
 * Keeps one ad adapter per source key from AffInfo.buildKey and moves it through three maps:
 * adapters caches each created adapter, loadingAdapters marks keys with a load in flight, and
 * loadedAdapters holds keys whose load succeeded. load registers the caller's callback and reuses
 * a loading, loaded or cached ready adapter where it can. Otherwise it creates or reuses an
 * adapter, marks it loading, arms a 60-second timeout and starts the load. The result reaches
 * every callback waiting on that key 150 ms later on a work thread, and those callbacks are then
 * removed.
 */
package com.beldedor.ads.manager.load;

import android.content.Context;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.AdAdapter;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AdapterFactory;
import com.beldedor.ads.adapter.network.AffInfo;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.Logger;
import com.beldedor.ads.tool.TrackingHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * 加载管理类，单例
 */
public class LoadManager {
    /**
     * Lazily created in getInstance; volatile for its double-checked lock.
     */
    private static volatile LoadManager instance;
    /**
     * Adapters whose load reported success; getLoadedAdapter and load evict entries whose isReady
     * has turned false.
     */
    private Map<String, AdAdapter> loadedAdapters;
    /**
     * Keys with a load in flight; an entry makes a second load of the same key wait until the
     * result or the timeout removes it.
     */
    private Map<String, AdAdapter> loadingAdapters;
    /**
     * Adapters created by load, kept after failures so the next load of the key reuses them
     * instead of asking the factory again.
     */
    private Map<String, AdAdapter> adapters;
    /**
     * The AffInfo last passed to load for each key; callbacks receive this object, not necessarily
     * the one their own load call passed.
     */
    private Map<String, AffInfo> adSources;
    /**
     * Callbacks wait per key until a result for that key is delivered to them, and are then
     * removed.
     */
    private Map<String, ArrayList<LoadCallback>> callbacks;
    /**
     * The timeout of each key's latest load; an earlier load's timeout finds itself replaced.
     */
    private Map<String, Runnable> timeouts;

    public LoadManager() {
        // Concurrent maps, because the timeout and result runnables posted through
        // Helper.runOnWorkThread update them alongside load.
        loadedAdapters = new ConcurrentHashMap<>();
        loadingAdapters = new ConcurrentHashMap<>();
        adapters = new ConcurrentHashMap<>();
        adSources = new ConcurrentHashMap<>();
        callbacks = new ConcurrentHashMap<>();
        timeouts = new ConcurrentHashMap<>();
    }

    public static LoadManager getInstance() {
        // The unsynchronized check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (LoadManager.class) {
                if (instance == null) {
                    instance = new LoadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加到回调队列，支持一个AdSource多次load的回调
     */
    private synchronized void addCallback(String key, LoadCallback callback) {
        // Synchronized with takeCallbacks on this manager, so a callback is added either before a
        // result takes the list and gets that result, or after it and waits for the next one.
        ArrayList<LoadCallback> callbackArr = callbacks.get(key);
        if (null == callbackArr || callbackArr.isEmpty()) {
            callbackArr = new ArrayList<>();
        }
        // contains uses equals, so registering the same callback twice for a key still yields one
        // call per result.
        if (!callbackArr.contains(callback)) {
            callbackArr.add(callback);
        }
        callbacks.put(key, callbackArr);
    }

    /**
     * Takes the callbacks waiting for a key's result, so a later load's result does not reach them.
     */
    private synchronized ArrayList<LoadCallback> takeCallbacks(String key) {
        return callbacks.remove(key);
    }

    /**
     * After 60 seconds, if the key is still loading, ends the load: ready callbacks get onLoaded
     * if the key has since reached loaded, otherwise onError. A load that already finished, or
     * was followed by a newer load of the key, is left alone.
     */
    private void scheduleTimeout(String key){
        Runnable timeout = new Runnable() {
            @Override
            public void run() {
                // remove(key, this) succeeds only while this runnable is the key's latest timeout;
                // the loading check skips loads whose result already arrived.
                if(timeouts.remove(key, this) && loadingAdapters.containsKey(key)) {
                    loadingAdapters.remove(key);
                    ArrayList<LoadCallback> callbackArr = takeCallbacks(key);
                    if (null != callbackArr && !callbackArr.isEmpty()) {
                        // If loadedAdapters holds the key anyway, the waiting callbacks are told
                        // it loaded rather than timed out.
                        if (loadedAdapters.containsKey(key)) {
                            for (LoadCallback callback : callbackArr) {
                                callback.onLoaded(adSources.get(key));
                            }
                        } else {
                            Logger.d("LoadManager " + key + " removeLoading timeout");
                            for (LoadCallback callback : callbackArr) {
                                callback.onError(adSources.get(key), "adapter load time out");
                            }
                        }
                    }
                }
            }
        };
        // Stored before posting so the runnable's remove(key, this) can match it; a later call for
        // the same key overwrites it and disarms this one.
        timeouts.put(key, timeout);
        Helper.runOnWorkThread(timeout, 60000L);
    }

    /**
     * 获取当前可使用的adapter，判断是否过期
     */
    public AdAdapter getLoadedAdapter(String key) {
        AdAdapter adapter = loadedAdapters.get(key);
        // Readiness is checked on every lookup, so an adapter that stopped being ready is evicted
        // and the caller gets null.
        if (adapter != null && !adapter.isReady()) {
            loadedAdapters.remove(key);
            adapter = null;
        }
        return adapter;
    }

    /**
     * 加载广告
     */
    public void load(Context context, AdType type, AffInfo affInfo, LoadCallback callback) {
        try {
            // Callbacks, adapter, source and timeout for the same source are all stored under this
            // key.
            String key = affInfo.buildKey();
            // Registered before any early return, so a caller that finds a load already running
            // still hears that load's result.
            addCallback(key, callback);
            adSources.put(key, affInfo);
            // 判断此广告源adapter的状态
            // 判断是否在加载队列
            AdAdapter adapter = null;
            synchronized (loadingAdapters){
                // An in-flight adapter that already reports ready is promoted to loaded and this
                // caller is told at once; otherwise the call just waits on the running load.
                if (loadingAdapters.containsKey(key)) {
                    adapter = loadingAdapters.get(key);
                    if(adapter==null || !adapter.isReady()){
                        Logger.i("LoadManager "+key + ": 此联盟在loading队列中, return");
                        return;
                    } else {
                        loadedAdapters.put(key, adapter);
                        loadingAdapters.remove(key);
                        callback.onLoaded(affInfo);
                        return;
                    }
                }
            }
            // 是否在已加载队列
            synchronized (loadedAdapters){
                // A ready loaded adapter ends the call with nothing started; an entry that is no
                // longer ready is dropped so the code below loads the key again.
                if (loadedAdapters.containsKey(key)) {
                    AdAdapter loadedAdapter = loadedAdapters.get(key);
                    if(loadedAdapter==null || !loadedAdapter.isReady()){
                        loadedAdapters.remove(key);
                    } else {
                        Logger.i("LoadManager "+key + ": 此联盟在loaded队列中, return");
                        return;
                    }
                }
            }
            synchronized (adapters){
                // A ready cached adapter is promoted without a new load; one that is not ready
                // stays in adapter and is reloaded below instead of a new one being made.
                if (adapters.containsKey(key)) {
                    adapter = adapters.get(key);
                    if(adapter!=null && adapter.isReady()){
                        loadedAdapters.put(key, adapter);
                        loadingAdapters.remove(key);
                        callback.onLoaded(affInfo);
                        return;
                    }
                }
            }
            if (adapter == null) {
                // The factory picks a creator for the ad type, which builds the adapter for the
                // named network; a null result is reported to this caller and nothing is marked
                // loading.
                adapter = AdapterFactory.create(type).createAdapter(BeldedorAdsSdk.getContext(), affInfo.networkName);
                if(adapter == null){
                    Logger.w("LoadManager AdapterFactory return null with: "+affInfo.networkName, null);
                    callback.onError(affInfo, "adapter_factory_return_null");
                    return;
                }
                // 3. 加入缓存队列，再load
                adapters.put(affInfo.buildKey(), adapter);
            }
            // A reused adapter gets the latest AffInfo before loading again.
            adapter.setAffInfo(affInfo);
            // Marked loading before the timeout and the load start, so the timeout sees the key as
            // loading and a result reported during adapter.load removes this entry instead of
            // being overwritten by it.
            loadingAdapters.put(key, adapter);
            scheduleTimeout(key);
            Logger.d("LoadManager "+key+": load开始");
            // 4. 开始load
            final String finalKey = key;
            // The adapter must pass the key string as obj, because onLoaded and onError cast it to
            // String.
            adapter.load(new LoadCallback(){
                public void handleLoaded(String key){
                    Logger.d("LoadManager LoadCallback: "+key + " onLoaded，加载成功");
                    loadingAdapters.remove(key);
                    // The adapter is read back from the adapters map and recorded in
                    // loadedAdapters with its load time before any callback runs.
                    final AdAdapter adapter = adapters.get(key);
                    if(adapter!=null){
                        loadedAdapters.put(key, adapter);
                        adapter.setLoadedTime(System.currentTimeMillis());
                        // The callback list is taken when this runnable runs, so callbacks added
                        // during the 150 ms still get this result and later ones wait for another
                        // load.
                        Helper.runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ArrayList<LoadCallback> callbackArr = takeCallbacks(key);
                                    if(null!=callbackArr && !callbackArr.isEmpty()){
                                        for (LoadCallback callback:callbackArr) {
                                            callback.onLoaded(adSources.get(key));
                                        }
                                    }
                                } catch (Throwable e){
                                    Logger.e(e.getMessage());
                                    TrackingHelper.build().error("LoadManager loadAd onLoaded: "+e.getMessage());
                                }
                            }
                        }, 150L);
                    }
                }

                public void handleError(String key, String message){
                    Logger.d("LoadManager LoadCallback: " + finalKey + " onError，加载失败" + "\nmessage: " + message);
                    // Failure clears just the loading mark; the adapter stays in adapters for the
                    // next attempt.
                    loadingAdapters.remove(key);
                    Helper.runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ArrayList<LoadCallback> callbackArr = takeCallbacks(key);
                                if(null!=callbackArr && !callbackArr.isEmpty()){
                                    for (LoadCallback callback:callbackArr) {
                                        callback.onError(adSources.get(key), message);
                                    }
                                }
                            } catch (Throwable e){
                                Logger.e(e.getMessage());
                                TrackingHelper.build().error("LoadManager loadAd onError: " + e.getMessage());
                            }
                        }
                    }, 150L);
                }

                @Override
                public void onError(Object obj, String message) {
                    handleError((String)obj, message);
                }

                @Override
                public void onLoaded(Object obj) {
                    handleLoaded((String)obj);
                }
            });
        } catch (Throwable e){
            // Any throw while setting up, including a null affInfo, is reported to this caller's
            // onError.
            Logger.e("LoadManager load: " + e.getMessage());
            callback.onError(affInfo, "LoadManager load failed: " + e.getMessage());
        }
    }

    public Map<String, AdAdapter> getLoadedAdapters() {
        // Returns the live map, so callers see and can change the manager's state directly.
        return loadedAdapters;
    }

    /**
     * 从已加载队列中移除adapter，已过期的adapter保留
     */
    public void removeLoadedAdapter(String key){
        AdAdapter adapter = loadedAdapters.get(key);
        // Not-ready entries are left for getLoadedAdapter or load to evict on their next lookup of
        // the key; a missing key makes the remove a no-op.
        if(adapter != null && !adapter.isReady()){
        } else {
            loadedAdapters.remove(key);
        }
    }

    /**
     * 移除已不在当前在线配置中的affinfo对应的adapter
     */
    public void removeStale() {
        ArrayList<AffInfo> previousList = OnlineConfig.getInstance().getPreviousAffInfos();
        Logger.d("LoadManager previousList.size is " + previousList.size());
        ArrayList<AffInfo> currentList = OnlineConfig.getInstance().getCurrentAffInfos();
        Logger.d("LoadManager currentList.size is " + currentList.size());
        // removeAll compares AffInfo with equals and leaves sources present before but absent now;
        // e.g. previous A, B, C and current B, C, D leave A.
        previousList.removeAll(currentList);
        Logger.d("LoadManager affinfo remove count is " +  previousList.size());
        for (AffInfo affInfo:previousList) {
            // Just the loading and loaded entries are cleared; the cached adapter, its AffInfo,
            // callbacks and timeout stay in their maps.
            if(loadingAdapters!=null&&!loadingAdapters.isEmpty()) loadingAdapters.remove(affInfo.buildKey());
            if(loadedAdapters!=null&&!loadedAdapters.isEmpty()) loadedAdapters.remove(affInfo.buildKey());
        }
    }
}
