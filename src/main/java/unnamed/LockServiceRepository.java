/*
 * Lazily creates one repository around the data access object taken from the application's
 * database session, and deletes the stored rows whose device serial matches a given value.
 */
package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.utils.greenDao.db.BleLockServiceInfoDao;

public class LockServiceRepository {
   public static LockServiceRepository instance;
   public        BleLockServiceInfoDao  dao;

   public LockServiceRepository() {
      dao = MyApplication.getInstance().getDaoSession().getBleLockServiceInfoDao();
   }

   public static LockServiceRepository getInstance() {
      if (instance == null) {
         synchronized (LockServiceRepository.class) {
            if (instance == null) {
               instance = new LockServiceRepository();
            }
         }
      }
      return instance;
   }

   /**
    * Runs a single delete query; entities already loaded stay attached in the session cache and
    * may still show the deleted rows.
    */
   public synchronized void deleteBySn(String deviceSn) {
      dao
         .queryBuilder()
         .where(BleLockServiceInfoDao.Properties.DeviceSN.eq(deviceSn))
         .buildDelete()
         .executeDeleteWithoutDetachingEntities();
   }
}
