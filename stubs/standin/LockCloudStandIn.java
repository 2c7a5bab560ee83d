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
import java.util.Collections;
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
 * Wi-Fi lock binds once it reported itself online, reportWifiLockOnline, and with the random code
 * it reported; it carries the model, function set and power it reported),
 * the passwords per lock and the shares per lock (a lock shared with a registered account appears
 * in that account's device list). A wrong password fails with code "101" and the tries left, the
 * fifth in a row with "705" (account locked). A login from a terminal the account has not
 * confirmed (other than its first) is answered untrusted; the picture code is drawn anew each
 * time; a serial added with addIllegalSerial() is not legal. A path it does not model gets an
 * HTTP 404.
 * <p>
 * The alarms and doorbell presses the locks send (LockMqttStandIn.sendAlarm, sendDoorbell) are kept
 * per lock and listed by wifi/alarm/filterList and wifi/doorbell/filterList.
 * <p>
 * Cloud storage: a subscription per video lock, on (until an expiry) or off (setCloudStorage; a
 * video lock added with addVideoLock has one for 30 days), which the device list reports
 * (cloudStorage 1, goodsCloudDisabled 0 or, once expired, 1). For an event of a lock with a running
 * subscription its camera (LockVideoStandIn) records a clip; the event's record carries the clip's
 * length (vedioTime), thumbnail and expiry (the subscription's), and philips/video/generateSignedVideoURL
 * signs the clip's playlist, or says it expired after that expiry.
 * <p>
 * Keys of Wi-Fi locks (wifi/pwd/list): added or changed over setSecret and removed over delSecret,
 * each answered by the lock through LockMqttStandIn ("setSecret" / "delSecret" with the request's
 * id); renamed over pwd/updatenickname; addWifiKey() puts one ahead as if added at the lock. Share
 * nicknames, and the Tmall devices a lock is shared with (aligenie/...), are kept too; the Tmall
 * sign-in takes only a code it handed out (tmallCode), any other or an empty one is refused (805).
 * <p>
 * Firmware: the newest release per model and part (releaseFirmware; the Bluetooth lock stand-in's
 * model has one newer than its own), offered by ota/checkTask and ota/getFileUrl to a lock that
 * reports an older version, its file served under ota/file/.
 * <p>
 * The app reaches it through its own server-address setting: a test stores the port (returned by start) as
 * "philips_address_modify", which ServerConfig turns into http://127.0.0.1:PORT/.
 */
public final class LockCloudStandIn {

    public static final String ADDRESS_SETTING = "philips_address_modify";
    public static final int MAX_TRIES = 5;

    private static final Gson GSON = new Gson();
    private static final class User {
        String uid;
        String account;
        String password;
        String nickName;
        int failures;
        String language;
        /** The head picture uploaded (user/edit/uploaduserhead), served by user/edit/showfileonline/UID. */
        byte[] head;
    }

    private interface Handler {
        JsonObject handle(Request request);
    }

    private static final class Request {
        String path;
        String uid;
        JsonObject body;
        Map<String, String> query = new HashMap<>();
        /** The HTTP method and the terminal headers (terminalName, terminalModel, uniqueCode). */
        String method;
        Map<String, String> headers = new HashMap<>();
        byte[] raw;
    }

    private static HttpServer server;
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, List<JsonObject>> wifiLocks = new HashMap<>();
    private static final Map<String, List<JsonObject>> bleLocks = new HashMap<>();
    private static final Map<String, String[]> lockInfo = new HashMap<>();
    private static final Map<String, List<JsonObject>> passwords = new HashMap<>();
    private static final Map<String, List<JsonObject>> shares = new HashMap<>();
    private static final Map<String, String> lockKeys = new HashMap<>();
    /**
     * Keys of Wi-Fi locks by serial: "pwdList", "fingerprintList", "cardList", "faceList",
     * "veinList" ({num, type, createTime, startTime, endTime, items}) and their nickname lists
     * ("pwdNickname" ... {num, nickName}), as wifi/pwd/list answers them.
     */
    private static final Map<String, JsonObject> wifiKeys = new HashMap<>();
    /** The secret key last handed to each user (philips/device/secret/key), which signs its key changes. */
    private static final Map<String, String> secretKeys = new HashMap<>();
    /** Serials the factory did not release for sale here (philips/user/deviceLegal). */
    private static final Set<String> illegalSerials = new HashSet<>();
    /** Tmall devices a Wi-Fi lock is shared with, by serial. */
    private static final Map<String, List<JsonObject>> tmallShares = new HashMap<>();
    /** Tmall authorisation codes handed out (tmallCode): the Tmall user and speaker of each. */
    private static final Map<String, JsonObject> tmallCodes = new HashMap<>();
    /** Wi-Fi locks that joined a network and reached the cloud: serial -> their random code, and what they reported. */
    private static final Map<String, String> onlineLocks = new HashMap<>();
    private static final Map<String, JsonObject> lockReports = new HashMap<>();
    /** The cloud-storage subscriptions of video locks: serial -> expiry (seconds); none: off. */
    private static final Map<String, Long> cloudStorage = new HashMap<>();
    /** Push ids uploaded per user (user/upload/pushId): uid -> "type:pushId". */
    private static final Map<String, String> pushIds = new HashMap<>();
    private static final List<String> requests = new ArrayList<>();
    private static final Map<String, Handler> guest = new HashMap<>();
    private static final Map<String, Handler> user = new HashMap<>();

    static {
        // The first key of the Bluetooth lock stand-in, handed out by its serial.
        lockKeys.put(BleLockStandIn.SN, BleLockStandIn.PWD1);
        guest.put("philips/user/login/getuserbytel", r -> passwordLogin(r, str(r.body, "tel")));
        guest.put("philips/login/getuserbymail", r -> passwordLogin(r, str(r.body, "mail")));
        guest.put("philips/user/login/abnormal", LockCloudStandIn::pictureCodeLogin);
        guest.put("philips/user/getRegions", r -> ok(regions()));
        // The app's address is this machine, which lies in the stand-in's home region (the first it lists).
        guest.put("philips/user/ipAnalysis", r -> ok(obj("en_short", str(regions().get(0).getAsJsonObject(), "nationCode"))));

        user.put("philips/user/logout", LockCloudStandIn::logout);
        user.put("philips/user/findAllBindDevice", r -> ok(allBindDevices(r.uid)));
        user.put("wifi/device/bind", r -> bindWifi(r, "wifiSN", "lockNickName"));
        user.put("wifi/vedio/bind", r -> bindWifi(r, "wifiSN", "lockNickName"));
        user.put("philips/wifi/vedio/bind", r -> bindWifi(r, "wifiSN", "lockNickName"));
        user.put("adminlock/reg/createadmindev", LockCloudStandIn::bindBle);
        user.put("wifi/device/unbind", r -> unbind(r, "wifiSN"));
        user.put("wifi/vedio/unbind", r -> unbind(r, "wifiSN"));
        user.put("philips/wifi/vedio/unbind", r -> unbind(r, "wifiSN"));
        // s11: the video locks' P2P data and settings (stored on the lock, so findAllBindDevice returns them)
        user.put("philips/video/findTriple", LockCloudStandIn::videoTriple);
        // A video lock of the caller wakes its camera unless the lock is asleep (LockP2pStandIn.setAwake).
        user.put("philips/video/wakeupDspVideo", r -> {
            JsonObject lock = anyLock(str(r.body, "sn"));
            if (lock == null || !lock.has("device_did") || !concat(wifiLocks.get(r.uid), null).stream().anyMatch(l -> Objects.equals(sn(l), str(r.body, "sn")))) {
                return fail("404", "video lock not found");
            }
            JsonObject data = obj("sn", str(r.body, "sn"));
            data.addProperty("wakeup", LockP2pStandIn.isAwake() ? 1 : 0);
            return ok(data);
        });
        user.put("wifi/device/updatepushswitch", r -> setOnLock(r, "pushSwitch", r.body.get("switchNumber")));
        user.put("philips/wifi/device/setUserParam", r -> setOnLock(r, "VOICE_TYPE".equals(str(r.body, "code"))
                ? "voiceType" : String.valueOf(str(r.body, "code")), r.body.get("value")));
        user.put("user/edit/duressAlarmSwitch", r -> setOnLock(r, "duressAlarmSwitch", r.body.get("duressAlarmSwitch")));
        user.put("philips/user/edit/duressAlarmSwitch", r -> setOnLock(r, "duressAlarmSwitch", r.body.get("duressAlarmSwitch")));
        user.put("user/edit/pwdDuressAlarm", LockCloudStandIn::setPasswordDuress);
        user.put("philips/device/setCamera", LockCloudStandIn::setDevice);
        user.put("philips/device/setLock", LockCloudStandIn::setDevice);
        user.put("adminlock/reg/deleteadmindev", r -> unbind(r, "deviceSN"));
        user.put("wifi/device/updatenickname", r -> rename(r, "wifiSN", "lockNickname"));
        user.put("adminlock/edit/updateAdminlockNickName", r -> rename(r, "devname", "lockNickName"));
        user.put("adminlock/pwd/add", LockCloudStandIn::addPasswords);
        user.put("adminlock/pwd/delete", LockCloudStandIn::deletePasswords);
        user.put("adminlock/pwd/list", r -> ok(passwordLists(str(r.body, "deviceSN"))));
        user.put("adminlock/pwd/edit/nickname", LockCloudStandIn::renamePassword);
        user.put("wifi/pwd/list", r -> ok(wifiPasswordLists(str(r.body, "wifiSN"))));
        user.put("philips/wifi/pwd/list", r -> ok(wifiPasswordLists(str(r.body, "wifiSN"))));
        user.put("wifi/share/add", LockCloudStandIn::addShare);
        user.put("wifi/share/list", r -> ok(shareList(str(r.body, "wifiSN"))));
        user.put("wifi/share/del", LockCloudStandIn::deleteShare);
        user.put("normallock/reg/createNormalDev", LockCloudStandIn::addBleShare);
        user.put("normallock/ctl/getNormalDevlist", r -> ok(shareList(str(r.body, "deviceSN"))));
        user.put("normallock/reg/deletenormaldev", LockCloudStandIn::deleteBleShare);
        // s8: a Bluetooth lock's door sensors and its firmware check and file
        user.put("adminlock/subEquipment/add", LockCloudStandIn::addSubEquipment);
        user.put("adminlock/subEquipment/list", r -> ok(subEquipmentList(str(r.body, "deviceSN"))));
        user.put("adminlock/subEquipment/delete", LockCloudStandIn::deleteSubEquipment);
        user.put("adminlock/edit/updateAdminsubNickName", LockCloudStandIn::renameSubEquipment);
        user.put("ota/checkTask", LockCloudStandIn::checkFirmware);
        user.put("ota/getFileUrl", LockCloudStandIn::checkFirmware);
        user.put("user/edit/getUsernickname", r -> ok(obj("nickName", usersByUid().get(r.uid).nickName)));
        user.put("user/edit/postUsernickname", r -> {
            usersByUid().get(r.uid).nickName = str(r.body, "nickName");
            return ok(null);
        });
        user.put("model/getpwdBySN", r -> ok(obj("password1", lockKey(str(r.body, "SN")))));
        user.put("philips/device/secret/key", r -> {
            secretKeys.put(r.uid, UUID.randomUUID().toString().replace("-", ""));
            return ok(obj("key", secretKeys.get(r.uid)));
        });
        user.put("philips/device/secret/setSecret", LockCloudStandIn::setSecret);
        user.put("philips/device/secret/delSecret", LockCloudStandIn::delSecret);
        user.put("philips/wifi/pwd/updatenickname", LockCloudStandIn::updateKeyNickname);
        user.put("philips/wifi/share/updatenickname", LockCloudStandIn::updateShareNickname);
        user.put("aligenie/user/login", LockCloudStandIn::tmallDevices);
        user.put("aligenie/user/device/share", LockCloudStandIn::addTmallShare);
        user.put("aligenie/user/device/share/query", r -> ok(GSON.toJsonTree(tmallShares.getOrDefault(str(r.body, "wifiSN"), new ArrayList<>()))));
        user.put("aligenie/user/device/share/del", LockCloudStandIn::deleteTmallShare);
        user.put("philips/wifi/device/networkToken", r -> {
            String token = UUID.randomUUID().toString();
            LockCloudStandIn.networkTokens.put(token, r.uid);
            return ok(obj("networkToken", token));
        });
        user.put("philips/terminal/trusted", LockCloudStandIn::terminals);
        // s13: terminals, login audit, verification codes, account cancellation
        user.put("philips/terminal/trusted/remove/*", LockCloudStandIn::removeTerminal);
        user.put("philips/user/login/audit/", LockCloudStandIn::loginAudit);
        guest.put("philips/sms/sendSmsTokenByTX", LockCloudStandIn::sendCode);
        guest.put("philips/mail/sendemailtoken", LockCloudStandIn::sendCode);
        user.put("user/checkVerificationCode", r -> codeMatches(r) ? ok(null) : fail("458", "verification code wrong"));
        user.put("user/unsubscribe", LockCloudStandIn::cancelAccount);
        user.put("user/otherUnsubscribe", LockCloudStandIn::cancelAccount);
        user.put("user/upload/pushId", r -> {
            pushIds.put(str(r.body, "uid"), str(r.body, "type") + ":" + str(r.body, "pushId"));
            return ok(null);
        });
        user.put("philips/search/products", r -> ok(products(str(r.body, "productSaleId"))));
        user.put("philips/user/deviceLegal", r -> {
            JsonObject data = obj("esn", str(r.body, "esn"));
            data.addProperty("sn", str(r.body, "esn"));
            data.addProperty("isLegal", !illegalSerials.contains(str(r.body, "esn")));
            return ok(data);
        });
    }

    private LockCloudStandIn() {
    }

    // ---- the other paths the app's jobs call, each over the stand-in's state

    /** Operation records per lock serial, oldest first: Bluetooth locks' as the app uploads them, Wi-Fi locks' as the locks send them. */
    private static final Map<String, List<JsonObject>> records = new HashMap<>();
    /** Shop orders by code (shop/shopify/code/check): {code, goodsOrderId, title}; H5 parameters per uid. */
    private static final Map<String, JsonObject> shopOrders = new HashMap<>();
    private static final Map<String, JsonElement> h5Parameters = new HashMap<>();
    /** Network tokens handed to the app (its QR code for an IoT lock carries one): token -> uid; what the lock reported with it. */
    private static final Map<String, String> networkTokens = new HashMap<>();
    private static final Map<String, JsonObject> pairings = new HashMap<>();
    /** Pre-bound Wi-Fi+Bluetooth locks (device/prebinding): serial -> uid; failed video binds: serial -> step. */
    private static final Map<String, String> prebound = new HashMap<>();
    private static final Map<String, Integer> bindFailures = new HashMap<>();

    static {
        user.put("user/setLang", r -> {
            usersByUid().get(r.uid).language = str(r.body, "lang");
            return ok(obj("lang", str(r.body, "lang")));
        });
        user.put("philips/app/wechat/saveData", r -> {
            h5Parameters.put(r.uid, r.body.get("data"));
            return ok(new com.google.gson.JsonPrimitive(r.uid));
        });
        user.put("adminlock/edit/checkadmindev", r -> {
            String owner = boundTo(String.valueOf(str(r.body, "esn")));
            return owner != null && !owner.equals(r.uid) ? fail("202", "device already bound") : ok(null);
        });
        user.put("device/prebinding", r -> {
            String sn = String.valueOf(str(r.body, "wifiSN"));
            String owner = boundTo(sn);
            if (owner != null && !owner.equals(r.uid)) {
                return fail("202", "device already bound");
            }
            prebound.put(sn, r.uid);
            return ok(null);
        });
        user.put("adminlock/pwd/edit/nickname", r -> {
            for (JsonObject pwd : passwords.getOrDefault(str(r.body, "deviceSN"), new ArrayList<>())) {
                if (Objects.equals(str(pwd, "num"), str(r.body, "num")) && intOf(pwd, "pwdType", 1) == intOf(r.body, "pwdType", 1)) {
                    pwd.addProperty("nickName", str(r.body, "nickName"));
                    return ok(null);
                }
            }
            return fail("404", "password not found");
        });
        user.put("normallock/reg/updateNormalDevUnickName", r -> {
            for (List<JsonObject> list : shares.values()) {
                for (JsonObject share : list) {
                    if (Objects.equals(str(share, "uid"), str(r.body, "uid"))) {
                        share.addProperty("unickname", str(r.body, "userNickName"));
                        return ok(null);
                    }
                }
            }
            return fail("404", "share not found");
        });
        for (String path : new String[]{"adminlock/safeMode/set", "adminlock/mute/set", "adminlock/lockMode/set", "adminlock/language/set"}) {
            user.put(path, r -> {
                JsonObject values = r.body.deepCopy();
                values.remove("uid");
                values.remove("deviceSN");
                return setOnLock(r, values);
            });
        }
        // A Bluetooth lock's versions after an update: a door sensor's (childEsn) or the lock's own
        // (subVersion) and its front panel's.
        user.put("adminlock/reg/updateDeviceVersion", r -> {
            String child = str(r.body, "childEsn");
            if (child != null && !child.isEmpty()) {
                return setOnSubEquipment(r, child, r.body.get("subVersion"));
            }
            JsonObject values = new JsonObject();
            values.add("softwareVersion", r.body.get("subVersion"));
            values.add("frontPanelVersion", r.body.get("frontPanelVersion"));
            r.body.addProperty("deviceSN", str(r.body, "parentEsn"));
            return setOnLock(r, values);
        });
        // Firmware of Wi-Fi and video locks by part (ota/checkUpgrade: {customer, deviceName, version, devNum}).
        user.put("ota/checkUpgrade", r -> {
            JsonObject lock = anyLock(str(r.body, "deviceName"));
            r.body.addProperty("productModel", lock == null ? null : str(lock, "productModel"));
            JsonObject reply = checkFirmware(r);
            if (reply.has("data")) {
                reply.getAsJsonObject("data").add("devNum", r.body.get("devNum"));
            }
            return reply;
        });
        // The app hands the offered file to the lock (wifi/device/ota): the lock installs it.
        user.put("wifi/device/ota", r -> {
            JsonObject values = new JsonObject();
            values.add(versionField(true, intOf(r.body, "devNum", 0)), r.body.get("fileVersion"));
            return setOnLock(r, values);
        });
        // A Bluetooth lock's update outcome (ota/checkUpgrade/report; result 0 = done, -1 failed;
        // devNum 11 a door sensor named by its number in deviceSN).
        user.put("ota/checkUpgrade/report", r -> {
            if (intOf(r.body, "result", -1) != 0) {
                return ok(null);
            }
            if (intOf(r.body, "devNum", 0) == 11) {
                return setOnSubEquipment(r, str(r.body, "deviceSN"), r.body.get("otaVersion"));
            }
            JsonObject values = new JsonObject();
            values.add(versionField(false, intOf(r.body, "devNum", 0)), r.body.get("otaVersion"));
            return setOnLock(r, values);
        });
        // IoT locks: the parts with a newer release, and the update pushed to one of them.
        user.put("philips/ota/vx/checkUpgradeAll", r -> {
            JsonObject lock = anyLock(str(r.body, "esn"));
            JsonArray parts = new JsonArray();
            for (Map.Entry<String, String[]> release : LockCloudStandIn.firmware.entrySet()) {
                int devNum = Integer.parseInt(release.getKey().substring(release.getKey().lastIndexOf('/') + 1));
                String have = lock == null ? null : str(lock, versionField(true, devNum));
                if (lock != null && release.getKey().equals(str(lock, "productModel") + "/" + devNum) && have != null && older(have, release.getValue()[0])) {
                    JsonObject part = obj("moduleCode", devNum);
                    part.addProperty("otaVersion", release.getValue()[0]);
                    parts.add(part);
                }
            }
            return lock == null ? fail("404", "lock not found") : ok(parts);
        });
        user.put("philips/ota/vx/pushUpgradeTask", r -> {
            JsonObject values = new JsonObject();
            values.add(versionField(true, intOf(r.body, "moduleCode", 0)), r.body.get("otaVersion"));
            r.body.addProperty("wifiSN", str(r.body, "esn"));
            return setOnLock(r, values);
        });
        user.put("wifi/vedio/updateBind", r -> {
            JsonObject lock = anyLock(str(r.body, "wifiSN"));
            if (lock == null || !r.uid.equals(boundTo(str(r.body, "wifiSN")))) {
                return fail("404", "lock not bound");
            }
            JsonObject reply = checkRandomCode(r);
            if (reply == null) {
                for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                    lock.add(e.getKey(), e.getValue());
                }
            }
            return reply == null ? ok(null) : reply;
        });
        user.put("wifi/vedio/bindFail", r -> {
            bindFailures.put(str(r.body, "wifiSN"), intOf(r.body, "bindStep", 0));
            return ok(null);
        });
        // IoT pairing: the lock that read the app's QR code reported itself with the code's network token.
        user.put("philips/wifi/vedio/getRandomCode", r -> {
            String token = String.valueOf(r.headers.get("networkToken"));
            if (!r.uid.equals(networkTokens.get(token))) {
                return fail("404", "network token unknown");
            }
            JsonObject paired = pairings.get(token);
            return ok(paired == null ? new JsonObject() : paired);
        });
        // Operation records: a Bluetooth lock's uploaded by the app, listed by time; a Wi-Fi lock's as it sent them.
        user.put("operation/add", r -> {
            List<JsonObject> list = records.computeIfAbsent(str(r.body, "deviceSN"), k -> new ArrayList<>());
            for (JsonElement e : array(r.body, "operationList")) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                record.addProperty("deviceSN", str(r.body, "deviceSN"));
                record.addProperty("uid", r.uid);
                list.removeIf(old -> Objects.equals(str(old, "eventTime"), str(record, "eventTime"))
                        && Objects.equals(str(old, "eventType"), str(record, "eventType")) && Objects.equals(str(old, "userNum"), str(record, "userNum"))
                        && Objects.equals(str(old, "eventSource"), str(record, "eventSource")) && Objects.equals(str(old, "eventCode"), str(record, "eventCode")));
                list.add(record);
            }
            return ok(null);
        });
        user.put("operation/list", r -> recordPage(str(r.body, "deviceSN"), "eventTime", intOf(r.body, "page", 1),
                longOf(r.body, "begin", 0), longOf(r.body, "end", 0)));
        user.put("wifi/operation/list", r -> recordPage(str(r.body, "wifiSN"), "time", intOf(r.body, "page", 1), 0, 0));
        user.put("philips/wifi/operation/list", r -> recordPage(str(r.body, "wifiSN"), "time", intOf(r.body, "page", 1),
                longOf(r.body, "startTime", 0), longOf(r.body, "endTime", 0)));
        user.put("shop/shopify/code/check", r -> {
            JsonObject order = shopOrders.get(String.valueOf(str(r.body, "qrCode")));
            JsonArray data = new JsonArray();
            if (order != null) {
                data.add(order);
            }
            return order == null ? fail("404", "order not found") : ok(data);
        });
        // Banners for the devices named ({client, esnList}): one per device the caller has bound.
        user.put("shop/getBanner", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement esn : array(r.body, "esnList")) {
                if (r.uid.equals(boundTo(esn.getAsString()))) {
                    data.add(obj("imageUrl", "http://" + r.headers.get("Host") + "/shop/banner/" + esn.getAsString() + ".png"));
                }
            }
            return ok(data);
        });
        // The head picture: the "file" part of the multipart upload.
        user.put("user/edit/uploaduserhead", r -> {
            String raw = new String(r.raw, StandardCharsets.ISO_8859_1);
            int part = raw.indexOf("name=\"file\"");
            int start = part < 0 ? -1 : raw.indexOf("\r\n\r\n", part);
            int end = raw.lastIndexOf("\r\n--");
            if (start < 0 || end < start) {
                return fail("400", "file missing");
            }
            usersByUid().get(r.uid).head = Arrays.copyOfRange(r.raw, start + 4, end);
            return ok(null);
        });
        // Signed video of the clip a video lock's camera recorded for an event at startTime (ms) until endTime:
        // its HLS playlist on the video server (LockVideoStandIn), or expired after the clip's expiry.
        user.put("philips/video/generateSignedVideoURL", r -> {
            JsonObject lock = anyLock(str(r.body, "sn"));
            JsonObject record = null;
            for (String kind : new String[]{"alarm:", "doorbell:"}) {
                for (JsonObject event : LockCloudStandIn.lockEvents.getOrDefault(kind + str(r.body, "sn"), new ArrayList<>())) {
                    record = event.has("vedioTime") && longOf(event, "startTime", 0) == longOf(r.body, "startTime", -1) ? event : record;
                }
            }
            if (lock == null || !lock.has("device_did") || record == null) {
                return fail("404", "video not found");
            }
            long expiry = longOf(record, "cloudVideoExpiryTime", 0);
            JsonObject data = obj("alertRecordId", str(record, "_id"));
            data.addProperty("expired", System.currentTimeMillis() / 1000L >= expiry);
            data.addProperty("expiredTime", expiry);
            if (System.currentTimeMillis() / 1000L < expiry) {
                data.addProperty("signeVideoUrl", "http://" + System.getProperty(LockVideoStandIn.VIDEO_SERVER_SETTING) + "/" + cameraId(lock)
                        + "/index.m3u8?start_time=" + longOf(r.body, "startTime", 0) + "&end_time=" + longOf(r.body, "endTime", 0));
            }
            return ok(data);
        });
        // The alarms a Bluetooth lock's records screen uploads (deviceSN, warningList), kept per lock and listed by page.
        user.put("warning/upload", r -> {
            List<JsonObject> kept = LockCloudStandIn.lockEvents.computeIfAbsent("warning:" + str(r.body, "deviceSN"), k -> new ArrayList<>());
            for (JsonElement alarm : r.body.has("warningList") ? r.body.getAsJsonArray("warningList") : new JsonArray()) {
                if (!kept.contains(alarm.getAsJsonObject())) {
                    kept.add(0, alarm.getAsJsonObject());
                }
            }
            return ok(null);
        });
        user.put("warning/list", r -> ok(eventPage(LockCloudStandIn.lockEvents.getOrDefault("warning:" + str(r.body, "deviceSN"), new ArrayList<>()),
                "warningTime", intOf(r.body, "pageNum", 1), longOf(r.body, "begin", 0), longOf(r.body, "end", 0))));
        user.put("philips/wifi/doorbellAndAlarm/listOne", r -> {
            List<JsonObject> alarms = LockCloudStandIn.lockEvents.getOrDefault("alarm:" + str(r.body, "wifiSN"), new ArrayList<>());
            List<JsonObject> doorbells = LockCloudStandIn.lockEvents.getOrDefault("doorbell:" + str(r.body, "wifiSN"), new ArrayList<>());
            JsonObject last = new JsonObject();
            last.add("alarmList", alarms.isEmpty() ? null : alarms.get(0));
            last.add("doorbellList", doorbells.isEmpty() ? null : doorbells.get(0));
            return ok(last);
        });
    }

    /**
     * An IoT lock that read the app's QR code ({ssid, pd, t}) joined the network and reports to the
     * cloud with the code's network token: its serial, its random code (what its admin password
     * proves), the password factor the app checks the admin password with and its model.
     */
    public static synchronized void reportIotLock(String networkToken, String wifiSN, String randomCode, String factor, String productModel) {
        reportWifiLockOnline(wifiSN, randomCode, productModel, "0x" + factor.substring(factor.length() - 2), 90);
        JsonObject paired = obj("wifiSN", wifiSN);
        paired.addProperty("randomCode", factor);
        paired.addProperty("uid", networkTokens.get(networkToken));
        paired.addProperty("_id", wifiSN);
        pairings.put(networkToken, paired);
    }

    /** Null when the request's randomCode is the one the lock reported, else the failure. */
    private static JsonObject checkRandomCode(Request r) {
        String code = onlineLocks.get(String.valueOf(str(r.body, "wifiSN")));
        if (code == null) {
            return fail("404", "device offline");
        }
        return code.equalsIgnoreCase(String.valueOf(str(r.body, "randomCode"))) ? null : fail("403", "random code wrong");
    }

    /** A shop order the user may enter (its code, the order id and the goods' title). */
    public static synchronized void addShopOrder(String code, String goodsOrderId, String title) {
        JsonObject order = obj("code", code);
        order.addProperty("goodsOrderId", goodsOrderId);
        order.addProperty("title", title);
        shopOrders.put(code, order);
    }

    /** An operation record a Wi-Fi lock sent (time in seconds, type, key type and number). */
    public static synchronized void addWifiRecord(String sn, int type, int pwdType, int pwdNum) {
        JsonObject record = obj("wifiSN", sn);
        record.addProperty("time", System.currentTimeMillis() / 1000L);
        record.addProperty("type", type);
        record.addProperty("pwdType", pwdType);
        record.addProperty("pwdNum", pwdNum);
        records.computeIfAbsent(sn, k -> new ArrayList<>()).add(record);
    }

    /** Page page (from 1, 20 a page) of a lock's records, newest first, with timeKey in [from, to] when to > 0. */
    private static JsonObject recordPage(String sn, String timeKey, int page, long from, long to) {
        List<JsonObject> newestFirst = new ArrayList<>(records.getOrDefault(sn, new ArrayList<>()));
        Collections.reverse(newestFirst);
        return ok(eventPage(newestFirst, timeKey, Math.max(1, page), from, to));
    }

    /** The field of a lock's part version by devNum (Wi-Fi lock fields, or a Bluetooth lock's). */
    private static String versionField(boolean wifi, int devNum) {
        if (!wifi) {
            return devNum == 6 ? "frontPanelVersion" : "softwareVersion";
        }
        switch (devNum) {
            case 1: return "wifiVersion";
            case 3: return "faceVersion";
            case 4: return "camera_version";
            case 5: return "mcu_version";
            case 6: return "frontPanelVersion";
            case 7: return "backPanelVersion";
            case 9: return "screen_version";
            case 16: return "veinVersion";
            default: return "lockFirmwareVersion";
        }
    }

    /** The admin's record of a lock, of any user, or null. */
    private static JsonObject anyLock(String sn) {
        String owner = sn == null ? null : boundTo(sn);
        if (owner != null) {
            for (JsonObject lock : concat(wifiLocks.get(owner), bleLocks.get(owner))) {
                if (sn.equals(sn(lock)) && isAdmin(lock)) {
                    return lock;
                }
            }
        }
        return null;
    }

    // ---- firmware: the newest release per model and part (devNum 7 the lock, 6 its front panel ...)

    /** "model/devNum" -> {version, file name}; the release files by name (served as ota/file/NAME). */
    private static final Map<String, String[]> firmware = new HashMap<>();
    private static final Map<String, byte[]> firmwareFiles = new HashMap<>();

    static {
        releaseFirmware(BleLockStandIn.MODEL, 7, "V1.00.002");
    }

    /** Releases a firmware version for a model's part, with a 4 KB file of its own. */
    public static synchronized void releaseFirmware(String model, int devNum, String version) {
        String name = model + "-" + devNum + "-" + version + ".bin";
        byte[] file = new byte[4096];
        new java.util.Random(name.hashCode()).nextBytes(file);
        firmwareFiles.put(name, file);
        firmware.put(model + "/" + devNum, new String[]{version, name});
    }

    /**
     * ota/checkTask and ota/getFileUrl ({customer, deviceSN, version, devNum, productModel}): the
     * model's newer release (version, length, MD5, URL), or "no newer firmware".
     */
    private static JsonObject checkFirmware(Request r) {
        String[] release = firmware.get(str(r.body, "productModel") + "/" + str(r.body, "devNum"));
        String version = str(r.body, "version");
        if (release == null || version == null || !older(version, release[0])) {
            return fail("401", "no newer firmware");
        }
        byte[] file = firmwareFiles.get(release[1]);
        JsonObject data = obj("fileVersion", release[0]);
        data.addProperty("fileLen", file.length);
        try {
            data.addProperty("fileMd5", String.format("%032x", new java.math.BigInteger(1,
                    java.security.MessageDigest.getInstance("MD5").digest(file))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        data.addProperty("fileUrl", "http://" + r.headers.get("Host") + "/ota/file/" + release[1]);
        return ok(data);
    }

    /** Whether version a is older than b, number by number ("V1.00.001" before "V1.00.002"). */
    private static boolean older(String a, String b) {
        String[] x = a.replaceAll("^\\D+", "").split("\\D+");
        String[] y = b.replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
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

    /** A serial the factory did not release for sale here. */
    public static synchronized void addIllegalSerial(String sn) {
        illegalSerials.add(sn);
    }

    /** The first key of a Bluetooth lock, handed out by its serial (model/getpwdBySN). */
    public static synchronized void registerLockKey(String sn, String password1) {
        lockKeys.put(sn, password1);
    }

    /** What the factory recorded of a Bluetooth lock besides its first key: system id and function set. */
    public static synchronized void registerLockInfo(String sn, String systemId, String functionSet) {
        lockInfo.put(sn, new String[]{systemId, functionSet});
    }

    /** Binds a Bluetooth lock to an account as if the app had bound it (key and info registered before). */
    public static synchronized void addBleLock(String account, String sn, String mac, String password2) {
        JsonObject body = obj("esn", sn);
        body.addProperty("devmac", mac);
        body.addProperty("mac", password2);
        body.addProperty("modelId", BleLockStandIn.MODEL);
        body.addProperty("softwareVersion", BleLockStandIn.FIRMWARE);
        Request r = new Request();
        r.uid = users.get(account).uid;
        r.body = body;
        bindBle(r);
    }

    /** Binds a Wi-Fi lock to an account as if the app had bound it. */
    public static synchronized void addWifiLock(String account, String wifiSN, String nickName) {
        User u = users.get(account);
        if (!lockReports.containsKey(wifiSN)) {
            reportWifiLockOnline(wifiSN, "0123456789abcdef", "EK-V500", "0x64", 80);
        }
        JsonObject lock = wifiLock(u.uid, wifiSN, nickName, 1);
        for (String part : new String[]{"frontPanelVersion", "backPanelVersion", "faceVersion", "voiceVersion", "screen_version"}) {
            lock.addProperty(part, "1.0.0"); // the parts its function set (0x64) names
        }
        wifiLocks.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(lock);
    }

    /**
     * Binds a Wi-Fi video lock: a Wi-Fi lock with a camera (device_did, device_sn,
     * p2p_password), managed through the cloud (function set 0x64), its camera served by
     * standin.LockVideoStandIn as its model + "/" + wifiSN; it has cloud storage for 30 days.
     */
    public static synchronized void addVideoLock(String account, String wifiSN, String nickName) {
        addWifiLock(account, wifiSN, nickName);
        User u = users.get(account);
        for (JsonObject lock : wifiLocks.get(u.uid)) {
            if (wifiSN.equals(sn(lock))) {
                lock.addProperty("device_did", "did-" + wifiSN);
                lock.addProperty("device_sn", "V" + wifiSN);
                lock.addProperty("p2p_password", "p2p-" + wifiSN);
                lock.addProperty("camera_version", "1.0.0");
                lock.addProperty("mcu_version", "1.0.0");
                lock.addProperty("randomCode", onlineLocks.get(wifiSN));
            }
        }
        setCloudStorage(wifiSN, true, System.currentTimeMillis() / 1000L + 30 * 24 * 3600);
    }

    /** Turns a video lock's cloud storage on until expiry (seconds), or off. */
    public static synchronized void setCloudStorage(String wifiSN, boolean on, long expiry) {
        if (on) {
            cloudStorage.put(wifiSN, expiry);
        } else {
            cloudStorage.remove(wifiSN);
        }
    }

    /**
     * The Wi-Fi locks as the device list shows them: with their cloud storage (on: 1, and 0 or,
     * expired, 1 in goodsCloudDisabled) and, for a video lock, the deviceName of its P2P triple (videoTriple).
     */
    private static JsonArray withCloudStorage(List<JsonObject> locks) {
        JsonArray list = new JsonArray();
        for (JsonObject lock : locks) {
            JsonObject shown = lock.deepCopy();
            Long expiry = cloudStorage.get(sn(lock));
            shown.addProperty("cloudStorage", expiry == null ? 0 : 1);
            if (lock.has("device_did")) {
                shown.addProperty("deviceName", sn(lock));
            }
            if (expiry != null) {
                shown.addProperty("goodsCloudDisabled", System.currentTimeMillis() / 1000L < expiry ? 0 : 1);
            }
            list.add(shown);
        }
        return list;
    }

    /** The id a video lock's camera has on the video server (LockVideoStandIn) and in its P2P triple: model/serial. */
    private static String cameraId(JsonObject lock) {
        return str(lock, "productModel") + "/" + sn(lock);
    }

    /** The requests received so far, as "METHOD path". */
    public static synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public static synchronized List<JsonObject> getWifiLocks(String uid) {
        return new ArrayList<>(wifiLocks.getOrDefault(uid, new ArrayList<>()));
    }

    /** The door sensors bound under the lock of this serial (subEquipment entries). */
    public static synchronized List<JsonObject> getSubEquipments(String sn) {
        return new ArrayList<>(subEquipments.getOrDefault(sn, new ArrayList<>()));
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
        subEquipments.clear();
        wifiKeys.clear();
        tmallShares.clear();
        tmallCodes.clear();
        requests.clear();
        onlineLocks.clear();
        lockReports.clear();
        cloudStorage.clear();
        records.clear();
        shopOrders.clear();
        h5Parameters.clear();
        prebound.clear();
        bindFailures.clear();
        networkTokens.clear();
        pairings.clear();
        terminals.clear();
        audits.clear();
        codes.clear();
        pictureCodeAccounts.clear();
        secretKeys.clear();
        illegalSerials.clear();
        lockEvents.clear();
    }

    /**
     * A Wi-Fi lock that joined a network reports itself: the random code it holds (which the app's
     * bind must carry), its model, function set, battery power and its time zone (that of the region
     * it was set up in, the stand-in's home region; a bind naming one sets it).
     */
    public static synchronized void reportWifiLockOnline(String wifiSN, String randomCode, String productModel, String functionSet, int power) {
        onlineLocks.put(wifiSN, randomCode);
        JsonObject report = obj("productModel", productModel);
        report.addProperty("functionSet", functionSet);
        report.addProperty("power", power);
        report.addProperty("timeZone", str(regions().get(0).getAsJsonObject(), "zoneId"));
        lockReports.put(wifiSN, report);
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
                    reply = pictureCodeImage();
                    contentType = "image/png";
                } else if (path.startsWith("shop/banner/")) {
                    reply = png(new java.awt.image.BufferedImage(320, 120, java.awt.image.BufferedImage.TYPE_INT_RGB));
                    contentType = "image/png";
                } else if (path.startsWith("ota/file/")) {
                    reply = firmwareFiles.get(path.substring("ota/file/".length()));
                    contentType = "application/octet-stream";
                } else if (path.startsWith("user/edit/showfileonline/")) {
                    User u = usersByUid().get(path.substring("user/edit/showfileonline/".length()));
                    reply = u == null ? null : u.head;
                    contentType = "image/png";
                } else if (path.startsWith("smart-h5/")) {
                    reply = webPage(path);
                    contentType = "text/html; charset=utf-8";
                } else {
                    Request request = new Request();
                    request.path = path;
                    request.body = parseBody(raw);
                    request.raw = raw;
                    String q = exchange.getRequestURI().getQuery();
                    if (q != null) {
                        for (String pair : q.split("&")) {
                            String[] kv = pair.split("=", 2);
                            request.query.put(kv[0], kv.length > 1 ? kv[1] : "");
                        }
                    }
                    String token = exchange.getRequestHeaders().getFirst("token");
                    request.uid = token == null ? null : sessions.get(token);
                    request.method = exchange.getRequestMethod();
                    for (String header : new String[]{"terminalName", "terminalModel", "uniqueCode", "Host", "networkToken"}) {
                        request.headers.put(header, exchange.getRequestHeaders().getFirst(header));
                    }
                    JsonObject answer = dispatch(request);
                    reply = answer == null ? null : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            reply = GSON.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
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
        handler = user.get(request.path);
        if (handler == null && request.path.lastIndexOf('/') > 0) {
            // A handler for "a/b/*" takes "a/b/<value>" (the value in the last path segment).
            handler = user.get(request.path.substring(0, request.path.lastIndexOf('/') + 1) + "*");
        }
        if (handler != null && (request.uid == null || !usersByUid().containsKey(request.uid))) {
            return fail("401", "token invalid");
        }
        return handler == null ? null : handler.handle(request);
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

    private static JsonObject session(User u) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, u.uid);
        JsonObject data = obj("token", token);
        data.addProperty("uid", u.uid);
        data.addProperty("storeToken", token);
        data.addProperty("ip", "127.0.0.1");
        data.addProperty("location", "local");
        return ok(data);
    }

    private static JsonObject logout(Request r) {
        addAudit(r.uid, 2);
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
        data.add("wifiList", withCloudStorage(wifiLocks.getOrDefault(uid, new ArrayList<>())));
        // The product of each bound lock, a Wi-Fi lock's by the model it reported, a Bluetooth
        // lock's where its bind named one: its serial and the model's short name.
        JsonArray products = new JsonArray();
        for (JsonObject lock : wifiLocks.getOrDefault(uid, new ArrayList<>())) {
            for (JsonElement model : products(null)) {
                if (Objects.equals(str(model.getAsJsonObject(), "saleId"), str(lock, "productModel"))) {
                    JsonObject product = obj("esn", sn(lock));
                    product.add("abbreviation", model.getAsJsonObject().get("abbreviation"));
                    products.add(product);
                }
            }
        }
        for (JsonObject lock : bleLocks.getOrDefault(uid, new ArrayList<>())) {
            String model = str(lock, "model");
            if (model != null && !model.isEmpty()) {
                JsonObject product = obj("esn", sn(lock));
                product.addProperty("abbreviation", model);
                products.add(product);
            }
        }
        data.add("productInfoList", products);
        return data;
    }

    private static JsonObject wifiLock(String uid, String sn, String nickName, int isAdmin) {
        JsonObject lock = obj("wifiSN", sn);
        lock.addProperty("_id", sn);
        lock.addProperty("lockNickname", nickName == null || nickName.isEmpty() ? sn : nickName);
        lock.addProperty("isAdmin", isAdmin);
        lock.addProperty("uid", uid);
        lock.addProperty("adminUid", uid);
        lock.addProperty("openStatus", 1);
        lock.addProperty("pushSwitch", 1);
        lockReports.getOrDefault(sn, new JsonObject()).entrySet().forEach(e -> lock.add(e.getKey(), e.getValue()));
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
        // The lock must be online, and the app proves its admin password with the random code the lock reported.
        if (checkRandomCode(r) != null) {
            return checkRandomCode(r);
        }
        List<JsonObject> locks = wifiLocks.computeIfAbsent(r.uid, k -> new ArrayList<>());
        locks.removeIf(lock -> sn.equals(sn(lock)));
        JsonObject lock = wifiLock(r.uid, sn, str(r.body, nameKey), 1);
        for (String key : new String[]{"randomCode", "wifiName", "productModel", "timeZone", "device_did", "p2p_password", "country", "countryCode", "coutryCode", "zoneId"}) {
            if (str(r.body, key) != null) {
                lock.addProperty(key.equals("zoneId") ? "timeZone" : key, str(r.body, key));
            }
        }
        locks.add(lock);
        return ok(null);
    }

    private static JsonObject bindBle(Request r) {
        // The app's bind body (AddDeviceBean) carries the lock's serial and its MAC address in
        // "devmac" and "deviceName" (which one holds which depends on the add flow), pwd2 in "mac".
        String serial = str(r.body, "esn");
        String mac = null;
        for (String key : new String[]{"devmac", "deviceName"}) {
            String value = str(r.body, key);
            if (value != null && value.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")) {
                mac = value;
            } else if ((serial == null || serial.isEmpty()) && value != null && !value.isEmpty()) {
                serial = value;
            }
        }
        String sn = serial;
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
        lock.addProperty("macLock", mac != null ? mac : str(r.body, "mac"));
        lock.addProperty("password1", lockKey(sn));
        if (mac != null) {
            lock.addProperty("password2", str(r.body, "mac"));
        }
        lock.addProperty("model", str(r.body, "modelId"));
        lock.addProperty("softwareVersion", str(r.body, "softwareVersion"));
        lock.addProperty("is_admin", "1");
        String[] info = lockInfo.get(sn);
        if (info != null) {
            lock.addProperty("systemid", info[0]);
            lock.addProperty("functionSet", info[1]);
        }
        locks.add(lock);
        return ok(null);
    }

    /**
     * The addable models (one per way of adding a device, distributionModel); productAttributes 1
     * marks a smart lock. A non-empty search keeps the models whose sale id or name contains it.
     */
    private static JsonArray products(String search) {
        String[][] models = {
                {"EK-B100", "B100", "BLE_fast", "1"},
                {"EK-S10", "Door sensor", "BLE_fast_ex", "2"},
                {"EK-B200", "B200", "BLE", "1"},
                {"EK-W300", "W300", "PHILIPS_WiFi&BLE_fast", "1"},
                {"EK-V500", "V500 video", "PHILIPS_WiFi_camera_pro", "1"},
                {"EK-V700", "V700 video", "PHILIPS_WiFi_camera_plus", "1"},
                {"EK-A600", "A600", "PHILIPS_WiFi_Fast", "1"},
        };
        JsonArray list = new JsonArray();
        for (String[] m : models) {
            if (search != null && !search.isEmpty()
                    && !m[0].toLowerCase().contains(search.toLowerCase()) && !m[1].toLowerCase().contains(search.toLowerCase())) {
                continue;
            }
            JsonObject product = obj("saleId", m[0]);
            product.addProperty("abbreviation", m[1]);
            product.addProperty("distributionModel", m[2]);
            product.addProperty("productAttributes", Integer.parseInt(m[3]));
            product.addProperty("productImgUrl", "");
            list.add(product);
        }
        return list;
    }

    /**
     * Removes, from the caller's devices, the lock named by the body's field snKey. The lock's admin
     * takes its shares, keys and every shared copy with it; a shared user leaves only her own share.
     */
    private static JsonObject unbind(Request r, String snKey) {
        String named = str(r.body, snKey);
        boolean removed = false;
        for (Map<String, List<JsonObject>> locks : Arrays.asList(wifiLocks, bleLocks)) {
            List<JsonObject> mine = locks.getOrDefault(r.uid, new ArrayList<>());
            for (Iterator<JsonObject> it = mine.iterator(); it.hasNext(); ) {
                JsonObject bound = it.next();
                String sn = sn(bound);
                if (named != null && named.equals(sn)) {
                    it.remove();
                    removed = true;
                    if (!isAdmin(bound)) {
                        String account = usersByUid().get(r.uid).account;
                        shares.getOrDefault(sn, new ArrayList<>()).removeIf(share -> account.equals(known(str(share, "uname"))));
                        continue;
                    }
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
        boolean found = false;
        for (JsonObject lock : concat(wifiLocks.get(r.uid), bleLocks.get(r.uid))) {
            if (sn != null && sn.equals(sn(lock))) {
                lock.addProperty(lock.has("wifiSN") ? "lockNickname" : "lockNickName", str(r.body, nameKey));
                found = true;
            }
        }
        return found ? ok(null) : fail("404", "lock not found");
    }

    // ---- video locks

    /**
     * The P2P triple of a video lock of the caller: its model as product, its serial as device name
     * (its camera's id on the video server), a session pinfo, whether its camera is on line.
     */
    private static JsonObject videoTriple(Request r) {
        String sn = r.query.getOrDefault("sn", str(r.body, "sn"));
        JsonObject lock = null;
        for (JsonObject mine : concat(wifiLocks.get(r.uid), null)) {
            lock = Objects.equals(sn, sn(mine)) && mine.has("device_did") ? mine : lock;
        }
        if (lock == null) {
            return fail("404", "video lock not found");
        }
        JsonObject data = obj("productId", str(lock, "productModel"));
        data.addProperty("deviceName", sn);
        data.addProperty("pinfo", "pinfo-" + sn);
        data.addProperty("online", LockVideoStandIn.isOnline(cameraId(lock)) ? 1 : 0);
        data.addProperty("randomCode", str(lock, "randomCode"));
        return ok(data);
    }

    /** Stores field = value on the caller's lock. */
    private static JsonObject setOnLock(Request r, String field, JsonElement value) {
        JsonObject values = new JsonObject();
        values.add(field, value);
        return setOnLock(r, values);
    }

    /** Stores the values on the caller's lock (Wi-Fi or Bluetooth) named by "wifiSN" or "deviceSN". */
    private static JsonObject setOnLock(Request r, JsonObject values) {
        String sn = str(r.body, r.body.has("wifiSN") ? "wifiSN" : "deviceSN");
        boolean found = false;
        for (JsonObject lock : concat(wifiLocks.get(r.uid), bleLocks.get(r.uid))) {
            if (sn != null && sn.equals(sn(lock))) {
                values.entrySet().stream().filter(e -> !e.getValue().isJsonNull()).forEach(e -> lock.add(e.getKey(), e.getValue()));
                found = true;
            }
        }
        return found ? ok(null) : fail("404", "lock not found");
    }

    private static int lastMsgId = 1000;

    /**
     * A lock setting made over HTTP ({"func":"setLock"|"setCamera","wfId","payload"}): answered with
     * a msgId; the lock's outcome follows over MQTT (LockMqttStandIn.sendSetResult) with the payload
     * as the lock's settings. PIR and screen settings are also kept on the lock (setPir, stay_status,
     * screenLightSwitch, screenLightTime).
     */
    private static JsonObject setDevice(Request r) {
        String wfId = str(r.body, "wfId");
        JsonObject payload = r.body.has("payload") && r.body.get("payload").isJsonObject() ? r.body.getAsJsonObject("payload") : new JsonObject();
        if (payload.has("pir") && payload.get("pir").isJsonObject()) {
            JsonObject pir = payload.getAsJsonObject("pir");
            for (JsonObject lock : concat(wifiLocks.get(r.uid), null)) {
                if (Objects.equals(wfId, sn(lock))) {
                    JsonObject setPir = new JsonObject();
                    setPir.add("stay_time", pir.get("stayTime"));
                    setPir.add("pir_sen", pir.get("sensitivity"));
                    lock.add("setPir", setPir);
                    lock.add("stay_status", pir.get("enabled"));
                }
            }
        }
        if (payload.has("screen") && payload.get("screen").isJsonObject()) {
            JsonObject screen = payload.getAsJsonObject("screen");
            for (JsonObject lock : concat(wifiLocks.get(r.uid), null)) {
                if (Objects.equals(wfId, sn(lock))) {
                    lock.add("screenLightSwitch", screen.get("enabled"));
                    lock.add("screenLightTime", screen.get("duration"));
                }
            }
        }
        int msgId = ++lastMsgId;
        @SuppressWarnings("unchecked")
        Map<String, Object> settings = GSON.fromJson(payload, Map.class);
        LockMqttStandIn.sendSetResult(r.uid, wfId, str(r.body, "func"), msgId, settings);
        return ok(obj("msgId", msgId));
    }

    /** Turns the duress alarm of one password of a lock (Bluetooth or Wi-Fi) on, with who is told: a registered account. */
    private static JsonObject setPasswordDuress(Request r) {
        String receiver = str(r.body, "duressAlarmAccount");
        if (receiver != null && !receiver.isEmpty() && !users.containsKey(known(receiver))) {
            return fail("453", "user not registered");
        }
        List<JsonObject> keys = new ArrayList<>(passwords.getOrDefault(str(r.body, "wifiSN"), new ArrayList<>()));
        if (isWifiLock(str(r.body, "wifiSN"))) {
            wifiKeysOf(str(r.body, "wifiSN")).getAsJsonArray("pwdList").forEach(key -> keys.add(key.getAsJsonObject()));
        }
        boolean found = false;
        for (JsonObject pwd : keys) {
            if (Objects.equals(str(pwd, "num"), str(r.body, "num"))) {
                pwd.add("pwdDuressSwitch", r.body.get("pwdDuressSwitch"));
                pwd.add("duressAlarmAccount", r.body.get("duressAlarmAccount"));
                found = true;
            }
        }
        return found ? ok(null) : fail("404", "password not found");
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

    private static JsonObject renamePassword(Request r) {
        boolean found = false;
        for (JsonObject pwd : passwords.getOrDefault(str(r.body, "deviceSN"), new ArrayList<>())) {
            if (Objects.equals(str(pwd, "num"), str(r.body, "num")) && Objects.equals(str(pwd, "pwdType"), str(r.body, "pwdType"))) {
                pwd.addProperty("nickName", str(r.body, "nickName"));
                found = true;
            }
        }
        return found ? ok(null) : fail("404", "password not found");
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
        JsonObject data = wifiKeysOf(sn).deepCopy();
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
        User shared = account == null ? null : users.get(known(account));
        if (shared != null) {
            wifiLocks.computeIfAbsent(shared.uid, k -> new ArrayList<>()).add(wifiLock(r.uid, sn, sn, 0));
        }
        return ok(null);
    }

    private static JsonObject deleteShare(Request r) {
        String shareId = str(r.body, "shareId");
        String sn = str(r.body, "wifiSN") != null ? str(r.body, "wifiSN") : shareLock(shareId);
        List<JsonObject> list = shares.getOrDefault(sn, new ArrayList<>());
        for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
            JsonObject share = it.next();
            if (Objects.equals(str(share, "_id"), shareId)) {
                it.remove();
                User shared = users.get(known(str(share, "uname")));
                if (shared != null) {
                    wifiLocks.getOrDefault(shared.uid, new ArrayList<>()).removeIf(lock -> sn.equals(sn(lock)) && !isAdmin(lock));
                }
                return ok(null);
            }
        }
        return fail("404", "share not found");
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
        // The shared account (looked up as the login does) gets the lock as a user, not its admin.
        User shared = users.get(known(str(r.body, "device_username")));
        for (JsonObject lock : bleLocks.getOrDefault(r.uid, new ArrayList<>())) {
            if (shared != null && Objects.equals(sn(lock), str(r.body, "deviceSN"))) {
                JsonObject copy = lock.deepCopy();
                copy.addProperty("is_admin", "0");
                bleLocks.computeIfAbsent(shared.uid, k -> new ArrayList<>()).add(copy);
            }
        }
        return ok(null);
    }

    private static JsonObject deleteBleShare(Request r) {
        String uid = str(r.body, "uid");
        boolean removed = false;
        for (Map.Entry<String, List<JsonObject>> e : shares.entrySet()) {
            for (JsonObject share : e.getValue()) {
                User shared = uid != null && uid.equals(str(share, "uid")) ? users.get(known(str(share, "uname"))) : null;
                if (shared != null) {
                    bleLocks.getOrDefault(shared.uid, new ArrayList<>()).removeIf(lock -> e.getKey().equals(sn(lock)) && !isAdmin(lock));
                }
            }
            removed |= e.getValue().removeIf(share -> uid != null && uid.equals(str(share, "uid")));
        }
        return removed ? ok(null) : fail("404", "share not found");
    }

    /** Door sensors per lock serial, as the subEquipment entries of adminlock/subEquipment/list. */
    private static final Map<String, List<JsonObject>> subEquipments = new HashMap<>();

    private static JsonObject addSubEquipment(Request r) {
        String parent = str(r.body, "parentEsn");
        JsonArray added = r.body.has("subEquipment") ? r.body.getAsJsonArray("subEquipment") : new JsonArray();
        List<JsonObject> list = subEquipments.computeIfAbsent(parent, k -> new ArrayList<>());
        for (JsonElement e : added) {
            JsonObject in = e.getAsJsonObject();
            String subNum = str(in, "subNum");
            list.removeIf(sub -> subNum != null && subNum.equals(str(sub, "subNum")));
            JsonObject sub = obj("subNum", subNum);
            sub.addProperty("subModel", str(in, "subModel"));
            sub.addProperty("subVersion", str(in, "subVersion"));
            sub.addProperty("deviceNum", str(in, "deviceNum"));
            sub.addProperty("subName", subNum);
            sub.addProperty("subNickName", subNum);
            list.add(sub);
        }
        return ok(null);
    }

    private static JsonArray subEquipmentList(String sn) {
        JsonObject entry = new JsonObject();
        entry.add("subEquipment", GSON.toJsonTree(subEquipments.getOrDefault(sn, new ArrayList<>())));
        JsonArray data = new JsonArray();
        data.add(entry);
        return data;
    }

    private static JsonObject deleteSubEquipment(Request r) {
        String subNum = str(r.body, "subNum");
        return subEquipments.getOrDefault(str(r.body, "deviceSN"), new ArrayList<>())
                .removeIf(sub -> subNum != null && subNum.equals(str(sub, "subNum"))) ? ok(null) : fail("404", "door sensor not found");
    }

    /** Sets the firmware version of the door sensor with this number on a lock of the caller. */
    private static JsonObject setOnSubEquipment(Request r, String subNum, JsonElement version) {
        for (Map.Entry<String, List<JsonObject>> lock : subEquipments.entrySet()) {
            for (JsonObject sub : r.uid.equals(boundTo(lock.getKey())) ? lock.getValue() : new ArrayList<JsonObject>()) {
                if (subNum != null && subNum.equals(str(sub, "subNum")) && version != null && !version.isJsonNull()) {
                    sub.add("subVersion", version);
                    return ok(null);
                }
            }
        }
        return fail("404", "door sensor not found");
    }

    private static JsonObject renameSubEquipment(Request r) {
        String subNum = str(r.body, "subNum");
        for (JsonObject sub : subEquipments.getOrDefault(str(r.body, "deviceSN"), new ArrayList<>())) {
            if (subNum != null && subNum.equals(str(sub, "subNum"))) {
                sub.addProperty("subNickName", str(r.body, "subNickName"));
                return ok(null);
            }
        }
        return fail("404", "door sensor not found");
    }

    private static JsonArray shareList(String sn) {
        return GSON.toJsonTree(shares.getOrDefault(sn, new ArrayList<>())).getAsJsonArray();
    }

    // ---- keys of Wi-Fi locks set over the cloud and the lock's MQTT answer

    private static final String[] KEY_LISTS = {"pwdList", "fingerprintList", "cardList", "faceList", "veinList"};

    /** Adds (or replaces) key num of a Wi-Fi lock as if it had been added at the lock; list is one of KEY_LISTS. */
    public static synchronized void addWifiKey(String sn, String list, int num, int type) {
        putWifiKey(sn, list, num, type, 0, 0, new JsonArray());
    }

    private static JsonObject wifiKeysOf(String sn) {
        return wifiKeys.computeIfAbsent(String.valueOf(sn), k -> {
            JsonObject data = new JsonObject();
            for (String name : KEY_LISTS) {
                data.add(name, new JsonArray());
                data.add(name.replace("List", "Nickname"), new JsonArray());
            }
            return data;
        });
    }

    private static void putWifiKey(String sn, String list, int num, int type, long startTime, long endTime, JsonArray items) {
        JsonArray keys = wifiKeysOf(sn).getAsJsonArray(list);
        removeNum(keys, num);
        JsonObject key = obj("num", num);
        key.addProperty("type", type);
        key.addProperty("createTime", System.currentTimeMillis() / 1000L);
        key.addProperty("startTime", startTime);
        key.addProperty("endTime", endTime);
        key.add("items", items);
        keys.add(key);
    }

    private static void removeNum(JsonArray entries, int num) {
        for (Iterator<JsonElement> it = entries.iterator(); it.hasNext(); ) {
            if (intOf(it.next().getAsJsonObject(), "num", -1) == num) {
                it.remove();
            }
        }
    }

    /** The list of the key kind in "method": p password, f fingerprint, c card, r face, v vein. */
    private static String keyList(String method) {
        switch (String.valueOf(method)) {
            case "f":
                return "fingerprintList";
            case "c":
                return "cardList";
            case "r":
                return "faceList";
            case "v":
                return "veinList";
            default:
                return "pwdList";
        }
    }

    /**
     * Adds or changes a key (philips/device/secret/setSecret): {esn, method, type, num?, startTime?,
     * endTime?, week?}. Without num the lowest free number from 1 is taken (0 for the admin, type
     * 3). The reply carries the request's id; the lock answers with "setSecret" on MQTT.
     */
    private static JsonObject setSecret(Request r) {
        String sn = str(r.body, "esn");
        if (sn == null || sn.isEmpty()) {
            return fail("400", "esn missing");
        }
        // The app signs the request's fields together with the secret key the cloud last gave it.
        Map<String, Object> signed = new HashMap<>();
        r.body.keySet().forEach(key -> signed.put(key, str(r.body, key)));
        signed.remove("signature");
        signed.put("key", secretKeys.get(r.uid));
        if (!unnamed.HexUtils.signature(signed).equals(str(r.body, "signature"))) {
            return fail("403", "signature wrong");
        }
        String list = keyList(str(r.body, "method"));
        int type = intOf(r.body, "type", 0);
        int num = intOf(r.body, "num", -1);
        if (num < 0) {
            num = type == 3 ? 0 : 1;
            JsonArray keys = wifiKeysOf(sn).getAsJsonArray(list);
            for (boolean taken = true; taken; ) {
                taken = false;
                for (JsonElement key : keys) {
                    if (intOf(key.getAsJsonObject(), "num", -1) == num) {
                        taken = true;
                        num++;
                        break;
                    }
                }
            }
        }
        int week = intOf(r.body, "week", 0);
        JsonArray items = new JsonArray();
        for (int day = 0; day < 7; day++) {
            if ((week >> day & 1) == 1) {
                items.add(day);
            }
        }
        putWifiKey(sn, list, num, type, intOf(r.body, "startTime", 0), intOf(r.body, "endTime", 0), items);
        String id = UUID.randomUUID().toString();
        LockMqttStandIn.sendSecretResult(r.uid, sn, "setSecret", id, num);
        return ok(obj("id", id));
    }

    /** Deletes key num (philips/device/secret/delSecret): {esn, method, num}; the lock answers "delSecret". */
    private static JsonObject delSecret(Request r) {
        String sn = str(r.body, "esn");
        if (sn == null || sn.isEmpty()) {
            return fail("400", "esn missing");
        }
        String list = keyList(str(r.body, "method"));
        int num = intOf(r.body, "num", -1);
        removeNum(wifiKeysOf(sn).getAsJsonArray(list), num);
        removeNum(wifiKeysOf(sn).getAsJsonArray(list.replace("List", "Nickname")), num);
        String id = UUID.randomUUID().toString();
        LockMqttStandIn.sendSecretResult(r.uid, sn, "delSecret", id, num);
        return ok(obj("id", id));
    }

    private static boolean isWifiLock(String sn) {
        if (sn == null) {
            return false;
        }
        for (List<JsonObject> locks : wifiLocks.values()) {
            for (JsonObject lock : locks) {
                if (sn.equals(sn(lock))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Renames a key: {wifiSN, uid, num, pwdType (1 password, 2 fingerprint, 3 card, 4 face, 5 vein), nickName}. */
    private static JsonObject updateKeyNickname(Request r) {
        String sn = str(r.body, "wifiSN");
        int num = intOf(r.body, "num", -1);
        int type = intOf(r.body, "pwdType", 1);
        String nickName = str(r.body, "nickName");
        if (!isWifiLock(sn)) {
            return fail("404", "lock not found");
        }
        if (sn == null || num < 0 || nickName == null || nickName.isEmpty()) {
            return fail("400", "lock, key or nickname missing");
        }
        String list = KEY_LISTS[Math.max(0, Math.min(4, type - 1))].replace("List", "Nickname");
        JsonArray names = wifiKeysOf(sn).getAsJsonArray(list);
        removeNum(names, num);
        JsonObject entry = obj("num", num);
        entry.addProperty("nickName", nickName);
        names.add(entry);
        // The key itself carries its name too (the MQTT key screens read it there).
        for (JsonElement key : wifiKeysOf(sn).getAsJsonArray(list.replace("Nickname", "List"))) {
            if (intOf(key.getAsJsonObject(), "num", -1) == num) {
                key.getAsJsonObject().addProperty("nickName", nickName);
            }
        }
        return ok(null);
    }

    // ---- share nicknames and Tmall devices

    private static String shareLock(String shareId) {
        for (Map.Entry<String, List<JsonObject>> e : shares.entrySet()) {
            for (JsonObject share : e.getValue()) {
                if (Objects.equals(str(share, "_id"), shareId)) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    /** Renames a share: {shareId, uid, userNickname}. */
    private static JsonObject updateShareNickname(Request r) {
        String shareId = str(r.body, "shareId");
        for (List<JsonObject> list : shares.values()) {
            for (JsonObject share : list) {
                if (Objects.equals(str(share, "_id"), shareId)) {
                    share.addProperty("userNickname", str(r.body, "userNickname"));
                    return ok(null);
                }
            }
        }
        return fail("404", "share not found");
    }

    /**
     * The authorisation code the Tmall side hands the app once its user allows the link (the JSON
     * the app gets as its "code"): a new Tmall user with one speaker of its own serial and MAC.
     */
    public static synchronized String tmallCode() {
        String code = UUID.randomUUID().toString().replace("-", "");
        JsonObject speaker = obj("userOpenId", "tmall-" + code.substring(0, 8));
        speaker.addProperty("aligenieSN", code.substring(8, 16).toUpperCase());
        speaker.addProperty("aligenieMac", code.substring(16, 28).toUpperCase().replaceAll("(..)(?!$)", "$1:"));
        tmallCodes.put(code, speaker);
        return obj("code", code).toString();
    }

    /**
     * Tmall sign-in (aligenie/user/login) with {uid, code}: the caller's Wi-Fi locks as devices of
     * the Tmall user and speaker the code was handed out for, isBind 1 once shared.
     */
    private static JsonObject tmallDevices(Request r) {
        JsonElement code = r.body.get("code");
        JsonObject speaker = code != null && code.isJsonObject() ? tmallCodes.get(str(code.getAsJsonObject(), "code")) : null;
        if (speaker == null) {
            return fail("805", "code invalid");
        }
        JsonArray list = new JsonArray();
        for (JsonObject lock : wifiLocks.getOrDefault(r.uid, new ArrayList<>())) {
            String sn = sn(lock);
            JsonObject device = obj("_id", sn);
            device.addProperty("wifiSN", sn);
            device.addProperty("lockNickname", str(lock, "lockNickname"));
            device.addProperty("productModel", str(lock, "productModel"));
            device.addProperty("deviceOpenId", "device-" + sn);
            speaker.entrySet().forEach(e -> device.add(e.getKey(), e.getValue()));
            device.addProperty("isBind", tmallShares.getOrDefault(sn, new ArrayList<>()).isEmpty() ? 0 : 1);
            list.add(device);
        }
        return ok(list);
    }

    private static JsonObject addTmallShare(Request r) {
        String sn = str(r.body, "wifiSN");
        if (sn == null || sn.isEmpty()) {
            return fail("400", "wifiSN missing");
        }
        JsonObject share = r.body.deepCopy();
        share.remove("uid");
        share.addProperty("lockNickname", str(r.body, "nickName"));
        List<JsonObject> list = tmallShares.computeIfAbsent(sn, k -> new ArrayList<>());
        list.removeIf(s -> Objects.equals(str(s, "deviceOpenId"), str(share, "deviceOpenId")));
        list.add(share);
        return ok(null);
    }

    private static JsonObject deleteTmallShare(Request r) {
        List<JsonObject> list = tmallShares.getOrDefault(str(r.body, "wifiSN"), new ArrayList<>());
        boolean removed = list.removeIf(s -> Objects.equals(str(s, "deviceOpenId"), str(r.body, "deviceOpenId")));
        return removed ? ok(null) : fail("404", "device not shared");
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        return (int) longOf(o, key, fallback);
    }

    private static long longOf(JsonObject o, String key, long fallback) {
        String value = str(o, key);
        try {
            return value == null ? fallback : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- picture-code login, terminals, login audit, verification codes, cancellation

    /** The text of the picture code last drawn (user/login/graphicalCode), a new one each time. */
    private static String pictureCode;
    /** Terminals per uid: {id, terminalName, terminalModel, uniqueCode, timestamp}. */
    private static final Map<String, List<JsonObject>> terminals = new HashMap<>();
    /** Login audit per uid, newest last: {type, timestamp}. */
    private static final Map<String, List<JsonObject>> audits = new HashMap<>();
    /** Verification codes sent, by receiver (phone number, area code, e-mail) and by uid. */
    private static final Map<String, String> codes = new HashMap<>();
    private static String lastCode;
    /** Accounts whose next password login must go through the picture code (code "102"). */
    private static final Set<String> pictureCodeAccounts = new HashSet<>();

    /** The picture code last drawn, as the user reads it off the image. */
    public static synchronized String getPictureCode() {
        return pictureCode;
    }

    /** A new four-digit picture code drawn as a PNG (seven-segment digits). */
    private static byte[] pictureCodeImage() throws IOException {
        pictureCode = String.format("%04d", new java.util.Random().nextInt(10000));
        int[] digits = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] segments = {{2, 0, 12, 3}, {13, 2, 3, 12}, {13, 14, 3, 12}, {2, 25, 12, 3}, {0, 14, 3, 12}, {0, 2, 3, 12}, {2, 12, 12, 3}};
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(94, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 94; x++) {
            for (int y = 0; y < 36; y++) {
                image.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int i = 0; i < 4; i++) {
            for (int k = 0; k < 7; k++) {
                if ((digits[pictureCode.charAt(i) - '0'] >> k & 1) == 1) {
                    for (int x = 0; x < segments[k][2]; x++) {
                        for (int y = 0; y < segments[k][3]; y++) {
                            image.setRGB(6 + i * 22 + segments[k][0] + x, 4 + segments[k][1] + y, 0x202020);
                        }
                    }
                }
            }
        }
        return png(image);
    }

    private static byte[] png(java.awt.image.BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Makes the next password login of account answer "102" (a picture code is needed). */
    public static synchronized void requirePictureCode(String account) {
        pictureCodeAccounts.add(account);
    }

    /** The verification code last sent (SMS or e-mail), or null. */
    public static synchronized String getLastCode() {
        return lastCode;
    }

    /** Adds a terminal to an account as if it had signed in from it. */
    public static synchronized void addTerminal(String account, String terminalName, String terminalModel, String uniqueCode) {
        User u = users.get(account);
        putTerminal(u.uid, terminalName, terminalModel, uniqueCode);
    }

    /** The terminals of a uid, as philips/terminal/trusted lists them. */
    public static synchronized List<JsonObject> getTerminals(String uid) {
        return new ArrayList<>(terminals.getOrDefault(uid, new ArrayList<>()));
    }

    /** The registered account name: as given, or without the "86" that phone numbers carry on some screens. */
    private static String known(String account) {
        if (account != null && !users.containsKey(account) && account.startsWith("86") && users.containsKey(account.substring(2))) {
            return account.substring(2);
        }
        return account;
    }

    private static JsonObject passwordLogin(Request r, String given) {
        String account = known(given);
        if (account != null && pictureCodeAccounts.contains(account) && users.containsKey(account)) {
            return fail("102", "picture code required");
        }
        return audited(r, account, login(account, str(r.body, "password")));
    }

    /** Login of the account-abnormality screen: {account, graphicCode (the password), graphicCodeKey (the typed code)}. */
    private static JsonObject pictureCodeLogin(Request r) {
        String account = known(str(r.body, "account"));
        User u = account == null ? null : users.get(account);
        if (u != null && !String.valueOf(pictureCode).equalsIgnoreCase(String.valueOf(str(r.body, "graphicCodeKey")))) {
            u.failures++;
            addAudit(u.uid, 1);
            if (u.failures >= MAX_TRIES) {
                return fail("705", "account locked", obj("unlockUserTime", System.currentTimeMillis() / 1000L + 600));
            }
            return fail("458", "picture code wrong", obj("leftTimes", MAX_TRIES - u.failures));
        }
        JsonObject reply = audited(r, account, login(account, str(r.body, "graphicCode")));
        if ("200".equals(str(reply, "code"))) {
            pictureCodeAccounts.remove(account);
        }
        return reply;
    }

    /** Records the login in the audit (0 success, 1 failed, 3 locked) and, on success, its terminal. */
    private static JsonObject audited(Request r, String account, JsonObject reply) {
        User u = account == null ? null : users.get(account);
        if (u != null) {
            String code = str(reply, "code");
            addAudit(u.uid, "200".equals(code) ? 0 : "705".equals(code) ? 3 : 1);
            if ("200".equals(code)) {
                // Trusted: a terminal the account confirmed, or its first one; a new one goes through the trust dialog.
                List<JsonObject> mine = terminals.getOrDefault(u.uid, new ArrayList<>());
                boolean trusted = mine.isEmpty() || mine.stream().anyMatch(t -> Objects.equals(str(t, "uniqueCode"), r.headers.get("uniqueCode")));
                if (mine.isEmpty()) {
                    putTerminal(u.uid, r.headers.get("terminalName"), r.headers.get("terminalModel"), r.headers.get("uniqueCode"));
                }
                reply.getAsJsonObject("data").addProperty("trustedStatus", trusted ? 1 : 0);
            }
        }
        return reply;
    }

    private static void addAudit(String uid, int type) {
        if (uid == null) {
            return;
        }
        JsonObject entry = obj("type", type);
        entry.addProperty("timestamp", System.currentTimeMillis() / 1000L);
        audits.computeIfAbsent(uid, k -> new ArrayList<>()).add(entry);
    }

    /** philips/user/login/audit/?pageNum&pageSize: newest first; total is the number of pages. */
    private static JsonObject loginAudit(Request r) {
        List<JsonObject> all = new ArrayList<>(audits.getOrDefault(r.uid, new ArrayList<>()));
        java.util.Collections.reverse(all);
        int page = Math.max(0, intOf(obj("v", r.query.get("pageNum")), "v", 0));
        int size = Math.max(1, intOf(obj("v", r.query.get("pageSize")), "v", 20));
        JsonArray data = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            data.add(all.get(i));
        }
        JsonObject reply = ok(data);
        reply.addProperty("total", (all.size() + size - 1) / size);
        return reply;
    }

    private static void putTerminal(String uid, String name, String model, String uniqueCode) {
        if (uid == null || uniqueCode == null || uniqueCode.isEmpty()) {
            return;
        }
        List<JsonObject> list = terminals.computeIfAbsent(uid, k -> new ArrayList<>());
        list.removeIf(t -> uniqueCode.equals(str(t, "uniqueCode")));
        JsonObject terminal = obj("id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        terminal.addProperty("terminalName", name);
        terminal.addProperty("terminalModel", model);
        terminal.addProperty("uniqueCode", uniqueCode);
        terminal.addProperty("timestamp", System.currentTimeMillis() / 1000L);
        list.add(terminal);
    }

    /**
     * philips/terminal/trusted: GET lists the terminals (terminalSelf 1 for the asking one, by its
     * uniqueCode header); POST {trustedStatus} trusts (1) the asking terminal or declines (0).
     */
    private static JsonObject terminals(Request r) {
        String self = r.headers.get("uniqueCode");
        if ("GET".equals(r.method)) {
            JsonArray list = new JsonArray();
            for (JsonObject terminal : terminals.getOrDefault(r.uid, new ArrayList<>())) {
                JsonObject copy = terminal.deepCopy();
                copy.addProperty("terminalSelf", self != null && self.equals(str(terminal, "uniqueCode")) ? 1 : 0);
                list.add(copy);
            }
            return ok(list);
        }
        int status = intOf(r.body, "trustedStatus", 1);
        if (status == 1) {
            putTerminal(r.uid, r.headers.get("terminalName"), r.headers.get("terminalModel"), self);
        } else {
            addAudit(r.uid, 5);
        }
        return ok(obj("trustedStatus", status));
    }

    /** philips/terminal/trusted/remove/{uniqueCode}. */
    private static JsonObject removeTerminal(Request r) {
        String uniqueCode = r.path.substring(r.path.lastIndexOf('/') + 1);
        boolean removed = terminals.getOrDefault(r.uid, new ArrayList<>()).removeIf(t -> uniqueCode.equals(str(t, "uniqueCode")));
        if (!removed) {
            return fail("404", "terminal not found");
        }
        addAudit(r.uid, 6);
        return ok(null);
    }

    /** Sends a six-digit code (SMS: {areaCode, tel, type}; e-mail: {mail, type}) to the receiver. */
    private static JsonObject sendCode(Request r) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        for (String key : new String[]{"tel", "areaCode", "mail"}) {
            String value = str(r.body, key);
            if (value == null || value.isEmpty()) {
                continue;
            }
            codes.put(value, code);
            for (User u : users.values()) {
                if (value.equals(u.account) || ("86" + value).equals(u.account) || value.equals("86" + u.account)) {
                    codes.put(u.uid, code);
                }
            }
        }
        if (r.uid != null) {
            codes.put(r.uid, code);
        }
        lastCode = code;
        return ok(null);
    }

    /** Whether {verificationCode} is the code last sent to the signed-in account. */
    private static boolean codeMatches(Request r) {
        String code = str(r.body, "verificationCode");
        return code != null && code.equals(codes.get(r.uid));
    }

    /**
     * Cancels the signed-in account: user/unsubscribe with the code sent to it, user/otherUnsubscribe
     * with the code of a WeChat sign-in. The account, its sessions and terminals are removed.
     */
    private static JsonObject cancelAccount(Request r) {
        boolean byCode = "user/unsubscribe".equals(r.path);
        String wechatCode = str(r.body, "code");
        if (byCode ? !codeMatches(r) : wechatCode == null || wechatCode.isEmpty()) {
            return fail("458", "verification code wrong");
        }
        User u = usersByUid().get(r.uid);
        users.remove(u.account);
        sessions.values().removeIf(uid -> uid.equals(r.uid));
        terminals.remove(r.uid);
        codes.remove(r.uid);
        return ok(null);
    }

    /** A plain page for the web pages of smart-h5/NAME/language/LANG. */
    private static byte[] webPage(String path) {
        String[] parts = path.split("/");
        String name = parts.length > 1 ? parts[1].replace('_', ' ') : path;
        String language = parts.length > 3 ? parts[3] : "";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body><h1>" + name + "</h1><p>Language: " + language + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    // ---- alarms and doorbell presses the locks sent

    /** Alarm ("alarm") and doorbell ("doorbell") records by kind and lock serial, newest first. */
    private static final Map<String, List<JsonObject>> lockEvents = new HashMap<>();

    static {
        for (String path : new String[]{"wifi/alarm/filterList", "wifi/vedio/alarmList", "philips/wifi/vedio/alarmList"}) {
            user.put(path, r -> lockEvents(r, "alarm"));
        }
        user.put("wifi/doorbell/filterList", r -> lockEvents(r, "doorbell"));
    }

    /**
     * Keeps an event a lock sent (LockMqttStandIn.sendAlarm, sendDoorbell) as a record of its alarm
     * or doorbell list: type the alarm code (96, the doorbell alarm, for the doorbell), the key it
     * names (pwdType, pwdNum), time in seconds, startTime in ms; for a video lock with running cloud storage, the clip its camera
     * recorded: length in seconds (vedioTime), thumbnail (thumbUrl) and expiry in seconds
     * (cloudVideoExpiryTime).
     */
    static synchronized void keepLockEvent(String wifiSN, String kind, int type, int pwdType, int pwdNum) {
        long now = System.currentTimeMillis();
        JsonObject record = obj("_id", UUID.randomUUID().toString());
        record.addProperty("wifiSN", wifiSN);
        record.addProperty("type", type);
        record.addProperty("pwdType", pwdType);
        record.addProperty("pwdNum", pwdNum);
        record.addProperty("time", String.valueOf(now / 1000L));
        record.addProperty("startTime", now);
        JsonObject lock = anyLock(wifiSN);
        Long expiry = cloudStorage.get(wifiSN);
        if (lock != null && lock.has("device_did") && expiry != null && now / 1000L < expiry) {
            record.addProperty("vedioTime", LockVideoStandIn.recordClip(cameraId(lock), now));
            record.addProperty("thumbUrl", "http://" + System.getProperty(LockVideoStandIn.VIDEO_SERVER_SETTING) + "/" + cameraId(lock)
                    + "/thumb.jpg?start_time=" + now);
            record.addProperty("cloudVideoExpiryTime", expiry);
        }
        lockEvents.computeIfAbsent(kind + ":" + wifiSN, k -> new ArrayList<>()).add(0, record);
    }

    /** Page page (from 1, 20 a page; none: all) of the records of the kind of the lock wifiSN whose time lies within startTime..endTime (seconds; no endTime: all). */
    private static JsonObject lockEvents(Request r, String kind) {
        return ok(eventPage(lockEvents.getOrDefault(kind + ":" + str(r.body, "wifiSN"), new ArrayList<>()), "time",
                intOf(r.body, "page", 0), longOf(r.body, "startTime", 0), longOf(r.body, "endTime", 0)));
    }

    /** Page page (from 1, 20 a page; 0: all) of the records, newest first, with timeKey in [from, to] when to > 0. */
    private static JsonArray eventPage(List<JsonObject> newestFirst, String timeKey, int page, long from, long to) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject record : newestFirst) {
            long time = longOf(record, timeKey, 0);
            if (to <= 0 || (time >= from && time <= to)) {
                all.add(record);
            }
        }
        JsonArray list = new JsonArray();
        int first = page <= 0 ? 0 : (page - 1) * 20;
        for (int i = first; i < Math.min(all.size(), page <= 0 ? all.size() : page * 20); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    // ---- small helpers

    private static JsonArray regions() {
        JsonArray list = new JsonArray();
        // The region list carries each region's server address; the app sorts the regions by it.
        list.add(region("86", "China", "CN", "Asia/Shanghai", "1", "https://server-a.example:8090/", "Chinese"));
        // An overseas server's address as the lock-pairing step (Task4) names it; the area-code
        // choosers of sharing and the duress receiver name theirs otherwise (the next region's).
        list.add(region("65", "Singapore", "SG", "Asia/Singapore", "2", "https://app-sg.platform-a.example/", "English"));
        list.add(region("60", "Malaysia", "MY", "Asia/Kuala_Lumpur", "3", "https://server-c.example/", "English"));
        return list;
    }

    private static JsonObject region(String areaCode, String nationName, String nationCode, String zoneId, String id, String appHttpAddr, String languageDesc) {
        JsonObject region = obj("areaCode", areaCode);
        region.addProperty("nationName", nationName);
        region.addProperty("nationCode", nationCode);
        region.addProperty("zoneId", zoneId);
        region.addProperty("id", id);
        region.addProperty("appHttpAddr", appHttpAddr);
        region.addProperty("languageDesc", languageDesc);
        return region;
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
