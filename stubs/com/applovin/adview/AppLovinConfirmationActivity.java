// Stand-in for AppLovin's AppLovinConfirmationActivity: present so SdkJarChecker counts AppLovin as present.
package com.applovin.adview;

public class AppLovinConfirmationActivity {
}
