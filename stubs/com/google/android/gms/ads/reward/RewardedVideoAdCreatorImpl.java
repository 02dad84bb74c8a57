// Stand-in for AdMob's RewardedVideoAdCreatorImpl: present so SdkJarChecker finds every AdMob class it looks up.
package com.google.android.gms.ads.reward;

public class RewardedVideoAdCreatorImpl {
}
