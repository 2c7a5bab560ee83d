package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Capabilities of the function sets of the newer Wi-Fi locks (the ones whose keys, shares and videos
 * are managed through the cloud). A function set it knows is "supported": such locks use the MQTT
 * key screens; for every other code each check answers false. Codes are read as FunctionTable reads
 * them ("0x64" or "100").
 */
public class FunctionSetChecker {

    public enum Capability {
        PASSWORD, FINGERPRINT, CARD, FACE, SHARE, FRONT_PANEL, CLOUD_STORAGE, LOCAL_PLAYBACK
    }

    private static final FunctionSetChecker INSTANCE = new FunctionSetChecker();

    private final Map<Integer, EnumSet<Capability>> capabilities = new HashMap<>();

    private FunctionSetChecker() {
        capabilities.put(0x64, EnumSet.allOf(Capability.class));
    }

    public static FunctionSetChecker getInstance() {
        return INSTANCE;
    }

    public boolean isSupported(String functionSet) {
        return capabilities.containsKey(FunctionTable.parseCode(functionSet));
    }

    private boolean has(String functionSet, Capability capability) {
        EnumSet<Capability> set = capabilities.get(FunctionTable.parseCode(functionSet));
        return set != null && set.contains(capability);
    }

    /** The function set of the user's Wi-Fi lock with this serial, or null when it is not known. */
    public String getFunctionSet(String wifiSn) {
        WifiLockInfo info = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);
        return info == null ? null : info.getFunctionSet();
    }

    public boolean isSupportPassword(String functionSet) {
        return has(functionSet, Capability.PASSWORD);
    }

    public boolean isSupportFingerprint(String functionSet) {
        return has(functionSet, Capability.FINGERPRINT);
    }

    public boolean isSupportCard(String functionSet) {
        return has(functionSet, Capability.CARD);
    }

    public boolean isSupportFace(String functionSet) {
        return has(functionSet, Capability.FACE);
    }

    public boolean isSupportShare(String functionSet) {
        return has(functionSet, Capability.SHARE);
    }

    public boolean hasFrontPanel(String functionSet) {
        return has(functionSet, Capability.FRONT_PANEL);
    }

    public boolean isCloudStorageSupported(String functionSet) {
        return has(functionSet, Capability.CLOUD_STORAGE);
    }

    /** Whether the lock with this serial keeps videos it can play back itself. */
    public boolean isLocalPlaybackSupported(String wifiSn) {
        return has(getFunctionSet(wifiSn), Capability.LOCAL_PLAYBACK);
    }
}
