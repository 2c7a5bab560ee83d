/*
 * Builds one database session that owns a DAO for each of fifteen entity types and lets callers
 * reach them by field, by getter or by entity class. The constructor takes template configurations
 * keyed by DAO class and copies each one. It gives each copy an identity scope of the requested
 * kind, builds the DAO on that copy with this session as owner, and then registers the DAO under
 * its entity class. The DAOs and configs are final and set only in the constructor, so a session's
 * set of tables and its scope type stay fixed; a different scope type or database needs a new
 * session.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.bean.ProductInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.utils.greenDao.bean.BleLockServiceInfo;
import com.philips.easykey.lock.utils.greenDao.bean.ClothesHangerMachineAllBean;
import com.philips.easykey.lock.utils.greenDao.bean.DBOpenLockRecord;
import com.philips.easykey.lock.utils.greenDao.bean.DevicePower;
import com.philips.easykey.lock.utils.greenDao.bean.GatewayBaseInfo;
import com.philips.easykey.lock.utils.greenDao.bean.GatewayLockAlarmEventDao;
import com.philips.easykey.lock.utils.greenDao.bean.GatewayLockBaseInfo;
import com.philips.easykey.lock.utils.greenDao.bean.GatewayLockPwd;
import com.philips.easykey.lock.utils.greenDao.bean.GatewayLockRecord;
import com.philips.easykey.lock.utils.greenDao.bean.GatewayLockServiceInfo;
import com.philips.easykey.lock.utils.greenDao.bean.GatewayPasswordPlanBean;
import com.philips.easykey.lock.utils.greenDao.bean.GatewayServiceInfo;
import com.philips.easykey.lock.utils.greenDao.bean.HistoryInfo;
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

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Inherits from AbstractDaoSession the generic operations keyed by entity class, such as insert,
 * load and delete, which look up the DAOs registered in the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One DAO per entity table, each built on the matching config below. These fields are public,
     * so the DAOs that have no getter are used directly through them.
     */
    public final ProductInfoDao productInfoDao;
    public final WifiLockInfoDao wifiLockInfoDao;
    public final BleLockServiceInfoDao bleLockServiceInfoDao;
    public final ClothesHangerMachineAllBeanDao clothesHangerMachineAllBeanDao;
    public final DBOpenLockRecordDao dbOpenLockRecordDao;
    public final DevicePowerDao devicePowerDao;
    public final GatewayBaseInfoDao gatewayBaseInfoDao;
    public final GatewayLockAlarmEventDaoDao gatewayLockAlarmEventDaoDao;
    public final GatewayLockBaseInfoDao gatewayLockBaseInfoDao;
    public final GatewayLockPwdDao gatewayLockPwdDao;
    public final GatewayLockRecordDao gatewayLockRecordDao;
    public final GatewayLockServiceInfoDao gatewayLockServiceInfoDao;
    public final GatewayPasswordPlanBeanDao gatewayPasswordPlanBeanDao;
    public final GatewayServiceInfoDao gatewayServiceInfoDao;
    public final HistoryInfoDao historyInfoDao;

    /**
     * Per-session copies of the template configs. Each carries this session's identity scope, so
     * two sessions built from the same map keep separate entity caches.
     */
    public final DaoConfig productInfoConfig;
    public final DaoConfig wifiLockInfoConfig;
    public final DaoConfig bleLockServiceInfoConfig;
    public final DaoConfig clothesHangerMachineAllBeanConfig;
    public final DaoConfig dbOpenLockRecordConfig;
    public final DaoConfig devicePowerConfig;
    public final DaoConfig gatewayBaseInfoConfig;
    public final DaoConfig gatewayLockAlarmEventDaoConfig;
    public final DaoConfig gatewayLockBaseInfoConfig;
    public final DaoConfig gatewayLockPwdConfig;
    public final DaoConfig gatewayLockRecordConfig;
    public final DaoConfig gatewayLockServiceInfoConfig;
    public final DaoConfig gatewayPasswordPlanBeanConfig;
    public final DaoConfig gatewayServiceInfoConfig;
    public final DaoConfig historyInfoConfig;

    /**
     * Every DAO class used below must be a key in daoConfigMap. A missing entry makes get return
     * null, and the clone call then throws NullPointerException, so no session is built. The map's
     * own configs get no scope here, because only the clones are scoped.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
        DaoConfig> daoConfigMap) {
        // Hands db to the base class, which uses it for session-wide work such as transactions.
        super(db);

        // Cloning gives this session its own config; scoping the template itself would make every
        // session built from the map share one entity cache. With a Session scope type, loading
        // the same ProductInfo key twice through this session returns the same object. With None,
        // each load builds a fresh object.
        productInfoConfig = daoConfigMap.get(ProductInfoDao.class).clone();
        productInfoConfig.initIdentityScope(type);

        wifiLockInfoConfig = daoConfigMap.get(WifiLockInfoDao.class).clone();
        wifiLockInfoConfig.initIdentityScope(type);

        bleLockServiceInfoConfig = daoConfigMap.get(BleLockServiceInfoDao.class).clone();
        bleLockServiceInfoConfig.initIdentityScope(type);

        clothesHangerMachineAllBeanConfig = daoConfigMap.get(ClothesHangerMachineAllBeanDao.class).clone();
        clothesHangerMachineAllBeanConfig.initIdentityScope(type);

        dbOpenLockRecordConfig = daoConfigMap.get(DBOpenLockRecordDao.class).clone();
        dbOpenLockRecordConfig.initIdentityScope(type);

        devicePowerConfig = daoConfigMap.get(DevicePowerDao.class).clone();
        devicePowerConfig.initIdentityScope(type);

        gatewayBaseInfoConfig = daoConfigMap.get(GatewayBaseInfoDao.class).clone();
        gatewayBaseInfoConfig.initIdentityScope(type);

        // The DAO class is GatewayLockAlarmEventDaoDao. The GatewayLockAlarmEventDao imported from
        // the bean package is the entity it stores, and the two are paired in the registration
        // below.
        gatewayLockAlarmEventDaoConfig = daoConfigMap.get(GatewayLockAlarmEventDaoDao.class).clone();
        gatewayLockAlarmEventDaoConfig.initIdentityScope(type);

        gatewayLockBaseInfoConfig = daoConfigMap.get(GatewayLockBaseInfoDao.class).clone();
        gatewayLockBaseInfoConfig.initIdentityScope(type);

        gatewayLockPwdConfig = daoConfigMap.get(GatewayLockPwdDao.class).clone();
        gatewayLockPwdConfig.initIdentityScope(type);

        gatewayLockRecordConfig = daoConfigMap.get(GatewayLockRecordDao.class).clone();
        gatewayLockRecordConfig.initIdentityScope(type);

        gatewayLockServiceInfoConfig = daoConfigMap.get(GatewayLockServiceInfoDao.class).clone();
        gatewayLockServiceInfoConfig.initIdentityScope(type);

        gatewayPasswordPlanBeanConfig = daoConfigMap.get(GatewayPasswordPlanBeanDao.class).clone();
        gatewayPasswordPlanBeanConfig.initIdentityScope(type);

        gatewayServiceInfoConfig = daoConfigMap.get(GatewayServiceInfoDao.class).clone();
        gatewayServiceInfoConfig.initIdentityScope(type);

        historyInfoConfig = daoConfigMap.get(HistoryInfoDao.class).clone();
        historyInfoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is cloned and scoped, because each DAO takes
        // its identity scope from the config it is given at construction. Building a DAO before
        // initIdentityScope would leave that DAO without the chosen scope.
        productInfoDao = new ProductInfoDao(productInfoConfig, this);
        wifiLockInfoDao = new WifiLockInfoDao(wifiLockInfoConfig, this);
        bleLockServiceInfoDao = new BleLockServiceInfoDao(bleLockServiceInfoConfig, this);
        clothesHangerMachineAllBeanDao = new ClothesHangerMachineAllBeanDao(clothesHangerMachineAllBeanConfig, this);
        dbOpenLockRecordDao = new DBOpenLockRecordDao(dbOpenLockRecordConfig, this);
        devicePowerDao = new DevicePowerDao(devicePowerConfig, this);
        gatewayBaseInfoDao = new GatewayBaseInfoDao(gatewayBaseInfoConfig, this);
        gatewayLockAlarmEventDaoDao = new GatewayLockAlarmEventDaoDao(gatewayLockAlarmEventDaoConfig, this);
        gatewayLockBaseInfoDao = new GatewayLockBaseInfoDao(gatewayLockBaseInfoConfig, this);
        gatewayLockPwdDao = new GatewayLockPwdDao(gatewayLockPwdConfig, this);
        gatewayLockRecordDao = new GatewayLockRecordDao(gatewayLockRecordConfig, this);
        gatewayLockServiceInfoDao = new GatewayLockServiceInfoDao(gatewayLockServiceInfoConfig, this);
        gatewayPasswordPlanBeanDao = new GatewayPasswordPlanBeanDao(gatewayPasswordPlanBeanConfig, this);
        gatewayServiceInfoDao = new GatewayServiceInfoDao(gatewayServiceInfoConfig, this);
        historyInfoDao = new HistoryInfoDao(historyInfoConfig, this);

        // Maps each entity class to its DAO so that the inherited generic methods can find the
        // right DAO from an entity object or class. An entity class that is not registered here
        // makes those methods fail.
        registerDao(ProductInfo.class, productInfoDao);
        registerDao(WifiLockInfo.class, wifiLockInfoDao);
        registerDao(BleLockServiceInfo.class, bleLockServiceInfoDao);
        registerDao(ClothesHangerMachineAllBean.class, clothesHangerMachineAllBeanDao);
        registerDao(DBOpenLockRecord.class, dbOpenLockRecordDao);
        registerDao(DevicePower.class, devicePowerDao);
        registerDao(GatewayBaseInfo.class, gatewayBaseInfoDao);
        registerDao(GatewayLockAlarmEventDao.class, gatewayLockAlarmEventDaoDao);
        registerDao(GatewayLockBaseInfo.class, gatewayLockBaseInfoDao);
        registerDao(GatewayLockPwd.class, gatewayLockPwdDao);
        registerDao(GatewayLockRecord.class, gatewayLockRecordDao);
        registerDao(GatewayLockServiceInfo.class, gatewayLockServiceInfoDao);
        registerDao(GatewayPasswordPlanBean.class, gatewayPasswordPlanBeanDao);
        registerDao(GatewayServiceInfo.class, gatewayServiceInfoDao);
        registerDao(HistoryInfo.class, historyInfoDao);
    }

    /**
     * Getters exist for nine of the fifteen DAOs; the other six are reached only through their
     * public fields.
     */
    public BleLockServiceInfoDao getBleLockServiceInfoDao(){
        return bleLockServiceInfoDao;
    }

    public ClothesHangerMachineAllBeanDao getClothesHangerMachineAllBeanDao(){
        return clothesHangerMachineAllBeanDao;
    }

    public GatewayLockAlarmEventDaoDao getGatewayLockAlarmEventDaoDao() {
        return gatewayLockAlarmEventDaoDao;
    }

    public GatewayLockPwdDao getGatewayLockPwdDao() {
        return gatewayLockPwdDao;
    }

    public GatewayLockServiceInfoDao getGatewayLockServiceInfoDao() {
        return gatewayLockServiceInfoDao;
    }

    public GatewayPasswordPlanBeanDao getGatewayPasswordPlanBeanDao() {
        return gatewayPasswordPlanBeanDao;
    }

    public GatewayServiceInfoDao getGatewayServiceInfoDao() {
        return gatewayServiceInfoDao;
    }

    public ProductInfoDao getProductInfoDao() {
        return productInfoDao;
    }

    public WifiLockInfoDao getWifiLockInfoDao() {
        return wifiLockInfoDao;
    }
}
