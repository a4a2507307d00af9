package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Small working replacement of the app's server (see shared/api.md): the same calls, state in
 * memory, settings read at start from one JSON file, other GETs served from the "files" folder
 * beside it.
 */
public class AppServer {
    public final List<JsonObject> users = new ArrayList<>();
    /** Earning entries: {user_unique_id, kind (earning / down_earning / bonus), amount, remarks, date}. */
    public final List<JsonObject> entries = new ArrayList<>();
    /** Redeem requests: {user_unique_id, redeem_id, status, message, req_date, country, email_id, mobile_no, amount, coin}. */
    public final List<JsonObject> requests = new ArrayList<>();

    private final JsonObject settings;
    private final File files;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();

    private AppServer(int port) throws IOException {
        File settingsFile = new File(System.getProperty("server.settings", "stubs/server/settings.json"));
        settings = JsonParser.parseString(new String(Files.readAllBytes(settingsFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        files = new File(settingsFile.getAbsoluteFile().getParentFile(), "files");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server running at http://localhost:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring(1);
            if ("GET".equals(ex.getRequestMethod())) {
                if (name.startsWith("GetCurrentDate/")) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("timestamp", System.currentTimeMillis() / 1000);
                    sendJson(ex, answer);
                } else {
                    sendFile(ex, name);
                }
                return;
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            JsonObject answer;
            synchronized (this) {
                answer = call(name, body);
            }
            if (answer == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                sendJson(ex, answer);
            }
        } finally {
            ex.close();
        }
    }

    private void sendJson(HttpExchange ex, JsonObject answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        File file = new File(files, name);
        if (name.isEmpty() || name.contains("..") || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private JsonObject call(String name, JsonObject b) {
        switch (name) {
            case "Android_Login": return login(b);
            case "GetUserData": return userData(b);
            case "UpdateProfile": return updateProfile(b);
            case "GameWiseCoin": return gameWiseCoin(b);
            case "GameWiseCredit": return gameWiseCredit(b);
            case "AddParentReferCode": return addParent(b);
            case "EarningHistory": return earningHistory(b);
            case "EarningReport": return earningReport(b);
            case "GetMyTeam": return myTeam(b);
            case "GetNotifications": return notifications();
            case "RedeemPlans": return redeemPlans(b);
            case "RedeemRequest": return redeemRequest(b);
            case "UserRedeemHistory": return redeemHistory(b);
            default: return null;
        }
    }

    private JsonObject login(JsonObject b) {
        String loginId = str(b, "login_id");
        if (loginId.isEmpty()) {
            return fail("login_id is required");
        }
        JsonObject user = find(where(users, "login_id", loginId), "reg_type", str(b, "reg_type"));
        if (user == null) {
            user = new JsonObject();
            user.addProperty("unique_id", UUID.randomUUID().toString());
            for (String key : new String[]{"login_id", "reg_type", "user_name", "email_id", "mob_imei", "mob_imei2"}) {
                user.addProperty(key, str(b, key));
            }
            user.add("mobile_no", JsonNull.INSTANCE);
            user.add("country", JsonNull.INSTANCE);
            user.addProperty("refrell_code", newReferCode());
            user.add("parent", JsonNull.INSTANCE);
            users.add(user);
        }
        JsonObject answer = ok();
        answer.add("data", pick(user, "unique_id", "refrell_code", "mobile_no"));
        return answer;
    }

    private JsonObject userData(JsonObject b) {
        JsonObject user = user(str(b, "user_unique_id"));
        if (user == null) {
            return fail("User not found");
        }
        JsonObject answer = ok();
        for (String key : new String[]{"banner", "fullscreen", "appnext", "max_click", "package"}) {
            answer.add(key, settings.get(key));
        }
        answer.add("user", pick(user, "unique_id", "user_name", "email_id", "mobile_no", "country", "refrell_code"));
        return answer;
    }

    private JsonObject updateProfile(JsonObject b) {
        JsonObject user = user(str(b, "unique_id"));
        if (user == null) {
            return fail("User not found");
        }
        if (str(b, "mobile_no").isEmpty()) {
            return fail("Mobile number is required");
        }
        user.addProperty("country", str(b, "country"));
        user.addProperty("mobile_no", str(b, "mobile_no"));
        return message("Profile updated successfully");
    }

    private JsonObject gameWiseCoin(JsonObject b) {
        JsonObject game = find(settings.getAsJsonArray("games"), "game_id", str(b, "game_id"));
        if (game == null) {
            return fail("Game not found");
        }
        JsonObject answer = ok();
        answer.add("data", game);
        return answer;
    }

    private JsonObject gameWiseCredit(JsonObject b) {
        String userId = str(b, "user_unique_id");
        JsonObject game = find(settings.getAsJsonArray("games"), "game_id", str(b, "game_id"));
        if (user(userId) == null) {
            return fail("User not found");
        }
        if (game == null) {
            return fail("Game not found");
        }
        if (find(where(where(entries, "user_unique_id", userId), "game_id", str(game, "game_id")), "date", today()) != null) {
            return fail("Already credited today");
        }
        JsonObject entry = addEntry(userId, "earning", game.get("coin"), str(game, "name"));
        entry.addProperty("game_id", str(game, "game_id"));
        return message("Coins credited successfully");
    }

    private JsonObject addParent(JsonObject b) {
        JsonObject user = user(str(b, "unique_id"));
        if (user == null) {
            return fail("User not found");
        }
        if (!user.get("parent").isJsonNull()) {
            return fail("Parent already added");
        }
        JsonObject parent = find(users, "refrell_code", str(b, "refrell_code"));
        if (parent == null) {
            return fail("Invalid refer code");
        }
        if (parent == user) {
            return fail("You can not use your own refer code");
        }
        user.addProperty("parent", str(parent, "unique_id"));
        JsonElement amount = settings.get("refer_amount");
        addEntry(str(user, "unique_id"), "bonus", amount, "Verify Reward");
        addEntry(str(parent, "unique_id"), "down_earning", amount, "Verify Referral");
        JsonObject answer = ok();
        answer.add("amount", amount);
        return answer;
    }

    private JsonObject earningHistory(JsonObject b) {
        JsonArray data = new JsonArray();
        for (JsonObject e : newestFirst(entries, str(b, "user_unique_id"))) {
            data.add(pick(e, "amount", "remarks", "date"));
        }
        return data.size() == 0 ? fail("No earning history found") : list(data);
    }

    private JsonObject earningReport(JsonObject b) {
        String userId = str(b, "user_unique_id");
        JsonObject balance = new JsonObject();
        for (String kind : new String[]{"earning", "down_earning", "bonus"}) {
            balance.addProperty(kind, number(sum(where(where(entries, "user_unique_id", userId), "kind", kind), "amount")));
        }
        balance.addProperty("redeem", number(redeemed(userId)));
        balance.addProperty("final_balance", number(finalBalance(userId)));
        JsonObject answer = ok();
        answer.add("balance", balance);
        return answer;
    }

    private JsonObject myTeam(JsonObject b) {
        JsonArray data = new JsonArray();
        for (JsonObject member : children(str(b, "user_unique_id"))) {
            JsonObject row = pick(member, "unique_id", "user_name", "email_id");
            row.addProperty("count", children(str(member, "unique_id")).size());
            data.add(row);
        }
        return data.size() == 0 ? fail("No team member found") : list(data);
    }

    private JsonObject notifications() {
        JsonArray news = settings.getAsJsonArray("news");
        return news.size() == 0 ? fail("No news found") : list(news);
    }

    private JsonObject redeemPlans(JsonObject b) {
        JsonObject user = user(str(b, "user_unique_id"));
        if (user == null) {
            return fail("User not found");
        }
        if (str(user, "mobile_no").isEmpty()) {
            JsonObject answer = fail("Please complete your profile");
            answer.addProperty("profileComplete", false);
            return answer;
        }
        String country = str(user, "country").equalsIgnoreCase("india") ? "india" : "other";
        JsonArray data = new JsonArray();
        for (JsonElement plan : settings.getAsJsonArray("redeem_plans")) {
            if (country.equals(str(plan.getAsJsonObject(), "country"))) {
                data.add(plan);
            }
        }
        return list(data);
    }

    private JsonObject redeemRequest(JsonObject b) {
        String userId = str(b, "user_unique_id");
        JsonObject user = user(userId);
        JsonObject plan = find(settings.getAsJsonArray("redeem_plans"), "redeem_id", str(b, "redeem_id"));
        if (user == null) {
            return fail("User not found");
        }
        if (plan == null) {
            return fail("Redeem plan not found");
        }
        if (finalBalance(userId) < plan.get("coin").getAsDouble()) {
            return fail("Insufficient balance");
        }
        JsonObject request = pick(plan, "redeem_id", "country", "amount", "coin");
        request.addProperty("user_unique_id", userId);
        request.addProperty("status", "pending");
        request.add("message", JsonNull.INSTANCE);
        request.addProperty("req_date", today());
        request.add("email_id", user.get("email_id"));
        request.add("mobile_no", user.get("mobile_no"));
        requests.add(request);
        return message("Redeem request sent successfully");
    }

    private JsonObject redeemHistory(JsonObject b) {
        JsonArray data = new JsonArray();
        for (JsonObject r : newestFirst(requests, str(b, "user_unique_id"))) {
            data.add(pick(r, "status", "message", "req_date", "country", "email_id", "mobile_no", "amount", "coin"));
        }
        return data.size() == 0 ? fail("No redeem history found") : list(data);
    }

    private JsonObject user(String uniqueId) {
        return find(users, "unique_id", uniqueId);
    }

    private List<JsonObject> children(String uniqueId) {
        return where(users, "parent", uniqueId);
    }

    private String newReferCode() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(chars.charAt(random.nextInt(chars.length())));
            }
            if (find(users, "refrell_code", code.toString()) == null) {
                return code.toString();
            }
        }
    }

    private JsonObject addEntry(String userId, String kind, JsonElement amount, String remarks) {
        JsonObject entry = new JsonObject();
        entry.addProperty("user_unique_id", userId);
        entry.addProperty("kind", kind);
        entry.add("amount", amount);
        entry.addProperty("remarks", remarks);
        entry.addProperty("date", today());
        entries.add(entry);
        return entry;
    }

    /** Coins of the user's redeem requests that were not rejected. */
    private double redeemed(String userId) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject r : where(requests, "user_unique_id", userId)) {
            if (!"reject".equalsIgnoreCase(str(r, "status"))) {
                kept.add(r);
            }
        }
        return sum(kept, "coin");
    }

    private double finalBalance(String userId) {
        return sum(where(entries, "user_unique_id", userId), "amount") - redeemed(userId);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> all, String userId) {
        List<JsonObject> result = where(all, "user_unique_id", userId);
        Collections.reverse(result);
        return result;
    }

    /** The objects whose member key equals value, in list order. */
    private static List<JsonObject> where(List<JsonObject> all, String key, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : all) {
            if (str(o, key).equals(value)) {
                result.add(o);
            }
        }
        return result;
    }

    private static double sum(List<JsonObject> all, String key) {
        double sum = 0;
        for (JsonObject o : all) {
            sum += o.get(key).getAsDouble();
        }
        return sum;
    }

    /** The first object of the list or array whose member key equals value; null if none. */
    private static JsonObject find(Iterable<? extends JsonElement> all, String key, String value) {
        for (JsonElement e : all) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member as a string; "" when missing or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            JsonElement e = from.get(key);
            o.add(key, e == null ? JsonNull.INSTANCE : e);
        }
        return o;
    }

    /** Whole sums as integers (50, not 50.0). */
    private static Number number(double value) {
        return value == Math.rint(value) ? (Number) (long) value : (Number) value;
    }

    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("flag", true);
        return o;
    }

    private static JsonObject message(String message) {
        JsonObject o = fail(message);
        o.addProperty("flag", true);
        return o;
    }

    private static JsonObject list(JsonArray data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", false);
        o.addProperty("message", message);
        return o;
    }
}
