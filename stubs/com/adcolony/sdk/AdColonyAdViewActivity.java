// Stand-in for AdColony's AdColonyAdViewActivity: present so SdkJarChecker counts AdColony as present.
package com.adcolony.sdk;

public class AdColonyAdViewActivity {
}
