package com.beldedor.ads.tool;

import android.content.Context;
import android.os.Build;

import com.beldedor.ads.BeldedorBaseSdk;
import com.beldedor.ads.request.ServerRequest;
import com.beldedor.ads.request.callback.Callback;
import com.beldedor.channel.BeldedorAnalysis;
import com.beldedor.channel.ChannelConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracking events. Each event goes to the tracking endpoint on a worker thread, as
 * POST /track {"key":"_NEW_RDA_LOAD","params":{...},"config":{...},"extra":{...}}: its own
 * parameters plus the two maps of common parameters. A failure to send is only logged.
 */
public class TrackingHelper {
    /**
     * Concurrent maps, since events may be built on any thread while these are filled.
     */
    private static final Map<String, String> sConfigMap = new ConcurrentHashMap<>();
    private static final Map<String, String> sExtraConfigMap = new ConcurrentHashMap<>();

    /**
     * Fills the common parameters of the app and device; needs BeldedorBaseSdk's context.
     */
    public static void initConfigMap() {
        // Throws NullPointerException if the SDK has no context yet.
        Context context = BeldedorBaseSdk.getContext();
        // Cleared first, which also drops keys added by addToConfigMap, so call this before
        // adding.
        sConfigMap.clear();
        sConfigMap.put("__pkg", context.getPackageName());
        sConfigMap.put("__os_ver", String.valueOf(Build.VERSION.SDK_INT));
        sConfigMap.put("__model", String.valueOf(Build.MODEL));
        // Creates and stores the open id on the first call.
        sConfigMap.put("__open_id", BeldedorAnalysis.checkAndGetOpenId(context));
        sConfigMap.put("__zone", ChannelConfig.isForeign ? "foreign" : "domestic");
    }

    /**
     * The extra parameters start empty; the SDK adds its own.
     */
    public static void initExtraConfigMap() {
        sExtraConfigMap.clear();
    }

    public static void addToConfigMap(String key, String value) {
        // ConcurrentHashMap rejects null, so a null key or value throws NullPointerException here.
        sConfigMap.put(key, value);
    }

    public static void addToExtraConfigMap(String key, String value) {
        sExtraConfigMap.put(key, value);
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private String key;
        /**
         * Not thread-safe; one Builder belongs to one caller.
         */
        private final Map<String, String> params = new HashMap<>();

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            // A later value replaces an earlier one with the same key.
            this.params.putAll(params);
            return this;
        }

        public void log() {
            send(key, params);
        }

        /**
         * Reports an error of the SDK as an "ERROR" event with its message.
         */
        public void error(String message) {
            // A copy, so "message" never stays in the builder for a later log().
            Map<String, String> params = new HashMap<>(this.params);
            // A null message is sent as the text "null".
            params.put("message", String.valueOf(message));
            send("ERROR", params);
        }

        /**
         * The body is built on the caller's thread, so the maps are read at call time, not when
         * the request runs.
         */
        private static void send(String key, Map<String, String> params) {
            final String body;
            try {
                JSONObject event = new JSONObject();
                event.put("key", key);
                event.put("params", new JSONObject(params));
                event.put("config", new JSONObject(sConfigMap));
                event.put("extra", new JSONObject(sExtraConfigMap));
                body = event.toString();
            } catch (Exception e) {
                Logger.d("tracking event " + key + " not built: " + e.getMessage());
                return;
            }
            ServerRequest.post("/track", body, new Callback<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFailed(Exception e) {
                    Logger.d("tracking event " + key + " not sent: " + e.getMessage());
                }
            });
        }
    }
}
