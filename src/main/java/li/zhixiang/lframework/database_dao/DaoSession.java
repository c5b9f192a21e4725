/*
 * Builds one session over a SQLite database that owns a DAO for each of five entity types and
 * registers them by entity class. The constructor clones each shared configuration from the map
 * and gives the clone an identity scope of the requested type. It then builds each DAO from its
 * clone and this session. The clones stay in fields so clear() can later empty every identity
 * scope, and the getters return the same DAO instances for the session's whole life.
 */
package li.zhixiang.lframework.database_dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of the shared configurations, each carrying the identity scope that
     * clear() empties.
     */
    private final DaoConfig daoSampleDaoConfig;
    private final DaoConfig imageModelDaoConfig;
    private final DaoConfig cashTicketDaoConfig;
    private final DaoConfig cashTicketInformationDaoConfig;
    private final DaoConfig houseCertificateModelDaoConfig;

    /**
     * One DAO per entity, created once in the constructor and returned unchanged by the getters.
     */
    private final DaoSampleDao daoSampleDao;
    private final ImageModelDao imageModelDao;
    private final CashTicketDao cashTicketDao;
    private final CashTicketInformationDao cashTicketInformationDao;
    private final HouseCertificateModelDao houseCertificateModelDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the five DAO classes, or get returns null and
        // clone throws NullPointerException. initIdentityScope runs on the clone, so the scope is
        // set on this session's copy and not on the map's entry.
        daoSampleDaoConfig = daoConfigMap.get(DaoSampleDao.class).clone();
        daoSampleDaoConfig.initIdentityScope(type);

        imageModelDaoConfig = daoConfigMap.get(ImageModelDao.class).clone();
        imageModelDaoConfig.initIdentityScope(type);

        cashTicketDaoConfig = daoConfigMap.get(CashTicketDao.class).clone();
        cashTicketDaoConfig.initIdentityScope(type);

        cashTicketInformationDaoConfig = daoConfigMap.get(CashTicketInformationDao.class).clone();
        cashTicketInformationDaoConfig.initIdentityScope(type);

        houseCertificateModelDaoConfig = daoConfigMap.get(HouseCertificateModelDao.class).clone();
        houseCertificateModelDaoConfig.initIdentityScope(type);

        daoSampleDao = new DaoSampleDao(daoSampleDaoConfig, this);
        imageModelDao = new ImageModelDao(imageModelDaoConfig, this);
        cashTicketDao = new CashTicketDao(cashTicketDaoConfig, this);
        cashTicketInformationDao = new CashTicketInformationDao(cashTicketInformationDaoConfig, this);
        houseCertificateModelDao = new HouseCertificateModelDao(houseCertificateModelDaoConfig, this);

        // Keying each DAO by its entity class lets the base session find the right DAO for an
        // entity passed to its generic insert, update or delete calls.
        registerDao(DaoSample.class, daoSampleDao);
        registerDao(ImageModel.class, imageModelDao);
        registerDao(CashTicket.class, cashTicketDao);
        registerDao(CashTicketInformation.class, cashTicketInformationDao);
        registerDao(HouseCertificateModel.class, houseCertificateModelDao);
    }
    
    /**
     * Empties every DAO's identity scope so later loads build instances from the database instead
     * of returning cached ones; table rows are not touched.
     */
    public void clear() {
        daoSampleDaoConfig.getIdentityScope().clear();
        imageModelDaoConfig.getIdentityScope().clear();
        cashTicketDaoConfig.getIdentityScope().clear();
        cashTicketInformationDaoConfig.getIdentityScope().clear();
        houseCertificateModelDaoConfig.getIdentityScope().clear();
    }

    public DaoSampleDao getDaoSampleDao() {
        return daoSampleDao;
    }

    public ImageModelDao getImageModelDao() {
        return imageModelDao;
    }

    public CashTicketDao getCashTicketDao() {
        return cashTicketDao;
    }

    public CashTicketInformationDao getCashTicketInformationDao() {
        return cashTicketInformationDao;
    }

    public HouseCertificateModelDao getHouseCertificateModelDao() {
        return houseCertificateModelDao;
    }

}
