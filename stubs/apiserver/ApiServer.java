// Stand-in for the app's API server (https://api.app.example), which cannot be reached here: a small working
// server on the JDK's HTTP server, state in memory. It checks SIGN and tokens, and serves the account, the
// related-user lists and likes. The app reaches it through the OkGo stand-in's api.server setting.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import okio.ByteString;

public class ApiServer {

    private static final String[] SIGNED_HEADERS = {"PLATFORM", "PLATFORMVERSION", "APPCODE", "VERSION",
            "CHANNELCODE", "TOKEN", "IMEI", "T", "DEVICEID", "BUNDLEID"};
    private static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final Set<String> tokens = new HashSet<>();
    private final Map<Integer, JsonObject> users = new TreeMap<>();
    private final Set<Integer> likedByAccount = new TreeSet<>();
    private final Set<Integer> likingAccount = new TreeSet<>();
    // Nothing here makes the account VIP: the project has no purchase.
    private int isVip;
    private int isAnchor;

    public ApiServer(int port) throws IOException {
        for (int id = 1; id <= 20; id++) {
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("name", "user" + id);
            user.addProperty("yunxinAccid", "accid" + id);
            user.addProperty("sex", id % 2 == 0 ? 1 : 2);
            users.put(id, user);
            if (id <= 12) likedByAccount.add(id);
            if (id >= 9) likingAccount.add(id);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        JsonObject answer = answer(exchange.getRequestURI().getPath(), exchange.getRequestHeaders(), form);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JsonObject answer(String path, Headers headers, Map<String, String> form) {
        Map<String, String> signed = new TreeMap<>(form);
        for (String name : SIGNED_HEADERS) signed.put(name, headers.getFirst(name));
        signed.put("privatekey", PRIVATE_KEY);
        StringJoiner stitched = new StringJoiner("&");
        signed.forEach((key, value) -> stitched.add(key + "=" + value));
        if (!ByteString.encodeUtf8(stitched.toString()).md5().hex().equals(headers.getFirst("SIGN"))) return reply(-100, "签名错误", null);

        JsonObject data = new JsonObject();
        if (path.equals("/v1/login/refreshToken")) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            data.addProperty("token", token);
            data.addProperty("yunxinToken", UUID.randomUUID().toString());
            return reply(0, "", data);
        }
        if (!tokens.contains(headers.getFirst("TOKEN"))) return reply(-999, "token过期", null);

        switch (path) {
            case "/v1/account/detail":
                data.addProperty("isVip", isVip);
                data.addProperty("isAnchor", isAnchor);
                return reply(0, "", data);
            case "/v1/user/getRelatedUserList":
                List<Integer> ids = new ArrayList<>("1".equals(form.get("type")) ? likedByAccount : likingAccount);
                int page = Integer.parseInt(form.get("page"));
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
                    JsonObject user = users.get(ids.get(i)).deepCopy();
                    user.addProperty("isLike", likedByAccount.contains(ids.get(i)));
                    list.add(user);
                }
                return reply(0, "", list);
            case "/v1/ta/like":
                int id = Integer.parseInt(form.get("id"));
                if (!users.containsKey(id)) return reply(-100, "用户不存在", null);
                if ("1".equals(form.get("status"))) {
                    likedByAccount.add(id);
                } else {
                    likedByAccount.remove(id);
                }
                return reply(0, "", null);
            default:
                return reply(-100, "接口不存在", null);
        }
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data == null ? new JsonObject() : data);
        return reply;
    }
}
