/*
 * Sets up the app's greenDAO database. It registers 15 DAO classes, creates or drops their tables,
 * and hands out sessions that share the registered DAO configurations. createAllTables,
 * dropAllTables and the constructor name the same 15 DAOs in the same order; a DAO added to one
 * list needs adding to the other two, or its table or its configuration is missing. OpenHelper
 * creates the tables when the database file is first built. DevOpenHelper drops and rebuilds every
 * table on a version change, so all stored rows are lost.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import com.philips.easykey.lock.utils.greenDao.db.BleLockServiceInfoDao;
import com.philips.easykey.lock.utils.greenDao.db.ClothesHangerMachineAllBeanDao;
import com.philips.easykey.lock.utils.greenDao.db.DBOpenLockRecordDao;
import com.philips.easykey.lock.utils.greenDao.db.DevicePowerDao;
import com.philips.easykey.lock.utils.greenDao.db.GatewayBaseInfoDao;
import com.philips.easykey.lock.utils.greenDao.db.GatewayLockAlarmEventDaoDao;
import com.philips.easykey.lock.utils.greenDao.db.GatewayLockBaseInfoDao;
import com.philips.easykey.lock.utils.greenDao.db.GatewayLockPwdDao;
import com.philips.easykey.lock.utils.greenDao.db.GatewayLockRecordDao;
import com.philips.easykey.lock.utils.greenDao.db.GatewayLockServiceInfoDao;
import com.philips.easykey.lock.utils.greenDao.db.GatewayPasswordPlanBeanDao;
import com.philips.easykey.lock.utils.greenDao.db.GatewayServiceInfoDao;
import com.philips.easykey.lock.utils.greenDao.db.HistoryInfoDao;
import com.philips.easykey.lock.utils.greenDao.db.ProductInfoDao;
import com.philips.easykey.lock.utils.greenDao.db.WifiLockInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of DaoSession, creates and drops their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This version is passed both to the helpers and to the master; raising it sends an existing
     * database file through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE; with ifNotExists false, a table that already
        // exists makes the statement fail.
        ProductInfoDao.createTable(db, ifNotExists);
        WifiLockInfoDao.createTable(db, ifNotExists);
        BleLockServiceInfoDao.createTable(db, ifNotExists);
        ClothesHangerMachineAllBeanDao.createTable(db, ifNotExists);
        DBOpenLockRecordDao.createTable(db, ifNotExists);
        DevicePowerDao.createTable(db, ifNotExists);
        GatewayBaseInfoDao.createTable(db, ifNotExists);
        GatewayLockAlarmEventDaoDao.createTable(db, ifNotExists);
        GatewayLockBaseInfoDao.createTable(db, ifNotExists);
        GatewayLockPwdDao.createTable(db, ifNotExists);
        GatewayLockRecordDao.createTable(db, ifNotExists);
        GatewayLockServiceInfoDao.createTable(db, ifNotExists);
        GatewayPasswordPlanBeanDao.createTable(db, ifNotExists);
        GatewayServiceInfoDao.createTable(db, ifNotExists);
        HistoryInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a missing table is skipped, so even a partly built schema can be
        // dropped.
        ProductInfoDao.dropTable(db, ifExists);
        WifiLockInfoDao.dropTable(db, ifExists);
        BleLockServiceInfoDao.dropTable(db, ifExists);
        ClothesHangerMachineAllBeanDao.dropTable(db, ifExists);
        DBOpenLockRecordDao.dropTable(db, ifExists);
        DevicePowerDao.dropTable(db, ifExists);
        GatewayBaseInfoDao.dropTable(db, ifExists);
        GatewayLockAlarmEventDaoDao.dropTable(db, ifExists);
        GatewayLockBaseInfoDao.dropTable(db, ifExists);
        GatewayLockPwdDao.dropTable(db, ifExists);
        GatewayLockRecordDao.dropTable(db, ifExists);
        GatewayLockServiceInfoDao.dropTable(db, ifExists);
        GatewayPasswordPlanBeanDao.dropTable(db, ifExists);
        GatewayServiceInfoDao.dropTable(db, ifExists);
        HistoryInfoDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, which runs onCreate for a new file or onUpgrade
        // for an older version before the session is made.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface and continues in the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registration adds a DAO configuration to daoConfigMap, which every session made
        // afterwards shares.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ProductInfoDao.class);
        registerDaoClass(WifiLockInfoDao.class);
        registerDaoClass(BleLockServiceInfoDao.class);
        registerDaoClass(ClothesHangerMachineAllBeanDao.class);
        registerDaoClass(DBOpenLockRecordDao.class);
        registerDaoClass(DevicePowerDao.class);
        registerDaoClass(GatewayBaseInfoDao.class);
        registerDaoClass(GatewayLockAlarmEventDaoDao.class);
        registerDaoClass(GatewayLockBaseInfoDao.class);
        registerDaoClass(GatewayLockPwdDao.class);
        registerDaoClass(GatewayLockRecordDao.class);
        registerDaoClass(GatewayLockServiceInfoDao.class);
        registerDaoClass(GatewayPasswordPlanBeanDao.class);
        registerDaoClass(GatewayServiceInfoDao.class);
        registerDaoClass(HistoryInfoDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, an entity loaded twice by the same key within one session comes
        // back as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers choose another scope, such as IdentityScopeType.None, so that fresh objects
        // are loaded each time.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs on an empty database, either a new file or one just cleared by
            // DevOpenHelper, so plain CREATE TABLE is used.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping first keeps the following onCreate, which creates without IF NOT EXISTS,
            // from failing on existing tables; no data is carried across versions.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
