// Stand-in for AdMob's InterstitialAd: present so SdkJarChecker counts AdMob as present.
package com.google.android.gms.ads;

public class InterstitialAd {
}
