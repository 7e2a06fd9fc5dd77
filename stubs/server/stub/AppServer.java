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
import java.util.List;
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

    public AppServer() throws IOException {
        this(Paths.get("stubs", "catalogue.json").toString());
    }

    public AppServer(String cataloguePath) throws IOException {
        catalogue = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(cataloguePath)), StandardCharsets.UTF_8)).getAsJsonObject();
        routes.put("/app/version/check", r -> ok(catalogue.get("version"), false));
        routes.put("/app/videos/v2/class", r -> ok(catalogue.getAsJsonObject("classes").get(r.get("videoType")), false));
        routes.put("/app/videos/videoList", this::videoList);
        routes.put("/app/videos/v2/searchVideos", this::search);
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
            if (route == null) {
                send(exchange, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json", envelope(route.apply(request)).getBytes(StandardCharsets.UTF_8));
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

    /** Catalogue image paths ("/img/...") point back at this server. */
    private String absoluteText(String json) {
        return json.replace("\"/img/", "\"" + url() + "/img/");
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
