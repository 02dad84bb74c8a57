// Stand-in for Appnext's InterstitialActivity: present so SdkJarChecker counts Appnext as present.
package com.appnext.ads.interstitial;

public class InterstitialActivity {
}
