/*
 * Shares one adapter over IndependentVideoManager, which load prepares. On the first load it swaps
 * in this adapter's listener (remove then add) and sets the alert option; then every load queues
 * an init with affInfo's publisher id through Helper.addToSingleThread. The listener turns the
 * cache-finished availability state into ready and onLoaded, but only while loading is set, and a
 * load error into onError; any other state clears ready. videoWillPresent clears ready, so each
 * cached video is shown once before another load. Completion, close and presentation are forwarded
 * to showCallback.
 */
package com.beldedor.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.Logger;
import com.pad.android_independent_video_sdk.IndependentVideoAvailableState;
import com.pad.android_independent_video_sdk.IndependentVideoListener;
import com.pad.android_independent_video_sdk.IndependentVideoManager;

/**
 * reward 类型广告加载适配器 - Domob
 */

public class DomobRewardAdapter extends RewardAdapter {
    private LoadCallback callback;
    private Activity activity;
    /**
     * Created with the adapter and reused, so the remove and add calls in load act on the same
     * object.
     */
    IndependentVideoListener myListener = new MyIndependentVideoListener();
    /**
     * The only readiness source: set by a cache-finished state during a load, cleared by any other
     * state or by presentation.
     */
    private boolean ready;
    /**
     * True from the queued init until a cache-finished state, a load error or a thrown init.
     */
    private boolean loading;
    private static DomobRewardAdapter instance;
    /**
     * Per instance; since getInstance shares one instance, registration runs once while that
     * instance lives.
     */
    private boolean mListenerRegistered = false;

    /**
     * Only an Activity context returns the shared instance, switched to that Activity; any other
     * context logs an error and returns null.
     */
    public static DomobRewardAdapter getInstance(Context context) {
        DomobRewardAdapter adapter = null;
        if (context instanceof Activity) {
            if (instance == null) {
                synchronized (DomobRewardAdapter.class) {
                    if (instance == null) {
                        instance = new DomobRewardAdapter(context);
                    }
                }
            }
            adapter = instance;
            adapter.activity = (Activity) context;
        } else {
            Logger.error("DomobRewardVideoAdapter newInstance: context is not activity", null);
        }
        return adapter;
    }

    /**
     * Private, so the cast is only reached through getInstance's Activity check.
     */
    private DomobRewardAdapter(Context context) {
        ready = false;
        loading = false;
        activity = (Activity) context;
    }

    @Override
    public String getType() {
        return AdNetwork.DOMOB.getKey();
    }

    @Override
    public void load(LoadCallback requestListener) {
        if (null == affInfo) {
            Logger.warn("DomobRewardVideoAdapter mAffInfo == null");
            return;
        }

        // A missing publisher id ends load without calling the callback, so the caller gets no
        // result.
        if (TextUtils.isEmpty(affInfo.publisherId)) {
            Logger.warn("DomobRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }
        callback = requestListener;

        if (!mListenerRegistered) {
            mListenerRegistered = true;
            IndependentVideoManager.newInstance().removeIndependentVideoListener(myListener);
            IndependentVideoManager.newInstance().addIndependentVideoListener(myListener);
            IndependentVideoManager.newInstance().disableShowAlert(activity, false);
        }

        Helper.addToSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set inside the queued work just before init, so availability events arriving
                    // before this point are not taken as a load result.
                    loading = true;
                    IndependentVideoManager.newInstance().init(activity, affInfo.publisherId, false);
                } catch (Throwable throwable) {
                    // A throwing init clears loading, so a later cache-finished state is ignored,
                    // and reports onError.
                    loading = false;
                    if (callback != null) {
                        callback.onError(affInfo.buildKey(), "DomobRewardVideoAdapter failed " +
                                "with throwable: " + throwable.getMessage());
                    }
                }
            }
        });
    }
    
    @Override
    public void show() {
        if (isReady()) {
            IndependentVideoManager.newInstance().presentIndependentVideo(activity);
        }
    }
    
    @Override
    public boolean isReady() {
        // Reflects the listener's last availability report; the manager is not asked.
        return ready;
    }

    @Override
    public void destroy() {
    }


    private class MyIndependentVideoListener implements IndependentVideoListener {
        @Override
        public void videoDidStartLoad() {
        }

        @Override
        public void videoDidFinishLoad(boolean b) {
        }

        @Override
        public void videoCompletePlay() {
            if (showCallback != null) {
                showCallback.onAdRewarded();
            }
        }

        @Override
        public void videoVailable(IndependentVideoAvailableState independentVideoAvailableState) {
            // A cache-finished state while loading is false, for example one arriving after the
            // result was already delivered, leaves ready unchanged and reports nothing.
            if (independentVideoAvailableState == IndependentVideoAvailableState.VideoStateFinishedCache) {
                if (loading) {
                    ready = true;
                    loading = false;
                    if (callback != null) {
                        callback.onLoaded(affInfo.buildKey());
                    }
                }
            } else {
                ready = false;
            }
        }

        @Override
        public void videoPlayError(String message) {
        }

        @Override
        public void videoDidLoadError(String message) {
            // Clearing loading means a later cache-finished state cannot follow this error with
            // onLoaded.
            loading = false;
            if (callback != null) {
                callback.onError(affInfo.buildKey(), "DomobRewardVideoAdapter failed with message: " + message);
            }
        }

        @Override
        public void videoDidClosed() {
            if (showCallback != null) {
                showCallback.onAdClosed();
            }
        }

        @Override
        public void videoWillPresent() {
            // Cleared before the video opens, so isReady stays false until a new load caches
            // another video.
            ready = false;
            if (showCallback != null) {
                showCallback.onAdOpened();
            }
        }
    };


    @Override
    public void recycleForPreload() {
    }

    @Override
    public void restoreForPreload() {
    }
}
