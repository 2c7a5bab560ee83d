/*
 * Maps DBOpenLockRecord entities to the DBOPEN_LOCK_RECORD table for greenDAO, with an
 * autoincrementing Long key in "_id" and string columns for user number, open type and open time,
 * plus a non-null int INDEX. The ordinals in Properties fix each column's place: bindValues binds
 * at ordinal + 1, and readEntity reads from cursor offset + ordinal. createTable and dropTable are
 * static schema helpers called outside any DAO instance. After an insert, the SQLite row id
 * becomes the entity's id.
 */
package com.philips.easykey.lock.utils.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.philips.easykey.lock.utils.greenDao.bean.DBOpenLockRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/** 
 * DAO for table "DBOPEN_LOCK_RECORD".
 */
public class DBOpenLockRecordDao extends AbstractDao<DBOpenLockRecord, Long> {

    /**
     * Must match the table name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "DBOPEN_LOCK_RECORD";

    /**
     * Properties of entity DBOpenLockRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property; its column is "_id", not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_num = new Property(1, String.class, "user_num", false, "USER_NUM");
        public final static Property Open_type = new Property(2, String.class, "open_type", false, "OPEN_TYPE");
        public final static Property Open_time = new Property(3, String.class, "open_time", false, "OPEN_TIME");
        /**
         * A primitive int, so it can never be null, which matches the column's NOT NULL
         * constraint; the quotes in the SQL let a column be called INDEX.
         */
        public final static Property Index = new Property(4, int.class, "index", false, "INDEX");

    }


    public DBOpenLockRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // again on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so inserting with a null id gets a fresh
        // value.
        db.execSQL("CREATE TABLE " + constraint + "\"DBOPEN_LOCK_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NUM\" TEXT," + // 1: user_num
                "\"OPEN_TYPE\" TEXT," + // 2: open_type
                "\"OPEN_TIME\" TEXT," + // 3: open_time
                "\"INDEX\" INTEGER NOT NULL );"); // 4: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBOPEN_LOCK_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DBOpenLockRecord entity) {
        // Clearing first means a field skipped because it is null ends up bound as SQL NULL, not
        // as the value left from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so property ordinal 0 binds at 1.
            stmt.bindLong(1, id);
        }
 
        String user_num = entity.getUser_num();
        if (user_num != null) {
            stmt.bindString(2, user_num);
        }
 
        String open_type = entity.getOpen_type();
        if (open_type != null) {
            stmt.bindString(3, open_type);
        }
 
        String open_time = entity.getOpen_time();
        if (open_time != null) {
            stmt.bindString(4, open_time);
        }
        // Always bound, because the primitive int has no null case.
        stmt.bindLong(5, entity.getIndex());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DBOpenLockRecord entity) {
        // Mirrors the DatabaseStatement version for the platform statement type; the two must keep
        // the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_num = entity.getUser_num();
        if (user_num != null) {
            stmt.bindString(2, user_num);
        }
 
        String open_type = entity.getOpen_type();
        if (open_type != null) {
            stmt.bindString(3, open_type);
        }
 
        String open_time = entity.getOpen_time();
        if (open_time != null) {
            stmt.bindString(4, open_time);
        }
        stmt.bindLong(5, entity.getIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBOpenLockRecord readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order from offset; the nullable ones check isNull first, so
        // they come back as null instead of 0 or "".
        DBOpenLockRecord entity = new DBOpenLockRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // open_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // open_time
            cursor.getInt(offset + 4) // index
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBOpenLockRecord entity, int offset) {
        // Refreshes an existing entity in place, in the same column order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_num(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpen_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOpen_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIndex(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(DBOpenLockRecord entity, long rowId) {
        // The new row id becomes the entity's key, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBOpenLockRecord entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DBOpenLockRecord entity) {
        // A null id means the entity has no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Entities have setters, so readEntity can refresh them in place.
        return true;
    }
    
}
