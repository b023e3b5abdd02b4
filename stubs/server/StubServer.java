/*
 * Stand-in for the app's own server (every endpoint of com.norbevex.basal.Api), for Aliyun OSS with its STS
 * token server (image upload), and for the WeChat Pay / Alipay order back ends, none of which can be had here.
 * It runs on this machine's loopback on the JDK's HTTP server; its starting data is data.json beside it and the
 * painting it "makes" is the placeholder painting.png, which its image host (ImageHost) serves with the stored
 * uploads. Orders stay unpaid unless a test's own call to markPaid() pays one.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Keeps all its state in memory and serves it through one synchronized handler, which a single
 * server-wide lock shares with the image host's file lookup. start() stops the running instance
 * and builds a new one from data.json, so users, tokens, tasks, orders, upload keys and uploads
 * last only until the next start or stop. Requests under /api/ go to api(); /oss/token hands out
 * upload credentials; /pay/state reports whether an order is paid. Any other PUT is stored as an
 * upload, which the image host then serves under the same path.
 */
public final class StubServer {
    private static StubServer current;

    private final HttpServer http;
    private final ImageHost images;
    private final JsonObject data;
    private final byte[] painting;
    private final Random random = new Random();
    private final Map<String, JsonObject> usersByCode = new HashMap<>();
    private final Map<String, JsonObject> usersById = new HashMap<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, List<JsonObject>> shuffled = new HashMap<>();
    private final Set<String> ossKeys = new HashSet<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private String lastOrder;
    private int serial;

    private StubServer(int port) throws IOException {
        data = JsonParser.parseString(new String(read("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        painting = read("painting.png");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        images = new ImageHost(this::file);
    }

    /** Starts a server with fresh data on the loopback; port 0 takes a free one. Returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        current = new StubServer(port);
        return current.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current.images.stop();
        }
        current = null;
    }

    /**
     * Starts the server on a free port unless one runs already, and points the app's settings at it:
     * xj.server (Api.BASE_URL), xj.oss.endpoint and xj.oss.sts (OssManager), xj.oss.data (the address of the
     * stored uploads, CreationViewModel), and xj.wechat.api, which names the WeChat app stand-in. Returns the
     * base URL.
     */
    public static synchronized String startForApp() throws IOException {
        if (current == null) start(0);
        String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + current.http.getAddress().getPort();
        System.setProperty("xj.server", base + "/");
        System.setProperty("xj.oss.endpoint", base);
        System.setProperty("xj.oss.sts", base + "/oss/token");
        System.setProperty("xj.oss.data", current.images.base() + "/ipmdata");
        System.setProperty("xj.wechat.api", "standin.WeChatApp");
        return base + "/";
    }

    /** A test's own call: pays the order (its tradeNo, which is also the WeChat prepayid) and makes its buyer VIP. */
    public static synchronized boolean markPaid(String tradeNo) {
        StubServer s = current;
        if (s == null) return false;
        synchronized (s) {
            JsonObject order = s.orders.get(tradeNo);
            if (order == null) return false;
            order.addProperty("paid", true);
            order.addProperty("payTime", now());
            JsonObject user = s.usersById.get(order.get("userId").getAsString());
            int days = order.get("days").getAsInt();
            user.addProperty("vipGrade", 1);
            user.addProperty("vipDueDate", days == 0 ? "永久" : new SimpleDateFormat("yyyy-MM-dd")
                    .format(new Date(System.currentTimeMillis() + days * 86400000L)));
            return true;
        }
    }

    /** The tradeNo of the newest order, or null. */
    public static synchronized String lastOrder() {
        return current == null ? null : current.lastOrder;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/");
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in != null) return in.readAllBytes();
        }
        return Files.readAllBytes(new File("stubs/server/" + name).toPath());
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/api/")) {
                Map<String, String> p = params(ex);
                JsonObject body = api(ex, path.substring(5), p);
                if (body == null) send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/oss/token")) {
                send(ex, 200, "application/json", ossToken().toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/pay/state")) {
                JsonObject order = orders.get(params(ex).get("tradeNo"));
                JsonObject state = new JsonObject();
                state.addProperty("paid", order != null && order.get("paid").getAsBoolean());
                send(ex, 200, "application/json", state.toString().getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("PUT")) {
                ossPut(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** What the image host serves: the painting and the stored uploads. */
    private synchronized byte[] file(String path) {
        return path.equals("/image/painting.png") ? painting : objects.get(path);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query parameters, then the body's: a form, or a JSON object. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- the app's API

    private JsonObject api(HttpExchange ex, String endpoint, Map<String, String> p) {
        String base = images.base();
        JsonObject user = user(ex);
        switch (endpoint) {
            case "category/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("select", false);
                    list.add(c);
                }
                return ok(list);
            }
            case "example/recommend": {
                JsonArray list = new JsonArray();
                for (JsonObject e : examples(p.get("categoryId")))
                    if (e.get("recommend").getAsBoolean()) list.add(example(e, base));
                return ok(list);
            }
            case "example/list": {
                String category = p.getOrDefault("categoryId", "");
                List<JsonObject> recommended = new ArrayList<>(), others = new ArrayList<>();
                for (JsonObject e : examples(category)) (e.get("recommend").getAsBoolean() ? recommended : others).add(e);
                // The recommended ones lead (the home screen shows them as a header); only the rest is shuffled.
                int recommendationCount = recommended.size();
                recommended.addAll(order(ex, "example/" + category, others, p, "shuffle"));
                JsonArray list = new JsonArray();
                for (JsonObject e : recommended) list.add(example(e, base));
                return ok(page(list, p, recommendationCount));
            }
            case "example/free": {
                List<JsonObject> free = new ArrayList<>();
                for (JsonObject e : examples("")) if (e.get("free").getAsBoolean()) free.add(e);
                JsonArray list = new JsonArray();
                for (JsonObject e : order(ex, "free", free, p, "needShuffle")) list.add(freeExample(e, base));
                return ok(page(list, p, 0));
            }
            case "example/free/painting": {
                for (JsonObject e : examples(""))
                    if (e.get("free").getAsBoolean() && e.get("id").getAsString().equals(p.get("id"))) {
                        JsonObject f = new JsonObject();
                        f.addProperty("id", e.get("id").getAsInt());
                        f.addProperty("description", e.get("description").getAsString());
                        f.addProperty("image", base + "/image/painting.png");
                        return ok(f);
                    }
                return fail(404, "免费范例不存在");
            }
            case "example/txt": {
                JsonArray list = new JsonArray();
                for (JsonObject e : examples("")) if (e.get("txt").getAsBoolean()) list.add(freeExample(e, base));
                return ok(list);
            }
            case "configure": {
                JsonObject c = new JsonObject();
                for (String kind : new String[]{"scales", "styles", "artists"}) {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray(kind)) list.add(style(e.getAsJsonObject(), base));
                    c.add(kind, list);
                }
                return ok(c);
            }
            case "comment/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("comments")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("avatar", base + c.get("avatar").getAsString());
                    c.addProperty("noLine", false);
                    list.add(c);
                }
                return ok(list);
            }
            case "vip/packages": {
                JsonArray goods = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("packages")) {
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    g.addProperty("select", false);
                    goods.add(g);
                }
                JsonObject d = new JsonObject();
                d.add("goods", goods);
                return ok(d);
            }
            case "user/login/wechat": {
                String code = p.getOrDefault("code", "");
                if (code.isEmpty()) return fail(400, "缺少授权码");
                // The sign LoginActivity computes over its sorted parameters, of which code is the only one.
                if (!md5(md5("code=" + code + "ipm") + "ipm").equals(p.get("sign"))) return fail(403, "签名错误");
                JsonObject u = usersByCode.get(code);
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("userId", String.valueOf(10001 + usersById.size()));
                    u.addProperty("nickName", "微信用户" + (10001 + usersById.size()));
                    u.addProperty("headUrl", "/image/painting.png");
                    u.addProperty("vipGrade", 0);
                    u.addProperty("rank", 0);
                    u.addProperty("vipDueDate", "");
                    usersByCode.put(code, u);
                    usersById.put(u.get("userId").getAsString(), u);
                }
                u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                return ok(userJson(u, base));
            }
            case "user/info":
                return user == null ? fail(401, "登录已失效，请重新登录") : ok(userJson(user, base));
            default:
                break;
        }
        if (user == null) return endpoint.startsWith("task/") || endpoint.startsWith("pay/") || endpoint.startsWith("vip/")
                ? fail(401, "请先登录") : null;
        String userId = user.get("userId").getAsString();
        switch (endpoint) {
            case "task/submit": {
                String description = p.getOrDefault("description", "").trim();
                if (description.isEmpty()) return fail(400, "请输入一句话，用于生成画作");
                JsonObject scale = find("scales", p.get("scaleId")), style = find("styles", p.get("styleId")),
                        artist = find("artists", p.get("artistId"));
                if (scale == null || style == null || artist == null) return fail(400, "比例、风格或艺术家不存在");
                String[] size = scale.get("parameter").getAsString().split("x");
                JsonObject t = new JsonObject();
                t.addProperty("taskNo", "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++serial));
                t.addProperty("userId", userId);
                t.addProperty("description", description);
                t.add("scale", style(scale, base));
                t.add("style", style(style, base));
                t.add("artist", style(artist, base));
                t.addProperty("status", 0);
                t.addProperty("image", "");
                t.addProperty("uImage", p.getOrDefault("uImage", ""));
                t.addProperty("width", Integer.parseInt(size[0]));
                t.addProperty("height", Integer.parseInt(size[1]));
                t.addProperty("createTime", now());
                tasks.add(0, t);
                JsonObject state = new JsonObject();
                state.addProperty("taskNo", t.get("taskNo").getAsString());
                state.addProperty("status", 0);
                return ok(state);
            }
            case "task/details":
                for (JsonObject t : tasks)
                    if (t.get("taskNo").getAsString().equals(p.get("taskNo")) && t.get("userId").getAsString().equals(userId)) {
                        // Each poll moves the task on: queued, then painting, then done with its image.
                        int status = t.get("status").getAsInt();
                        if (status == 0 || status == 1) t.addProperty("status", status + 1);
                        if (t.get("status").getAsInt() == 2) t.addProperty("image", base + "/image/painting.png");
                        return ok(t);
                    }
                return fail(404, "任务不存在");
            case "task/list": {
                String status = p.getOrDefault("status", "");
                JsonArray list = new JsonArray();
                for (JsonObject t : tasks)
                    if (t.get("userId").getAsString().equals(userId) && matches(t, status)) list.add(t);
                return ok(page(list, p, 0));
            }
            case "task/statistics": {
                JsonObject s = new JsonObject();
                s.add("doing", statistics(userId, "1"));
                s.add("done", statistics(userId, "2"));
                return ok(s);
            }
            case "vip/purchases": {
                JsonArray list = new JsonArray();
                for (JsonObject o : orders.values())
                    if (o.get("userId").getAsString().equals(p.get("userId")) && o.get("paid").getAsBoolean()) list.add(o);
                return ok(list);
            }
            case "pay/wechat":
            case "pay/alipay": {
                JsonObject good = find("packages", p.get("goodId"));
                if (good == null) return fail(400, "会员套餐不存在");
                JsonObject o = new JsonObject();
                String tradeNo = "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++serial);
                o.addProperty("tradeNo", tradeNo);
                o.addProperty("userId", userId);
                o.addProperty("goodId", good.get("id").getAsInt());
                o.addProperty("desc", good.get("desc").getAsString());
                o.addProperty("amount", good.get("actualPrice").getAsInt());
                o.addProperty("days", good.get("days").getAsInt());
                o.addProperty("channel", endpoint.substring(4));
                o.addProperty("paid", false);
                orders.put(tradeNo, o);
                lastOrder = tradeNo;
                JsonObject pay = data.getAsJsonObject("payment");
                if (endpoint.equals("pay/alipay")) {
                    String info = "out_trade_no=" + tradeNo + "&subject=" + good.get("desc").getAsString()
                            + "&total_amount=" + good.get("actualPrice").getAsInt() / 100.0;
                    JsonObject a = new JsonObject();
                    a.addProperty("payUrl", info + "&sign=" + md5(info + pay.get("key").getAsString()));
                    a.addProperty("tradeNo", tradeNo);
                    return ok(a);
                }
                TreeMap<String, String> sig = new TreeMap<>();
                sig.put("appid", pay.get("appid").getAsString());
                sig.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                sig.put("package", "Sign=WXPay");
                sig.put("partnerid", pay.get("partnerid").getAsString());
                sig.put("prepayid", tradeNo);
                sig.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                StringBuilder s = new StringBuilder();
                for (Map.Entry<String, String> e : sig.entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
                JsonObject signature = new Gson().toJsonTree(sig).getAsJsonObject();
                signature.addProperty("timestamp", Integer.parseInt(sig.get("timestamp")));
                signature.addProperty("sign", md5(s + "key=" + pay.get("key").getAsString()).toUpperCase());
                JsonObject d = new JsonObject();
                d.add("signature", signature);
                return ok(d);
            }
            default:
                return null;
        }
    }

    /** The user the userId and token headers name, if the token is the one the last login handed out. */
    private JsonObject user(HttpExchange ex) {
        JsonObject u = usersById.get(String.valueOf(ex.getRequestHeaders().getFirst("userId")));
        String token = ex.getRequestHeaders().getFirst("token");
        return u != null && u.has("token") && u.get("token").getAsString().equals(token) ? u : null;
    }

    private static JsonObject userJson(JsonObject u, String base) {
        JsonObject copy = u.deepCopy();
        copy.addProperty("headUrl", base + u.get("headUrl").getAsString());
        return copy;
    }

    /** Examples of a category; "0" (the featured tab) and "" stand for all of them. */
    private List<JsonObject> examples(String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("examples")) {
            JsonObject o = e.getAsJsonObject();
            if (categoryId == null || categoryId.isEmpty() || categoryId.equals("0")
                    || o.get("categoryId").getAsString().equals(categoryId)) list.add(o);
        }
        return list;
    }

    /** The list as it is, or shuffled when asked: a new order on page 1, kept for the later pages of this user. */
    private List<JsonObject> order(HttpExchange ex, String key, List<JsonObject> list, Map<String, String> p, String flag) {
        if (!"1".equals(p.get(flag))) return list;
        key = ex.getRequestHeaders().getFirst("userId") + "/" + key;
        List<JsonObject> kept = shuffled.get(key);
        if (kept == null || kept.size() != list.size() || intParam(p, "page", 1) <= 1) {
            kept = new ArrayList<>(list);
            Collections.shuffle(kept, random);
            shuffled.put(key, kept);
        }
        return kept;
    }

    private JsonObject example(JsonObject e, String base) {
        String[] size = find("scales", e.get("scaleId").getAsString()).get("parameter").getAsString().split("x");
        JsonObject o = new JsonObject();
        o.addProperty("id", e.get("id").getAsInt());
        o.addProperty("description", e.get("description").getAsString());
        o.addProperty("cover", base + "/image/painting.png");
        o.addProperty("width", Integer.parseInt(size[0]));
        o.addProperty("height", Integer.parseInt(size[1]));
        for (String k : new String[]{"scaleId", "styleId", "artistId"}) o.addProperty(k, e.get(k).getAsInt());
        return o;
    }

    private JsonObject freeExample(JsonObject e, String base) {
        JsonObject o = example(e, base);
        o.addProperty("image", base + "/image/painting.png");
        o.addProperty("select", false);
        return o;
    }

    private static JsonObject style(JsonObject s, String base) {
        JsonObject o = s.deepCopy();
        o.addProperty("cover", base + s.get("cover").getAsString());
        o.addProperty("select", false);
        return o;
    }

    private JsonObject find(String kind, String id) {
        for (JsonElement e : data.getAsJsonArray(kind))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Task status filter: "1" in progress (queued or painting), "2" done, "-1" failed, "" all. */
    private static boolean matches(JsonObject t, String status) {
        int s = t.get("status").getAsInt();
        return status.isEmpty() || (status.equals("1") ? s == 0 || s == 1 : String.valueOf(s).equals(status));
    }

    private JsonObject statistics(String userId, String status) {
        int images = 0;
        Set<String> styles = new HashSet<>(), artists = new HashSet<>();
        for (JsonObject t : tasks)
            if (t.get("userId").getAsString().equals(userId) && matches(t, status)) {
                images++;
                styles.add(t.getAsJsonObject("style").get("id").getAsString());
                artists.add(t.getAsJsonObject("artist").get("id").getAsString());
            }
        JsonObject o = new JsonObject();
        o.addProperty("imageCount", images);
        o.addProperty("styleCount", styles.size());
        o.addProperty("artistsCount", artists.size());
        return o;
    }

    private static JsonObject page(JsonArray all, Map<String, String> p, int recommendationCount) {
        int page = Math.max(1, intParam(p, "page", 1));
        int size = Math.max(1, intParam(p, "pageSize", 20));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("dataCount", items.size());
        o.addProperty("dataSum", all.size());
        o.addProperty("pageCount", (all.size() + size - 1) / size);
        o.addProperty("pageIdx", page);
        o.addProperty("pageSize", size);
        o.add("data", items);
        JsonObject extra = new JsonObject();
        extra.addProperty("recommendationCount", recommendationCount);
        o.add("extra", extra);
        return o;
    }

    private static int intParam(Map<String, String> p, String name, int otherwise) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static JsonObject ok(JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("errMsg", "success");
        o.add("data", d);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("errMsg", message);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- image storage (OSS and its STS server)

    private JsonObject ossToken() {
        String keyId = "STS.stub" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        ossKeys.add(keyId);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 200);
        o.addProperty("AccessKeyId", keyId);
        o.addProperty("AccessKeySecret", UUID.randomUUID().toString());
        o.addProperty("SecurityToken", "token-" + keyId);
        // The Expiration is only reported. Unlike STS credentials, which stop working when they
        // expire, these keys stay valid until the server stops, because nothing ever removes an id
        // from ossKeys.
        o.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        return o;
    }

    /** Stores a PUT object whose Authorization ("OSS keyId:signature") and security token were handed out here. */
    private void ossPut(HttpExchange ex, String path) throws IOException {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String keyId = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.indexOf(':')) : "";
        byte[] body = ex.getRequestBody().readAllBytes();
        // Unlike OSS, which recomputes the request signature after the colon and rejects the
        // upload when it does not match, this stub reads only the key id before the colon. It
        // checks that the id was handed out by ossToken() and that x-oss-security-token equals
        // "token-" plus that id, and it never checks the signature.
        if (!ossKeys.contains(keyId) || !("token-" + keyId).equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code>"
                    + "<Message>The token was not handed out by this server.</Message><RequestId>stub</RequestId>"
                    + "<HostId>stub</HostId></Error>";
            send(ex, 403, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            return;
        }
        objects.put(path, body);
        String etag;
        try {
            etag = "\"" + String.format("%032X", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(body))) + "\"";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ex.getResponseHeaders().set("ETag", etag);
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        send(ex, 200, "text/plain", new byte[0]);
    }
}
