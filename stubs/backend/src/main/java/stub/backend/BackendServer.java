// Stand-in of the app's backend: one loopback HTTP server for every host the app names (the API
// at api.example/yjk/, service.example's parseUrl, crash.example's upload, the notice.example and
// files.example pages, the update APK, the play media). Data: backend-data.json; media: media/.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Loads backend-data.json once into in-memory lists and id maps, then sends every request through
 * one handler that picks a branch by path. Form-posted API calls return their result inside a
 * code/msg/data JSON envelope; a Fail or any other runtime error becomes an envelope with null
 * data and its own HTTP status. Stored rows, crash uploads and the request log are changed under
 * the instance lock, and the test accessors hand out copies taken under that lock. Pages and media
 * come from classpath resources cached by name, with ${base} rewritten to the server's own URL and
 * byte ranges honoured.
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    // The JSON fields of the app's beans: every answer carries exactly these, absent ones as null.
    private static final String[] TV_PLAY = {"id", "name", "thumb", "banner", "description", "director",
            "author", "actors", "type", "subType", "genre", "country", "datePublished", "language", "alias",
            "rating", "recommend", "state", "caption", "share", "createAt", "updateAt"};
    private static final String[] LINE = {"id", "name", "describe", "type", "priority", "count"};
    private static final String[] URL = {"id", "tid", "lid", "name"};
    private static final String[] URL_DETAIL = {"id", "tid", "lid", "url", "optimizeUrl", "name"};
    private static final String[] DM = {"id", "tid", "pid", "text", "position", "ip"};
    private static final String[] SUGGESTION = {"id", "suggestion", "reply", "type", "ip", "createAt", "updateAt"};
    private static final String[] SMS = {"tid", "name", "thumb", "url"};
    private static final String[] APK = {"version", "url", "msg", "gray"};
    private static final Map<String, String> TYPES = Map.of("mp4", "video/mp4",
            "m3u8", "application/vnd.apple.mpegurl", "ts", "video/mp2t", "jpg", "image/jpeg",
            "apk", "application/vnd.android.package-archive", "html", "text/html; charset=utf-8");
    private static final Comparator<JsonObject> BY_ID = Comparator.comparingInt(o -> o.get("id").getAsInt());
    private static final Comparator<JsonObject> BY_UPDATE =
            Comparator.comparing((JsonObject o) -> o.get("updateAt").getAsString()).thenComparing(BY_ID);
    private static final Comparator<JsonObject> BY_POSITION =
            Comparator.comparingLong((JsonObject o) -> o.get("position").getAsLong()).thenComparing(BY_ID);

    /** One part of a crash upload, as received. */
    public record Upload(String name, String fileName, String contentType, byte[] data, String ip, String time) {}

    /** An answer other than success: code and msg go into the envelope, sent with HTTP status http. */
    private static final class Fail extends RuntimeException {
        final int code, http;

        Fail(int code, String msg) { this(code, msg, 200); }

        Fail(int code, String msg, int http) {
            super(msg, null, false, false);
            this.code = code;
            this.http = http;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private final JsonObject apk;
    private final List<JsonObject> home = new ArrayList<>(), shows = new ArrayList<>(), lines = new ArrayList<>(),
            sms = new ArrayList<>(), danmu = new ArrayList<>(), suggestions = new ArrayList<>(), hits = new ArrayList<>();
    private final Map<Integer, JsonObject> showById = new HashMap<>(), episodeById = new HashMap<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private boolean down;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        JsonObject data = JsonParser.parseString(new String(resource("backend-data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        apk = data.getAsJsonObject("apk");
        for (JsonElement e : data.getAsJsonArray("home")) home.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("sms")) sms.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("shows")) {
            shows.add(e.getAsJsonObject());
            showById.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            lines.add(line);
            for (JsonElement u : line.getAsJsonArray("tvPlayUrls")) {
                JsonObject episode = u.getAsJsonObject();
                episode.add("tid", line.get("tid"));
                episode.add("lid", line.get("id"));
                episodeById.put(episode.get("id").getAsInt(), episode);
            }
        }
        for (JsonElement e : data.getAsJsonArray("danmu")) store(danmu, e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("suggestions")) store(suggestions, e.getAsJsonObject());
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** http://127.0.0.1:PORT, standing for every host the app names. */
    public String baseUrl() { return base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8090).baseUrl());
    }

    // Read accessors for tests: copies of what the server holds.
    public synchronized List<JsonObject> danmu() { return copies(danmu); }

    public synchronized List<JsonObject> suggestions() { return copies(suggestions); }

    /** tvPlay/hit/add calls: tid, pid, type, ip, createAt. */
    public synchronized List<JsonObject> hits() { return copies(hits); }

    public synchronized List<Upload> crashUploads() { return List.copyOf(uploads); }

    /** "METHOD /path" of every request, in order. */
    public synchronized List<String> requests() { return List.copyOf(requests); }

    /** The optimizeUrl stored for an episode, null for an unknown id. */
    public synchronized String optimizeUrl(int episodeId) {
        JsonObject episode = episodeById.get(episodeId);
        return episode == null ? null : episode.get("optimizeUrl").getAsString();
    }

    /** The version apk/new answers (the app passes its splash only when it equals its versionName). */
    public synchronized void setApkVersion(String version) { apk.addProperty("version", version); }

    public synchronized void setApkGray(boolean gray) { apk.addProperty("gray", gray); }

    /** While down, the API at /yjk/ answers 503, as a backend that is out of service. */
    public synchronized void setDown(boolean down) { this.down = down; }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        synchronized (this) {
            requests.add(method + " " + path);
        }
        try {
            synchronized (this) {
                if (down && path.startsWith("/yjk/")) throw new Fail(503, "service unavailable", 503);
            }
            if (path.startsWith("/yjk/") || path.equals("/api/apk/parseUrl") || path.equals("/api/file/uploadCrash")) {
                if (!method.equals("POST")) throw new Fail(405, "POST only", 405);
                Object data;
                if (path.equals("/api/file/uploadCrash")) {
                    data = uploadCrash(ex);
                } else {
                    Map<String, String> form = form(ex);
                    synchronized (this) {
                        data = path.equals("/api/apk/parseUrl") ? parseUrl(form)
                                : api(path.substring("/yjk/".length()), form, ip(ex));
                    }
                }
                json(ex, 200, envelope(200, "ok", GSON.toJsonTree(data)));
            } else if (path.equals("/app_notice.html")) {
                page(ex, "pages/app_notice.html", Map.of());
            } else if (path.equals("/app/funk")) {
                page(ex, "pages/funk.html", Map.of());
            } else if (path.equals("/app/evlero.apk")) {
                file(ex, "media/evlero.apk");
            } else if (path.startsWith("/media/")) {
                file(ex, path.substring(1));
            } else if (path.matches("/play/\\d+\\.html")) {
                playPage(ex, Integer.parseInt(path.replaceAll("\\D", "")));
            } else if (path.startsWith("/cms-zijian-301/") && path.endsWith(".m3u8")) {
                // TestActivity's fixed m3u8 stands for the test HLS stream.
                ex.getResponseHeaders().set("Location", base + "/media/hls/index.m3u8");
                ex.sendResponseHeaders(302, -1);
            } else {
                throw new Fail(404, "no such path: " + path, 404);
            }
        } catch (Fail f) {
            json(ex, f.http, envelope(f.code, f.getMessage(), JsonNull.INSTANCE));
        } catch (RuntimeException e) {
            json(ex, 500, envelope(500, String.valueOf(e), JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    /** The API at /yjk/: the endpoint (path after /yjk/), its form fields and the caller's ip. */
    private Object api(String endpoint, Map<String, String> f, String ip) {
        switch (endpoint) {
            case "apk/new":
                return out(apk, APK);
            case "apk/home":
                return home();
            case "tvPlay/query":
                return out(show(integer(f, "id")), TV_PLAY);
            case "tvPlay/search": {
                String keyword = text(f, "search").trim().toLowerCase(Locale.ROOT);
                if (keyword.isEmpty()) throw new Fail(400, "search is empty");
                return page(filter(shows, s -> Stream.of("name", "alias", "actors", "director")
                        .anyMatch(k -> str(s, k).toLowerCase(Locale.ROOT).contains(keyword))), BY_UPDATE, desc(f), f, TV_PLAY);
            }
            case "tvPlay/type/list": {
                int type = integer(f, "type");
                String country = text(f, "country").trim(), year = text(f, "year").trim();
                List<JsonObject> found = filter(shows, s -> (type == 0 || str(s, "type").equals(String.valueOf(type)))
                        && (all(country) || str(s, "country").contains(country))
                        && (all(year) || str(s, "datePublished").startsWith(year)));
                // Type 0 is the "最近更新" list: newest first whatever desc says.
                return page(found, BY_UPDATE, type == 0 || desc(f), f, TV_PLAY);
            }
            case "tvPlay/subtype/list": {
                String subType = text(f, "subType").trim();
                if (subType.isEmpty()) throw new Fail(400, "subType is empty");
                return page(filter(shows, s -> str(s, "subType").equals(subType)), BY_UPDATE, desc(f), f, TV_PLAY);
            }
            case "tvPlayUrl/line/list": {
                int tid = show(integer(f, "tid")).get("id").getAsInt();
                List<JsonObject> found = filter(lines, l -> l.get("tid").getAsInt() == tid);
                found.sort(Comparator.comparingInt((JsonObject l) -> -l.get("priority").getAsInt()).thenComparing(BY_ID));
                List<JsonObject> answer = new ArrayList<>();
                for (JsonObject line : found) {
                    JsonObject o = out(line, LINE);
                    JsonArray urls = new JsonArray();
                    for (JsonElement u : line.getAsJsonArray("tvPlayUrls")) urls.add(out(u.getAsJsonObject(), URL));
                    o.add("tvPlayUrls", urls);
                    answer.add(o);
                }
                return answer;
            }
            case "tvPlayUrl/detail":
                return out(episode(integer(f, "id")), URL_DETAIL);
            case "tvPlayUrl/update": {
                JsonObject episode = episode(integer(f, "id"), "lid", integer(f, "lid"));
                episode.addProperty("optimizeUrl", f.getOrDefault("optimizeUrl", ""));
                return out(episode, URL);
            }
            case "dm/list": {
                int pid = episode(integer(f, "pid")).get("id").getAsInt();
                return page(filter(danmu, d -> d.get("pid").getAsInt() == pid), BY_POSITION, desc(f), f, DM);
            }
            case "dm/add": {
                int tid = show(integer(f, "tid")).get("id").getAsInt();
                JsonObject episode = episode(integer(f, "pid"), "tid", tid);
                long position = number(f, "position");
                String text = text(f, "text").trim();
                if (text.isEmpty() || position < 0) throw new Fail(400, "text is empty or position < 0");
                JsonObject dm = new JsonObject();
                dm.addProperty("tid", tid);
                dm.add("pid", episode.get("id"));
                dm.addProperty("text", text);
                dm.addProperty("position", position);
                dm.addProperty("ip", ip);
                return out(store(danmu, dm), DM);
            }
            case "tvPlay/hit/add": {
                JsonObject hit = new JsonObject();
                int tid = show(integer(f, "tid")).get("id").getAsInt();
                hit.addProperty("tid", tid);
                hit.add("pid", episode(integer(f, "pid"), "tid", tid).get("id"));
                hit.addProperty("type", integer(f, "type"));
                hit.addProperty("ip", ip);
                store(hits, hit);
                return true;
            }
            case "suggestion/list":
                return page(suggestions, BY_ID, desc(f), f, SUGGESTION);
            case "suggestion/add": {
                String type = text(f, "type").trim(), text = text(f, "suggestion").trim();
                if (type.isEmpty() || text.isEmpty()) throw new Fail(400, "type or suggestion is empty");
                JsonObject s = new JsonObject();
                s.addProperty("suggestion", text);
                s.addProperty("reply", "");
                s.addProperty("type", type);
                s.addProperty("ip", ip);
                store(suggestions, s).add("updateAt", s.get("createAt"));
                return true;
            }
            case "sms/list":
                return page(sms, null, desc(f), f, SMS);
            default:
                throw new Fail(404, "no such endpoint: " + endpoint, 404);
        }
    }

    /** Sections in data order; the banner (style 0) takes recommended shows, a row the shows of its type. */
    private JsonObject home() {
        JsonArray items = new JsonArray();
        for (JsonObject section : home) {
            int type = section.get("type").getAsInt(), style = section.get("style").getAsInt();
            Predicate<JsonObject> in = style == 0 ? s -> s.get("recommend").getAsInt() > 0
                    : s -> type == 0 || str(s, "type").equals(String.valueOf(type));
            JsonArray plays = new JsonArray();
            shows.stream().filter(in).sorted(BY_UPDATE.reversed()).limit(section.get("limit").getAsInt())
                    .forEach(s -> plays.add(out(s, TV_PLAY)));
            if (plays.isEmpty() && style != 0) continue;
            JsonObject item = out(section, "name", "type", "style");
            item.add("tvPlays", plays);
            items.add(item);
        }
        JsonObject info = new JsonObject();
        info.add("items", items);
        return info;
    }

    /** parseUrl: 0 for an HLS url, 1 for an MP4 url, -2 for anything else. */
    private static int parseUrl(Map<String, String> f) {
        String path = text(f, "url").replaceAll("[?#].*$", "").toLowerCase(Locale.ROOT);
        return path.endsWith(".m3u8") ? 0 : path.endsWith(".mp4") ? 1 : -2;
    }

    /** Keeps every part of a multipart/form-data crash upload; answers the names of the parts. */
    private List<String> uploadCrash(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type == null || !type.startsWith("multipart/") || !m.find()) throw new Fail(400, "multipart/form-data expected");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Upload> parts = new ArrayList<>();
        String ip = ip(ex), time = now();
        for (int at = indexOf(body, delimiter, 0); at >= 0; ) {
            int start = at + delimiter.length + 2, dataStart = indexOf(body, headEnd, start);
            if (start > body.length || body[start - 2] == '-' || dataStart < 0) break;
            int next = indexOf(body, delimiter, dataStart + 4);
            if (next < 0) break;
            String head = new String(body, start, dataStart - start, StandardCharsets.UTF_8);
            parts.add(new Upload(find(head, "[;\\s]name=\"([^\"]*)\""), find(head, "filename=\"([^\"]*)\""),
                    find(head, "(?im)^content-type:\\s*(.+)$"), Arrays.copyOfRange(body, dataStart + 4, Math.max(dataStart + 4, next - 2)), ip, time));
            at = next;
        }
        if (parts.isEmpty()) throw new Fail(400, "no part in the upload");
        synchronized (this) {
            uploads.addAll(parts);
        }
        return parts.stream().map(Upload::name).toList();
    }

    /** The page of a type-1 line episode: it asks for the episode's media. */
    private void playPage(HttpExchange ex, int id) throws IOException {
        JsonObject episode, show;
        synchronized (this) {
            episode = episode(id);
            show = show(episode.get("tid").getAsInt());
        }
        if (!episode.has("media")) throw new Fail(404, "episode " + id + " has no web page", 404);
        page(ex, "pages/play.html", Map.of("${media}", str(episode, "media"),
                "${name}", str(show, "name") + " " + str(episode, "name")));
    }

    private void page(HttpExchange ex, String name, Map<String, String> values) throws IOException {
        String html = new String(resource(name), StandardCharsets.UTF_8).replace("${base}", base);
        for (Map.Entry<String, String> v : values.entrySet()) html = html.replace(v.getKey(), v.getValue().replace("${base}", base));
        send(ex, 200, TYPES.get("html"), html.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        String type = TYPES.get(name.substring(name.lastIndexOf('.') + 1));
        byte[] bytes = name.contains("..") || type == null ? null : resource(name);
        if (bytes == null) throw new Fail(404, "no such file: /" + name, 404);
        send(ex, 200, type, bytes);
    }

    private byte[] resource(String name) {
        return files.computeIfAbsent(name, n -> {
            try (InputStream in = BackendServer.class.getResourceAsStream("/" + n)) {
                return in == null ? null : in.readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private static void json(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Sends bytes; a 200 honours a Range header (206), as players and downloaders ask for. */
    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        long from = 0, to = b.length - 1L;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d{0,12})-(\\d{0,12})").matcher(range == null ? "" : range.trim());
        if (status == 200) h.set("Accept-Ranges", "bytes");
        if (status == 200 && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, b.length - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Long.parseLong(m.group(2)));
            }
            if (from > to) {
                h.set("Content-Range", "bytes */" + b.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        int length = (int) (to - from + 1);
        if (ex.getRequestMethod().equals("HEAD")) {
            h.set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, length == 0 ? -1 : length);
        ex.getResponseBody().write(b, (int) from, length);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** The given bean fields of src (null where absent), with ${base} replaced by the base URL. */
    private JsonObject out(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String k : fields) {
            JsonElement v = src.get(k);
            if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                v = new JsonPrimitive(v.getAsString().replace("${base}", base));
            }
            o.add(k, v == null ? JsonNull.INSTANCE : v.deepCopy());
        }
        return o;
    }

    /** One page (1-based page, count per page) of items in order, reversed for desc. */
    private List<JsonObject> page(List<JsonObject> items, Comparator<JsonObject> order, boolean desc,
                                  Map<String, String> f, String[] fields) {
        int page = integer(f, "page"), count = integer(f, "count");
        if (page < 1 || count < 1) throw new Fail(400, "page and count start at 1");
        List<JsonObject> sorted = new ArrayList<>(items);
        if (order != null) sorted.sort(order);
        if (desc) Collections.reverse(sorted);
        return sorted.stream().skip((long) (page - 1) * count).limit(count).map(o -> out(o, fields)).toList();
    }

    /** Adds a row with the next id and, where not given, createAt = now. */
    private static JsonObject store(List<JsonObject> rows, JsonObject row) {
        row.addProperty("id", rows.stream().mapToInt(r -> r.get("id").getAsInt()).max().orElse(0) + 1);
        if (!row.has("createAt")) row.addProperty("createAt", now());
        rows.add(row);
        return row;
    }

    private JsonObject show(int id) {
        JsonObject s = showById.get(id);
        if (s == null) throw new Fail(404, "no show with id " + id);
        return s;
    }

    private JsonObject episode(int id) {
        JsonObject e = episodeById.get(id);
        if (e == null) throw new Fail(404, "no episode with id " + id);
        return e;
    }

    /** An episode that must belong to the show (owner "tid") or line (owner "lid") ownerId. */
    private JsonObject episode(int id, String owner, int ownerId) {
        JsonObject e = episode(id);
        if (e.get(owner).getAsInt() != ownerId) throw new Fail(400, "episode " + id + " is not of " + owner + " " + ownerId);
        return e;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> p) {
        return new ArrayList<>(rows.stream().filter(p).toList());
    }

    private static List<JsonObject> copies(List<JsonObject> rows) {
        return rows.stream().map(JsonObject::deepCopy).toList();
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String s : List.of(query == null ? "" : query, body)) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                f.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return f;
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static String text(Map<String, String> f, String k) {
        String v = f.get(k);
        if (v == null) throw new Fail(400, "missing field " + k);
        return v;
    }

    private static long number(Map<String, String> f, String k) {
        try {
            return Long.parseLong(text(f, k).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "field " + k + " is not a number");
        }
    }

    private static int integer(Map<String, String> f, String k) {
        long v = number(f, k);
        if (v != (int) v) throw new Fail(400, "field " + k + " is out of range");
        return (int) v;
    }

    private static boolean desc(Map<String, String> f) {
        String v = f.getOrDefault("desc", "0").trim();
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    /** "全部" (or nothing) means no filter. */
    private static boolean all(String v) { return v.isEmpty() || v.equals("全部"); }

    private static String str(JsonObject o, String k) {
        JsonElement v = o.get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String ip(HttpExchange ex) { return ex.getRemoteAddress().getAddress().getHostAddress(); }

    private static String now() { return LocalDateTime.now().format(TIME); }
}
