/*
 * A Jce struct that serializes twenty-four fields by numbered tag: readFrom fills them from a
 * JceInputStream, and writeTo emits them to a JceOutputStream in tag order 0 to 23. Tags 0 to 3
 * and 5 to 7 are read as required and the rest as optional. writeTo skips optional String and Map
 * fields that are null. The tag numbers, not the order of the field declarations, fix the wire
 * layout, so city and country are declared first but still travel as tags 21 and 22.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class CountryInfo extends JceStruct
{
    public static byte[] zeroByte;
    /**
     * Holds one entry with a String key and value. It is passed to the map read of tag 10 as the
     * sample from which the reader takes its key and value types.
     */
    public static Map<String, String> emptyMap;
    public String city;
    public String country;
    public int code;
    public String token;
    public String appKey;
    public String deviceId;
    public String mac;
    public String secret;
    public int mode;
    public byte[] payload;
    public String nickname;
    public String avatar;
    public Map<String, String> extras;
    public String remark;
    public long timestamp;
    public String lockName;
    public String lockMac;
    public String keyName;
    public long expireTime;
    private String secretKey;
    public String address;
    private String salt;
    private String signature;
    private String extraInfo;

    /**
     * Strings start empty and numbers at zero, while payload and extras start null, so writeTo
     * leaves out tag 10 until extras is set.
     */
    public CountryInfo()
    {
        this.code = 0;
        this.token = "";
        this.appKey = "";
        this.deviceId = "";
        this.mac = "";
        this.secret = "";
        this.mode = 0;
        this.payload = null;
        this.nickname = "";
        this.avatar = "";
        this.extras = null;
        this.remark = "";
        this.timestamp = 0L;
        this.lockName = "";
        this.lockMac = "";
        this.keyName = "";
        this.expireTime = 0L;
        this.secretKey = "";
        this.address = "";
        this.salt = "";
        this.signature = "";
        this.city = "";
        this.country = "";
        this.extraInfo = "";
    }

    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        // Each numeric read is given the field's current value, which the Jce reader returns when
        // an optional tag is absent. For a required tag, a missing value makes the read fail
        // instead.
        this.code = jceInputStream.read(this.code, 0, true);
        this.token = jceInputStream.readString(1, true);
        this.appKey = jceInputStream.readString(2, true);
        this.deviceId = jceInputStream.readString(3, true);
        this.mac = jceInputStream.readString(4, false);
        this.secret = jceInputStream.readString(5, true);
        this.mode = jceInputStream.read(this.mode, 6, true);
        this.payload = jceInputStream.readBytes(7, true);
        this.nickname = jceInputStream.readString(8, false);
        this.avatar = jceInputStream.readString(9, false);
        this.extras = (Map<String, String>)jceInputStream.read((Map)CountryInfo.emptyMap, 10, false);
        this.remark = jceInputStream.readString(11, false);
        this.timestamp = jceInputStream.read(this.timestamp, 12, false);
        this.lockName = jceInputStream.readString(13, false);
        this.lockMac = jceInputStream.readString(14, false);
        this.keyName = jceInputStream.readString(15, false);
        this.expireTime = jceInputStream.read(this.expireTime, 16, false);
        this.secretKey = jceInputStream.readString(17, false);
        this.address = jceInputStream.readString(18, false);
        this.salt = jceInputStream.readString(19, false);
        this.signature = jceInputStream.readString(20, false);
        this.city = jceInputStream.readString(21, false);
        this.country = jceInputStream.readString(22, false);
        this.extraInfo = jceInputStream.readString(23, false);
    }

    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        // Required tags are always written, and so are the primitive tags 12 and 16, even though
        // readFrom treats them as optional. A default object therefore still carries timestamp and
        // expireTime as zero.
        jceOutputStream.write(this.code, 0);
        jceOutputStream.write(this.token, 1);
        jceOutputStream.write(this.appKey, 2);
        jceOutputStream.write(this.deviceId, 3);
        // A null mac is left out, keeping tag 4 absent in the output just as readFrom allows it to
        // be absent in the input.
        if (this.mac != null) {
            jceOutputStream.write(this.mac, 4);
        }
        jceOutputStream.write(this.secret, 5);
        jceOutputStream.write(this.mode, 6);
        jceOutputStream.write(this.payload, 7);
        if (this.nickname != null) {
            jceOutputStream.write(this.nickname, 8);
        }
        if (this.avatar != null) {
            jceOutputStream.write(this.avatar, 9);
        }
        if (this.extras != null) {
            jceOutputStream.write((Map)this.extras, 10);
        }
        if (this.remark != null) {
            jceOutputStream.write(this.remark, 11);
        }
        jceOutputStream.write(this.timestamp, 12);
        if (this.lockName != null) {
            jceOutputStream.write(this.lockName, 13);
        }
        if (this.lockMac != null) {
            jceOutputStream.write(this.lockMac, 14);
        }
        if (this.keyName != null) {
            jceOutputStream.write(this.keyName, 15);
        }
        jceOutputStream.write(this.expireTime, 16);
        if (this.secretKey != null) {
            jceOutputStream.write(this.secretKey, 17);
        }
        if (this.address != null) {
            jceOutputStream.write(this.address, 18);
        }
        if (this.salt != null) {
            jceOutputStream.write(this.salt, 19);
        }
        if (this.signature != null) {
            jceOutputStream.write(this.signature, 20);
        }
        if (this.city != null) {
            jceOutputStream.write(this.city, 21);
        }
        if (this.country != null) {
            jceOutputStream.write(this.country, 22);
        }
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 23);
        }
    }

    static {
        // The one-byte array and the sample map are built once, when the class loads, before any
        // readFrom can pass emptyMap to the reader.
        CountryInfo.zeroByte = new byte[1];
        (CountryInfo.emptyMap = (Map)new HashMap()).put("", "");
    }
}
