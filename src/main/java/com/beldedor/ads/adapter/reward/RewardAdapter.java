package com.beldedor.ads.adapter.reward;

import com.beldedor.ads.adapter.AdAdapter;
import com.beldedor.ads.adapter.CallAuctionListener;
import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AffInfo;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the reward video adapters: the source being loaded, the show listener, and the request
 * id, load order and sort type the auction ranks by.
 */
public abstract class RewardAdapter implements AdAdapter {
    /**
     * Counts finished loads across all adapters, so a lower load order loaded earlier.
     */
    private static final AtomicInteger loadCounter = new AtomicInteger();

    protected AffInfo affInfo;
    protected ShowCallback showCallback;
    private long loadedTime;
    private String requestId;
    private int loadOrder;
    private int sortType;

    /**
     * Show events of one ad.
     */
    public interface ShowCallback {
        void onAdOpened();

        void onAdClicked();

        void onAdClosed();

        void onAdRewarded();
    }

    public void setShowCallback(ShowCallback showCallback) {
        this.showCallback = showCallback;
    }

    /**
     * Called before every load, so each load starts under a new request id.
     */
    @Override
    public void setAffInfo(AffInfo affInfo) {
        this.affInfo = affInfo;
        startLoad();
    }

    @Override
    public AffInfo getAffInfo() {
        return affInfo;
    }

    @Override
    public AdType getAdType() {
        return AdType.REWARDVIDEO;
    }

    /**
     * Starts a load under a new request id.
     */
    public void startLoad() {
        // A new random UUID for each call, so ids from earlier loads never match the current one.
        requestId = UUID.randomUUID().toString();
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void setLoadedTime(long time) {
        loadedTime = time;
    }

    @Override
    public void markLoaded() {
        // The counter is shared by every instance and only grows, so calling this again gives the
        // adapter a new, higher order, placing it behind ads loaded meanwhile.
        loadOrder = loadCounter.incrementAndGet();
    }

    @Override
    public int getLoadOrder() {
        return loadOrder;
    }

    @Override
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * A source with a cache time is fresh for that many milliseconds after it loaded.
     */
    @Override
    public boolean isPreloadReady() {
        // With no source, or a cache time of zero or less, a loaded ad never goes stale. Example:
        // cacheTime 60000 and loadedTime 1000 stay fresh until the clock reads 61000.
        boolean fresh = affInfo == null || affInfo.cacheTime <= 0
                || System.currentTimeMillis() - loadedTime < affInfo.cacheTime;
        return fresh && isReady();
    }

    /**
     * Every loaded ad joins the auction under its request id; the server ranks the ids.
     */
    @Override
    public boolean shouldCallAuction() {
        return true;
    }

    @Override
    public void setCallAuctionListener(CallAuctionListener listener) {
        // The listener is answered at once, on the calling thread; the id is null if no load has
        // started.
        if (isReady()) {
            listener.onSuccess(requestId);
        } else {
            listener.onFail(requestId);
        }
    }

    /**
     * Subclasses override this; with this default, hasAd is always false.
     */
    public Object getAd() {
        return null;
    }

    public boolean hasAd() {
        return getAd() != null;
    }

    public boolean isAutoReady() {
        return false;
    }

    public boolean isRewardSupported() {
        return true;
    }
}
