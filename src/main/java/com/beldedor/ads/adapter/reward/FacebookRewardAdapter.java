/*
 * Loads and shows a Facebook Audience Network rewarded video, either directly by placement id or
 * through a header bid. load validates affInfo, takes the app id from spotId, and chooses the bid
 * path when OnlineConfig.biddingEnabled is set. On that path, requestBid asks for a bid on a work
 * thread pool, runAuction posts the price to IpLocationRequest and waits for a verdict, and
 * loadFromBid loads the winning payload. A failed bid request, a failed auction call or a
 * throwable falls back to loadDirect, while a lost auction only notifies the loss. Both load paths
 * build a new RewardedVideoAd on Helper's single thread and attach the shared adListener.
 */
package com.beldedor.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.network.AdNetwork;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.manager.load.LoadCallback;
import com.beldedor.ads.request.IpLocationRequest;
import com.beldedor.ads.request.callback.Callback;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.Logger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.bidding.FBAdBidFormat;
import com.facebook.bidding.FBAdBidRequest;
import com.facebook.bidding.FBAdBidResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookRewardAdapter extends RewardAdapter {


    /**
     * The current SDK ad. Each direct or bid load replaces it, and destroy clears it.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set by load and read by adListener and the throwable handlers. Each use skips a null
     * callback.
     */
    private LoadCallback loadCallback;
    private Context context;
    /**
     * load does not reset it, so it keeps the value from an earlier call when the new key has no
     * underscore.
     */
    private String appId;
    private String affKey;
    /**
     * Set by runAuction once a bid load has started, so that the overridden startLoad skips the
     * base call. Nothing in this class clears it.
     */
    private boolean bidding;

    private FacebookRewardAdapter(Context context) {
        this.context = context;
    }


    public static FacebookRewardAdapter create(Context context) {
        return new FacebookRewardAdapter(context);
    }

    @Override
    public String getType() {
        return AdNetwork.FACEBOOK.getKey();
    }

    @Override
    public boolean isReady() {
        // False until the SDK reports the current ad as loaded, and false again after destroy.
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
    }


    @Override
    public void destroy() {
        // Releasing and nulling the ad makes isReady, getAd and hasAd report no ad.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public void load(LoadCallback loadCallback) {
        // With no affInfo or no spotId, load returns before storing the callback, so the caller
        // gets neither onLoaded nor onError.
        if (affInfo == null) {
            Logger.warn("FacebookRewardAdapter mAffInfo == null");
            return;
        }
        if (TextUtils.isEmpty(affInfo.spotId)) {
            Logger.warn("FacebookRewardAdapter 配置有错，请检查配置参数");
            return;
        }
        this.loadCallback = loadCallback;
        // For spotId 123_456, indexOf finds the underscore at index 3, so appId becomes 123 and
        // affKey stays 123_456.
        affKey = affInfo.spotId;
        if (!TextUtils.isEmpty(affKey) && affKey.contains("_")) {
            // The app id is the part of the key before the first underscore; a key without one
            // gives none
            appId = affKey.substring(0, affKey.indexOf("_"));

        }
        Logger.info("FacebookRewardAdapter mAppId is " + appId + " mAffKey is " + affKey);
        // The flag is read on every load, so a change in the online config applies from the next
        // load.
        if (OnlineConfig.getInstance().biddingEnabled) {
            requestBid();
        } else {
            loadDirect();
        }

    }

    /**
     * One listener serves both direct and bid loads. Load results go to the callback stored by
     * load, and show events go to showCallback. A completed video is reported as rewarded.
     */
    RewardedVideoAdListener adListener = new RewardedVideoAdListener() {

        @Override
        public void onError(Ad ad, AdError adError) {
            if (loadCallback != null) {
                loadCallback.onError(affInfo.buildKey(), "FacebookRewardAdapter failed with message: " + adError.getErrorMessage());
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (loadCallback != null) {
                loadCallback.onLoaded(affInfo.buildKey());
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (showCallback != null) {
                showCallback.onAdClicked();
            }
        }

        // The impression, not the start of playback, is what this adapter reports as opened.
        @Override
        public void onLoggingImpression(Ad ad) {
            if (showCallback != null) {
                showCallback.onAdOpened();
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            if (showCallback != null) {
                showCallback.onAdRewarded();
            }
        }

        @Override
        public void onRewardedVideoClosed() {
            if (showCallback != null) {
                showCallback.onAdClosed();
            }
        }
    };

    @Override
    public void show() {
        // When no ad is loaded, show does nothing and fires no callback.
        if (isReady()) {
            rewardedVideoAd.show();

        }
    }

    /**********Bidding**********/
    private void loadDirect() {
        // Creation and loadAd run on Helper's single thread. A throwable there becomes onError
        // instead of escaping the runnable.
        Helper.addToSingleThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Uses the Context passed to create, whereas loadFromBid uses
                    // BeldedorAdsSdk.getContext().
                    rewardedVideoAd = new RewardedVideoAd(context, affInfo.spotId);
                    rewardedVideoAd.setAdListener(adListener);
                    rewardedVideoAd.loadAd();

                } catch (Throwable e) {
                    if (loadCallback != null) {
                        loadCallback.onError(affInfo.buildKey(), "FacebookRewardAdapter failed with throwable: " + e.getMessage());
                    }
                }
            }
        });
    }

    private void requestBid() {
        Helper.runInWorkThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    // appId is passed both as the app id and as the platform id, and affKey is
                    // passed as the placement.
                    new FBAdBidRequest(BeldedorAdsSdk.getContext(), appId, affKey, FBAdBidFormat.REWARDED_VIDEO)
                            .withPlatformId(appId)
                            .getFBBid(new FBAdBidRequest.BidResponseCallback() {
                                @Override
                                public void handleBidResponse(final FBAdBidResponse response) {
                                    Logger.info("FacebookRewardAdapter bid return " + String.valueOf(response != null && response.isSuccess()));
                                    // A null or unsuccessful response goes straight to a direct
                                    // load.
                                    if (response != null && response.isSuccess()) {
                                        runAuction(response);
                                    } else {
                                        loadDirect();
                                    }
                                }
                            });
                } catch (Throwable e) {
                    loadDirect();
                }
            }
        });
    }

    public void runAuction(final FBAdBidResponse response) {
        try {
            double price = response.getPrice();
            // The base startLoad is called here, before bidding is set, so the bid load still
            // starts once while later calls to the overridden startLoad do nothing.
            super.startLoad();
            bidding = true;


            // The body is {"d":[{"req_id":<request id>,"f":<price>}]}; a price of 1.5 gives
            // "f":1.5.
            JSONArray bids = new JSONArray();
            JSONObject bid = new JSONObject();
            bid.put("req_id", getRequestId());
            bid.put("f", price);
            bids.put(bid);

            JSONObject body = new JSONObject();
            body.put("d", bids);


            IpLocationRequest.request(BeldedorAdsSdk.getContext(), body.toString(), new Callback() {

                public void onResult(String verdict) {
                    Logger.info("FacebookRewardAdapter bid callauction return " + verdict);
                    // Only the exact verdict win loads the ad, and it loads before notifyWin. Any
                    // other verdict notifies a loss and loads nothing, so no load callback fires.
                    if (verdict.equals("win")) {
                        loadFromBid(response);
                        response.notifyWin();
                    } else {
                        response.notifyLoss();
                    }

                }

                @Override
                public void onFailed(Exception e) {
                    Logger.info("FacebookRewardAdapter bid callauction failed ");
                    // A failed auction call falls back to a direct load, while bidding stays true.
                    loadDirect();
                }

                @Override
                public void onSuccess(Object data) {
                    // The result is cast to String and judged by onResult.
                    onResult((String) data);

                }
            });

        } catch (Throwable t) {
            loadDirect();
        }

    }

    public void loadFromBid(final FBAdBidResponse response) {

        // Runs on the same single thread as loadDirect and reports a throwable through
        // loadCallback in the same way.
        Helper.addToSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The bid path uses the placement id from the bid response, not affInfo.spotId,
                    // and loads with the bid payload.
                    rewardedVideoAd = new RewardedVideoAd(BeldedorAdsSdk.getContext(), response.getPlacementId());
                    rewardedVideoAd.setAdListener(adListener);
                    rewardedVideoAd.loadAdFromBid(response.getPayload());
                } catch (Throwable e) {
                    if (loadCallback != null) {
                        loadCallback.onError(affInfo.buildKey(), "FacebookRewardAdapter failed with throwable: " + e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void startLoad() {
        // Once runAuction has called the base startLoad, this override skips it.
        if (!bidding) {
            super.startLoad();
        }
    }

    /**
     * This network keeps no preload state, so both preload hooks do nothing.
     */
    @Override
    public void restoreForPreload() {

    }

    @Override
    public void recycleForPreload() {

    }

    @Override
    public Object getAd() {
        // The live SDK object, or null before a load or after destroy; hasAd follows it.
        return rewardedVideoAd;
    }

    @Override
    public boolean hasAd() {
        return getAd() != null;
    }
}
