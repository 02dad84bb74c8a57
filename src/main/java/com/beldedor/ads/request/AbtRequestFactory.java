package com.beldedor.ads.request;

import android.content.Context;
import android.text.TextUtils;

import com.beldedor.ads.request.callback.Callback;
import com.beldedor.ads.tool.Logger;
import com.beldedor.ads.tool.SpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The A/B test config: the server puts an account in one of its groups and answers that group's
 * config per placement; the last answer is stored, so it also serves later starts.
 */
public class AbtRequestFactory {
    private static final String KEY_ABT_ACCOUNT = "key_ads_abt_account";
    private static final String KEY_ABT_CONFIG = "key_ads_abt_config";

    /**
     * One shared instance with no state of its own; the account and config live only in stored
     * keys.
     */
    private static final AbtRequest sRequest = new AbtRequest();

    /**
     * The stored config is one per app, so every key gets the same request.
     */
    public static AbtRequest create(String key) {
        return sRequest;
    }

    public static class AbtRequest {
        /**
         * Fetches the account's group config: POST /abtest {"account":"u1","forced":false,
         * "load_type":0,"used_ab_test":"","abtest_name":"","feature_level":-1,"groups":[]} ->
         * {"group":"B","placements":{"reward_main":{...}}}. An empty account refreshes the config
         * of the account stored by the last answer (the startup call passes none); with no account
         * stored there is nothing to ask.
         */
        public void request(final Context ctx, String account, boolean forcedExcute, int loadType,
                            String usedAbTest, String abtestName, int featureLevel, String[] abtestGroups) {
            if (TextUtils.isEmpty(account)) {
                account = SpHelper.getString(ctx, KEY_ABT_ACCOUNT);
            }
            if (TextUtils.isEmpty(account)) {
                Logger.d("abtest: no account yet, nothing to request");
                return;
            }
            // A final copy for the callback, since account may be reassigned above.
            final String finalAccount = account;
            JSONObject body = new JSONObject();
            try {
                body.put("account", account);
                body.put("forced", forcedExcute);
                body.put("load_type", loadType);
                body.put("used_ab_test", usedAbTest);
                body.put("abtest_name", abtestName);
                body.put("feature_level", featureLevel);
                JSONArray groups = new JSONArray();
                // Null groups are sent as an empty array.
                if (abtestGroups != null) {
                    for (String group : abtestGroups) {
                        groups.put(group);
                    }
                }
                body.put("groups", groups);
            } catch (Exception e) {
                Logger.w("abtest request not built", e);
                return;
            }
            ServerRequest.post("/abtest", body.toString(), new Callback<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject answer = new JSONObject(data);
                        // The config is stored before the account, and neither is stored when the
                        // answer has no placements object. A new account's config replaces the one
                        // stored before, as only one is kept per app.
                        SpHelper.putString(ctx, KEY_ABT_CONFIG, answer.getJSONObject("placements").toString());
                        SpHelper.putString(ctx, KEY_ABT_ACCOUNT, finalAccount);
                        Logger.d("abtest: account " + finalAccount + " is in group " + answer.optString("group"));
                    } catch (Exception e) {
                        Logger.w("abtest answer not understood: " + data, e);
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    // On failure, the stored config and account stay as they were.
                    Logger.w("abtest request failed", e);
                }
            });
        }

        /**
         * The stored config of the placement, or null when none is stored for it.
         */
        public JSONObject request(Context ctx, String placementId) {
            // The stored text is read and parsed on every call; nothing is cached in memory.
            String stored = SpHelper.getString(ctx, KEY_ABT_CONFIG);
            if (stored == null) {
                return null;
            }
            try {
                // Null both for an unknown placement and for a value that isn't an object.
                return new JSONObject(stored).optJSONObject(placementId);
            } catch (Exception e) {
                // Stored text that doesn't parse counts as no config.
                return null;
            }
        }
    }
}
