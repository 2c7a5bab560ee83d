/*
 * Maps GatewayLockPwd objects to GATEWAY_LOCK_PWD rows through greenDAO's AbstractDao; each row
 * has an integer _id key and text GATEWAY_ID and DEVICE_ID columns. Field values flow out through
 * bindValues into statement parameters 1 to 3. They flow back in through readEntity, which reads
 * cursor columns starting at a given offset. On insert, a null id is left for SQLite to assign,
 * and updateKeyAfterInsert then sets it on the entity.
 */
package com.philips.easykey.lock.utils.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.philips.easykey.lock.utils.greenDao.bean.GatewayLockPwd;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/** 
 * DAO for table "GATEWAY_LOCK_PWD".
*/
public class GatewayLockPwdDao extends AbstractDao<GatewayLockPwd, Long> {

    public static final String TABLENAME = "GATEWAY_LOCK_PWD";

    /**
     * Properties of entity GatewayLockPwd.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column ordinal 0 is the key; readKey depends on the key sitting at offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GatewayId = new Property(1, String.class, "gatewayId", false, "GATEWAY_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
    }

    public GatewayLockPwdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The string is empty when ifNotExists is false, so creating a table that already exists
        // then fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means generated ids are never reused, even after the highest row is
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"GATEWAY_LOCK_PWD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GATEWAY_ID\" TEXT," + // 1: gatewayId
                "\"DEVICE_ID\" TEXT);"); // 2: deviceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GATEWAY_LOCK_PWD\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GatewayLockPwd entity) {
        // Clearing first keeps a reused statement from writing the prior entity's gatewayId or
        // deviceId where this one's is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gatewayId = entity.getGatewayId();
        if (gatewayId != null) {
            stmt.bindString(2, gatewayId);
        }
 
        // deviceId goes to parameter 3, matching the third column in the CREATE TABLE text.
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GatewayLockPwd entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gatewayId = entity.getGatewayId();
        if (gatewayId != null) {
            stmt.bindString(2, gatewayId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the key column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GatewayLockPwd readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order id, gatewayId, deviceId, so reordering
        // the columns means changing this call too.
        GatewayLockPwd entity = new GatewayLockPwd( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gatewayId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // deviceId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GatewayLockPwd entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGatewayId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(GatewayLockPwd entity, long rowId) {
        // rowId comes from the insert; after this call getKey returns it and hasKey returns true
        // for the same entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GatewayLockPwd entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GatewayLockPwd entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
