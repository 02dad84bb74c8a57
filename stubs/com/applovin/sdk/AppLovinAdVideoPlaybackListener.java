// Stand-in for AppLovin's AppLovinAdVideoPlaybackListener: the playback listener slot of a show (the adapter passes none).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
