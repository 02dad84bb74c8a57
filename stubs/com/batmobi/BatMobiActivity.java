// Stand-in for Batmobi's BatMobiActivity: present so SdkJarChecker.hasBatmobi() finds the SDK.
package com.batmobi;

public class BatMobiActivity {
}
