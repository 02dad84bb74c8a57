// Stand-in for Toutiao's TTRewardVideoActivity: present so SdkJarChecker.hasToutiao() finds the SDK.
package com.bytedance.sdk.openadsdk.activity;

public class TTRewardVideoActivity {
}
