/*
 * Adapts the Tapjoy placement SDK to the RewardAdapter contract. load() requires both appKey and
 * placementId and stores the callback and placement name. It then connects to Tapjoy if needed and
 * calls loadContent, which builds a TJPlacement with a listener and requests its content. The
 * listener filters events by the stored placement name. It sends request failure and content
 * readiness to the load callback, and sends show, dismiss and reward events to showCallback.
 * show() displays the content only when the placement reports it ready.
 */
package com.beldedor.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.tool.Logger;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyRewardAdapter extends RewardAdapter {
    /**
     * Replaced on each valid load. The connect and placement listeners read it when their events
     * arrive.
     */
    private LoadCallback callback;
    private TJPlacement placement;
    /**
     * Set from affInfo.placementId on each load and compared with the name of the placement in
     * every listener event.
     */
    private String placementName;

    private Context context;

    private TapjoyRewardAdapter( Context context) {
        this.context = context;
    }

    public static TapjoyRewardAdapter getInstance(Context context) {
        return new TapjoyRewardAdapter(context);
    }

    private void loadContent() {
        // A new placement replaces the previous one on every call. It is built with the
        // application context rather than the context passed in.
        placement = new TJPlacement (context.getApplicationContext(), placementName, new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {

            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError error) {
                // Events for a placement with any other name are ignored.
                if (tjPlacement.getName().equals(placementName)) {
                    if (callback != null) {
                        callback.onError(affInfo.buildKey(), "TapjoyRewardVideoAdapter failed with message: " + error.message);
                    }
                }
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {
                if (tjPlacement.getName().equals(placementName)) {
                    if (callback != null) {
                        callback.onLoaded(affInfo.buildKey());
                    }
                }
            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {
                if (tjPlacement.getName().equals(placementName)) {
                    if (showCallback != null) {
                        showCallback.onAdOpened();
                    }
                }
            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                if (tjPlacement.getName().equals(placementName)) {
                    if (showCallback != null) {
                        showCallback.onAdClosed();
                    }
                }
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
                // Any reward request for this placement is reported as rewarded, whatever string
                // and int it carries.
                if (tjPlacement.getName().equals(placementName)) {
                    if (showCallback != null) {
                        showCallback.onAdRewarded();
                    }
                }
            }
        });

        placement.requestContent();
    }

    public void destroy() {
    }

    public String getType() {
        return AdNetwork.TAPJOY.getKey();
    }

    public boolean isReady() {
        return placement != null && placement.isContentReady();
    }

    public void load(LoadCallback callback) {
        if (this.affInfo == null) {
            Logger.warn("TapjoyRewardVideoAdapter mAffInfo == null");
        } else if (!TextUtils.isEmpty(this.affInfo.appKey) && !TextUtils.isEmpty(this.affInfo.placementId)) {
            this.callback = callback;
            placementName = affInfo.placementId;

            // Passed empty, so connect gets no extra flags.
            Hashtable<String, Object> connectFlags = new Hashtable<>();
            // Connects only when not yet connected; a connect failure is reported as a load error.
            if (!Tapjoy.isConnected()) {
                Tapjoy.connect(context.getApplicationContext(), affInfo.appKey, connectFlags, new TJConnectListener() {
                    @Override
                    public void onConnectSuccess() {
                        loadContent();
                    }

                    @Override
                    public void onConnectFailure() {
                        if (TapjoyRewardAdapter.this.callback != null) {
                            TapjoyRewardAdapter.this.callback.onError(affInfo.buildKey(), "TapjoyRewardVideoAdapter connect failed");
                        }
                    }
                });
            } else {
                loadContent();
            }
        } else {
            // Reached when appKey or placementId is empty. Nothing is loaded and no callback is
            // called.
            Logger.warn("TapjoyRewardVideoAdapter 配置有错，请检查配置参数");
        }
    }

    public void recycleForPreload() {
    }

    public void restoreForPreload() {
    }

    public void show() {
        if (isReady()) {
            placement.showContent();
        }
    }
}
