// Stand-in for Oneway's OnewaySdk: configured once with a publish id; gives the SDK version.
package mobi.oneway.sdk;

import android.app.Activity;

public class OnewaySdk {
    private static volatile String publishId;

    public static boolean isConfigured() {
        return publishId != null;
    }

    public static void configure(Activity activity, String id) {
        publishId = id;
    }

    static String getPublishId() {
        return publishId;
    }

    public static String getVersion() {
        return "2.1.2";
    }
}
