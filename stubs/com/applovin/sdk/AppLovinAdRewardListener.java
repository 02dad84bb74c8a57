// Stand-in for AppLovin's AppLovinAdRewardListener: the reward listener slot of a show (the adapter passes none).
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
}
