// Stand-in for GDT's InterstitialAD: present so SdkJarChecker.hasGdt() finds the SDK.
package com.qq.e.ads.interstitial;

public class InterstitialAD {
}
