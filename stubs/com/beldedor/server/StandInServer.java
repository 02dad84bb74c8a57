// Stands in for the ads SDK maker's servers (IP zone, online config, A/B tests, bid verdicts and
// auction ranking, tracking): one small HTTP server on loopback answering from the data files
// beside this one and from each request.
package com.beldedor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Endpoints (POST, JSON bodies):
 * /zone     {}                                   -> {"zone":"domestic"}: zones.json by the caller's address
 * /config   {}                                   -> online_config.json
 * /abtest   {"account":"u1",...}                 -> {"group":"B","placements":{...}}: group = account's
 *                                                    hashCode mod the number of groups in abtest.json
 * /bid      {"d":[{"req_id":"r1","f":1.25}]}     -> "win" when the best bid is at or above the floor in
 *                                                    bids.json, else "loss"; each bid is recorded by id
 * /auction  {"d":["r1","r2"]}                     -> {"d":[...]}: ids by recorded bid, highest first,
 *                                                    then ids without a bid in their given order
 * /track    {"key":..,"params":{..},...}          -> "ok": the event is kept and printed
 */
public class StandInServer {
    /**
     * The data files, relative to the project root.
     */
    public static final Path DATA_DIR = Paths.get("stubs", "com", "beldedor", "server");

    private final Map<String, Double> bids = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> requestCounts = new ConcurrentHashMap<>();
    private final List<JSONObject> events = Collections.synchronizedList(new ArrayList<JSONObject>());
    private volatile double floor;
    private JSONObject zones;
    private String onlineConfig;
    private JSONArray abGroups;
    private HttpServer server;
    private ExecutorService executor;

    /**
     * Reads the data files and listens on a free loopback port; returns the base URL.
     */
    public String start() throws IOException {
        try {
            zones = new JSONObject(read("zones.json"));
            onlineConfig = read("online_config.json");
            abGroups = new JSONObject(read("abtest.json")).getJSONArray("groups");
            floor = new JSONObject(read("bids.json")).getDouble("floor");
        } catch (org.json.JSONException e) {
            throw new IOException("stand-in server data not understood", e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The tracking events received so far, oldest first.
     */
    public List<JSONObject> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public int getRequestCount(String path) {
        AtomicInteger count = requestCounts.get(path);
        return count == null ? 0 : count.get();
    }

    /**
     * Replaces the floor read from bids.json.
     */
    public void setFloor(double floor) {
        this.floor = floor;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(DATA_DIR.resolve(name)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requestCounts.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            switch (path) {
                case "/zone":
                    String address = exchange.getRemoteAddress().getAddress().getHostAddress();
                    answer = new JSONObject().put("zone", zones.getJSONObject("by_address").optString(address, zones.getString("default"))).toString();
                    break;
                case "/config":
                    answer = onlineConfig;
                    break;
                case "/abtest":
                    answer = abtest(new JSONObject(body));
                    break;
                case "/bid":
                    answer = bid(new JSONObject(body));
                    break;
                case "/auction":
                    answer = auction(new JSONObject(body));
                    break;
                case "/track":
                    JSONObject event = new JSONObject(body);
                    events.add(event);
                    System.out.println("[stand-in server] track " + event);
                    answer = "ok";
                    break;
                default:
                    code = 404;
                    answer = "no such endpoint: " + path;
            }
        } catch (Exception e) {
            code = 400;
            answer = "bad request: " + e;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String abtest(JSONObject request) throws Exception {
        String account = request.getString("account");
        JSONObject group = abGroups.getJSONObject(Math.floorMod(account.hashCode(), abGroups.length()));
        return new JSONObject()
                .put("group", group.getString("name"))
                .put("placements", group.getJSONObject("placements"))
                .toString();
    }

    private String bid(JSONObject request) throws Exception {
        JSONArray d = request.getJSONArray("d");
        double best = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < d.length(); i++) {
            JSONObject bid = d.getJSONObject(i);
            double price = bid.getDouble("f");
            bids.put(bid.getString("req_id"), price);
            best = Math.max(best, price);
        }
        return best >= floor ? "win" : "loss";
    }

    private String auction(JSONObject request) throws Exception {
        JSONArray d = request.getJSONArray("d");
        List<String> withBid = new ArrayList<>();
        List<String> without = new ArrayList<>();
        for (int i = 0; i < d.length(); i++) {
            String id = d.getString(i);
            (bids.containsKey(id) ? withBid : without).add(id);
        }
        // A stable sort keeps equal bids in their given order.
        withBid.sort((a, b) -> Double.compare(bids.get(b), bids.get(a)));
        JSONArray ranked = new JSONArray();
        for (String id : withBid) {
            ranked.put(id);
        }
        for (String id : without) {
            ranked.put(id);
        }
        return new JSONObject().put("d", ranked).toString();
    }
}
