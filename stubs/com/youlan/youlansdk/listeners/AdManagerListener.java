// Stand-in for Youlan's AdManagerListener: the outcome of AdManager.init.
package com.youlan.youlansdk.listeners;

public interface AdManagerListener {
    void initSuccess();

    void initFailed();
}
