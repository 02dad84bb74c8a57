package com.beldedor.ads.request;

import android.content.Context;

import com.beldedor.ads.request.callback.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The server's zone lookup and its auction: the bid verdict and the ranking of request ids.
 */
public class IpLocationRequest {
    /**
     * The zone the server names for the domestic market; any other zone is foreign.
     */
    private static final String ZONE_DOMESTIC = "domestic";

    /**
     * Asks the server for the zone of this device's address; answers true unless it is the
     * domestic zone. POST /zone {} -> {"zone":"domestic"}.
     */
    public static void checkIsForeign(final Callback<Boolean> callback) {
        // Every outcome, including an unreadable answer, reaches the caller through onSuccess or
        // onFailed.
        ServerRequest.post("/zone", "{}", new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                boolean foreign;
                try {
                    // Compared exactly, so any other spelling or case counts as foreign; an answer
                    // without a zone fails instead of getting a guessed verdict.
                    foreign = !ZONE_DOMESTIC.equals(new JSONObject(data).getString("zone"));
                } catch (Exception e) {
                    callback.onFailed(e);
                    return;
                }
                callback.onSuccess(foreign);
            }

            @Override
            public void onFailed(Exception e) {
                callback.onFailed(e);
            }
        });
    }

    /**
     * Sends the request ids of the loaded ads and answers the server's ranking as its JSON text:
     * POST /auction {"d":["id1","id2"]} -> {"d":["id2","id1"]}.
     */
    public static void callAuction(Context context, List<String> requestIds, final Callback callback) {
        JSONObject body = new JSONObject();
        try {
            // The ids are copied here, on the caller's thread, as the caller keeps changing its list.
            body.put("d", new JSONArray(requestIds));
        } catch (Exception e) {
            // A body that can't be built fails through the callback, without any network call.
            callback.onFailed(e);
            return;
        }
        ServerRequest.post("/auction", body.toString(), callback);
    }

    /**
     * Sends a bid, {"d":[{"req_id":"id","f":1.25}]}, to POST /bid and answers the server's
     * verdict: "win" or "loss".
     */
    public static void request(Context context, String body, final Callback callback) {
        // The body is sent as given; the caller builds the bid JSON.
        ServerRequest.post("/bid", body, callback);
    }
}
