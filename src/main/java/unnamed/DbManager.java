/*
 * Keeps one manager, one DaoMaster and one DaoSession for the database file "newSelsavex.db" in
 * static fields, so every caller shares them. getInstance builds the manager with the first
 * context it is given. getDaoSession then creates the master lazily through initDaoMaster, which
 * opens the encrypted database with the given password.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the shared DAO master and session for "newSelsavex.db" in static fields.
 */
public class DbManager {

    public static DaoMaster sDaoMaster;
    public static DaoSession sDaoSession;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile DbManager sInstance;
    public DaoMaster.DevOpenHelper devOpenHelper;
    public Context context;

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static DbManager getInstance(Context context) {
        if (DbManager.sInstance == null) {
            synchronized (DbManager.class) {
                if (DbManager.sInstance == null) {
                    DbManager.sInstance = new DbManager(context);
                }
            }
        }

        return DbManager.sInstance;
    }

    public DbManager(Context context) {
        this.context = context;
        devOpenHelper = new DaoMaster.DevOpenHelper(context, "newSelsavex.db");
    }

    public DaoSession getDaoSession(String password) {
        // The session is created once and cached statically, so any later call returns it and
        // ignores its password.
        if (sDaoSession == null) {
            if (sDaoMaster == null) {
                sDaoMaster = initDaoMaster(password);
            }
            sDaoSession = sDaoMaster.newSession();
        }
        return sDaoSession;
    }

    // Falls back to an unencrypted database when the encrypted one cannot be opened
    public final DaoMaster initDaoMaster(String password) {

        if (devOpenHelper == null) {
            devOpenHelper = new DaoMaster.DevOpenHelper(context, "newSelsavex.db", null);
        }

        try {
            sDaoMaster = new DaoMaster(devOpenHelper.getEncryptedWritableDb(password));
        } catch (Exception e) {
            sDaoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        }
        return sDaoMaster;
    }

}
