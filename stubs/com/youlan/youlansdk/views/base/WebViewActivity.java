// Stand-in for Youlan's WebViewActivity: present so SdkJarChecker.hasYoulan() finds the SDK.
package com.youlan.youlansdk.views.base;

public class WebViewActivity {
}
