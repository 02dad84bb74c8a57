// Stand-in for Domob's IndependentVideoListener: load, cache and play events.
package com.pad.android_independent_video_sdk;

public interface IndependentVideoListener {
    void videoDidStartLoad();

    void videoDidFinishLoad(boolean b);

    void videoCompletePlay();

    void videoVailable(IndependentVideoAvailableState state);

    void videoPlayError(String s);

    void videoDidLoadError(String s);

    void videoDidClosed();

    void videoWillPresent();
}
