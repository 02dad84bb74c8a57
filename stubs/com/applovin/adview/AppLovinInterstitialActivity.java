// Stand-in for AppLovin's AppLovinInterstitialActivity: present so SdkJarChecker counts AppLovin as present.
package com.applovin.adview;

public class AppLovinInterstitialActivity {
}
