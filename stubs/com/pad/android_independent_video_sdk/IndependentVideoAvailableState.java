// Stand-in for Domob's IndependentVideoAvailableState: the cache state a video reports.
package com.pad.android_independent_video_sdk;

public enum IndependentVideoAvailableState {
    VideoStateFinishedCache
}
