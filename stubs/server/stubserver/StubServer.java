/*
 * Stand-in for the app's backend server (not available here): one endpoint, POST /app, as the
 * app calls it. It hands out a per-device RSA key (action 400), checks each request's signature,
 * decrypts its params, and answers by action from the state it keeps per device and per account
 * and from the content file that ships beside it (content.json). Plain Java: the JDK's HTTP
 * server and Gson. Run it as its own process with `java ... stubserver.StubServer <port>`, or
 * start it in the same JVM with new StubServer(port).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public class StubServer {

    /** Codes the app handles (net/exception/ResponseCode). */
    static final int IP_LOCK = 100002;
    static final int NOT_LOGIN = 100005;
    static final int SIGN_ERROR = 100008;
    static final int NO_BABY = 100011;

    /** The content the screens show; tests may change it in the same JVM. */
    public final JsonObject content;
    public final Map<String, Device> devices = new ConcurrentHashMap<>();
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final Path files;
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Actions actions = new Actions(this);

    public StubServer(int port) throws IOException {
        this(port, Paths.get(System.getProperty("stub.content", "stubs/server/content.json")));
    }

    public StubServer(int port, Path contentFile) throws IOException {
        content = JsonParser.parseString(Files.readString(contentFile)).getAsJsonObject();
        files = Files.createTempDirectory("stub-files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/app", this::handle);
        http.createContext("/files/", this::serveFile);
        http.createContext("/agent", ex -> {
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            send(ex, content.get("agent_page").getAsString().getBytes(StandardCharsets.UTF_8));
        });
        http.createContext("/captcha/", ex -> send(ex, actions.captcha(ex.getRequestURI().getPath().substring("/captcha/".length()))));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server at " + server.url());
    }

    public static class Device {
        final String uuid;
        KeyPair keys;
        public Account account;
        int failedLogins;
        boolean blocked;
        public String captcha;

        Device(String uuid) {
            this.uuid = uuid;
        }
    }

    public static class Account {
        final String id;
        String mobile;
        String name;
        String image;
        String wxName;
        public final List<Map<String, String>> babies = new ArrayList<>();
        final List<Map<String, Object>> cart = new ArrayList<>();
        final Set<String> handedCoupons = ConcurrentHashMap.newKeySet();
        final Map<String, String> progress = new ConcurrentHashMap<>();
        final Map<String, LocalDate> learned = new ConcurrentHashMap<>();
        final Set<LocalDate> punchDays = ConcurrentHashMap.newKeySet();
        /** type → ids the account collected, newest first (109 adds, 107 removes). */
        final Map<String, List<String>> collects = new ConcurrentHashMap<>();
        /** "type/id" of each thing the account liked (110 adds, 111 removes). */
        final Set<String> likes = ConcurrentHashMap.newKeySet();
        /** Agent: withdrawable balance and award per invite (content.json "agent" until first changed). */
        java.math.BigDecimal balance;
        java.math.BigDecimal award;
        /** Agent: Alipay account and name of the last withdrawal; cooperation requests, oldest first. */
        String alipayAccount = "";
        String alipayName = "";
        public final List<Map<String, String>> cooperations = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** baby id → the courses bought or claimed for that baby. */
        public final Map<String, Set<String>> courses = new ConcurrentHashMap<>();
        /** course id → the section last opened in its catalogue (119). */
        final Map<String, String> lastSections = new ConcurrentHashMap<>();
        /** Real-name verification (117); verified once set. */
        String realName;
        String idCard;
        /** Feedback messages (114), each msg and mobile. */
        public final List<Map<String, String>> feedback = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Coupon id → status once it left "binding" (unused), e.g. "used"; held coupons are handedCoupons. */
        final Map<String, String> couponStatus = new ConcurrentHashMap<>();
        /** Courses bought or claimed (course_id, type, dateline), newest first; 317 lists them. */
        public final List<Map<String, String>> myCourses = new java.util.concurrent.CopyOnWriteArrayList<>();

        Account(String id) {
            this.id = id;
        }

        /** Whether the course is bought or claimed for the account's first baby (the one the school screens show). */
        boolean owns(String courseId) {
            return !babies.isEmpty() && courses.getOrDefault(babies.get(0).get("id"), Set.of()).contains(courseId);
        }
    }

    /** The pay service's notice that a trade it was handed (210) is paid; false if unknown. */
    public boolean paid(String trade) {
        return actions.shop.paid(trade);
    }

    /** How many accounts like this thing. */
    int likeCount(String type, String id) {
        int n = 0;
        for (Account a : accounts.values()) {
            if (a.likes.contains(type + "/" + id)) n++;
        }
        return n;
    }

    /** An answer with a non-zero code. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            // User-Agent: device;os;uuid;action;timestamp (SecurityUtil.buildHeader)
            String[] ua = String.valueOf(ex.getRequestHeaders().getFirst("User-Agent")).split(";");
            if (ua.length < 5) throw new Refusal(SIGN_ERROR, "无法识别的设备");
            Device device = devices.computeIfAbsent(ua[2], Device::new);
            int action = Integer.parseInt(ua[3]);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> uploads = new LinkedHashMap<>();
            if (type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, form, uploads);
            } else {
                form = parseQuery(new String(body, StandardCharsets.UTF_8));
            }
            Object data;
            if (action == 400) {
                data = issueKey(device);
            } else {
                Map<String, String> params = open(device, form);
                if (device.blocked && action != 411 && action != 605) {
                    throw new Refusal(IP_LOCK, "操作过于频繁，请验证后继续");
                }
                data = actions.answer(device, action, params, uploads);
            }
            answer.put("e", 0);
            answer.put("msg", "");
            answer.put("data", data);
        } catch (Refusal r) {
            answer.put("e", r.code);
            answer.put("msg", r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer.put("e", 1);
            answer.put("msg", "服务器错误");
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveFile(HttpExchange ex) throws IOException {
        Path file = files.resolve(ex.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        send(ex, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, byte[] out) throws IOException {
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> issueKey(Device device) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        device.keys = generator.generateKeyPair();
        Map<String, Object> key = new LinkedHashMap<>();
        key.put("k", Base64.getEncoder().encodeToString(device.keys.getPublic().getEncoded()));
        key.put("encrypt", "1");
        key.put("uid", device.account != null ? "1" : "0");
        return key;
    }

    /** Decrypts "param" when present, then checks the signature over everything but "sign". */
    private Map<String, String> open(Device device, Map<String, String> form) throws Refusal {
        if (device.keys == null) throw new Refusal(SIGN_ERROR, "请重新获取密钥");
        Map<String, String> params = form;
        if (form.containsKey("param")) {
            try {
                RSAPrivateKey key = (RSAPrivateKey) device.keys.getPrivate();
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, key);
                byte[] sealed = Base64.getDecoder().decode(form.get("param"));
                int block = (key.getModulus().bitLength() + 7) / 8;
                ByteArrayOutputStream plain = new ByteArrayOutputStream();
                for (int i = 0; i < sealed.length; i += block) {
                    plain.write(cipher.doFinal(sealed, i, Math.min(block, sealed.length - i)));
                }
                params = parseQuery(plain.toString(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new Refusal(SIGN_ERROR, "参数解密失败");
            }
        }
        Map<String, String> signed = new TreeMap<>(params);
        String sign = signed.remove("sign");
        String expected = md5(query(signed) + "&key="
                + Base64.getEncoder().encodeToString(device.keys.getPublic().getEncoded()));
        if (!expected.equals(sign)) throw new Refusal(SIGN_ERROR, "签名错误");
        return params;
    }

    static Map<String, String> parseQuery(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The same encoding as android.net.Uri.encode, which the app signs with. */
    private static String query(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("%21", "!")
                .replace("%7E", "~").replace("%27", "'").replace("%28", "(").replace("%29", ")");
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonElement section(String name) {
        return content.get(name);
    }

    /** The id of the core course or of its trial ("core", "test" in school_lessons). */
    String lessonsId(String course) {
        return section("school_lessons").getAsJsonObject().getAsJsonObject(course).get("id").getAsString();
    }

    Object plain(JsonElement element) {
        return gson.fromJson(element, Object.class);
    }
}
