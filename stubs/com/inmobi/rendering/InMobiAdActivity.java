// Stand-in for InMobi's InMobiAdActivity: present so SdkJarChecker.hasInmobi() finds the SDK.
package com.inmobi.rendering;

public class InMobiAdActivity {
}
