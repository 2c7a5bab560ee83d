package standin;

import com.google.gson.Gson;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the lock cloud's HTTP API (the server the app's LockApiService talks to).
 * <p>
 * start(port) runs a plain HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) and
 * answers the endpoints of LockApiService in the shapes their result beans read: every reply is
 * {"code", "msg", "data"} with code "200" for success. It keeps, from the requests it gets, the
 * users (registerUser() adds one ahead), the sessions (login returns a token and a uid; requests
 * of a signed-in user carry the token header), the bound devices per user (Wi-Fi and video locks
 * in "wifiList", Bluetooth locks in "devList" of findAllBindDevice; bind adds, unbind removes; a
 * Wi-Fi+Bluetooth lock binds once it reported itself online, reportWifiLockOnline),
 * the passwords per lock and the shares per lock (a lock shared with a registered account appears
 * in that account's device list). A wrong password fails with code "101" and the tries left, the
 * fifth in a row with "705" (account locked). Setters the stand-in does not model get a plain
 * success; readers of lists get an empty list.
 * <p>
 * The app reaches it through its own server-address setting: a test stores the port (returned by start) as
 * "philips_address_modify", which ServerConfig turns into http://127.0.0.1:PORT/.
 */
public final class LockCloudStandIn {

    public static final String ADDRESS_SETTING = "philips_address_modify";
    public static final int MAX_TRIES = 5;

    private static final Gson GSON = new Gson();
    /** A 1x1 PNG, the picture code image. */
    private static final byte[] PICTURE_CODE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private static final class User {
        String uid;
        String account;
        String password;
        String nickName;
        int failures;
    }

    private interface Handler {
        JsonObject handle(Request request);
    }

    private static final class Request {
        String path;
        String uid;
        JsonObject body;
        Map<String, String> query = new HashMap<>();
    }

    private static HttpServer server;
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, List<JsonObject>> wifiLocks = new HashMap<>();
    private static final Map<String, List<JsonObject>> bleLocks = new HashMap<>();
    private static final Map<String, List<JsonObject>> passwords = new HashMap<>();
    private static final Map<String, List<JsonObject>> shares = new HashMap<>();
    private static final Map<String, String> lockKeys = new HashMap<>();
    /** Wi-Fi+Bluetooth locks that joined a Wi-Fi and reached the cloud: serial -> their random code. */
    private static final Map<String, String> onlineLocks = new HashMap<>();
    /** Push ids uploaded per user (user/upload/pushId): uid -> "type:pushId". */
    private static final Map<String, String> pushIds = new HashMap<>();
    private static final List<String> requests = new ArrayList<>();
    private static final Map<String, Handler> guest = new HashMap<>();
    private static final Map<String, Handler> user = new HashMap<>();
    /** Readers whose bean holds a list in "data". */
    private static final Set<String> lists = new HashSet<>(Arrays.asList(
            "wifi/vedio/alarmList", "philips/wifi/vedio/alarmList", "wifi/vedio/doorbellList",
            "philips/wifi/vedio/doorbellList", "wifi/doorbell/filterList", "wifi/alarm/filterList",
            "wifi/operation/list", "philips/wifi/operation/list", "wifi/operation/filterList",
            "wifi/statistics/days", "philips/wifi/statistics/sevenDays", "warning/list", "operation/list",
            "adminlock/subEquipment/list", "philips/search/products", "philips/terminal/trusted",
            "shop/getBanner", "aligenie/user/login", "aligenie/user/device/share/query",
            "philips/user/login/audit/"));

    static {
        guest.put("philips/user/login/getuserbytel", r -> login(str(r.body, "tel"), str(r.body, "password")));
        guest.put("philips/login/getuserbymail", r -> login(str(r.body, "mail"), str(r.body, "password")));
        guest.put("philips/user/login/abnormal", r -> login(str(r.body, "account"), str(r.body, "graphicCode")));
        guest.put("user/login/getUserByTokens", r -> loginByCode(str(r.body, "tel")));
        guest.put("user/reg/putuserbytel", r -> register(str(r.body, "name"), str(r.body, "password")));
        guest.put("user/reg/putuserbyemail", r -> register(str(r.body, "name"), str(r.body, "password")));
        guest.put("philips/user/getRegions", r -> ok(regions()));
        guest.put("philips/user/ipAnalysis", r -> ok(obj("en_short", "CN")));

        user.put("philips/user/logout", LockCloudStandIn::logout);
        user.put("philips/user/findAllBindDevice", r -> ok(allBindDevices(r.uid)));
        user.put("wifi/device/bind", LockCloudStandIn::bindOnlineWifi);
        user.put("wifi/vedio/bind", r -> bindWifi(r, "wifiSN", "lockNickName"));
        user.put("philips/wifi/vedio/bind", r -> bindWifi(r, "wifiSN", "lockNickName"));
        user.put("adminlock/reg/createadmindev", LockCloudStandIn::bindBle);
        user.put("wifi/device/unbind", LockCloudStandIn::unbind);
        user.put("wifi/vedio/unbind", LockCloudStandIn::unbind);
        user.put("philips/wifi/vedio/unbind", LockCloudStandIn::unbind);
        user.put("adminlock/reg/deleteadmindev", LockCloudStandIn::unbind);
        user.put("wifi/device/updatenickname", r -> rename(r, "wifiSN", "lockNickname"));
        user.put("adminlock/edit/updateAdminlockNickName", r -> rename(r, "devname", "lockNickName"));
        user.put("adminlock/pwd/add", LockCloudStandIn::addPasswords);
        user.put("adminlock/pwd/delete", LockCloudStandIn::deletePasswords);
        user.put("adminlock/pwd/list", r -> ok(passwordLists(str(r.body, "deviceSN"))));
        user.put("wifi/pwd/list", r -> ok(wifiPasswordLists(str(r.body, "wifiSN"))));
        user.put("philips/wifi/pwd/list", r -> ok(wifiPasswordLists(str(r.body, "wifiSN"))));
        user.put("wifi/share/add", LockCloudStandIn::addShare);
        user.put("philips/wifi/share/add", LockCloudStandIn::addShare);
        user.put("wifi/share/list", r -> ok(shareList(str(r.body, "wifiSN"))));
        user.put("philips/wifi/share/list", r -> ok(shareList(str(r.body, "wifiSN"))));
        user.put("wifi/share/del", LockCloudStandIn::deleteShare);
        user.put("philips/wifi/share/del", LockCloudStandIn::deleteShare);
        user.put("normallock/reg/createNormalDev", LockCloudStandIn::addBleShare);
        user.put("normallock/ctl/getNormalDevlist", r -> ok(shareList(str(r.body, "deviceSN"))));
        user.put("normallock/reg/deletenormaldev", LockCloudStandIn::deleteBleShare);
        user.put("user/edit/getUsernickname", r -> ok(obj("nickName", usersByUid().get(r.uid).nickName)));
        user.put("user/edit/postUsernickname", r -> {
            usersByUid().get(r.uid).nickName = str(r.body, "nickName");
            return ok(null);
        });
        user.put("model/getpwdBySN", r -> ok(obj("password1", lockKey(str(r.body, "SN")))));
        user.put("philips/device/secret/key", r -> ok(obj("key", "0123456789abcdef0123456789abcdef")));
        user.put("philips/device/secret/setSecret", r -> ok(obj("id", UUID.randomUUID().toString())));
        user.put("philips/device/secret/delSecret", r -> ok(obj("id", UUID.randomUUID().toString())));
        user.put("philips/wifi/device/networkToken", r -> ok(obj("networkToken", UUID.randomUUID().toString())));
        user.put("philips/terminal/trusted", r -> ok(obj("trustedStatus", 1)));
        user.put("user/upload/pushId", r -> {
            pushIds.put(str(r.body, "uid"), str(r.body, "type") + ":" + str(r.body, "pushId"));
            return ok(null);
        });
        user.put("philips/user/deviceLegal", r -> {
            JsonObject data = obj("esn", str(r.body, "esn"));
            data.addProperty("sn", str(r.body, "esn"));
            data.addProperty("isLegal", true);
            return ok(data);
        });
    }

    private LockCloudStandIn() {
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", LockCloudStandIn::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "LockCloudStandIn");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        server = http;
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Adds an account (phone number or e-mail) ahead of a test and returns its uid. */
    public static synchronized String registerUser(String account, String password) {
        User existing = users.get(account);
        if (existing != null) {
            existing.password = password;
            return existing.uid;
        }
        User u = new User();
        u.uid = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        u.account = account;
        u.password = password;
        u.nickName = account;
        users.put(account, u);
        return u.uid;
    }

    /** The first key of a Bluetooth lock, handed out by its serial (model/getpwdBySN). */
    public static synchronized void registerLockKey(String sn, String password1) {
        lockKeys.put(sn, password1);
    }

    /** Binds a Wi-Fi lock to an account as if the app had bound it. */
    public static synchronized void addWifiLock(String account, String wifiSN, String nickName) {
        User u = users.get(account);
        wifiLocks.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(wifiLock(u.uid, wifiSN, nickName, 1));
    }

    /** The requests received so far, as "METHOD path". */
    public static synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public static synchronized List<JsonObject> getWifiLocks(String uid) {
        return new ArrayList<>(wifiLocks.getOrDefault(uid, new ArrayList<>()));
    }

    /** The push id last uploaded for this uid as "type:pushId", or null. */
    public static synchronized String getPushId(String uid) {
        return pushIds.get(uid);
    }

    public static synchronized void reset() {
        pushIds.clear();
        users.clear();
        sessions.clear();
        wifiLocks.clear();
        bleLocks.clear();
        passwords.clear();
        shares.clear();
        requests.clear();
        onlineLocks.clear();
    }

    /** A Wi-Fi+Bluetooth lock that joined a Wi-Fi reports itself with the random code it holds. */
    public static synchronized void reportWifiLockOnline(String wifiSN, String randomCode) {
        onlineLocks.put(wifiSN, randomCode);
    }

    // ---- transport

    private static void serve(HttpExchange exchange) throws IOException {
        byte[] reply;
        String contentType = "application/json; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] raw = readAll(exchange.getRequestBody());
            synchronized (LockCloudStandIn.class) {
                requests.add(exchange.getRequestMethod() + " " + path);
                if (path.equals("user/login/graphicalCode")) {
                    reply = PICTURE_CODE;
                    contentType = "image/png";
                } else {
                    Request request = new Request();
                    request.path = path;
                    request.body = parseBody(raw);
                    String q = exchange.getRequestURI().getQuery();
                    if (q != null) {
                        for (String pair : q.split("&")) {
                            String[] kv = pair.split("=", 2);
                            request.query.put(kv[0], kv.length > 1 ? kv[1] : "");
                        }
                    }
                    String token = exchange.getRequestHeaders().getFirst("token");
                    request.uid = token == null ? null : sessions.get(token);
                    reply = GSON.toJson(dispatch(request)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            reply = GSON.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static JsonObject dispatch(Request request) {
        Handler handler = guest.get(request.path);
        if (handler != null) {
            return handler.handle(request);
        }
        if (request.uid == null || !usersByUid().containsKey(request.uid)) {
            return fail("401", "token invalid");
        }
        handler = user.get(request.path);
        if (handler != null) {
            return handler.handle(request);
        }
        return ok(lists.contains(request.path) ? new JsonArray() : null);
    }

    // ---- accounts and sessions

    private static JsonObject login(String account, String password) {
        User u = account == null ? null : users.get(account);
        if (u == null) {
            return fail("101", "account or password wrong", obj("leftTimes", MAX_TRIES));
        }
        if (u.failures >= MAX_TRIES) {
            return fail("705", "account locked", obj("unlockUserTime", System.currentTimeMillis() / 1000L + 600));
        }
        if (!u.password.equals(password)) {
            u.failures++;
            if (u.failures >= MAX_TRIES) {
                return fail("705", "account locked", obj("unlockUserTime", System.currentTimeMillis() / 1000L + 600));
            }
            return fail("101", "account or password wrong", obj("leftTimes", MAX_TRIES - u.failures));
        }
        u.failures = 0;
        return session(u);
    }

    private static JsonObject loginByCode(String account) {
        User u = account == null ? null : users.get(account);
        return u == null ? fail("445", "account not registered") : session(u);
    }

    private static JsonObject register(String account, String password) {
        if (account == null || users.containsKey(account)) {
            return fail("409", "account already registered");
        }
        registerUser(account, password);
        return session(users.get(account));
    }

    private static JsonObject session(User u) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, u.uid);
        JsonObject data = obj("token", token);
        data.addProperty("uid", u.uid);
        data.addProperty("storeToken", token);
        data.addProperty("trustedStatus", 1);
        data.addProperty("ip", "127.0.0.1");
        data.addProperty("location", "local");
        return ok(data);
    }

    private static JsonObject logout(Request r) {
        sessions.values().removeIf(uid -> uid.equals(r.uid));
        return ok(null);
    }

    private static Map<String, User> usersByUid() {
        Map<String, User> map = new HashMap<>();
        for (User u : users.values()) {
            map.put(u.uid, u);
        }
        return map;
    }

    // ---- devices

    private static JsonObject allBindDevices(String uid) {
        JsonObject data = new JsonObject();
        data.add("devList", GSON.toJsonTree(bleLocks.getOrDefault(uid, new ArrayList<>())));
        data.add("wifiList", GSON.toJsonTree(wifiLocks.getOrDefault(uid, new ArrayList<>())));
        data.add("productInfoList", new JsonArray());
        return data;
    }

    private static JsonObject wifiLock(String uid, String sn, String nickName, int isAdmin) {
        JsonObject lock = obj("wifiSN", sn);
        lock.addProperty("_id", sn);
        lock.addProperty("lockNickname", nickName == null || nickName.isEmpty() ? sn : nickName);
        lock.addProperty("isAdmin", isAdmin);
        lock.addProperty("uid", uid);
        lock.addProperty("adminUid", uid);
        lock.addProperty("productModel", "K20V");
        lock.addProperty("functionSet", "0x64");
        lock.addProperty("power", 80);
        lock.addProperty("openStatus", 1);
        lock.addProperty("pushSwitch", 1);
        lock.addProperty("timeZone", "Asia/Shanghai");
        lock.addProperty("lockFirmwareVersion", "1.0.0");
        lock.addProperty("wifiVersion", "1.0.0");
        lock.addProperty("createTime", System.currentTimeMillis() / 1000L);
        return lock;
    }

    private static String boundTo(String sn) {
        for (Map<String, List<JsonObject>> locks : Arrays.asList(wifiLocks, bleLocks)) {
            for (Map.Entry<String, List<JsonObject>> e : locks.entrySet()) {
                for (JsonObject lock : e.getValue()) {
                    if (sn.equals(sn(lock)) && isAdmin(lock)) {
                        return e.getKey();
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject bindWifi(Request r, String snKey, String nameKey) {
        String sn = str(r.body, snKey);
        if (sn == null || sn.isEmpty()) {
            return fail("400", "wifiSN missing");
        }
        String owner = boundTo(sn);
        if (owner != null && !owner.equals(r.uid)) {
            return fail("409", "device already bound");
        }
        List<JsonObject> locks = wifiLocks.computeIfAbsent(r.uid, k -> new ArrayList<>());
        locks.removeIf(lock -> sn.equals(sn(lock)));
        JsonObject lock = wifiLock(r.uid, sn, str(r.body, nameKey), 1);
        for (String key : new String[]{"randomCode", "wifiName", "productModel", "timeZone", "device_did", "p2p_password", "country", "countryCode"}) {
            if (str(r.body, key) != null) {
                lock.addProperty(key, str(r.body, key));
            }
        }
        locks.add(lock);
        return ok(null);
    }

    /** Binds a Wi-Fi+Bluetooth lock once it is online, with the random code the app read from it. */
    private static JsonObject bindOnlineWifi(Request r) {
        String code = onlineLocks.get(String.valueOf(str(r.body, "wifiSN")));
        if (code == null) {
            return fail("404", "device offline");
        }
        if (!code.equalsIgnoreCase(String.valueOf(str(r.body, "randomCode")))) {
            return fail("403", "random code wrong");
        }
        return bindWifi(r, "wifiSN", "lockNickName");
    }

    private static JsonObject bindBle(Request r) {
        String sn = str(r.body, "esn");
        if (sn == null || sn.isEmpty()) {
            return fail("400", "esn missing");
        }
        String owner = boundTo(sn);
        if (owner != null && !owner.equals(r.uid)) {
            return fail("409", "device already bound");
        }
        List<JsonObject> locks = bleLocks.computeIfAbsent(r.uid, k -> new ArrayList<>());
        locks.removeIf(lock -> sn.equals(sn(lock)));
        JsonObject lock = obj("deviceSN", sn);
        lock.addProperty("lockNickName", sn);
        lock.addProperty("lockName", sn);
        lock.addProperty("macLock", str(r.body, "mac"));
        lock.addProperty("password1", lockKey(sn));
        lock.addProperty("model", str(r.body, "modelId"));
        lock.addProperty("softwareVersion", str(r.body, "softwareVersion"));
        lock.addProperty("is_admin", "1");
        locks.add(lock);
        return ok(null);
    }

    /** Removes, from the caller's devices, the lock named by any value of the body. */
    private static JsonObject unbind(Request r) {
        Set<String> values = new HashSet<>();
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                values.add(e.getValue().getAsString());
            }
        }
        boolean removed = false;
        for (Map<String, List<JsonObject>> locks : Arrays.asList(wifiLocks, bleLocks)) {
            List<JsonObject> mine = locks.getOrDefault(r.uid, new ArrayList<>());
            for (Iterator<JsonObject> it = mine.iterator(); it.hasNext(); ) {
                String sn = sn(it.next());
                if (values.contains(sn)) {
                    it.remove();
                    removed = true;
                    shares.remove(sn);
                    passwords.remove(sn);
                    for (List<JsonObject> others : locks.values()) {
                        others.removeIf(lock -> sn.equals(sn(lock)) && !isAdmin(lock));
                    }
                }
            }
        }
        return removed ? ok(null) : fail("404", "device not bound");
    }

    private static JsonObject rename(Request r, String snKey, String nameKey) {
        String sn = str(r.body, snKey);
        for (JsonObject lock : concat(wifiLocks.get(r.uid), bleLocks.get(r.uid))) {
            if (sn != null && sn.equals(sn(lock))) {
                lock.addProperty(lock.has("wifiSN") ? "lockNickname" : "lockNickName", str(r.body, nameKey));
            }
        }
        return ok(null);
    }

    // ---- passwords (pwdType 1 password, 2 temporary password, 3 fingerprint, 4 card)

    private static JsonObject addPasswords(Request r) {
        List<JsonObject> list = passwords.computeIfAbsent(str(r.body, "deviceSN"), k -> new ArrayList<>());
        for (JsonElement e : array(r.body, "pwdList")) {
            JsonObject pwd = e.getAsJsonObject().deepCopy();
            pwd.addProperty("createTime", System.currentTimeMillis() / 1000L);
            list.removeIf(p -> Objects.equals(str(p, "num"), str(pwd, "num")) && Objects.equals(str(p, "pwdType"), str(pwd, "pwdType")));
            list.add(pwd);
        }
        return ok(null);
    }

    private static JsonObject deletePasswords(Request r) {
        List<JsonObject> list = passwords.computeIfAbsent(str(r.body, "deviceSN"), k -> new ArrayList<>());
        for (JsonElement e : array(r.body, "pwdList")) {
            JsonObject gone = e.getAsJsonObject();
            list.removeIf(p -> Objects.equals(str(p, "num"), str(gone, "num")) && Objects.equals(str(p, "pwdType"), str(gone, "pwdType")));
        }
        return ok(null);
    }

    private static JsonObject passwordLists(String sn) {
        JsonObject data = new JsonObject();
        String[] names = {"pwdList", "tempPwdList", "fingerprintList", "cardList"};
        for (String name : names) {
            data.add(name, new JsonArray());
        }
        for (JsonObject pwd : passwords.getOrDefault(sn, new ArrayList<>())) {
            int type = pwd.has("pwdType") ? pwd.get("pwdType").getAsInt() : 1;
            data.getAsJsonArray(names[Math.max(0, Math.min(3, type - 1))]).add(pwd);
        }
        return data;
    }

    private static JsonObject wifiPasswordLists(String sn) {
        JsonObject data = new JsonObject();
        for (String name : new String[]{"pwdList", "pwdNickname", "fingerprintList", "fingerprintNickname", "cardList",
                "cardNickname", "faceList", "faceNickname", "veinList", "veinNickname"}) {
            data.add(name, new JsonArray());
        }
        for (JsonObject pwd : passwords.getOrDefault(sn, new ArrayList<>())) {
            data.getAsJsonArray("pwdList").add(pwd);
        }
        return data;
    }

    // ---- shares

    private static JsonObject addShare(Request r) {
        String sn = str(r.body, "wifiSN");
        String account = str(r.body, "userTel");
        JsonObject share = obj("_id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        share.addProperty("uname", account);
        share.addProperty("userNickname", str(r.body, "userNickname"));
        share.addProperty("areaCode", str(r.body, "areaCode"));
        share.addProperty("createTime", System.currentTimeMillis() / 1000L);
        shares.computeIfAbsent(sn, k -> new ArrayList<>()).add(share);
        User shared = account == null ? null : users.get(account);
        if (shared != null) {
            wifiLocks.computeIfAbsent(shared.uid, k -> new ArrayList<>()).add(wifiLock(r.uid, sn, sn, 0));
        }
        return ok(null);
    }

    private static JsonObject deleteShare(Request r) {
        String sn = str(r.body, "wifiSN");
        String shareId = str(r.body, "shareId");
        List<JsonObject> list = shares.getOrDefault(sn, new ArrayList<>());
        for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
            JsonObject share = it.next();
            if (Objects.equals(str(share, "_id"), shareId)) {
                it.remove();
                User shared = users.get(str(share, "uname"));
                if (shared != null) {
                    wifiLocks.getOrDefault(shared.uid, new ArrayList<>()).removeIf(lock -> sn.equals(sn(lock)) && !isAdmin(lock));
                }
            }
        }
        return ok(null);
    }

    private static JsonObject addBleShare(Request r) {
        JsonObject share = obj("uid", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        share.addProperty("_id", str(share, "uid"));
        share.addProperty("uname", str(r.body, "device_username"));
        share.addProperty("unickname", str(r.body, "unickName"));
        share.addProperty("adminname", str(r.body, "admin_id"));
        share.addProperty("is_admin", "0");
        share.addProperty("createTime", System.currentTimeMillis() / 1000L);
        shares.computeIfAbsent(str(r.body, "deviceSN"), k -> new ArrayList<>()).add(share);
        return ok(null);
    }

    private static JsonObject deleteBleShare(Request r) {
        String uid = str(r.body, "uid");
        for (List<JsonObject> list : shares.values()) {
            list.removeIf(share -> uid != null && uid.equals(str(share, "uid")));
        }
        return ok(null);
    }

    private static JsonArray shareList(String sn) {
        return GSON.toJsonTree(shares.getOrDefault(sn, new ArrayList<>())).getAsJsonArray();
    }

    // ---- small helpers

    private static JsonArray regions() {
        JsonArray list = new JsonArray();
        JsonObject china = obj("areaCode", "86");
        china.addProperty("nationName", "China");
        china.addProperty("nationCode", "CN");
        china.addProperty("zoneId", "Asia/Shanghai");
        china.addProperty("id", "1");
        list.add(china);
        return list;
    }

    private static String lockKey(String sn) {
        return lockKeys.computeIfAbsent(String.valueOf(sn), k -> UUID.randomUUID().toString().replace("-", "").substring(0, 24));
    }

    private static String sn(JsonObject lock) {
        return lock.has("wifiSN") ? str(lock, "wifiSN") : str(lock, "deviceSN");
    }

    private static boolean isAdmin(JsonObject lock) {
        return lock.has("isAdmin") ? lock.get("isAdmin").getAsInt() == 1 : "1".equals(str(lock, "is_admin"));
    }

    private static List<JsonObject> concat(List<JsonObject> a, List<JsonObject> b) {
        List<JsonObject> all = new ArrayList<>();
        if (a != null) {
            all.addAll(a);
        }
        if (b != null) {
            all.addAll(b);
        }
        return all;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = obj("code", "200");
        reply.addProperty("msg", "success");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject fail(String code, String msg) {
        return fail(code, msg, null);
    }

    private static JsonObject fail(String code, String msg, JsonObject data) {
        JsonObject reply = obj("code", code);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else {
            o.addProperty(key, value == null ? null : value.toString());
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject parseBody(byte[] raw) {
        if (raw.length == 0) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
