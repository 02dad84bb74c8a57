// Stand-in for InMobi's InMobiSdk: init and the SDK version.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
    public static void init(Context context, String accountId) {
    }

    public static String getVersion() {
        return "1.0.0";
    }
}
