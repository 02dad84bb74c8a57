package com.beldedor.ads.adapter;

import com.beldedor.ads.adapter.network.AdType;
import com.beldedor.ads.adapter.network.AffInfo;
import com.beldedor.ads.manager.load.LoadCallback;

/**
 * Contract for one ad source's unit: loading with a callback, readiness checks, showing and
 * teardown, recycling around preloading, and metadata such as type, source info, load time,
 * request id, sort type, load order and auction hooks.
 */
public interface AdAdapter {

    void load(LoadCallback loadCallback);

    boolean isReady();

    void show();
    void destroy();

    void recycleForPreload();
    void restoreForPreload();

    AdType getAdType();
    String getType();

    void setAffInfo(AffInfo affInfo);
    AffInfo getAffInfo();
    void setLoadedTime(long time);
    void markLoaded();
    String getRequestId();
    /**
     * Ready and still within the source's cache time.
     */
    boolean isPreloadReady();
    void setSortType(int sortType);
    int getLoadOrder();
    boolean shouldCallAuction();
    void setCallAuctionListener(CallAuctionListener listener);
}
