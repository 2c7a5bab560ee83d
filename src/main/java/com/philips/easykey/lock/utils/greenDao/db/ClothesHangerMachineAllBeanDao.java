/*
 * Maps ClothesHangerMachineAllBean to its table through greenDAO: the static methods create and
 * drop the schema, writes bind the fields into statement slots 1 to 3, and reads take them from
 * cursor columns offset+0 to offset+2. The id and wifiSN may be null and are skipped when null,
 * while isAdmin is a primitive and is always bound.
 */
package com.philips.easykey.lock.utils.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.philips.easykey.lock.utils.greenDao.bean.ClothesHangerMachineAllBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/** 
 * DAO for table "CLOTHES_HANGER_MACHINE_ALL_BEAN".
*/
public class ClothesHangerMachineAllBeanDao extends AbstractDao<ClothesHangerMachineAllBean, Long> {

    public static final String TABLENAME = "CLOTHES_HANGER_MACHINE_ALL_BEAN";

    /**
     * Properties of entity ClothesHangerMachineAllBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WifiSN = new Property(1, String.class, "wifiSN", false, "WIFI_SN");
        public final static Property IsAdmin = new Property(2, int.class, "isAdmin", false, "IS_ADMIN");
    }

    public ClothesHangerMachineAllBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only IS_ADMIN is NOT NULL; a null _id on insert gets a fresh AUTOINCREMENT value that
        // never reuses the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOTHES_HANGER_MACHINE_ALL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WIFI_SN\" TEXT," + // 1: wifiSN
                "\"IS_ADMIN\" INTEGER NOT NULL );"); // 2: isAdmin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop is a no-op when the table is absent; with false it fails in
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOTHES_HANGER_MACHINE_ALL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ClothesHangerMachineAllBean entity) {
        // A null id or wifiSN skips its bind, so clearing keeps the previous entity's value out of
        // those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String wifiSN = entity.getWifiSN();
        if (wifiSN != null) {
            stmt.bindString(2, wifiSN);
        }
        // Always bound because the int cannot be null; an admin flag of 0 is stored as 0, not
        // NULL.
        stmt.bindLong(3, entity.getIsAdmin());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ClothesHangerMachineAllBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String wifiSN = entity.getWifiSN();
        if (wifiSN != null) {
            stmt.bindString(2, wifiSN);
        }
        stmt.bindLong(3, entity.getIsAdmin());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ClothesHangerMachineAllBean readEntity(Cursor cursor, int offset) {
        // Argument order follows the CREATE statement; isAdmin needs no null check because its
        // column is NOT NULL.
        ClothesHangerMachineAllBean entity = new ClothesHangerMachineAllBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wifiSN
            cursor.getInt(offset + 2) // isAdmin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ClothesHangerMachineAllBean entity, int offset) {
        // Overwrites every field of the existing object, setting id and wifiSN to null when their
        // columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWifiSN(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsAdmin(cursor.getInt(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ClothesHangerMachineAllBean entity, long rowId) {
        // Example: inserting an entity with a null id into an empty table gets row id 1, which is
        // written back so the object now has id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ClothesHangerMachineAllBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClothesHangerMachineAllBean entity) {
        // A non-null id marks the entity as already stored, so greenDAO's save updates it instead
        // of inserting it.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
