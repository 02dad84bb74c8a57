// Stand-in for Youlan's AdManager: init succeeds when a client id was set; the manager listener
// hears the outcome when init runs, or at once when it is set after init has run.
package com.youlan.youlansdk;

import android.content.Context;
import android.text.TextUtils;

import com.youlan.youlansdk.listeners.AdManagerListener;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private static String clientId;
    private static Boolean initOutcome;
    private static AdManagerListener managerListener;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static synchronized void setClientId(String id) {
        clientId = id;
    }

    public static synchronized boolean isInitSuccess() {
        return Boolean.TRUE.equals(initOutcome);
    }

    public static synchronized void setManagerListener(AdManagerListener listener) {
        managerListener = listener;
        report();
    }

    public synchronized void init(Context context) {
        initOutcome = !TextUtils.isEmpty(clientId);
        report();
    }

    private static void report() {
        if (managerListener == null || initOutcome == null) {
            return;
        }
        if (initOutcome) {
            managerListener.initSuccess();
        } else {
            managerListener.initFailed();
        }
    }
}
