/*
 * Answers the app's HTTP calls from an in-memory copy of the catalogue JSON, with filler videos
 * appended at construction. handle records every request first, then picks an exact route, or else
 * the route ending in "/" that prefixes the path. String data that is not encrypted is sent as a
 * raw page or playlist; everything else goes out wrapped in the JSON envelope. Quoted "/img/" and
 * "/media/" paths are rewritten to this server's url(), so start() must run before any reply is
 * built. Users, favourites and reported live addresses live only in this instance, so a new server
 * starts with just the catalogue's users.
 */
package stub;

import com.f0208.mitevia.util.AesDecryptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stub of the app server, for tests and the start command: a JDK HttpServer on 127.0.0.1 that
 * reads its catalogue from stubs/catalogue.json, answers the app's form POSTs with the envelope
 * {success, code, msg, data}, and encrypts data with AesDecryptor's scheme where the app decrypts.
 * Paths are the same on every *.example host; covers (/img/...) are plain placeholder PNGs.
 */
public class AppServer {

    /** One request as the server saw it: path, form fields and headers (names in lower case). */
    public static class Request {
        public final String path;
        public final Map<String, String> form;
        public final Map<String, String> headers;

        Request(String path, Map<String, String> form, Map<String, String> headers) {
            this.path = path;
            this.form = form;
            this.headers = headers;
        }

        String get(String key) {
            String value = form.get(key);
            return value == null ? "" : value;
        }

        int getInt(String key, int defValue) {
            try {
                return Integer.parseInt(form.get(key));
            } catch (RuntimeException e) {
                return defValue;
            }
        }
    }

    /** A reply: the envelope's fields, and whether data goes out encrypted. */
    static class Reply {
        final boolean success;
        final String code;
        final String msg;
        final Object data;
        final boolean encrypt;

        Reply(boolean success, String code, String msg, Object data, boolean encrypt) {
            this.success = success;
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.encrypt = encrypt;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject catalogue;
    private final Map<String, Function<Request, Reply>> routes = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private HttpServer server;
    /** Users by phone: password, id, name; logins by token; favourite video ids by user id. */
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, Set<Integer>> favourites = new HashMap<>();
    /** Stream addresses the app reported, by live channel id. */
    private final Map<Integer, String> liveAddresses = new HashMap<>();

    public AppServer() throws IOException {
        this(Paths.get("stubs", "catalogue.json").toString());
    }

    public AppServer(String cataloguePath) throws IOException {
        catalogue = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(cataloguePath)), StandardCharsets.UTF_8)).getAsJsonObject();
        addFillers();
        routes.put("/app/version/check", r -> ok(catalogue.get("version"), false));
        routes.put("/app/videos/v2/class", r -> ok(catalogue.getAsJsonObject("classes").get(r.get("videoType")), false));
        routes.put("/app/videos/videoList", this::videoList);
        routes.put("/app/videos/v2/searchVideos", this::search);
        routes.put("/app/videos/v2/videoDetail", this::detail);
        routes.put("/app/videos/recommendVideo", this::recommendVideo);
        routes.put("/app/videos/isCollection", this::isCollection);
        routes.put("/app/videos/addCollection", r -> collect(r, true));
        routes.put("/app/videos/deleteCollection", r -> collect(r, false));
        routes.put("/app/videos/getCollection", this::getCollection);
        routes.put("/app/videos/v2/videoClick", this::videoClick);
        routes.put("/app/users/v2/login", this::login);
        routes.put("/app/users/register", this::register);
        routes.put("/tv/video/plat/recommend", r -> ok(page(byIds(catalogue.getAsJsonArray("recommend")), 1, 100), false));
        routes.put("/tv/video/plat/modules", this::modules);
        routes.put("/tv/video/plat/getModuleList", this::moduleList);
        routes.put("/app/live/v3/channels", this::liveChannels);
        routes.put("/app/live/v3/address", this::liveAddress);
        routes.put("/live/page/", this::livePage);
        routes.put("/app/back/channels", this::backChannels);
        routes.put("/app/back/programs/", this::backPrograms);
        routes.put("/app/back/play/", this::backPlay);
        routes.put("/media/", r -> new Reply(true, "0000", "", "#EXTM3U\n#EXTINF:10,\n" + r.path + ".ts\n", false));
        for (JsonElement u : catalogue.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            addUser(user.get("phone").getAsString(), user.get("password").getAsString(), user.get("name").getAsString());
        }
    }

    /** Starts on a free port of 127.0.0.1 and returns this server. */
    public AppServer start() throws IOException {
        return start(0);
    }

    public AppServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's *.example hosts map to: the value of the "mitevia.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The requests received so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", placeholderPng(path));
                return;
            }
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            Request request = new Request(path, parseForm(readAll(exchange.getRequestBody())), headers);
            synchronized (this) {
                requests.add(request);
            }
            Function<Request, Reply> route = routes.get(path);
            for (Map.Entry<String, Function<Request, Reply>> prefix : routes.entrySet()) {
                if (route == null && prefix.getKey().endsWith("/") && path.startsWith(prefix.getKey())) {
                    route = prefix.getValue();
                }
            }
            if (route == null) {
                send(exchange, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Reply reply = route.apply(request);
            if (reply.data instanceof String && !reply.encrypt) {
                // pages and playlists go out as they are
                send(exchange, 200, path.endsWith(".html") ? "text/html" : "application/vnd.apple.mpegurl",
                        absoluteText((String) reply.data).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json", envelope(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String envelope(Reply reply) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("success", reply.success);
        body.addProperty("code", reply.code);
        body.addProperty("msg", reply.msg);
        JsonElement data = reply.data instanceof JsonElement ? (JsonElement) reply.data : gson.toJsonTree(reply.data);
        String text = gson.toJson(data);
        if (reply.encrypt) {
            body.addProperty("data", encrypt(text));
        } else {
            body.add("data", data);
        }
        return absoluteText(gson.toJson(body));
    }

    /** The same AES scheme that AesDecryptor reverses. Image paths become absolute URLs first. */
    private String encrypt(String json) throws Exception {
        Cipher cipher = Cipher.getInstance(AesDecryptor.TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesDecryptor.KEY, "AES"), new IvParameterSpec(AesDecryptor.IV));
        return Base64.getEncoder().encodeToString(cipher.doFinal(absoluteText(json).getBytes(StandardCharsets.UTF_8)));
    }

    /** Catalogue image and media paths ("/img/...", "/media/...") point back at this server. */
    private String absoluteText(String json) {
        return json.replace("\"/img/", "\"" + url() + "/img/").replace("\"/media/", "\"" + url() + "/media/");
    }

    static Reply ok(Object data, boolean encrypt) {
        return new Reply(true, "0000", "成功", data, encrypt);
    }

    static Reply fail(String code, String msg) {
        return new Reply(false, code, msg, null, false);
    }

    // ---- videos -------------------------------------------------------------------------

    /** Every catalogue video as the app's Video JSON, with the first source's episodes. */
    List<JsonObject> videos() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("videos")) {
            list.add(video(e.getAsJsonObject(), 0));
        }
        return list;
    }

    /** The catalogue's fillers: count numbered one-source videos made from each template. */
    private void addFillers() {
        int id = 1000;
        for (JsonElement f : catalogue.getAsJsonArray("fillers")) {
            JsonObject filler = f.getAsJsonObject();
            for (int n = 1; n <= filler.get("count").getAsInt(); n++) {
                JsonObject video = filler.deepCopy();
                video.remove("count");
                video.addProperty("id", ++id);
                video.addProperty("videoId", "f" + id);
                video.addProperty("name", filler.get("name").getAsString() + n);
                video.addProperty("keywords", "F" + id);
                JsonObject source = new JsonObject();
                source.addProperty("source", "线路一");
                source.addProperty("episodes", 1);
                JsonArray sources = new JsonArray();
                sources.add(source);
                video.add("sources", sources);
                catalogue.getAsJsonArray("videos").add(video);
            }
        }
    }

    /** A catalogue video as the app's Video JSON for source s: source name and episode list. */
    JsonObject video(JsonObject entry, int s) {
        JsonObject video = entry.deepCopy();
        JsonArray sources = video.remove("sources").getAsJsonArray();
        JsonObject source = sources.get(s).getAsJsonObject();
        String id = entry.get("videoId").getAsString();
        video.addProperty("source", source.get("source").getAsString());
        video.addProperty("coverImgUrl", "/img/cover-" + id + ".png");
        video.addProperty("coverHImgUrl", "/img/coverh-" + id + ".png");
        JsonArray urls = new JsonArray();
        for (int i = 1; i <= source.get("episodes").getAsInt(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id + "-" + (s + 1) + "-" + i);
            item.addProperty("num", String.format("%02d", i));
            item.addProperty("m3u8PlayUrl", "/media/" + id + "/" + (s + 1) + "/" + i + ".m3u8");
            urls.add(item);
        }
        video.add("videoUrls", urls);
        return video;
    }

    private static boolean has(JsonObject video, String key, String value) {
        if (value.isEmpty()) return true;
        JsonElement field = video.get(key);
        if (field == null) return false;
        if (field.isJsonArray()) {
            for (JsonElement e : field.getAsJsonArray()) if (e.getAsString().equals(value)) return true;
            return false;
        }
        return field.getAsString().equals(value);
    }

    /** One page of list as {list, hasNextPage, total}. */
    static JsonObject page(List<JsonObject> list, int pageNum, int pageSize) {
        JsonArray items = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < Math.min(list.size(), from + pageSize); i++) items.add(list.get(i));
        JsonObject page = new JsonObject();
        page.add("list", items);
        page.addProperty("hasNextPage", from + pageSize < list.size());
        page.addProperty("total", list.size());
        return page;
    }

    private Reply videoList(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : videos()) {
            if (has(v, "videoType", r.get("type")) && has(v, "region", r.get("region"))
                    && has(v, "time", r.get("time")) && has(v, "lable", r.get("lable"))) {
                list.add(v);
            }
        }
        return ok(page(list, r.getInt("pageNum", 1), r.getInt("pageSize", 24)), false);
    }

    /** Videos whose name holds the key, or whose initials start with it. */
    private Reply search(Request r) {
        String key = r.get("key").toUpperCase();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : videos()) {
            if (v.get("name").getAsString().contains(key) || v.get("keywords").getAsString().startsWith(key)) {
                list.add(v);
            }
        }
        return ok(page(list, r.getInt("pageNum", 1), r.getInt("pageSize", 20)), true);
    }

    private JsonObject entry(String videoId) {
        for (JsonElement e : catalogue.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("videoId").getAsString().equals(videoId)) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) list.add(video(entry(id.getAsString()), 0));
        return list;
    }

    /** One Video per source of the video. */
    private Reply detail(Request r) {
        JsonObject entry = entry(r.get("videoId"));
        if (entry == null) return fail("0001", "影片不存在");
        JsonArray sources = new JsonArray();
        for (int s = 0; s < entry.getAsJsonArray("sources").size(); s++) sources.add(video(entry, s));
        JsonObject data = new JsonObject();
        data.add("video", sources);
        return ok(data, true);
    }

    /** Other videos of the same type. */
    private Reply recommendVideo(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : videos()) {
            if (has(v, "videoType", r.get("type"))) list.add(v);
        }
        return ok(page(list, 1, 12), false);
    }

    private Set<Integer> favouritesOf(String userId) {
        return favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private Reply isCollection(Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("isCollection", favouritesOf(r.get("userId")).contains(r.getInt("videoId", -1)));
        return ok(data, false);
    }

    private Reply collect(Request r, boolean add) {
        if (r.get("userId").isEmpty()) return fail("0003", "请先登录");
        Set<Integer> set = favouritesOf(r.get("userId"));
        if (add) set.add(r.getInt("videoId", -1));
        else set.remove(r.getInt("videoId", -1));
        return ok(null, false);
    }

    private Reply getCollection(Request r) {
        List<JsonObject> list = new ArrayList<>();
        Set<Integer> ids = favouritesOf(r.get("userId"));
        for (JsonObject v : videos()) {
            if (ids.contains(v.get("id").getAsInt())) list.add(v);
        }
        return ok(page(list, r.getInt("pageNum", 1), r.getInt("pageSize", 20)), false);
    }

    /** The stream of one episode ("videoId-source-episode"), in two definitions. */
    private Reply videoClick(Request r) {
        String episode = r.get("videoId");
        if (!episode.matches("\\w+-\\d+-\\d+")) return fail("0001", "剧集不存在");
        String base = "/media/" + episode.replace('-', '/');
        JsonObject formats = new JsonObject();
        formats.addProperty("标清", base + "-sd.m3u8");
        formats.addProperty("高清", base + "-hd.m3u8");
        JsonObject data = new JsonObject();
        data.addProperty("lastPlayTime", "0");
        data.add("m3u8Format", formats);
        data.addProperty("m3u8PlayUrl", base + "-sd.m3u8");
        return ok(data, true);
    }

    private JsonObject addUser(String phone, String password, String name) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("id", users.size() + 1);
        user.addProperty("name", name);
        user.addProperty("password", password);
        users.put(phone, user);
        return user;
    }

    private synchronized Reply login(Request r) {
        JsonObject user = users.get(r.get("phone"));
        if (user == null || !user.get("password").getAsString().equals(r.get("password"))) {
            return fail("0001", "账号或密码错误");
        }
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.addProperty("token", UUID.randomUUID().toString());
        return ok(data, false);
    }

    private synchronized Reply register(Request r) {
        if (users.containsKey(r.get("phone"))) return fail("0001", "该手机号已注册");
        addUser(r.get("phone"), r.get("password"), r.get("name"));
        return ok(null, false);
    }

    private JsonObject module(JsonObject m) {
        JsonObject module = new JsonObject();
        module.addProperty("columnId", m.get("columnId").getAsString());
        module.addProperty("title", m.get("title").getAsString());
        module.addProperty("headSize", m.get("headSize").getAsInt());
        JsonObject items = new JsonObject();
        items.addProperty("hasNextPage", m.getAsJsonArray("videos").size() > 4);
        JsonArray list = new JsonArray();
        for (JsonObject v : byIds(m.getAsJsonArray("videos"))) list.add(v);
        items.add("list", list);
        module.add("items", items);
        return module;
    }

    private Reply modules(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement m : catalogue.getAsJsonArray("modules")) list.add(module(m.getAsJsonObject()));
        JsonObject data = page(list, r.getInt("pageNum", 1), r.getInt("pageSize", 10));
        return ok(data, false);
    }

    private Reply moduleList(Request r) {
        for (JsonElement m : catalogue.getAsJsonArray("modules")) {
            if (m.getAsJsonObject().get("columnId").getAsString().equals(r.get("moduleId"))) {
                return ok(page(byIds(m.getAsJsonObject().getAsJsonArray("videos")), r.getInt("pageNum", 1), r.getInt("pageSize", 100)), false);
            }
        }
        return fail("0001", "专题不存在");
    }

    /** The live groups; a channel plays from its page, and some also from a direct address. */
    private Reply liveChannels(Request r) {
        JsonArray groups = new JsonArray();
        for (JsonElement g : catalogue.getAsJsonArray("live")) {
            JsonObject group = new JsonObject();
            group.addProperty("channel", g.getAsJsonObject().get("channel").getAsString());
            JsonArray list = new JsonArray();
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject in = c.getAsJsonObject();
                int id = in.get("id").getAsInt();
                JsonObject channel = new JsonObject();
                channel.addProperty("id", id);
                channel.addProperty("name", in.get("name").getAsString());
                channel.addProperty("imgUrl", "/img/live-" + id + ".png");
                channel.addProperty("playurl", "http://tv.example:18085/live/page/" + id + ".html");
                String address = in.has("direct") ? "/media/live/" + id + ".m3u8" : liveAddresses.get(id);
                if (address != null) channel.addProperty("playAddress", address);
                list.add(channel);
            }
            group.add("list", list);
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("list", groups);
        return ok(data, true);
    }

    private synchronized Reply liveAddress(Request r) {
        liveAddresses.put(r.getInt("id", -1), r.get("playAddress"));
        return ok(null, false);
    }

    private Reply livePage(Request r) {
        String id = r.path.substring("/live/page/".length()).replace(".html", "");
        return new Reply(true, "0000", "", "<html><body><video src=\"/media/live/" + id + ".m3u8\" autoplay></video></body></html>", false);
    }

    private JsonObject catchup(String id) {
        for (JsonElement c : catalogue.getAsJsonArray("catchup")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        }
        return null;
    }

    private Reply backChannels(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement c : catalogue.getAsJsonArray("catchup")) {
            JsonObject item = new JsonObject();
            item.addProperty("name", c.getAsJsonObject().get("name").getAsString());
            item.addProperty("url", "http://tv.example:18085/app/back/programs/" + c.getAsJsonObject().get("id").getAsString());
            list.add(item);
        }
        return ok(list, false);
    }

    /** The channel's programmes for each of the last seven days. */
    private Reply backPrograms(Request r) {
        String id = r.path.substring("/app/back/programs/".length());
        JsonObject channel = catchup(id);
        if (channel == null) return fail("0001", "频道不存在");
        JsonArray days = new JsonArray();
        for (int day = 0; day < 7; day++) {
            JsonArray programs = new JsonArray();
            JsonArray names = channel.getAsJsonArray("programs");
            for (int i = 0; i < names.size(); i++) {
                JsonObject program = new JsonObject();
                program.addProperty("name", names.get(i).getAsJsonObject().get("name").getAsString());
                program.addProperty("url", "http://tv.example:18085/app/back/play/" + id + "/" + day + "/" + i);
                program.addProperty("imgUrl", channel.get("name").getAsString());
                programs.add(program);
            }
            days.add(programs);
        }
        return ok(days, false);
    }

    /** A programme's segments, 300000 ms each. */
    private Reply backPlay(Request r) {
        String[] parts = r.path.substring("/app/back/play/".length()).split("/");
        JsonObject channel = catchup(parts[0]);
        int count = channel.getAsJsonArray("programs").get(Integer.parseInt(parts[2])).getAsJsonObject().get("segments").getAsInt();
        JsonArray segments = new JsonArray();
        for (int k = 1; k <= count; k++) {
            JsonObject segment = new JsonObject();
            segment.addProperty("name", "/media/back/" + String.join("/", parts) + "/" + k + ".m3u8");
            segments.add(segment);
        }
        return ok(segments, false);
    }

    // ---- plumbing -----------------------------------------------------------------------

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(byte[] body) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.isEmpty()) return form;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 PNG of one solid colour, picked from the path so that covers tell apart. */
    static byte[] placeholderPng(String path) throws IOException {
        int rgb = Math.abs(path.hashCode()) & 0x7f7f7f | 0x303030;
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 64; y++) {
            raw.write(0);
            for (int x = 0; x < 64; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(64).putInt(64).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", ihdr.array(), crc);
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        chunk(png, "IDAT", z.toByteArray(), crc);
        chunk(png, "IEND", new byte[0], crc);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data, java.util.zip.CRC32 crc) throws IOException {
        png.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        png.write(t);
        png.write(data);
        crc.reset();
        crc.update(t);
        crc.update(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Runs the server on the given port (default 18085) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18085);
        System.out.println("stub app server on " + server.url());
    }
}
