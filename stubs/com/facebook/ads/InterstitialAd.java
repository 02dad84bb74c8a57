// Stand-in for Facebook Audience Network's InterstitialAd: present so SdkJarChecker counts Facebook as present.
package com.facebook.ads;

public class InterstitialAd {
}
