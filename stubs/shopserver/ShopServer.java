/*
 * Stand-in for the shop's servers: the API server (http://app.example), the gateway
 * (https://gateway.shop-api.example), the receipt pages (http://shop.example/receipt/<goodid>,
 * answered with the receipt), and the cloud storage's upload host (http://up.storage.example,
 * which checks the upload token and keeps the file under its key) and download host
 * (http://cdn.storage.example, which serves the files back). One JDK HTTP server on 127.0.0.1,
 * state in memory.
 * Answers have the shape the app parses: {"respcd":"0000","resperr":"",...}; a refused input gets
 * another code and a message. Verify codes are "sent" by keeping them: verifyCode(mobile).
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class ShopServer {
    /** A registered shop. */
    public static final class Account {
        public final String mobile;
        final String password;
        public final String shopId;
        public String shopName;
        public String avatar = "";
        /** The picture at the top of the shop's page. */
        public String bg = "";
        final String openId;

        Account(String mobile, String password, String shopId) {
            this.mobile = mobile;
            this.password = password;
            this.shopId = shopId;
            this.shopName = mobile.substring(7) + "的小店";
            this.openId = "o" + shopId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Stored files by key, as the download host serves them. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The storage account that upload tokens are signed for: access key, secret key, bucket. */
    private static final String[] STORAGE_KEYS = {"stub-access-key", "stub-secret-key", "wxshop"};
    /** Goods by id, each with the shop that owns it. */
    public final Map<String, Map<String, Object>> goods = new ConcurrentHashMap<>();
    /** Receipts by goodid: the shop that asks, the amount and the note. */
    private final Map<String, JSONObject> receipts = new ConcurrentHashMap<>();
    /** Whether the login answer sends the app's pictures to the cloud storage. */
    public boolean useStorage = true;
    private HttpServer http;
    private HttpsServer https;

    public static ShopServer start(int httpPort, int httpsPort, String keystore) throws Exception {
        ShopServer server = new ShopServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        server.http.createContext("/", server.handler());
        server.http.start();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, "stubpass".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "stubpass".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        server.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
        server.https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.https.createContext("/", server.handler());
        server.https.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(80, 443, args.length > 0 ? args[0] : "target/tls.p12");
        System.out.println("shop server on 127.0.0.1:80 and :443");
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /** A registered shop logged in, as the login screen would: its session id. */
    public String openSession(String mobile, String password) {
        Account a = accounts.computeIfAbsent(mobile, m -> new Account(m, password, String.valueOf(10000 + accounts.size())));
        String sessionId = Long.toHexString(random.nextLong());
        sessions.put(sessionId, a);
        return sessionId;
    }

    /** The last verify code "sent" to a mobile, as its owner would read it. */
    public String verifyCode(String mobile) {
        return verifyCodes.get(mobile);
    }

    public Account account(String mobile) {
        return accounts.get(mobile);
    }

    private HttpHandler handler() {
        return new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
                if (host.startsWith("cdn.storage.example")) {
                    download(ex);
                    return;
                }
                JSONObject answer;
                try {
                    answer = host.startsWith("up.storage.example") ? store(params(ex))
                            : route(ex.getRequestURI().getPath(), params(ex), session(ex));
                } catch (Exception e) {
                    answer = refuse("9999", "服务器错误");
                }
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        };
    }

    JSONObject route(String path, Map<String, String> p, Account session) throws Exception {
        if (path.startsWith("/receipt/") && receipts.containsKey(path.substring(9))) {
            return ok().put("data", receipts.get(path.substring(9)));
        }
        if (path.startsWith("/qmm/wd/app/goods_weight/")) {
            Map<String, Object> good = goods.get(path.substring(path.lastIndexOf('/') + 1));
            if (session == null) {
                return refuse("2001", "登录已过期，请重新登录");
            }
            if (good == null || !session.shopId.equals(good.get("shopid")) || !p.containsKey("weight")) {
                return refuse("3001", "商品不存在");
            }
            good.put("weight", Integer.parseInt(p.get("weight")));
            return ok();
        }
        switch (path) {
            case "/qmm/wd/app/verify_code": {
                String mobile = p.get("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return refuse("1101", "手机号码不正确");
                }
                if (accounts.containsKey(mobile)) {
                    return refuse("1102", "该手机号已注册");
                }
                verifyCodes.put(mobile, String.format("%04d", random.nextInt(10000)));
                return ok();
            }
            case "/qmm/wd/app/register": {
                String mobile = p.get("mobile");
                String code = mobile == null ? null : verifyCodes.get(mobile);
                if (code == null || !code.equals(p.get("verify_code"))) {
                    return refuse("1103", "验证码不正确");
                }
                if (p.get("password") == null || p.get("password").trim().length() < 6) {
                    return refuse("1104", "密码至少6位");
                }
                if (accounts.containsKey(mobile)) {
                    return refuse("1102", "该手机号已注册");
                }
                verifyCodes.remove(mobile);
                accounts.put(mobile, new Account(mobile, p.get("password"), String.valueOf(10000 + accounts.size())));
                return ok();
            }
            case "/qmm/wd/app/login": {
                Account a = accounts.get(String.valueOf(p.get("username")));
                if (a == null || !a.password.equals(p.get("password"))) {
                    return refuse("1201", "用户名或密码错误");
                }
                String sessionId = Long.toHexString(random.nextLong());
                sessions.put(sessionId, a);
                return ok().put("data", new JSONObject().put("mobile", a.mobile).put("sessionid", sessionId)
                        .put("shopid", a.shopId).put("shopname", a.shopName).put("avatar", a.avatar)
                        .put("nickname", a.shopName).put("openid", a.openId).put("useqiniu", useStorage ? "1" : "0"));
            }
            case "/qmm/wd/app/carriage": {
                if (session == null) {
                    return refuse("2001", "登录已过期，请重新登录");
                }
                Map<String, Object> good = goods.get(String.valueOf(p.get("goodid")));
                if (good == null || !session.shopId.equals(good.get("shopid"))) {
                    return refuse("3001", "商品不存在");
                }
                good.put("carriage", true);
                return ok();
            }
            case "/qmm/wd/app/receipt": {
                if (session == null) {
                    return refuse("2001", "登录已过期，请重新登录");
                }
                String amount = String.valueOf(p.get("amount"));
                if (!amount.matches("\\d{1,7}(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) {
                    return refuse("5001", "收款金额不正确");
                }
                String goodId = String.valueOf(50000 + receipts.size());
                receipts.put(goodId, new JSONObject().put("goodid", goodId).put("shopid", session.shopId)
                        .put("shopname", session.shopName).put("amount", amount)
                        .put("note", p.get("note") == null ? "" : p.get("note")));
                return ok().put("data", new JSONObject().put("goodid", goodId));
            }
            case "/app/v1/qmmtoken": {
                Account a = byOpenId(p.get("openid"));
                if (a == null) {
                    return refuse("4001", "openid无效");
                }
                String token = tokens.get(a.openId);
                if (token == null || "1".equals(p.get("renew"))) {
                    token = Long.toHexString(random.nextLong());
                    tokens.put(a.openId, token);
                }
                return ok().put("data", new JSONObject().put("access_token", token).toString());
            }
            case "/app/v1/bindqmm": {
                Account a = byOpenId(p.get("openid"));
                if (a == null || p.get("platform") == null) {
                    return refuse("4002", "绑定失败");
                }
                return ok();
            }
            case "/": {
                // the shop server's picture upload: kept in the storage, answered with its URL
                if (session == null) {
                    return refuse("2001", "登录已过期，请重新登录");
                }
                if (p.get("file") == null) {
                    return refuse("3102", "没有图片");
                }
                String key = "shop/" + session.shopId + "/" + Long.toHexString(random.nextLong()) + ".jpg";
                files.put(key, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
                return ok().put("data", new JSONObject().put("url", "http://cdn.storage.example/" + key));
            }
            case "/qmm/wd/app/renew_shopbg": {
                if (session == null) {
                    return refuse("2001", "登录已过期，请重新登录");
                }
                String url = p.get("bg_url");
                if (url == null || !url.matches("https?://\\S+")) {
                    return refuse("3101", "图片地址不正确");
                }
                session.bg = url;
                return ok();
            }
            case "/qmm/wd/app/shop_info": {
                if (session == null) {
                    return refuse("2001", "登录已过期，请重新登录");
                }
                if (p.get("shopname") == null || p.get("shopname").trim().isEmpty()) {
                    return refuse("3101", "店铺名称不能为空");
                }
                session.shopName = p.get("shopname").trim();
                session.avatar = p.get("avatar") == null ? "" : p.get("avatar");
                return ok();
            }
            case "/qmm/wd/app/goods": {
                // the shop's goods, those on top (higher weight) first, then the newest; 10 a page
                if (session == null) {
                    return refuse("2001", "登录已过期，请重新登录");
                }
                java.util.List<Map<String, Object>> mine = new java.util.ArrayList<>();
                for (Map<String, Object> g : goods.values()) {
                    if (session.shopId.equals(g.get("shopid"))) {
                        mine.add(g);
                    }
                }
                mine.sort((a, b) -> a.get("weight").equals(b.get("weight"))
                        ? String.valueOf(b.get("id")).compareTo(String.valueOf(a.get("id")))
                        : (Integer) b.get("weight") - (Integer) a.get("weight"));
                int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
                org.json.JSONArray list = new org.json.JSONArray();
                for (Map<String, Object> g : mine.subList(Math.min(mine.size(), page * 10 - 10), Math.min(mine.size(), page * 10))) {
                    list.put(new JSONObject(g));
                }
                return ok().put("data", new JSONObject().put("goods", list));
            }
            case "/qmm/wd/app/upload": {
                if (session == null) {
                    return refuse("2001", "登录已过期，请重新登录");
                }
                String key = "s" + session.shopId + "_" + Long.toHexString(random.nextLong()) + ".jpg";
                if (p.get("file") == null || p.get("file").isEmpty()) {
                    return refuse("5001", "图片为空");
                }
                files.put(key, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
                return ok().put("url", "http://cdn.storage.example/" + key);
            }
            default:
                return refuse("404", "没有这个接口");
        }
    }

    /** The storage's upload: a token signed with the account's secret for its bucket, in date. */
    private JSONObject store(Map<String, String> p) throws Exception {
        String[] token = String.valueOf(p.get("token")).split(":");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(STORAGE_KEYS[1].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        if (token.length != 3 || !token[0].equals(STORAGE_KEYS[0]) || !token[1].equals(Base64.getUrlEncoder()
                .encodeToString(mac.doFinal(token[2].getBytes(StandardCharsets.UTF_8))))) {
            // A refused token gets HTTP 200 here with "401" in the respcd field, unlike Qiniu's
            // upload host, which answers with HTTP status 401 and an error field.
            return refuse("401", "bad token");
        }
        JSONObject policy = new JSONObject(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8));
        // In this stub only a scope equal to the bucket passes, while Qiniu also accepts a
        // "bucket:key" scope.
        if (!STORAGE_KEYS[2].equals(policy.optString("scope")) || policy.optLong("deadline") < System.currentTimeMillis() / 1000) {
            return refuse("401", "token out of date or scope");
        }
        // An upload without a key is refused in this stub, whereas Qiniu names a keyless upload by
        // the file's hash.
        if (p.get("key") == null || p.get("file") == null) {
            return refuse("400", "file or key missing");
        }
        byte[] file = p.get("file").getBytes(StandardCharsets.ISO_8859_1);
        files.put(p.get("key"), file);
        // The hash in this stub is Java's Arrays.hashCode of the bytes in hex, unlike Qiniu, whose
        // hash is its own etag of the file content.
        return ok().put("key", p.get("key")).put("hash", Integer.toHexString(Arrays.hashCode(file)));
    }

    private void download(HttpExchange ex) throws IOException {
        byte[] file = files.get(ex.getRequestURI().getPath().substring(1));
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        if (file != null) {
            ex.getResponseBody().write(file);
        }
        ex.close();
    }

    /** A goods item of the shop, as publishing one keeps it (weight 0: not on top). */
    public String addGoods(String shopId, String name, String desc, String price) {
        String id = String.format("%06d", goods.size() + 1);
        Map<String, Object> g = new ConcurrentHashMap<>();
        g.put("id", id);
        g.put("shopid", shopId);
        g.put("name", name);
        g.put("desc", desc);
        g.put("price", price);
        g.put("weight", 0);
        goods.put(id, g);
        return id;
    }

    private Account byOpenId(String openId) {
        for (Account a : accounts.values()) {
            if (a.openId.equals(openId)) {
                return a;
            }
        }
        return null;
    }

    private Account session(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].trim().equals("sessionid")) {
                    return sessions.get(kv[1].trim());
                }
            }
        }
        return null;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && (type.startsWith("application/x-www-form-urlencoded") || type.startsWith("multipart/form-data"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            if (type.startsWith("multipart/form-data")) {
                parts(body.toString("ISO-8859-1"), "--" + type.substring(type.indexOf("boundary=") + 9), p);
            } else {
                parse(body.toString("UTF-8"), p);
            }
        } else if ("application/octet-stream".equals(type)) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            p.put("file", body.toString("ISO-8859-1"));
        }
        return p;
    }

    /** Form parts by name: text as text, a file (one with a filename) as its bytes in ISO-8859-1. */
    private static void parts(String body, String boundary, Map<String, String> into) {
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (name.find()) {
                String content = part.substring(end + 4, part.length() - 2);
                into.put(name.group(1), part.substring(0, end).contains("filename=") ? content
                        : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("respcd", "0000").put("resperr", "");
    }

    private static JSONObject refuse(String code, String message) {
        try {
            return new JSONObject().put("respcd", code).put("resperr", message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
