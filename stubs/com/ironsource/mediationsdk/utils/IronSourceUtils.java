// Stand-in for ironSource's IronSourceUtils: the SDK version.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        return "6.7.3";
    }
}
