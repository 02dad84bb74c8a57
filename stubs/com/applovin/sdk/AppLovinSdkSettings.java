// Stand-in for AppLovin's AppLovinSdkSettings: the settings an SDK instance is made with.
package com.applovin.sdk;

public class AppLovinSdkSettings {
}
