// Stand-in for the YouTube Data API v3 (www.googleapis.com), the app's backend (backend.example) and its image host (images.example), on 127.0.0.1:443.
package id.prinevik.android.youtubert.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** Its data (data.json), images and TLS stores; surefire and `mvn exec:java` run in the project folder. */
    static final File DIR = new File("stubs/server");
    static final char[] PASSWORD = "changeit".toCharArray();
    static final Gson GSON = new Gson();

    private static StandInServer running;

    final HttpsServer server;
    final Data data;

    private StandInServer() throws Exception {
        try (Reader in = new InputStreamReader(new FileInputStream(new File(DIR, "data.json")), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, Data.class);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(DIR, "tls/server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD);
        // TLS from Conscrypt: under Robolectric (Conscrypt first among the providers) SunJSSE's SSLEngine fails to start.
        SSLContext tls = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on first use and stops it when the JVM exits. Robolectric loads this class once per
     * sandbox, so the tests must share one sandbox (one SDK and mode set), or the second one finds port 443 taken.
     */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            running = new StandInServer();
            HttpsServer server = running.server;
            Runtime.getRuntime().addShutdownHook(new Thread(() -> server.stop(0)));
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in server on https://127.0.0.1:443 (Ctrl-C stops it)");
    }

    /** A test's one way to change the data: a channel's counts, so a live view can be seen to update. */
    public void setCounts(String channelId, long subscribers, long views, long comments, long videos) {
        Channel channel = data.channels.stream().filter(c -> c.id.equals(channelId)).findFirst().get();
        Statistics counts = new Statistics();
        counts.subscriberCount = String.valueOf(subscribers);
        counts.viewCount = String.valueOf(views);
        counts.commentCount = String.valueOf(comments);
        counts.videoCount = String.valueOf(videos);
        counts.hiddenSubscriberCount = channel.statistics.hiddenSubscriberCount;
        channel.statistics = counts;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (!exchange.getRequestMethod().equals("GET")) {
                error(exchange, 405, "Method not allowed");
            } else if (host.equals("www.googleapis.com")) {
                youtube(exchange, path, query);
            } else if (host.equals("backend.example")) {
                backend(exchange, path);
            } else if (host.equals("images.example") && path.matches("/[\\w-]+\\.png")
                    && new File(DIR, "images" + path).isFile()) {
                reply(exchange, 200, "image/png", Files.readAllBytes(new File(DIR, "images" + path).toPath()));
            } else {
                error(exchange, 404, "Not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void youtube(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        // With an OAuth token the API wants no key; else the key must be one of the list, with its referer if it has one.
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Account account = null;
        if (authorization != null) {
            for (Account a : data.accounts) if (authorization.equals("Bearer " + a.token)) account = a;
            if (account == null) {
                error(exchange, 401, "Invalid Credentials");
                return;
            }
        } else {
            String key = query.get("key");
            Keys entry = null;
            for (Keys k : data.keys) if (k.k.contains(key)) entry = k;
            String referer = exchange.getRequestHeaders().getFirst("Referer");
            if (key == null) {
                error(exchange, 403, "The request is missing a valid API key.");
                return;
            } else if (entry == null) {
                error(exchange, 400, "API key not valid. Please pass a valid API key.");
                return;
            } else if (entry.r != null && (referer == null || !referer.startsWith(entry.r))) {
                error(exchange, 403, "Requests from referer " + (referer == null ? "<empty>" : referer) + " are blocked.");
                return;
            }
        }

        JsonArray items = new JsonArray();
        if (path.equals("/youtube/v3/channels")) {
            String part = String.valueOf(query.get("part"));
            // Only one part per request is served; the API also takes a comma-separated list such
            // as snippet,statistics, which gets a 400 here.
            if (!Arrays.asList("snippet", "brandingSettings", "statistics").contains(part)) {
                error(exchange, 400, "Unknown part: " + part);
                return;
            } else if (!query.containsKey("id") && !query.containsKey("forUsername") && !query.containsKey("mine")) {
                error(exchange, 400, "No filter selected.");
                return;
            } else if (query.containsKey("mine") && account == null) {
                error(exchange, 401, "Login Required");
                return;
            }
            for (Channel c : data.channels) {
                if (query.containsKey("id") ? Arrays.asList(query.get("id").split(",")).contains(c.id)
                        : query.containsKey("forUsername") ? query.get("forUsername").equalsIgnoreCase(c.username)
                        : "true".equals(query.get("mine")) && account.email.equals(c.owner)) {
                    // Only the snippet part carries the channel id; the API returns id with every
                    // part, along with kind and etag, which are never sent here.
                    items.add(part.equals("snippet") ? object("id", c.id, "snippet", snippet(c))
                            : part.equals("statistics") ? object("statistics", c.statistics)
                            : object("brandingSettings", object("image", object("bannerMobileImageUrl", c.banner))));
                }
            }
            // As the API does, no match leaves the list out.
            json(exchange, 200, object("items", items.size() > 0 ? items : null));
        } else if (path.equals("/youtube/v3/search") && "channel".equals(query.get("type"))) {
            // Titles holding q (any case), maxResults a page; a page token is "p" and the page's first index.
            String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            int size = Math.min(50, Integer.parseInt(query.getOrDefault("maxResults", "5")));
            // Unlike the API's opaque tokens, these can be made by hand, and any index of up to
            // four digits is taken; one past the end, such as p9999, gives an empty page with no
            // nextPageToken.
            String token = query.getOrDefault("pageToken", "p0");
            if (!token.matches("p\\d{1,4}")) {
                error(exchange, 400, "The request specifies an invalid page token.");
                return;
            }
            int from = Integer.parseInt(token.substring(1));
            List<Channel> found = new ArrayList<>();
            // Plain substring matching on titles, in data order, with no ranking; the API's search
            // is ordered by relevance over more than titles.
            for (Channel c : data.channels) if (c.title.toLowerCase(Locale.ROOT).contains(q)) found.add(c);
            for (Channel c : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
                JsonObject snippet = snippet(c);
                snippet.addProperty("channelId", c.id);
                // A search result here has only a snippet; the API also gives an id object with
                // the channelId, and kind and etag, which are not sent.
                items.add(object("snippet", snippet));
            }
            // No pageInfo with totalResults is sent, unlike the API.
            json(exchange, 200, object("nextPageToken", from + size < found.size() ? "p" + (from + size) : null,
                    "prevPageToken", from > 0 ? "p" + Math.max(0, from - size) : null, "items", items));
        } else {
            // Searches for videos or playlists, and every other resource, get 404 here, though the
            // API serves them.
            error(exchange, 404, "Not found");
        }
    }

    private void backend(HttpExchange exchange, String path) throws IOException {
        Object answer = path.equals("/key/gapi") ? data.keys
                : path.equals("/iap/b64pk") ? data.publicKey
                : path.equals("/iap/skus/inapp") ? data.inapp
                : path.equals("/iap/skus/subs") ? data.subs : null;
        if (answer == null) {
            error(exchange, 404, "Not found");
        } else {
            json(exchange, 200, object("data", answer));
        }
    }

    private static JsonObject snippet(Channel c) {
        return object("title", c.title, "thumbnails", object("default", object("url", c.thumbnail)));
    }

    /** A JSON object of the name/value pairs; null values are left out, as the API leaves out what it lacks. */
    private static JsonObject object(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        // The API's error body also has an errors array and a status; here only code and message
        // are sent.
        json(exchange, status, object("error", object("code", status, "message", message)));
    }

    private static void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        reply(exchange, status, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    /** data.json: accounts with their OAuth tokens, the API keys, the billing public key, product ids, channels. */
    static final class Data {
        List<Account> accounts;
        List<Keys> keys;
        String publicKey;
        List<String> inapp;
        List<String> subs;
        List<Channel> channels;
    }

    static final class Account {
        String email;
        String token;
    }

    /** One entry of the key list as the app stores it (GapiResponse.Data): a referer and its keys. */
    static final class Keys {
        String r;
        List<String> k;
    }

    static final class Channel {
        String id;
        String username;
        String title;
        String owner;
        String thumbnail;
        String banner;
        volatile Statistics statistics;
    }

    /** As the API sends them: counts as strings. */
    static final class Statistics {
        String viewCount;
        String commentCount;
        String subscriberCount;
        boolean hiddenSubscriberCount;
        String videoCount;
    }
}
