// Stand-in for the maker's playable-ads SDK BeldedorPlayableInterstitialAd: present so the playable-ads checks find it.
package com.beldedor.playablead.app;

public class BeldedorPlayableInterstitialAd {
}
