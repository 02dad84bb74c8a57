// Stand-in for AdColony's AdColonyInterstitialActivity: present so SdkJarChecker counts AdColony as present.
package com.adcolony.sdk;

public class AdColonyInterstitialActivity {
}
