// Stand-in for AdMob's internal overlay class e: present so SdkJarChecker finds every AdMob class it looks up.
package com.google.android.gms.ads.internal.overlay;

public class e {
}
