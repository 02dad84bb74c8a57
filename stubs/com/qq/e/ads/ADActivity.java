// Stand-in for GDT's ADActivity: present so SdkJarChecker.hasGdt() finds the SDK.
package com.qq.e.ads;

public class ADActivity {
}
