/*
 * Maps GatewayBaseInfo objects to rows of the GATEWAY_BASE_INFO table through greenDAO's
 * AbstractDao. bindValues writes an entity's id and gatewayId into statement parameters 1 and 2,
 * and readKey and readEntity read them back from cursor columns offset and offset+1. After an
 * insert, updateKeyAfterInsert stores the new row id on the entity. The Properties ordinals, the
 * CREATE TABLE column order, the bind indices and the cursor offsets must stay aligned.
 */
package com.philips.easykey.lock.utils.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.philips.easykey.lock.utils.greenDao.bean.GatewayBaseInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/** 
 * DAO for table "GATEWAY_BASE_INFO".
*/
public class GatewayBaseInfoDao extends AbstractDao<GatewayBaseInfo, Long> {

    public static final String TABLENAME = "GATEWAY_BASE_INFO";

    /**
     * Properties of entity GatewayBaseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GatewayId = new Property(1, String.class, "gatewayId", false, "GATEWAY_ID");
    }

    public GatewayBaseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat call on a database that already has the table into a no-op
        // instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GATEWAY_BASE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GATEWAY_ID\" TEXT);"); // 1: gatewayId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GATEWAY_BASE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GatewayBaseInfo entity) {
        // Clearing first stops a reused statement from keeping the previous entity's value where
        // this entity's field is null, because unbound parameters are written as NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite's AUTOINCREMENT picks the key; e.g. if the largest id
        // ever used is 7, the new row gets 8.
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
    public final void bindValues(SQLiteStatement stmt, GatewayBaseInfo entity) {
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
    public Long readKey(Cursor cursor, int offset) {
        // Cursor columns are zero-based from offset, while the bind indices above start at 1;
        // offset 3 reads the key from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GatewayBaseInfo readEntity(Cursor cursor, int offset) {
        GatewayBaseInfo entity = new GatewayBaseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // gatewayId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GatewayBaseInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGatewayId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public final Long updateKeyAfterInsert(GatewayBaseInfo entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it lets later updates and deletes of
        // this object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GatewayBaseInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GatewayBaseInfo entity) {
        // Dereferences entity without a null check, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
