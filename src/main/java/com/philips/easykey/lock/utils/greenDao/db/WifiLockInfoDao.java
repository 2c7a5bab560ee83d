/*
 * Persists WifiLockInfo objects in the 45-column WIFI_LOCK_INFO table through greenDAO's
 * AbstractDao, which calls these methods when it writes or reads rows. Writes go through the
 * bindValues overloads, which copy each getter into a 1-based statement slot. Reads go through
 * readKey and readEntity, which copy cursor columns, starting at an offset, back through setters.
 * One position number ties these together: Properties ordinal n is column n in createTable, slot
 * n+1 in both bindValues overloads and cursor index offset+n in readEntity, so adding or moving a
 * field means editing all of these in step.
 */
package com.philips.easykey.lock.utils.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.utils.greenDao.convert.SetPirBeanConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/** 
 * DAO for table "WIFI_LOCK_INFO".
 * The cloud's own "_id" is kept in SERVER_ID, because the key column is "_id" and SQLite
 * column names ignore case.
*/
public class WifiLockInfoDao extends AbstractDao<WifiLockInfo, Long> {

    /**
     * Unquoted name of the table that createTable and dropTable build and remove.
     */
    public static final String TABLENAME = "WIFI_LOCK_INFO";

    /**
     * Properties of entity WifiLockInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make the local "_id" INTEGER column the row key. It
         * is a Long so that null can mean "not yet inserted".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 maps the entity property named "_id" to the SERVER_ID column. The property
         * name and column name differ here, while most other properties map to an upper-cased
         * column of the same name.
         */
        public final static Property _id = new Property(1, String.class, "_id", false, "SERVER_ID");
        public final static Property WifiSN = new Property(2, String.class, "wifiSN", false, "WIFI_SN");
        public final static Property LockNickname = new Property(3, String.class, "lockNickname", false, "LOCK_NICKNAME");
        /**
         * The int-typed properties are stored in INTEGER NOT NULL columns. bindValues writes them
         * with no null check, and readEntity reads them with getInt and no isNull check.
         */
        public final static Property IsAdmin = new Property(4, int.class, "isAdmin", false, "IS_ADMIN");
        public final static Property AdminUid = new Property(5, String.class, "adminUid", false, "ADMIN_UID");
        public final static Property Uid = new Property(6, String.class, "uid", false, "UID");
        public final static Property ProductSN = new Property(7, String.class, "productSN", false, "PRODUCT_SN");
        public final static Property ProductModel = new Property(8, String.class, "productModel", false, "PRODUCT_MODEL");
        public final static Property FunctionSet = new Property(9, String.class, "functionSet", false, "FUNCTION_SET");
        public final static Property RandomCode = new Property(10, String.class, "randomCode", false, "RANDOM_CODE");
        public final static Property WifiName = new Property(11, String.class, "wifiName", false, "WIFI_NAME");
        public final static Property Power = new Property(12, int.class, "power", false, "POWER");
        public final static Property PowerSave = new Property(13, int.class, "powerSave", false, "POWER_SAVE");
        public final static Property OpenStatus = new Property(14, int.class, "openStatus", false, "OPEN_STATUS");
        public final static Property PushSwitch = new Property(15, int.class, "pushSwitch", false, "PUSH_SWITCH");
        public final static Property DuressAlarmSwitch = new Property(16, int.class, "duressAlarmSwitch", false, "DURESS_ALARM_SWITCH");
        public final static Property TimeZone = new Property(17, String.class, "timeZone", false, "TIME_ZONE");
        public final static Property Country = new Property(18, String.class, "country", false, "COUNTRY");
        public final static Property CountryCode = new Property(19, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property DeviceName = new Property(20, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property Device_did = new Property(21, String.class, "device_did", false, "DEVICE_DID");
        public final static Property Device_sn = new Property(22, String.class, "device_sn", false, "DEVICE_SN");
        public final static Property P2p_password = new Property(23, String.class, "p2p_password", false, "P2P_PASSWORD");
        public final static Property CloudStorage = new Property(24, int.class, "cloudStorage", false, "CLOUD_STORAGE");
        public final static Property GoodsCloudStatus = new Property(25, int.class, "goodsCloudStatus", false, "GOODS_CLOUD_STATUS");
        public final static Property GoodsCloudDisabled = new Property(26, int.class, "goodsCloudDisabled", false, "GOODS_CLOUD_DISABLED");
        public final static Property BannerUrl = new Property(27, String.class, "bannerUrl", false, "BANNER_URL");
        public final static Property VoiceType = new Property(28, String.class, "voiceType", false, "VOICE_TYPE");
        public final static Property ScreenLightLevel = new Property(29, int.class, "screenLightLevel", false, "SCREEN_LIGHT_LEVEL");
        public final static Property ScreenLightSwitch = new Property(30, int.class, "screenLightSwitch", false, "SCREEN_LIGHT_SWITCH");
        public final static Property ScreenLightTime = new Property(31, int.class, "screenLightTime", false, "SCREEN_LIGHT_TIME");
        public final static Property Stay_status = new Property(32, int.class, "stay_status", false, "STAY_STATUS");
        /**
         * Declared as String because the column holds setPirConverter's text form of the
         * SetPirBean. A QueryBuilder condition on this property therefore compares that stored
         * text, not the bean.
         */
        public final static Property SetPir = new Property(33, String.class, "setPir", false, "SET_PIR");
        public final static Property WifiVersion = new Property(34, String.class, "wifiVersion", false, "WIFI_VERSION");
        public final static Property LockFirmwareVersion = new Property(35, String.class, "lockFirmwareVersion", false, "LOCK_FIRMWARE_VERSION");
        public final static Property FrontPanelVersion = new Property(36, String.class, "frontPanelVersion", false, "FRONT_PANEL_VERSION");
        public final static Property BackPanelVersion = new Property(37, String.class, "backPanelVersion", false, "BACK_PANEL_VERSION");
        public final static Property FaceVersion = new Property(38, String.class, "faceVersion", false, "FACE_VERSION");
        public final static Property VeinVersion = new Property(39, String.class, "veinVersion", false, "VEIN_VERSION");
        public final static Property VoiceVersion = new Property(40, String.class, "voiceVersion", false, "VOICE_VERSION");
        public final static Property Mcu_version = new Property(41, String.class, "mcu_version", false, "MCU_VERSION");
        public final static Property Camera_version = new Property(42, String.class, "camera_version", false, "CAMERA_VERSION");
        public final static Property Screen_version = new Property(43, String.class, "screen_version", false, "SCREEN_VERSION");
        /**
         * Ordinal 44 is the last column. It is a Java long, bound with bindLong and read with
         * getLong, so the full 64-bit value round-trips unlike the int columns.
         */
        public final static Property CreateTime = new Property(44, long.class, "createTime", false, "CREATE_TIME");
    }

    /**
     * Single converter instance that this DAO uses in both directions for the SET_PIR column: bean
     * to string in bindValues and string to bean in readEntity. It is only ever handed non-null
     * values, because both sides check for null first.
     */
    private final SetPirBeanConverter setPirConverter = new SetPirBeanConverter();

    /**
     * Passes the config and session straight to AbstractDao, which holds the database and
     * statements this DAO works on.
     */
    public WifiLockInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call on an existing schema does not throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the contract for every index below. For example, IS_ADMIN is column
        // 4, bound to slot 5 and read at offset+4. The primitive-backed columns carry NOT NULL and
        // the object-backed ones are plain nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"WIFI_LOCK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" TEXT," + // 1: _id
                "\"WIFI_SN\" TEXT," + // 2: wifiSN
                "\"LOCK_NICKNAME\" TEXT," + // 3: lockNickname
                "\"IS_ADMIN\" INTEGER NOT NULL ," + // 4: isAdmin
                "\"ADMIN_UID\" TEXT," + // 5: adminUid
                "\"UID\" TEXT," + // 6: uid
                "\"PRODUCT_SN\" TEXT," + // 7: productSN
                "\"PRODUCT_MODEL\" TEXT," + // 8: productModel
                "\"FUNCTION_SET\" TEXT," + // 9: functionSet
                "\"RANDOM_CODE\" TEXT," + // 10: randomCode
                "\"WIFI_NAME\" TEXT," + // 11: wifiName
                "\"POWER\" INTEGER NOT NULL ," + // 12: power
                "\"POWER_SAVE\" INTEGER NOT NULL ," + // 13: powerSave
                "\"OPEN_STATUS\" INTEGER NOT NULL ," + // 14: openStatus
                "\"PUSH_SWITCH\" INTEGER NOT NULL ," + // 15: pushSwitch
                "\"DURESS_ALARM_SWITCH\" INTEGER NOT NULL ," + // 16: duressAlarmSwitch
                "\"TIME_ZONE\" TEXT," + // 17: timeZone
                "\"COUNTRY\" TEXT," + // 18: country
                "\"COUNTRY_CODE\" TEXT," + // 19: countryCode
                "\"DEVICE_NAME\" TEXT," + // 20: deviceName
                "\"DEVICE_DID\" TEXT," + // 21: device_did
                "\"DEVICE_SN\" TEXT," + // 22: device_sn
                "\"P2P_PASSWORD\" TEXT," + // 23: p2p_password
                "\"CLOUD_STORAGE\" INTEGER NOT NULL ," + // 24: cloudStorage
                "\"GOODS_CLOUD_STATUS\" INTEGER NOT NULL ," + // 25: goodsCloudStatus
                "\"GOODS_CLOUD_DISABLED\" INTEGER NOT NULL ," + // 26: goodsCloudDisabled
                "\"BANNER_URL\" TEXT," + // 27: bannerUrl
                "\"VOICE_TYPE\" TEXT," + // 28: voiceType
                "\"SCREEN_LIGHT_LEVEL\" INTEGER NOT NULL ," + // 29: screenLightLevel
                "\"SCREEN_LIGHT_SWITCH\" INTEGER NOT NULL ," + // 30: screenLightSwitch
                "\"SCREEN_LIGHT_TIME\" INTEGER NOT NULL ," + // 31: screenLightTime
                "\"STAY_STATUS\" INTEGER NOT NULL ," + // 32: stay_status
                "\"SET_PIR\" TEXT," + // 33: setPir
                "\"WIFI_VERSION\" TEXT," + // 34: wifiVersion
                "\"LOCK_FIRMWARE_VERSION\" TEXT," + // 35: lockFirmwareVersion
                "\"FRONT_PANEL_VERSION\" TEXT," + // 36: frontPanelVersion
                "\"BACK_PANEL_VERSION\" TEXT," + // 37: backPanelVersion
                "\"FACE_VERSION\" TEXT," + // 38: faceVersion
                "\"VEIN_VERSION\" TEXT," + // 39: veinVersion
                "\"VOICE_VERSION\" TEXT," + // 40: voiceVersion
                "\"MCU_VERSION\" TEXT," + // 41: mcu_version
                "\"CAMERA_VERSION\" TEXT," + // 42: camera_version
                "\"SCREEN_VERSION\" TEXT," + // 43: screen_version
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 44: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS suppresses the error when the table is already absent. Without it, dropping a
        // missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFI_LOCK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WifiLockInfo entity) {
        // Clearing first matters because a reused statement keeps its previous bindings. Each
        // nullable field below is bound only when non-null, so without this a null field would
        // silently carry over the last entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so it is NULL, and SQLite generates a new rowid on
        // insert. A non-null id is written explicitly into the key column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The server-side identifier from get_id() goes into slot 2, the SERVER_ID column, and is
        // skipped when null.
        String serverId = entity.get_id();
        if (serverId != null) {
            stmt.bindString(2, serverId);
        }
 
        String wifiSN = entity.getWifiSN();
        if (wifiSN != null) {
            stmt.bindString(3, wifiSN);
        }
 
        String lockNickname = entity.getLockNickname();
        if (lockNickname != null) {
            stmt.bindString(4, lockNickname);
        }
        // Primitive int fields cannot be null, so they are bound unconditionally. bindLong widens
        // the int without loss, and this satisfies the NOT NULL column.
        stmt.bindLong(5, entity.getIsAdmin());
 
        String adminUid = entity.getAdminUid();
        if (adminUid != null) {
            stmt.bindString(6, adminUid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(7, uid);
        }
 
        String productSN = entity.getProductSN();
        if (productSN != null) {
            stmt.bindString(8, productSN);
        }
 
        String productModel = entity.getProductModel();
        if (productModel != null) {
            stmt.bindString(9, productModel);
        }
 
        String functionSet = entity.getFunctionSet();
        if (functionSet != null) {
            stmt.bindString(10, functionSet);
        }
 
        String randomCode = entity.getRandomCode();
        if (randomCode != null) {
            stmt.bindString(11, randomCode);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(12, wifiName);
        }
        // Slots 13 to 17 are the NOT NULL integer columns POWER through DURESS_ALARM_SWITCH,
        // matching ordinals 12 to 16.
        stmt.bindLong(13, entity.getPower());
        stmt.bindLong(14, entity.getPowerSave());
        stmt.bindLong(15, entity.getOpenStatus());
        stmt.bindLong(16, entity.getPushSwitch());
        stmt.bindLong(17, entity.getDuressAlarmSwitch());
 
        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(18, timeZone);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(19, country);
        }
 
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(20, countryCode);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(21, deviceName);
        }
 
        String device_did = entity.getDevice_did();
        if (device_did != null) {
            stmt.bindString(22, device_did);
        }
 
        String device_sn = entity.getDevice_sn();
        if (device_sn != null) {
            stmt.bindString(23, device_sn);
        }
 
        String p2p_password = entity.getP2p_password();
        if (p2p_password != null) {
            stmt.bindString(24, p2p_password);
        }
        // Slots 25 to 27 are the three NOT NULL integer columns at ordinals 24 to 26.
        stmt.bindLong(25, entity.getCloudStorage());
        stmt.bindLong(26, entity.getGoodsCloudStatus());
        stmt.bindLong(27, entity.getGoodsCloudDisabled());
 
        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(28, bannerUrl);
        }
 
        String voiceType = entity.getVoiceType();
        if (voiceType != null) {
            stmt.bindString(29, voiceType);
        }
        // Slots 30 to 33 are the NOT NULL integer columns SCREEN_LIGHT_LEVEL through STAY_STATUS,
        // ordinals 29 to 32.
        stmt.bindLong(30, entity.getScreenLightLevel());
        stmt.bindLong(31, entity.getScreenLightSwitch());
        stmt.bindLong(32, entity.getScreenLightTime());
        stmt.bindLong(33, entity.getStay_status());
 
        // The nested bean has no direct SQLite type, so it is turned into a string by the
        // converter before binding to slot 34. A null bean leaves the column NULL and never
        // reaches the converter.
        WifiLockInfo.SetPirBean setPir = entity.getSetPir();
        if (setPir != null) {
            stmt.bindString(34, setPirConverter.convertToDatabaseValue(setPir));
        }
 
        String wifiVersion = entity.getWifiVersion();
        if (wifiVersion != null) {
            stmt.bindString(35, wifiVersion);
        }
 
        String lockFirmwareVersion = entity.getLockFirmwareVersion();
        if (lockFirmwareVersion != null) {
            stmt.bindString(36, lockFirmwareVersion);
        }
 
        String frontPanelVersion = entity.getFrontPanelVersion();
        if (frontPanelVersion != null) {
            stmt.bindString(37, frontPanelVersion);
        }
 
        String backPanelVersion = entity.getBackPanelVersion();
        if (backPanelVersion != null) {
            stmt.bindString(38, backPanelVersion);
        }
 
        String faceVersion = entity.getFaceVersion();
        if (faceVersion != null) {
            stmt.bindString(39, faceVersion);
        }
 
        String veinVersion = entity.getVeinVersion();
        if (veinVersion != null) {
            stmt.bindString(40, veinVersion);
        }
 
        String voiceVersion = entity.getVoiceVersion();
        if (voiceVersion != null) {
            stmt.bindString(41, voiceVersion);
        }
 
        String mcu_version = entity.getMcu_version();
        if (mcu_version != null) {
            stmt.bindString(42, mcu_version);
        }
 
        String camera_version = entity.getCamera_version();
        if (camera_version != null) {
            stmt.bindString(43, camera_version);
        }
 
        String screen_version = entity.getScreen_version();
        if (screen_version != null) {
            stmt.bindString(44, screen_version);
        }
        // Slot 45, the highest slot, is the final NOT NULL column CREATE_TIME. Its position must
        // stay last unless createTable and readEntity change with it.
        stmt.bindLong(45, entity.getCreateTime());
    }

    /**
     * Same 45 slots, in the same order and with the same null handling, as the DatabaseStatement
     * overload above. Any edit to one overload must be mirrored here.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, WifiLockInfo entity) {
        // Cleared for the same reason as in the other overload, so that null fields become NULL
        // rather than keeping stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String serverId = entity.get_id();
        if (serverId != null) {
            stmt.bindString(2, serverId);
        }
 
        String wifiSN = entity.getWifiSN();
        if (wifiSN != null) {
            stmt.bindString(3, wifiSN);
        }
 
        String lockNickname = entity.getLockNickname();
        if (lockNickname != null) {
            stmt.bindString(4, lockNickname);
        }
        stmt.bindLong(5, entity.getIsAdmin());
 
        String adminUid = entity.getAdminUid();
        if (adminUid != null) {
            stmt.bindString(6, adminUid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(7, uid);
        }
 
        String productSN = entity.getProductSN();
        if (productSN != null) {
            stmt.bindString(8, productSN);
        }
 
        String productModel = entity.getProductModel();
        if (productModel != null) {
            stmt.bindString(9, productModel);
        }
 
        String functionSet = entity.getFunctionSet();
        if (functionSet != null) {
            stmt.bindString(10, functionSet);
        }
 
        String randomCode = entity.getRandomCode();
        if (randomCode != null) {
            stmt.bindString(11, randomCode);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(12, wifiName);
        }
        stmt.bindLong(13, entity.getPower());
        stmt.bindLong(14, entity.getPowerSave());
        stmt.bindLong(15, entity.getOpenStatus());
        stmt.bindLong(16, entity.getPushSwitch());
        stmt.bindLong(17, entity.getDuressAlarmSwitch());
 
        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(18, timeZone);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(19, country);
        }
 
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(20, countryCode);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(21, deviceName);
        }
 
        String device_did = entity.getDevice_did();
        if (device_did != null) {
            stmt.bindString(22, device_did);
        }
 
        String device_sn = entity.getDevice_sn();
        if (device_sn != null) {
            stmt.bindString(23, device_sn);
        }
 
        String p2p_password = entity.getP2p_password();
        if (p2p_password != null) {
            stmt.bindString(24, p2p_password);
        }
        stmt.bindLong(25, entity.getCloudStorage());
        stmt.bindLong(26, entity.getGoodsCloudStatus());
        stmt.bindLong(27, entity.getGoodsCloudDisabled());
 
        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(28, bannerUrl);
        }
 
        String voiceType = entity.getVoiceType();
        if (voiceType != null) {
            stmt.bindString(29, voiceType);
        }
        stmt.bindLong(30, entity.getScreenLightLevel());
        stmt.bindLong(31, entity.getScreenLightSwitch());
        stmt.bindLong(32, entity.getScreenLightTime());
        stmt.bindLong(33, entity.getStay_status());
 
        // Converter path identical to slot 34 in the other overload.
        WifiLockInfo.SetPirBean setPir = entity.getSetPir();
        if (setPir != null) {
            stmt.bindString(34, setPirConverter.convertToDatabaseValue(setPir));
        }
 
        String wifiVersion = entity.getWifiVersion();
        if (wifiVersion != null) {
            stmt.bindString(35, wifiVersion);
        }
 
        String lockFirmwareVersion = entity.getLockFirmwareVersion();
        if (lockFirmwareVersion != null) {
            stmt.bindString(36, lockFirmwareVersion);
        }
 
        String frontPanelVersion = entity.getFrontPanelVersion();
        if (frontPanelVersion != null) {
            stmt.bindString(37, frontPanelVersion);
        }
 
        String backPanelVersion = entity.getBackPanelVersion();
        if (backPanelVersion != null) {
            stmt.bindString(38, backPanelVersion);
        }
 
        String faceVersion = entity.getFaceVersion();
        if (faceVersion != null) {
            stmt.bindString(39, faceVersion);
        }
 
        String veinVersion = entity.getVeinVersion();
        if (veinVersion != null) {
            stmt.bindString(40, veinVersion);
        }
 
        String voiceVersion = entity.getVoiceVersion();
        if (voiceVersion != null) {
            stmt.bindString(41, voiceVersion);
        }
 
        String mcu_version = entity.getMcu_version();
        if (mcu_version != null) {
            stmt.bindString(42, mcu_version);
        }
 
        String camera_version = entity.getCamera_version();
        if (camera_version != null) {
            stmt.bindString(43, camera_version);
        }
 
        String screen_version = entity.getScreen_version();
        if (screen_version != null) {
            stmt.bindString(44, screen_version);
        }
        // Last bind, matching ordinal 44.
        stmt.bindLong(45, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start within the cursor row. For example, with
        // offset 0 the key is column 0, and with offset 45 it is the 46th column. A NULL key is
        // returned as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WifiLockInfo readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and delegates to the three-argument overload, so the
        // column-to-setter mapping lives in one place. This differs from a constructor call, where
        // argument order would have to be kept in step separately.
        WifiLockInfo entity = new WifiLockInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WifiLockInfo entity, int offset) {
        // Nullable columns use the isNull check so that SQL NULL becomes a Java null instead of a
        // default such as 0 or an empty value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWifiSN(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLockNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read with getInt and no isNull check because IS_ADMIN is NOT NULL and the setter takes a
        // primitive int.
        entity.setIsAdmin(cursor.getInt(offset + 4));
        entity.setAdminUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProductSN(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductModel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFunctionSet(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRandomCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWifiName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPower(cursor.getInt(offset + 12));
        entity.setPowerSave(cursor.getInt(offset + 13));
        entity.setOpenStatus(cursor.getInt(offset + 14));
        entity.setPushSwitch(cursor.getInt(offset + 15));
        entity.setDuressAlarmSwitch(cursor.getInt(offset + 16));
        entity.setTimeZone(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCountry(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCountryCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDeviceName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDevice_did(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDevice_sn(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setP2p_password(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCloudStorage(cursor.getInt(offset + 24));
        entity.setGoodsCloudStatus(cursor.getInt(offset + 25));
        entity.setGoodsCloudDisabled(cursor.getInt(offset + 26));
        entity.setBannerUrl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVoiceType(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setScreenLightLevel(cursor.getInt(offset + 29));
        entity.setScreenLightSwitch(cursor.getInt(offset + 30));
        entity.setScreenLightTime(cursor.getInt(offset + 31));
        entity.setStay_status(cursor.getInt(offset + 32));
        // The isNull guard keeps the converter from seeing a NULL column. A stored string is
        // turned back into a SetPirBean, reversing the conversion done in bindValues.
        entity.setSetPir(cursor.isNull(offset + 33) ? null : setPirConverter.convertToEntityProperty(cursor.getString(offset + 33)));
        entity.setWifiVersion(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLockFirmwareVersion(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setFrontPanelVersion(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setBackPanelVersion(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setFaceVersion(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setVeinVersion(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setVoiceVersion(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setMcu_version(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCamera_version(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setScreen_version(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        // CREATE_TIME is read with getLong at offset+44, matching the long binding in slot 45.
        entity.setCreateTime(cursor.getLong(offset + 44));
     }
    
    @Override
    public final Long updateKeyAfterInsert(WifiLockInfo entity, long rowId) {
        // Writes the SQLite row id back into the entity after insert, so the object and its row
        // share the same key for later updates, deletes and refreshes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WifiLockInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WifiLockInfo entity) {
        // True once the entity has an id, either set by the caller or assigned by
        // updateKeyAfterInsert. The entity itself must be non-null here.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true fits this entity type, whose setters let readEntity(cursor, entity,
        // offset) and updateKeyAfterInsert write into existing objects.
        return true;
    }
    
}
