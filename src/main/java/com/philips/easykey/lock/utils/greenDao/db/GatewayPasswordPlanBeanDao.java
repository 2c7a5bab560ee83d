/*
 * Persists GatewayPasswordPlanBean objects in the GATEWAY_PASSWORD_PLAN_BEAN table through
 * greenDAO's AbstractDao, one row per entity with an auto-incremented _id and text GATEWAY_ID and
 * DEVICE_ID. bindValues moves id, gatewayId and deviceId into parameters 1 to 3, and readEntity
 * moves cursor columns offset to offset+2 back into fields. An insert with a null id lets SQLite
 * choose the key, which updateKeyAfterInsert then records on the entity.
 */
package com.philips.easykey.lock.utils.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.philips.easykey.lock.utils.greenDao.bean.GatewayPasswordPlanBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/** 
 * DAO for table "GATEWAY_PASSWORD_PLAN_BEAN".
*/
public class GatewayPasswordPlanBeanDao extends AbstractDao<GatewayPasswordPlanBean, Long> {

    public static final String TABLENAME = "GATEWAY_PASSWORD_PLAN_BEAN";

    /**
     * Properties of entity GatewayPasswordPlanBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Text column at ordinal 1, bound at index 2 and read from offset+1.
         */
        public final static Property GatewayId = new Property(1, String.class, "gatewayId", false, "GATEWAY_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
    }

    public GatewayPasswordPlanBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Quoted identifiers keep the names exact; _id is the INTEGER PRIMARY KEY that aliases
        // SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"GATEWAY_PASSWORD_PLAN_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GATEWAY_ID\" TEXT," + // 1: gatewayId
                "\"DEVICE_ID\" TEXT);"); // 2: deviceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS turns dropping an absent table into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GATEWAY_PASSWORD_PLAN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GatewayPasswordPlanBean entity) {
        // Resets the parameters first so that any null field below ends up as NULL, not a stale
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Fields are bound one by one in column order; a null gatewayId leaves parameter 2
        // unbound.
        String gatewayId = entity.getGatewayId();
        if (gatewayId != null) {
            stmt.bindString(2, gatewayId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement; both overloads must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GatewayPasswordPlanBean entity) {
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
        // Returns null instead of 0 when the key column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GatewayPasswordPlanBean readEntity(Cursor cursor, int offset) {
        GatewayPasswordPlanBean entity = new GatewayPasswordPlanBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gatewayId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // deviceId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GatewayPasswordPlanBean entity, int offset) {
        // Refills an existing instance from the cursor, overwriting all three fields, with null
        // for any NULL column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGatewayId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(GatewayPasswordPlanBean entity, long rowId) {
        // rowId is the key SQLite assigned; e.g. inserting into a newly created empty table gives
        // 1, which becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GatewayPasswordPlanBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GatewayPasswordPlanBean entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
