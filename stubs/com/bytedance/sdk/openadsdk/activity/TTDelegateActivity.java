// Stand-in for Toutiao's TTDelegateActivity: present so SdkJarChecker.hasToutiao() finds the SDK.
package com.bytedance.sdk.openadsdk.activity;

public class TTDelegateActivity {
}
