/*
 * Maps DevicePower entities to the DEVICE_POWER table for greenDAO, keyed by a caller-supplied
 * string DEVICE_ID_UID, with a nullable serial number and a non-null int power level. Properties
 * ordinals set the bind positions (ordinal + 1) and cursor positions (offset + ordinal) that
 * bindValues and readEntity depend on. Because the key is text, an insert does not generate it:
 * updateKeyAfterInsert ignores the row id and keeps the entity's own key.
 */
package com.philips.easykey.lock.utils.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.philips.easykey.lock.utils.greenDao.bean.DevicePower;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/** 
 * DAO for table "DEVICE_POWER".
*/
public class DevicePowerDao extends AbstractDao<DevicePower, String> {

    /**
     * Must match the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DEVICE_POWER";

    /**
     * Properties of entity DevicePower.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A text primary key with NOT NULL, so each row needs its id set before insert.
         */
        public final static Property DeviceIdUid = new Property(0, String.class, "deviceIdUid", true, "DEVICE_ID_UID");
        public final static Property DeviceSN = new Property(1, String.class, "deviceSN", false, "DEVICE_SN");
        /**
         * A primitive int stored in a NOT NULL column, so every row has a power value.
         */
        public final static Property Power = new Property(2, int.class, "power", false, "POWER");
    }

    public DevicePowerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // again on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_POWER\" (" + //
                "\"DEVICE_ID_UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: deviceIdUid
                "\"DEVICE_SN\" TEXT," + // 1: deviceSN
                "\"POWER\" INTEGER NOT NULL );"); // 2: power
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_POWER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DevicePower entity) {
        // Clearing first turns skipped null fields into SQL NULL instead of leftovers from the
        // last bind.
        stmt.clearBindings();
 
        String deviceIdUid = entity.getDeviceIdUid();
        if (deviceIdUid != null) {
            stmt.bindString(1, deviceIdUid);
        }
 
        String deviceSN = entity.getDeviceSN();
        if (deviceSN != null) {
            stmt.bindString(2, deviceSN);
        }
        // Always bound; power has no null case.
        stmt.bindLong(3, entity.getPower());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DevicePower entity) {
        // Same binding as the DatabaseStatement variant, in the same parameter order.
        stmt.clearBindings();
 
        String deviceIdUid = entity.getDeviceIdUid();
        if (deviceIdUid != null) {
            stmt.bindString(1, deviceIdUid);
        }
 
        String deviceSN = entity.getDeviceSN();
        if (deviceSN != null) {
            stmt.bindString(2, deviceSN);
        }
        stmt.bindLong(3, entity.getPower());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The string key sits in the first column of the entity's cursor block.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DevicePower readEntity(Cursor cursor, int offset) {
        // deviceIdUid and deviceSN come back as null when their columns are NULL; power is read
        // directly.
        DevicePower entity = new DevicePower( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deviceIdUid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceSN
            cursor.getInt(offset + 2) // power
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DevicePower entity, int offset) {
        // Refreshes an existing entity in place, in the same column order.
        entity.setDeviceIdUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceSN(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPower(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(DevicePower entity, long rowId) {
        // The SQLite row id is not the key here, so the entity's own id is returned unchanged.
        return entity.getDeviceIdUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DevicePower entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getDeviceIdUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DevicePower entity) {
        // An entity without deviceIdUid has no key.
        return entity.getDeviceIdUid() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Entities have setters, so they can be refreshed in place.
        return true;
    }
    
}
