package li.zhixiang.lframework.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorlatra.app.app.TorchApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import li.zhixiang.lframework.database_dao.CashTicket;
import li.zhixiang.lframework.database_dao.CashTicketDao;
import li.zhixiang.lframework.database_dao.CashTicketInformation;
import li.zhixiang.lframework.database_dao.CashTicketInformationDao;
import li.zhixiang.lframework.database_dao.DaoSampleDao;
import li.zhixiang.lframework.database_dao.DaoSession;
import li.zhixiang.lframework.database_dao.HouseCertificateModel;
import li.zhixiang.lframework.database_dao.HouseCertificateModelDao;
import li.zhixiang.lframework.database_dao.ImageModelDao;

/**
 * <b>功能描述：</b>本地缓存 <br>
 * <b>使用场景：</b>Reads the lists the screens show before the server answers, from the
 * lframework database (its own file, beside the app's database). <br>
 */
public class CacheManager {
    private static final String DB_NAME = "lframework-db";
    private static final int DB_VERSION = 1;

    private static CacheManager instance;

    private final DaoSession daoSession;

    private CacheManager(Context context) {
        SQLiteDatabase db = new CacheOpenHelper(context).getWritableDatabase();
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap =
                new HashMap<Class<? extends AbstractDao<?, ?>>, DaoConfig>();
        daoConfigMap.put(DaoSampleDao.class, new DaoConfig(db, DaoSampleDao.class));
        daoConfigMap.put(ImageModelDao.class, new DaoConfig(db, ImageModelDao.class));
        daoConfigMap.put(CashTicketDao.class, new DaoConfig(db, CashTicketDao.class));
        daoConfigMap.put(CashTicketInformationDao.class, new DaoConfig(db, CashTicketInformationDao.class));
        daoConfigMap.put(HouseCertificateModelDao.class, new DaoConfig(db, HouseCertificateModelDao.class));
        daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * The database is opened on the first call, through the application context.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager(TorchApplication.getContext());
        }
        return instance;
    }

    /**
     * 缓存的现金券; an empty list when nothing is cached.
     */
    public List<CashTicket> loadCashTickets() {
        return daoSession.getCashTicketDao().loadAll();
    }

    /**
     * 缓存的某张现金券的明细
     */
    public List<CashTicketInformation> queryCashTicketInformations(String couponId) {
        return daoSession.getCashTicketInformationDao().queryBuilder()
                .where(CashTicketInformationDao.Properties.Coupon_id.eq(couponId)).list();
    }

    /**
     * 缓存的房产证列表
     */
    public List<HouseCertificateModel> loadHouseCertificates() {
        return daoSession.getHouseCertificateModelDao().loadAll();
    }

    /**
     * Creates the five lframework tables on the first open; a version change recreates them,
     * which only drops cached rows.
     */
    private static class CacheOpenHelper extends SQLiteOpenHelper {
        CacheOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DaoSampleDao.createTable(db, true);
            ImageModelDao.createTable(db, true);
            CashTicketDao.createTable(db, true);
            CashTicketInformationDao.createTable(db, true);
            HouseCertificateModelDao.createTable(db, true);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DaoSampleDao.dropTable(db, true);
            ImageModelDao.dropTable(db, true);
            CashTicketDao.dropTable(db, true);
            CashTicketInformationDao.dropTable(db, true);
            HouseCertificateModelDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
