/*
 * Stand-in for the app's REST API server (RetrofitClient's base URL, not reachable here): a small HTTP
 * server on the loopback address. It looks players up in a JSON file keyed by tag, e.g.
 * {"PlayerOne": {"platform": "keyboardmouse"}, "PlayerTwo": {"private": true}}, read on each request,
 * and records each feedback message and mail it receives.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {
    private final HttpServer server;
    private final File players;
    private final List<String[]> feedback = new CopyOnWriteArrayList<>();

    /** Starts serving on the given port of 127.0.0.1; port 0 takes a free one. */
    public ApiServer(File players, int port) throws IOException {
        this.players = players;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/fstats/profilev2/json/get", exchange -> answer(exchange, profile(query(exchange).get("tag"))));
        server.createContext("/v1/firebase/feedback/json/post", exchange -> {
            Map<String, String> query = query(exchange);
            feedback.add(new String[]{query.get("message"), query.get("email")});
            answer(exchange, new JsonPrimitive(true));
        });
        server.start();
    }

    /** The base URL to point the app at (its fstats.api.url setting). */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The feedback received so far, each as {message, email}. */
    public List<String[]> getFeedback() {
        return feedback;
    }

    private JsonObject profile(String tag) throws IOException {
        JsonObject found = new JsonObject();
        try (Reader reader = Files.newBufferedReader(players.toPath(), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> player : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                if (tag == null || !player.getKey().equalsIgnoreCase(tag.trim())) continue;
                JsonObject data = player.getValue().getAsJsonObject();
                boolean hidden = data.has("private") && data.get("private").getAsBoolean();
                found.addProperty("status", hidden ? "private" : "success");
                found.addProperty("username", player.getKey());
                if (hidden) found.addProperty("code", "private");
                else found.add("platform", data.get("platform"));
                return found;
            }
        }
        found.addProperty("status", "error");
        found.addProperty("code", "notfound");
        return found;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, JsonElement success) throws IOException {
        JsonObject uv = new JsonObject();
        uv.add("data", null);
        uv.add("success", success);
        JsonObject body = new JsonObject();
        body.add("uv", uv);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
