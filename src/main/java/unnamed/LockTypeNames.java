/*
 * Maps key type codes 0 to 7 to a Chinese unlock-method label (password, remote, manual, card,
 * fingerprint, voice, vein, face); any other code gives the phone label when deviceType is 103,
 * otherwise "unknown".
 */
package unnamed;

/**
 * 类描述: 用来返回锁类型的字符串值
 */
public class LockTypeNames {

    public static String getTypeName(int keyType, int deviceType) {
        switch (keyType) {
            case 0:
                return "密码";
            case 1:
                return "遥控";
            case 2:
                return "手动";
            case 3:
                return "卡片";
            case 4:
                return "指纹";
            case 5:
                return "语音";
            case 6:
                return "静脉";
            case 7:
                return "人脸";
            default:
                return deviceType == 103 ? "手机" : "unknown";
        }

    }
}
