/*
 * Maps ProductInfo objects to and from rows of the PRODUCT_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. The Properties list gives each of the 28 columns an ordinal
 * from 0 to 27, and createTable declares the columns in that same order. Both bindValues forms
 * write field n into statement parameter n + 1, and both readEntity forms read field n from cursor
 * column offset + n, so all four places must keep one column order. The key upper limit is stored
 * as text through a converter held by the DAO, and useUTC is stored as 0 or 1. After an insert,
 * the base class hands the generated row id back through updateKeyAfterInsert.
 */
package com.philips.easykey.lock.utils.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.philips.easykey.lock.publiclibrary.bean.ProductInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;
import unnamed.KeyUpperLimitConverter;

/**
 * DAO for table "PRODUCT_INFO".
*/
public class ProductInfoDao extends AbstractDao<ProductInfo, Long> {

    /**
     * Table name the base class uses when it builds its SQL; it must match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "PRODUCT_INFO";

    /**
     * Properties of entity ProductInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which fixes both the cursor column (offset + ordinal)
         * and the statement slot (ordinal + 1). The true flag marks this as the primary key, and
         * "_id" is its column name, unlike the upper-case names of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Esn = new Property(1, String.class, "esn", false, "ESN");
        public final static Property FunctionSet = new Property(2, String.class, "functionSet", false, "FUNCTION_SET");
        public final static Property ProductImgUrl = new Property(3, String.class, "productImgUrl", false, "PRODUCT_IMG_URL");
        public final static Property SaleId = new Property(4, String.class, "saleId", false, "SALE_ID");
        /**
         * Declared with a primitive type, so the column is NOT NULL and bindValues binds it on
         * every write with no null check; the same holds for bindStatus, useUTC and
         * adminFingerprintCode.
         */
        public final static Property ProductAttributes = new Property(5, int.class, "productAttributes", false, "PRODUCT_ATTRIBUTES");
        public final static Property FeatureSetSubset = new Property(6, String.class, "featureSetSubset", false, "FEATURE_SET_SUBSET");
        public final static Property Pid = new Property(7, String.class, "pid", false, "PID");
        public final static Property Abbreviation = new Property(8, String.class, "abbreviation", false, "ABBREVIATION");
        public final static Property DistributionModel = new Property(9, String.class, "distributionModel", false, "DISTRIBUTION_MODEL");
        public final static Property ResearchId = new Property(10, String.class, "researchId", false, "RESEARCH_ID");
        public final static Property Account = new Property(11, String.class, "account", false, "ACCOUNT");
        public final static Property BindStatus = new Property(12, int.class, "bindStatus", false, "BIND_STATUS");
        public final static Property Mac = new Property(13, String.class, "mac", false, "MAC");
        public final static Property LockSn = new Property(14, String.class, "lockSn", false, "LOCK_SN");
        /**
         * Declared as String because that is the column type; the entity itself holds a
         * ProductInfo.KeyUpperLimit, which keyUpperLimitConverter turns into this text and back.
         */
        public final static Property KeyUpperLimit = new Property(15, String.class, "keyUpperLimit", false, "KEY_UPPER_LIMIT");
        /**
         * Boolean property kept in an INTEGER column: true is written as 1 and false as 0, and on
         * read any nonzero value counts as true.
         */
        public final static Property UseUTC = new Property(16, boolean.class, "useUTC", false, "USE_UTC");
        public final static Property AdminFingerprintCode = new Property(17, int.class, "adminFingerprintCode", false, "ADMIN_FINGERPRINT_CODE");
        public final static Property AdminUrl1x = new Property(18, String.class, "adminUrl1x", false, "ADMIN_URL1X");
        public final static Property DeviceListUrl1x = new Property(19, String.class, "deviceListUrl1x", false, "DEVICE_LIST_URL1X");
        public final static Property AuthUrl1x = new Property(20, String.class, "authUrl1x", false, "AUTH_URL1X");
        public final static Property AdminUrl2x = new Property(21, String.class, "adminUrl2x", false, "ADMIN_URL2X");
        public final static Property DeviceListUrl2x = new Property(22, String.class, "deviceListUrl2x", false, "DEVICE_LIST_URL2X");
        public final static Property AuthUrl2x = new Property(23, String.class, "authUrl2x", false, "AUTH_URL2X");
        public final static Property AdminUrl3x = new Property(24, String.class, "adminUrl3x", false, "ADMIN_URL3X");
        public final static Property DeviceListUrl3x = new Property(25, String.class, "deviceListUrl3x", false, "DEVICE_LIST_URL3X");
        public final static Property AuthUrl3x = new Property(26, String.class, "authUrl3x", false, "AUTH_URL3X");
        /**
         * Last ordinal, 27, so the table has 28 columns and each insert statement takes 28
         * parameters.
         */
        public final static Property CreateTime = new Property(27, String.class, "createTime", false, "CREATE_TIME");
    }

    /**
     * One converter per DAO instance, shared by both bindValues forms and both readEntity forms,
     * so text written by one path is decoded by the matching converter method on the other.
     */
    public final KeyUpperLimitConverter keyUpperLimitConverter = new KeyUpperLimitConverter();

    /**
     * Hands the config and the owning session to the base class, which runs the queries and
     * statements; this class only supplies the column mapping and the converter.
     */
    public ProductInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PRODUCT_INFO"
        // (...), so calling it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, since readEntity reads by
        // position. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks the id when none is
        // bound, and only the four primitive-backed columns carry NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ESN\" TEXT," + // 1: esn
                "\"FUNCTION_SET\" TEXT," + // 2: functionSet
                "\"PRODUCT_IMG_URL\" TEXT," + // 3: productImgUrl
                "\"SALE_ID\" TEXT," + // 4: saleId
                "\"PRODUCT_ATTRIBUTES\" INTEGER NOT NULL ," + // 5: productAttributes
                "\"FEATURE_SET_SUBSET\" TEXT," + // 6: featureSetSubset
                "\"PID\" TEXT," + // 7: pid
                "\"ABBREVIATION\" TEXT," + // 8: abbreviation
                "\"DISTRIBUTION_MODEL\" TEXT," + // 9: distributionModel
                "\"RESEARCH_ID\" TEXT," + // 10: researchId
                "\"ACCOUNT\" TEXT," + // 11: account
                "\"BIND_STATUS\" INTEGER NOT NULL ," + // 12: bindStatus
                "\"MAC\" TEXT," + // 13: mac
                "\"LOCK_SN\" TEXT," + // 14: lockSn
                "\"KEY_UPPER_LIMIT\" TEXT," + // 15: keyUpperLimit
                "\"USE_UTC\" INTEGER NOT NULL ," + // 16: useUTC
                "\"ADMIN_FINGERPRINT_CODE\" INTEGER NOT NULL ," + // 17: adminFingerprintCode
                "\"ADMIN_URL1X\" TEXT," + // 18: adminUrl1x
                "\"DEVICE_LIST_URL1X\" TEXT," + // 19: deviceListUrl1x
                "\"AUTH_URL1X\" TEXT," + // 20: authUrl1x
                "\"ADMIN_URL2X\" TEXT," + // 21: adminUrl2x
                "\"DEVICE_LIST_URL2X\" TEXT," + // 22: deviceListUrl2x
                "\"AUTH_URL2X\" TEXT," + // 23: authUrl2x
                "\"ADMIN_URL3X\" TEXT," + // 24: adminUrl3x
                "\"DEVICE_LIST_URL3X\" TEXT," + // 25: deviceListUrl3x
                "\"AUTH_URL3X\" TEXT," + // 26: authUrl3x
                "\"CREATE_TIME\" TEXT);"); // 27: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes SQLite report an error; with true it
        // is a no-op. Stored product rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ProductInfo entity) {
        // Clears values left by the previous entity so a reused statement does not carry them
        // over; a field that is null now is skipped below and stays NULL instead of keeping an old
        // value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, i.e. NULL, so on insert the AUTOINCREMENT column
        // assigns a new row id; a set id writes that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable string follows the same pattern: it is bound at ordinal + 1 when present
        // and left NULL otherwise. ESN has ordinal 1 and so goes to parameter 2.
        String esn = entity.getEsn();
        if (esn != null) {
            stmt.bindString(2, esn);
        }
 
        String functionSet = entity.getFunctionSet();
        if (functionSet != null) {
            stmt.bindString(3, functionSet);
        }
 
        String productImgUrl = entity.getProductImgUrl();
        if (productImgUrl != null) {
            stmt.bindString(4, productImgUrl);
        }
 
        String saleId = entity.getSaleId();
        if (saleId != null) {
            stmt.bindString(5, saleId);
        }
        // Bound unconditionally because the getter returns a primitive and the column is NOT NULL.
        stmt.bindLong(6, entity.getProductAttributes());
 
        String featureSetSubset = entity.getFeatureSetSubset();
        if (featureSetSubset != null) {
            stmt.bindString(7, featureSetSubset);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(8, pid);
        }
 
        String abbreviation = entity.getAbbreviation();
        if (abbreviation != null) {
            stmt.bindString(9, abbreviation);
        }
 
        String distributionModel = entity.getDistributionModel();
        if (distributionModel != null) {
            stmt.bindString(10, distributionModel);
        }
 
        String researchId = entity.getResearchId();
        if (researchId != null) {
            stmt.bindString(11, researchId);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(12, account);
        }
        stmt.bindLong(13, entity.getBindStatus());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(14, mac);
        }
 
        String lockSn = entity.getLockSn();
        if (lockSn != null) {
            stmt.bindString(15, lockSn);
        }
 
        // The object is turned into text only when present; a null limit leaves parameter 16 NULL,
        // which readEntity maps back to null without calling the converter.
        ProductInfo.KeyUpperLimit keyUpperLimit = entity.getKeyUpperLimit();
        if (keyUpperLimit != null) {
            stmt.bindString(16, keyUpperLimitConverter.convertToDatabaseValue(keyUpperLimit));
        }
        // SQLite has no boolean type, so true is bound as 1L and false as 0L.
        stmt.bindLong(17, entity.getUseUTC() ? 1L: 0L);
        // Primitive int, widened to long for bindLong and always written.
        stmt.bindLong(18, entity.getAdminFingerprintCode());
 
        String adminUrl1x = entity.getAdminUrl1x();
        if (adminUrl1x != null) {
            stmt.bindString(19, adminUrl1x);
        }
 
        String deviceListUrl1x = entity.getDeviceListUrl1x();
        if (deviceListUrl1x != null) {
            stmt.bindString(20, deviceListUrl1x);
        }
 
        String authUrl1x = entity.getAuthUrl1x();
        if (authUrl1x != null) {
            stmt.bindString(21, authUrl1x);
        }
 
        String adminUrl2x = entity.getAdminUrl2x();
        if (adminUrl2x != null) {
            stmt.bindString(22, adminUrl2x);
        }
 
        String deviceListUrl2x = entity.getDeviceListUrl2x();
        if (deviceListUrl2x != null) {
            stmt.bindString(23, deviceListUrl2x);
        }
 
        String authUrl2x = entity.getAuthUrl2x();
        if (authUrl2x != null) {
            stmt.bindString(24, authUrl2x);
        }
 
        String adminUrl3x = entity.getAdminUrl3x();
        if (adminUrl3x != null) {
            stmt.bindString(25, adminUrl3x);
        }
 
        String deviceListUrl3x = entity.getDeviceListUrl3x();
        if (deviceListUrl3x != null) {
            stmt.bindString(26, deviceListUrl3x);
        }
 
        String authUrl3x = entity.getAuthUrl3x();
        if (authUrl3x != null) {
            stmt.bindString(27, authUrl3x);
        }
 
        // Last parameter, 28, matching the final CREATE_TIME column.
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(28, createTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ProductInfo entity) {
        // Same mapping as the DatabaseStatement form above, written against Android's
        // SQLiteStatement directly. A change to one form must be made in the other as well, or the
        // two write paths would store different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String esn = entity.getEsn();
        if (esn != null) {
            stmt.bindString(2, esn);
        }
 
        String functionSet = entity.getFunctionSet();
        if (functionSet != null) {
            stmt.bindString(3, functionSet);
        }
 
        String productImgUrl = entity.getProductImgUrl();
        if (productImgUrl != null) {
            stmt.bindString(4, productImgUrl);
        }
 
        String saleId = entity.getSaleId();
        if (saleId != null) {
            stmt.bindString(5, saleId);
        }
        stmt.bindLong(6, entity.getProductAttributes());
 
        String featureSetSubset = entity.getFeatureSetSubset();
        if (featureSetSubset != null) {
            stmt.bindString(7, featureSetSubset);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(8, pid);
        }
 
        String abbreviation = entity.getAbbreviation();
        if (abbreviation != null) {
            stmt.bindString(9, abbreviation);
        }
 
        String distributionModel = entity.getDistributionModel();
        if (distributionModel != null) {
            stmt.bindString(10, distributionModel);
        }
 
        String researchId = entity.getResearchId();
        if (researchId != null) {
            stmt.bindString(11, researchId);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(12, account);
        }
        stmt.bindLong(13, entity.getBindStatus());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(14, mac);
        }
 
        String lockSn = entity.getLockSn();
        if (lockSn != null) {
            stmt.bindString(15, lockSn);
        }
 
        ProductInfo.KeyUpperLimit keyUpperLimit = entity.getKeyUpperLimit();
        if (keyUpperLimit != null) {
            stmt.bindString(16, keyUpperLimitConverter.convertToDatabaseValue(keyUpperLimit));
        }
        stmt.bindLong(17, entity.getUseUTC() ? 1L: 0L);
        stmt.bindLong(18, entity.getAdminFingerprintCode());
 
        String adminUrl1x = entity.getAdminUrl1x();
        if (adminUrl1x != null) {
            stmt.bindString(19, adminUrl1x);
        }
 
        String deviceListUrl1x = entity.getDeviceListUrl1x();
        if (deviceListUrl1x != null) {
            stmt.bindString(20, deviceListUrl1x);
        }
 
        String authUrl1x = entity.getAuthUrl1x();
        if (authUrl1x != null) {
            stmt.bindString(21, authUrl1x);
        }
 
        String adminUrl2x = entity.getAdminUrl2x();
        if (adminUrl2x != null) {
            stmt.bindString(22, adminUrl2x);
        }
 
        String deviceListUrl2x = entity.getDeviceListUrl2x();
        if (deviceListUrl2x != null) {
            stmt.bindString(23, deviceListUrl2x);
        }
 
        String authUrl2x = entity.getAuthUrl2x();
        if (authUrl2x != null) {
            stmt.bindString(24, authUrl2x);
        }
 
        String adminUrl3x = entity.getAdminUrl3x();
        if (adminUrl3x != null) {
            stmt.bindString(25, adminUrl3x);
        }
 
        String deviceListUrl3x = entity.getDeviceListUrl3x();
        if (deviceListUrl3x != null) {
            stmt.bindString(26, deviceListUrl3x);
        }
 
        String authUrl3x = entity.getAuthUrl3x();
        if (authUrl3x != null) {
            stmt.bindString(27, authUrl3x);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(28, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column, the first of this entity's columns at offset; a NULL id yields
        // null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 28 columns starting at offset, which lets the row sit after
        // other columns in a joined query: with offset 5, id is read from cursor column 5 and
        // createTime from column 32. Nullable columns map SQL NULL to Java null, the primitive
        // columns are read directly, and KEY_UPPER_LIMIT is decoded by the converter.
        ProductInfo entity = new ProductInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // esn
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // functionSet
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productImgUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // saleId
            cursor.getInt(offset + 5), // productAttributes
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // featureSetSubset
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // abbreviation
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // distributionModel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // researchId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // account
            cursor.getInt(offset + 12), // bindStatus
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mac
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lockSn
            cursor.isNull(offset + 15) ? null : keyUpperLimitConverter.convertToEntityProperty(cursor.getString(offset + 15)), // keyUpperLimit
            cursor.getShort(offset + 16) != 0, // useUTC
            cursor.getInt(offset + 17), // adminFingerprintCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // adminUrl1x
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // deviceListUrl1x
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // authUrl1x
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // adminUrl2x
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // deviceListUrl2x
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // authUrl2x
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // adminUrl3x
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // deviceListUrl3x
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // authUrl3x
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // createTime
        );
        // A new object is created on each call, so this method never hands back an instance it was
        // given earlier.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductInfo entity, int offset) {
        // Refills an existing entity in place from the same columns, in the same order as the
        // constructor form. Every field is overwritten, so nothing from the entity's earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEsn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFunctionSet(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSaleId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Read without a NULL check because the column is NOT NULL.
        entity.setProductAttributes(cursor.getInt(offset + 5));
        entity.setFeatureSetSubset(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAbbreviation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDistributionModel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResearchId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAccount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBindStatus(cursor.getInt(offset + 12));
        entity.setMac(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLockSn(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Checks for NULL before decoding, so the converter only receives a non-null string here.
        entity.setKeyUpperLimit(cursor.isNull(offset + 15) ? null : keyUpperLimitConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        // Reads the stored 0/1 back: 1 gives true, 0 gives false, and any other nonzero number
        // also gives true.
        entity.setUseUTC(cursor.getShort(offset + 16) != 0);
        entity.setAdminFingerprintCode(cursor.getInt(offset + 17));
        entity.setAdminUrl1x(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDeviceListUrl1x(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAuthUrl1x(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAdminUrl2x(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDeviceListUrl2x(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAuthUrl2x(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAdminUrl3x(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDeviceListUrl3x(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAuthUrl3x(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCreateTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ProductInfo entity, long rowId) {
        // Copies the row id that SQLite assigned on insert into the entity, so getKey then returns
        // it for a later update or delete of the same object; the same value is returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProductInfo entity) {
        // Tolerates a null entity and returns null; a non-null entity without an id also yields
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductInfo entity) {
        // Unlike getKey, this needs a non-null entity because it calls getId directly. It returns
        // true once an id has been set, or assigned by an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells the base class that ProductInfo rows may be updated through this
        // DAO.
        return true;
    }
    
}
