package com.beldedor.ads.request;

import com.beldedor.ads.request.callback.Callback;
import com.beldedor.ads.tool.Helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One POST to the SDK's servers. Their base address is the system property beldedor.ads.server
 * (e.g. "http://127.0.0.1:8080"); while it is unset every request fails through onFailed.
 */
public class ServerRequest {
    public static final String SERVER_PROPERTY = "beldedor.ads.server";

    /**
     * Both connecting and each read give up after 10 s; the timeout exception then reaches
     * onFailed.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Sends the body to the path on a worker thread and hands the answer's text to the callback.
     */
    public static void post(final String path, final String body, final Callback<String> callback) {
        Helper.runInWorkThreadPool(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    answer = post(path, body);
                } catch (Exception e) {
                    callback.onFailed(e);
                    return;
                }
                // Outside the try, so a failure inside onSuccess is not reported as a failed
                // request as well.
                callback.onSuccess(answer);
            }
        });
    }

    private static String post(String path, String body) throws IOException {
        String base = System.getProperty(SERVER_PROPERTY);
        // An empty value counts as unset, so the error names the property instead of a malformed
        // URL.
        if (base == null || base.isEmpty()) {
            throw new IOException("no server address: system property " + SERVER_PROPERTY + " is not set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The stream is closed before getResponseCode, which sends the body and waits for the
            // answer.
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            // Any status but 200, other 2xx codes included, fails the request; an error body is
            // never read.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException(path + " answered HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    text.write(buffer, 0, n);
                }
                // The answer is decoded as UTF-8, whatever charset the server names.
                return new String(text.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } finally {
            // Runs on every path, thrown exceptions included.
            connection.disconnect();
        }
    }
}
