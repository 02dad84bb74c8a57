package com.beldedor.channel;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The channel library's analysis part: it keeps the device's open id.
 */
public class BeldedorAnalysis {
    private static final String PREFS = "beldedor_channel";
    private static final String KEY_OPEN_ID = "open_id";

    /**
     * Makes sure the device has its open id from the first start on.
     */
    public static void init(Context context, String channel, String appKey) {
        checkAndGetOpenId(context);
    }

    /**
     * Returns the stored open id, creating and storing one on the first call.
     */
    public static synchronized String checkAndGetOpenId(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = sp.getString(KEY_OPEN_ID, null);
        if (openId == null) {
            // Random; it stays the same until the app's data is cleared.
            openId = UUID.randomUUID().toString();
            // apply updates memory at once, so the next call reads this id before the disk write
            // ends.
            sp.edit().putString(KEY_OPEN_ID, openId).apply();
        }
        return openId;
    }
}
