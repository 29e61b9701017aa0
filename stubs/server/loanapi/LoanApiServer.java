/*
 * Stand-in for the loan API server that the presenters call, which can't be had here: a small
 * working replacement on the JDK's HTTP server, with its state in memory. Every reply is the
 * envelope {code, msg, data}, encrypted with CryptoUtils' key; code "0" is success. Tests and
 * StartApp start it on a free loopback port and point the app at it with api.origin.
 */
package loanapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.weiyun.lib.utils.CryptoUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoanApiServer {

    private static final String LATEST_VERSION = "1.1.0";
    private static final JSONArray PRODUCTS = JSON.parseArray(
            "[{\"id\":1,\"amount\":1000000,\"periods\":[7,14]},{\"id\":2,\"amount\":3000000,\"periods\":[14,30]}]");
    private static final JSONObject CONFIG = JSON.parseObject("{\"user_info\":{\"marital\":[\"Single\",\"Married\"],\"education\":[\"High school\",\"Bachelor\"],"
            + "\"religion\":[\"Islam\",\"Christian\"]},\"work\":{\"identity\":[\"Employee\",\"Self-employed\"]},"
            + "\"contact\":{\"relation\":[\"Parent\",\"Spouse\"]},\"bank\":[\"BCA\",\"BNI\",\"BRI\"],\"pay_bank\":[\"BCA\",\"BNI\",\"MANDIRI\"]}");
    private static final Pattern IMAGE = Pattern.compile("name=\"image\"; filename=\"([^\"]*)\"");

    public Object config = CONFIG;
    /** Each device_id activated, once a request. */
    public final List<String> activations = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private int nextId = 1000;

    private static class User {
        final Map<String, JSONObject> profile = new LinkedHashMap<>();
        final Map<String, byte[]> images = new HashMap<>();
        final List<JSONObject> orders = new ArrayList<>();
        final List<JSONObject> certificates = new ArrayList<>();
        JSONObject virtualAccount;
    }

    private static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public LoanApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject(true);
        try {
            Object data = route(exchange);
            reply.fluentPut("code", "0").fluentPut("msg", "ok").put("data", data);
        } catch (ApiError e) {
            reply.fluentPut("code", e.code).put("msg", e.getMessage());
        } catch (RuntimeException e) {
            reply.fluentPut("code", "1").put("msg", "Bad request: " + e.getMessage());
        }
        byte[] body;
        try {
            body = CryptoUtils.encrypt(JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static ApiError fail(String msg) {
        return new ApiError("1", msg);
    }

    private static String required(JSONObject body, String key) {
        String value = body.getString(key);
        if (value == null || value.isEmpty()) {
            throw fail(key + " is required");
        }
        return value;
    }

    private Object route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        JSONObject body = path.equals("/upload/image") ? null : JSON.parseObject(new String(raw, StandardCharsets.UTF_8));
        if (body == null) {
            body = new JSONObject();
        }
        switch (path) {
            case "/auth/login_ak":
                User user = users.computeIfAbsent(required(body, "code"), code -> new User());
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                return new JSONObject().fluentPut("token", token);
            case "/up/new_activation":
                activations.add(required(body, "device_id"));
                return null;
            case "/index/index":
                String query = exchange.getRequestURI().getRawQuery();
                String data = query == null || !query.startsWith("data=") ? "" : URLDecoder.decode(query.substring(5), "UTF-8");
                if (!(JSON.parse(data) instanceof JSONObject)) {
                    throw fail("data must be a JSON object");
                }
                return new JSONObject().fluentPut("products", PRODUCTS);
            case "/index/config":
                return config;
            case "/index/check_version":
                String version = required(body, "version");
                return new JSONObject().fluentPut("version", LATEST_VERSION)
                        .fluentPut("update", compareVersions(version, LATEST_VERSION) < 0);
            default:
                return routeUser(exchange, path, body, raw);
        }
    }

    private Object routeUser(HttpExchange exchange, String path, JSONObject body, byte[] raw) {
        User user = tokens.get(exchange.getRequestHeaders().getFirst("Authorization"));
        if (user == null) {
            throw new ApiError("401", "Please log in");
        }
        switch (path) {
            case "/index/me":
                JSONObject person = user.profile.getOrDefault("person_info", new JSONObject());
                return new JSONObject().fluentPut("real_name", person.getOrDefault("real_name", ""))
                        .fluentPut("sections", new ArrayList<>(user.profile.keySet()));
            case "/index/apply":
                JSONObject product = PRODUCTS.stream().map(JSONObject.class::cast)
                        .filter(p -> p.getInteger("id").equals(body.getInteger("product"))).findFirst()
                        .orElseThrow(() -> fail("Unknown product"));
                if (!product.getJSONArray("periods").contains(body.getInteger("period"))) {
                    throw fail("This product has no such period");
                }
                if (user.orders.stream().anyMatch(o -> "reviewing".equals(o.getString("status")))) {
                    throw fail("An order is still under review");
                }
                JSONObject order = new JSONObject(true).fluentPut("order_id", String.valueOf(nextId++))
                        .fluentPut("status", "reviewing").fluentPut("amount", product.getLong("amount"));
                user.orders.add(order);
                return new JSONObject().fluentPut("order_id", order.getString("order_id"));
            case "/index/cancel":
                JSONObject cancelled = user.orders.stream().filter(o -> o.getString("order_id").equals(body.getString("order_id")))
                        .findFirst().orElseThrow(() -> fail("Unknown order"));
                if (!"reviewing".equals(cancelled.getString("status"))) {
                    throw fail("Only an order under review can be cancelled");
                }
                cancelled.put("status", "cancelled");
                return null;
            case "/index/progress":
                if (user.orders.isEmpty()) {
                    throw fail("No loan order yet");
                }
                JSONObject latest = user.orders.get(user.orders.size() - 1);
                return new JSONObject().fluentPut("order_id", latest.get("order_id")).fluentPut("status", latest.get("status"));
            case "/upload/image":
                return upload(user, raw);
            case "/index/st_face_verify":
                return new JSONObject().fluentPut("passed", user.images.containsKey(body.getString("image_url")));
            case "/user/up_repayment_certificate":
                required(body, "certificate");
                user.certificates.add(body);
                return null;
            case "/user/create_va":
                String bankType = body.getString("bankType");
                if (!CONFIG.getJSONArray("pay_bank").contains(bankType)) {
                    throw fail("Unknown bank " + bankType);
                }
                String amount = body.getString("amount");
                if (amount == null || !amount.matches("\\d+(\\.\\d+)?") || new BigDecimal(amount).signum() <= 0) {
                    throw fail("amount must be a positive number");
                }
                user.virtualAccount = new JSONObject(true).fluentPut("va_number", "8808" + (nextId++))
                        .fluentPut("bank_type", bankType).fluentPut("amount", amount);
                return user.virtualAccount;
            case "/user/virtual_account":
                return user.virtualAccount;
            default:
                String section = path.substring(path.lastIndexOf('/') + 1);
                if (!path.matches("/profile/(person_info|work|contact|bank|idcard)")) {
                    throw new ApiError("404", "No such call: " + path);
                }
                if (exchange.getRequestMethod().equals("GET")) {
                    return user.profile.getOrDefault(section, new JSONObject());
                }
                user.profile.put(section, body);
                return null;
        }
    }

    /** Stores the multipart body that holds a file named image, and gives its url. */
    private JSONObject upload(User user, byte[] raw) {
        Matcher image = IMAGE.matcher(new String(raw, StandardCharsets.ISO_8859_1));
        if (!image.find()) {
            throw fail("No image uploaded");
        }
        String url = origin() + "/files/" + (nextId++) + "-" + image.group(1);
        user.images.put(url, raw);
        return new JSONObject().fluentPut("url", url);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
