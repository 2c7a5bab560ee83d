/*
 * Maps GatewayServiceInfo objects to the two-column GATEWAY_SERVICE_INFO table, an
 * auto-incremented _id and a text GATEWAY_ID, through greenDAO's AbstractDao. Writes bind id and
 * gatewayId to parameters 1 and 2, reads take cursor columns offset and offset+1, and
 * updateKeyAfterInsert assigns the generated id to the entity after an insert. Adding a column
 * means extending Properties, createTable, both bindValues overloads and both readEntity methods
 * together.
 */
package com.philips.easykey.lock.utils.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.philips.easykey.lock.utils.greenDao.bean.GatewayServiceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/** 
 * DAO for table "GATEWAY_SERVICE_INFO".
*/
public class GatewayServiceInfoDao extends AbstractDao<GatewayServiceInfo, Long> {

    public static final String TABLENAME = "GATEWAY_SERVICE_INFO";

    /**
     * Properties of entity GatewayServiceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column, read at offset+0 and bound at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GatewayId = new Property(1, String.class, "gatewayId", false, "GATEWAY_ID");
    }

    public GatewayServiceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows for new ones.
        db.execSQL("CREATE TABLE " + constraint + "\"GATEWAY_SERVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GATEWAY_ID\" TEXT);"); // 1: gatewayId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GATEWAY_SERVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GatewayServiceInfo entity) {
        // Clears old bindings so that a null gatewayId is stored as NULL, not as the previous
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gatewayId = entity.getGatewayId();
        if (gatewayId != null) {
            stmt.bindString(2, gatewayId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GatewayServiceInfo entity) {
        stmt.clearBindings();
 
        // A null id stays unbound and the database generates it during the insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gatewayId = entity.getGatewayId();
        if (gatewayId != null) {
            stmt.bindString(2, gatewayId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GatewayServiceInfo readEntity(Cursor cursor, int offset) {
        // Builds a new instance from the row; e.g. a row (3, NULL) at offset 0 gives id 3 and
        // gatewayId null.
        GatewayServiceInfo entity = new GatewayServiceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // gatewayId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GatewayServiceInfo entity, int offset) {
        // Updates an existing object in place instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGatewayId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public final Long updateKeyAfterInsert(GatewayServiceInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GatewayServiceInfo entity) {
        // A null entity gives null, the same as an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GatewayServiceInfo entity) {
        // Must not be called with null, because it reads getId() without a check.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
