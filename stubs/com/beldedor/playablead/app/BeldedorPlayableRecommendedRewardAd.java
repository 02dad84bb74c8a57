// Stand-in for the maker's playable-ads SDK BeldedorPlayableRecommendedRewardAd: load fills when init was given a non-empty app key.
package com.beldedor.playablead.app;

public class BeldedorPlayableRecommendedRewardAd extends BeldedorPlayableRewardAd {
    public BeldedorPlayableRecommendedRewardAd() {
        super(null);
    }

    @Override
    String appKey() {
        return BeldedorPlayableRecommendedAd.getAppKey();
    }
}
