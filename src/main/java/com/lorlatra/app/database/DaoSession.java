/*
 * Opens one greenDAO session over an SQLite database. The constructor copies each entity's shared
 * DaoConfig out of the supplied map and gives every copy an identity scope of the caller's type,
 * except the city config, which gets None. It builds a DAO on each copy with this session as
 * owner, then registers the DAO under its entity class so the base class's generic entity calls
 * can find it. The copies stay in fields so clear() can empty the caches in one pass, and the
 * getters return the DAOs built once here.
 */
package com.lorlatra.app.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each built on its own copy of the DAO config with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are the session's private config copies, and each is the exact object its DAO was
     * built on. The identity scope inside a copy is therefore that DAO's entity cache. clear()
     * reaches the caches through these fields rather than through the DAOs.
     */
    private final DaoConfig searchCommunityModelDaoConfig;
    private final DaoConfig searchHouseParamsRegionDaoConfig;
    private final DaoConfig searchHouseParamsLocalDaoConfig;
    private final DaoConfig searchHouseParamsLineDaoConfig;
    private final DaoConfig searchHouseParamsStationDaoConfig;
    private final DaoConfig searchHouseParamsDaoConfig;
    private final DaoConfig searchHouseHotLocalDaoConfig;
    private final DaoConfig searchPoiHistoryDaoConfig;
    private final DaoConfig configModelDaoConfig;
    private final DaoConfig userModelDaoConfig;
    private final DaoConfig userInformationModelDaoConfig;
    private final DaoConfig tagModelDaoConfig;
    private final DaoConfig gallaryListModelDaoConfig;
    private final DaoConfig industryModelDaoConfig;
    private final DaoConfig imageModelDaoConfig;
    private final DaoConfig houseImgModelDaoConfig;
    private final DaoConfig trafficModelDaoConfig;
    private final DaoConfig livingNearByModelDaoConfig;
    private final DaoConfig houseExtensionDaoConfig;
    private final DaoConfig landlordUserInfoModelDaoConfig;
    private final DaoConfig houseDetailModelDaoConfig;
    private final DaoConfig payCycleDaoConfig;
    private final DaoConfig payCycleByDaoConfig;
    private final DaoConfig searchHouseDetailModelDaoConfig;
    private final DaoConfig publishHouseDetailStatusDaoConfig;
    private final DaoConfig publishHouseDetailDaoConfig;
    private final DaoConfig houseReserveModelDaoConfig;
    private final DaoConfig systemMsgModelDaoConfig;
    private final DaoConfig livingAreaModelDaoConfig;
    private final DaoConfig articleDetailModelDaoConfig;
    private final DaoConfig appUpdateModelDaoConfig;
    private final DaoConfig housePayPriceModelDaoConfig;
    private final DaoConfig houseBriefModelDaoConfig;
    private final DaoConfig houseContactModelDaoConfig;
    private final DaoConfig houseConfigureModelDaoConfig;
    private final DaoConfig houseDetailAuditModelDaoConfig;
    private final DaoConfig myAccountInformationModelDaoConfig;
    private final DaoConfig myAccountBalanceModelDaoConfig;
    private final DaoConfig bankInformationModelDaoConfig;
    private final DaoConfig userSimpleModelDaoConfig;
    private final DaoConfig bespeakInformationModelDaoConfig;
    private final DaoConfig houseContractInformationModelDaoConfig;
    private final DaoConfig houseOrderInformationModelDaoConfig;
    private final DaoConfig cancelContractInformationModelDaoConfig;
    private final DaoConfig offHouseInformationModelDaoConfig;
    private final DaoConfig messageItemModelDaoConfig;
    private final DaoConfig publishHouseFailureModelDaoConfig;
    private final DaoConfig findTenantModelDaoConfig;
    private final DaoConfig configDataDaoConfig;
    /**
     * This is the one copy initialised with IdentityScopeType.None instead of the caller's type.
     * It is also the one config that clear() leaves out.
     */
    private final DaoConfig cityModelDaoConfig;
    private final DaoConfig contractDetailDaoConfig;
    private final DaoConfig checkPersonResponDaoConfig;

    /**
     * Each DAO is created once in the constructor and, being final, never replaced. It holds this
     * session as owner and the matching config above, so any reference taken from a getter works
     * with this session's caches for as long as the session lives.
     */
    private final SearchCommunityModelDao searchCommunityModelDao;
    private final SearchHouseParamsRegionDao searchHouseParamsRegionDao;
    private final SearchHouseParamsLocalDao searchHouseParamsLocalDao;
    private final SearchHouseParamsLineDao searchHouseParamsLineDao;
    private final SearchHouseParamsStationDao searchHouseParamsStationDao;
    private final SearchHouseParamsDao searchHouseParamsDao;
    private final SearchHouseHotLocalDao searchHouseHotLocalDao;
    private final SearchPoiHistoryDao searchPoiHistoryDao;
    private final ConfigModelDao configModelDao;
    private final UserModelDao userModelDao;
    private final UserInformationModelDao userInformationModelDao;
    private final TagModelDao tagModelDao;
    private final GallaryListModelDao gallaryListModelDao;
    private final IndustryModelDao industryModelDao;
    private final ImageModelDao imageModelDao;
    private final HouseImgModelDao houseImgModelDao;
    private final TrafficModelDao trafficModelDao;
    private final LivingNearByModelDao livingNearByModelDao;
    private final HouseExtensionDao houseExtensionDao;
    /**
     * The DAO type name starts with a lower-case letter, while its getter below is spelled
     * getLandlordUserInfoModelDao. Code that refers to it must use each spelling as written.
     */
    private final landlordUserInfoModelDao landlordUserInfoModelDao;
    private final HouseDetailModelDao houseDetailModelDao;
    private final PayCycleDao payCycleDao;
    private final PayCycleByDao payCycleByDao;
    private final SearchHouseDetailModelDao searchHouseDetailModelDao;
    private final PublishHouseDetailStatusDao publishHouseDetailStatusDao;
    private final PublishHouseDetailDao publishHouseDetailDao;
    private final HouseReserveModelDao houseReserveModelDao;
    private final SystemMsgModelDao systemMsgModelDao;
    private final LivingAreaModelDao livingAreaModelDao;
    private final ArticleDetailModelDao articleDetailModelDao;
    private final AppUpdateModelDao appUpdateModelDao;
    private final HousePayPriceModelDao housePayPriceModelDao;
    private final HouseBriefModelDao houseBriefModelDao;
    private final HouseContactModelDao houseContactModelDao;
    private final HouseConfigureModelDao houseConfigureModelDao;
    private final HouseDetailAuditModelDao houseDetailAuditModelDao;
    private final MyAccountInformationModelDao myAccountInformationModelDao;
    private final MyAccountBalanceModelDao myAccountBalanceModelDao;
    private final BankInformationModelDao bankInformationModelDao;
    private final UserSimpleModelDao userSimpleModelDao;
    private final BespeakInformationModelDao bespeakInformationModelDao;
    private final HouseContractInformationModelDao houseContractInformationModelDao;
    private final HouseOrderInformationModelDao houseOrderInformationModelDao;
    private final CancelContractInformationModelDao cancelContractInformationModelDao;
    private final OffHouseInformationModelDao offHouseInformationModelDao;
    private final MessageItemModelDao messageItemModelDao;
    private final PublishHouseFailureModelDao publishHouseFailureModelDao;
    private final FindTenantModelDao findTenantModelDao;
    private final ConfigDataDao configDataDao;
    /**
     * This DAO is built on the None-scoped config, so it keeps no cache of loaded city entities.
     */
    private final CityModelDao cityModelDao;
    private final ContractDetailDao contractDetailDao;
    private final CheckPersonResponDao checkPersonResponDao;

    /**
     * Precondition: daoConfigMap must hold an entry keyed by every DAO class read below. A missing
     * key makes get return null and the chained clone() throw NullPointerException, so no session
     * is created. The type argument sets caching for every entity except the city one. With
     * Session, a DAO keeps loaded entities by primary key and returns the same object for a
     * repeated load; with None, each load builds a new object. Configuring, constructing and
     * registering must stay in this order.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for its transaction helpers such as runInTx. It also owns the
        // entity-class-to-DAO map that the registerDao calls below fill.
        super(db);

        // Cloning gives this session its own DaoConfig, so initIdentityScope installs a new cache
        // in the copy and leaves the map's shared entry alone. A second session built from the
        // same map therefore starts with an empty cache rather than seeing entities loaded here.
        // Each following block repeats this clone-then-scope step for one entity.
        searchCommunityModelDaoConfig = daoConfigMap.get(SearchCommunityModelDao.class).clone();
        // initIdentityScope reads type: Session puts a cache keyed by primary key into the copy,
        // and None leaves the copy without one. Example with Session: loading SearchCommunityModel
        // key 3 twice through its DAO yields one shared object until clear() runs. With None it
        // yields two separate objects.
        searchCommunityModelDaoConfig.initIdentityScope(type);

        searchHouseParamsRegionDaoConfig = daoConfigMap.get(SearchHouseParamsRegionDao.class).clone();
        searchHouseParamsRegionDaoConfig.initIdentityScope(type);

        searchHouseParamsLocalDaoConfig = daoConfigMap.get(SearchHouseParamsLocalDao.class).clone();
        searchHouseParamsLocalDaoConfig.initIdentityScope(type);

        searchHouseParamsLineDaoConfig = daoConfigMap.get(SearchHouseParamsLineDao.class).clone();
        searchHouseParamsLineDaoConfig.initIdentityScope(type);

        searchHouseParamsStationDaoConfig = daoConfigMap.get(SearchHouseParamsStationDao.class).clone();
        searchHouseParamsStationDaoConfig.initIdentityScope(type);

        searchHouseParamsDaoConfig = daoConfigMap.get(SearchHouseParamsDao.class).clone();
        searchHouseParamsDaoConfig.initIdentityScope(type);

        searchHouseHotLocalDaoConfig = daoConfigMap.get(SearchHouseHotLocalDao.class).clone();
        searchHouseHotLocalDaoConfig.initIdentityScope(type);

        searchPoiHistoryDaoConfig = daoConfigMap.get(SearchPoiHistoryDao.class).clone();
        searchPoiHistoryDaoConfig.initIdentityScope(type);

        configModelDaoConfig = daoConfigMap.get(ConfigModelDao.class).clone();
        configModelDaoConfig.initIdentityScope(type);

        userModelDaoConfig = daoConfigMap.get(UserModelDao.class).clone();
        userModelDaoConfig.initIdentityScope(type);

        userInformationModelDaoConfig = daoConfigMap.get(UserInformationModelDao.class).clone();
        userInformationModelDaoConfig.initIdentityScope(type);

        tagModelDaoConfig = daoConfigMap.get(TagModelDao.class).clone();
        tagModelDaoConfig.initIdentityScope(type);

        gallaryListModelDaoConfig = daoConfigMap.get(GallaryListModelDao.class).clone();
        gallaryListModelDaoConfig.initIdentityScope(type);

        industryModelDaoConfig = daoConfigMap.get(IndustryModelDao.class).clone();
        industryModelDaoConfig.initIdentityScope(type);

        imageModelDaoConfig = daoConfigMap.get(ImageModelDao.class).clone();
        imageModelDaoConfig.initIdentityScope(type);

        houseImgModelDaoConfig = daoConfigMap.get(HouseImgModelDao.class).clone();
        houseImgModelDaoConfig.initIdentityScope(type);

        trafficModelDaoConfig = daoConfigMap.get(TrafficModelDao.class).clone();
        trafficModelDaoConfig.initIdentityScope(type);

        livingNearByModelDaoConfig = daoConfigMap.get(LivingNearByModelDao.class).clone();
        livingNearByModelDaoConfig.initIdentityScope(type);

        houseExtensionDaoConfig = daoConfigMap.get(HouseExtensionDao.class).clone();
        houseExtensionDaoConfig.initIdentityScope(type);

        landlordUserInfoModelDaoConfig = daoConfigMap.get(landlordUserInfoModelDao.class).clone();
        landlordUserInfoModelDaoConfig.initIdentityScope(type);

        houseDetailModelDaoConfig = daoConfigMap.get(HouseDetailModelDao.class).clone();
        houseDetailModelDaoConfig.initIdentityScope(type);

        payCycleDaoConfig = daoConfigMap.get(PayCycleDao.class).clone();
        payCycleDaoConfig.initIdentityScope(type);

        payCycleByDaoConfig = daoConfigMap.get(PayCycleByDao.class).clone();
        payCycleByDaoConfig.initIdentityScope(type);

        searchHouseDetailModelDaoConfig = daoConfigMap.get(SearchHouseDetailModelDao.class).clone();
        searchHouseDetailModelDaoConfig.initIdentityScope(type);

        publishHouseDetailStatusDaoConfig = daoConfigMap.get(PublishHouseDetailStatusDao.class).clone();
        publishHouseDetailStatusDaoConfig.initIdentityScope(type);

        publishHouseDetailDaoConfig = daoConfigMap.get(PublishHouseDetailDao.class).clone();
        publishHouseDetailDaoConfig.initIdentityScope(type);

        houseReserveModelDaoConfig = daoConfigMap.get(HouseReserveModelDao.class).clone();
        houseReserveModelDaoConfig.initIdentityScope(type);

        systemMsgModelDaoConfig = daoConfigMap.get(SystemMsgModelDao.class).clone();
        systemMsgModelDaoConfig.initIdentityScope(type);

        livingAreaModelDaoConfig = daoConfigMap.get(LivingAreaModelDao.class).clone();
        livingAreaModelDaoConfig.initIdentityScope(type);

        articleDetailModelDaoConfig = daoConfigMap.get(ArticleDetailModelDao.class).clone();
        articleDetailModelDaoConfig.initIdentityScope(type);

        appUpdateModelDaoConfig = daoConfigMap.get(AppUpdateModelDao.class).clone();
        appUpdateModelDaoConfig.initIdentityScope(type);

        housePayPriceModelDaoConfig = daoConfigMap.get(HousePayPriceModelDao.class).clone();
        housePayPriceModelDaoConfig.initIdentityScope(type);

        houseBriefModelDaoConfig = daoConfigMap.get(HouseBriefModelDao.class).clone();
        houseBriefModelDaoConfig.initIdentityScope(type);

        houseContactModelDaoConfig = daoConfigMap.get(HouseContactModelDao.class).clone();
        houseContactModelDaoConfig.initIdentityScope(type);

        houseConfigureModelDaoConfig = daoConfigMap.get(HouseConfigureModelDao.class).clone();
        houseConfigureModelDaoConfig.initIdentityScope(type);

        houseDetailAuditModelDaoConfig = daoConfigMap.get(HouseDetailAuditModelDao.class).clone();
        houseDetailAuditModelDaoConfig.initIdentityScope(type);

        myAccountInformationModelDaoConfig = daoConfigMap.get(MyAccountInformationModelDao.class).clone();
        myAccountInformationModelDaoConfig.initIdentityScope(type);

        myAccountBalanceModelDaoConfig = daoConfigMap.get(MyAccountBalanceModelDao.class).clone();
        myAccountBalanceModelDaoConfig.initIdentityScope(type);

        bankInformationModelDaoConfig = daoConfigMap.get(BankInformationModelDao.class).clone();
        bankInformationModelDaoConfig.initIdentityScope(type);

        userSimpleModelDaoConfig = daoConfigMap.get(UserSimpleModelDao.class).clone();
        userSimpleModelDaoConfig.initIdentityScope(type);

        bespeakInformationModelDaoConfig = daoConfigMap.get(BespeakInformationModelDao.class).clone();
        bespeakInformationModelDaoConfig.initIdentityScope(type);

        houseContractInformationModelDaoConfig = daoConfigMap.get(HouseContractInformationModelDao.class).clone();
        houseContractInformationModelDaoConfig.initIdentityScope(type);

        houseOrderInformationModelDaoConfig = daoConfigMap.get(HouseOrderInformationModelDao.class).clone();
        houseOrderInformationModelDaoConfig.initIdentityScope(type);

        cancelContractInformationModelDaoConfig = daoConfigMap.get(CancelContractInformationModelDao.class).clone();
        cancelContractInformationModelDaoConfig.initIdentityScope(type);

        offHouseInformationModelDaoConfig = daoConfigMap.get(OffHouseInformationModelDao.class).clone();
        offHouseInformationModelDaoConfig.initIdentityScope(type);

        messageItemModelDaoConfig = daoConfigMap.get(MessageItemModelDao.class).clone();
        messageItemModelDaoConfig.initIdentityScope(type);

        publishHouseFailureModelDaoConfig = daoConfigMap.get(PublishHouseFailureModelDao.class).clone();
        publishHouseFailureModelDaoConfig.initIdentityScope(type);

        findTenantModelDaoConfig = daoConfigMap.get(FindTenantModelDao.class).clone();
        findTenantModelDaoConfig.initIdentityScope(type);

        configDataDaoConfig = daoConfigMap.get(ConfigDataDao.class).clone();
        configDataDaoConfig.initIdentityScope(type);

        // The city config is still cloned even though its scope is forced below. initIdentityScope
        // writes into the config it is called on, and working on the copy keeps the map's entry
        // unchanged for any other session.
        cityModelDaoConfig = daoConfigMap.get(CityModelDao.class).clone();
        // No identity scope: a session scope keys numeric ids as Long, and the city key is an
        // Integer, so every insert would fail.
        cityModelDaoConfig.initIdentityScope(IdentityScopeType.None);

        // The caller's type applies again from here. The None setting above affects the city
        // config alone.
        contractDetailDaoConfig = daoConfigMap.get(ContractDetailDao.class).clone();
        contractDetailDaoConfig.initIdentityScope(type);

        checkPersonResponDaoConfig = daoConfigMap.get(CheckPersonResponDao.class).clone();
        checkPersonResponDaoConfig.initIdentityScope(type);

        // Every config has its scope before any DAO is created, because a DAO takes its config's
        // identity scope when it is constructed. A DAO built before its config's initIdentityScope
        // call would not pick up the scope installed afterwards. Each constructor also receives
        // this, so the DAO knows the session it belongs to.
        searchCommunityModelDao = new SearchCommunityModelDao(searchCommunityModelDaoConfig, this);
        searchHouseParamsRegionDao = new SearchHouseParamsRegionDao(searchHouseParamsRegionDaoConfig, this);
        searchHouseParamsLocalDao = new SearchHouseParamsLocalDao(searchHouseParamsLocalDaoConfig, this);
        searchHouseParamsLineDao = new SearchHouseParamsLineDao(searchHouseParamsLineDaoConfig, this);
        searchHouseParamsStationDao = new SearchHouseParamsStationDao(searchHouseParamsStationDaoConfig, this);
        searchHouseParamsDao = new SearchHouseParamsDao(searchHouseParamsDaoConfig, this);
        searchHouseHotLocalDao = new SearchHouseHotLocalDao(searchHouseHotLocalDaoConfig, this);
        searchPoiHistoryDao = new SearchPoiHistoryDao(searchPoiHistoryDaoConfig, this);
        configModelDao = new ConfigModelDao(configModelDaoConfig, this);
        userModelDao = new UserModelDao(userModelDaoConfig, this);
        userInformationModelDao = new UserInformationModelDao(userInformationModelDaoConfig, this);
        tagModelDao = new TagModelDao(tagModelDaoConfig, this);
        gallaryListModelDao = new GallaryListModelDao(gallaryListModelDaoConfig, this);
        industryModelDao = new IndustryModelDao(industryModelDaoConfig, this);
        imageModelDao = new ImageModelDao(imageModelDaoConfig, this);
        houseImgModelDao = new HouseImgModelDao(houseImgModelDaoConfig, this);
        trafficModelDao = new TrafficModelDao(trafficModelDaoConfig, this);
        livingNearByModelDao = new LivingNearByModelDao(livingNearByModelDaoConfig, this);
        houseExtensionDao = new HouseExtensionDao(houseExtensionDaoConfig, this);
        // The lower-case class name is used here for both the constructor and the declared field
        // type.
        landlordUserInfoModelDao = new landlordUserInfoModelDao(landlordUserInfoModelDaoConfig, this);
        houseDetailModelDao = new HouseDetailModelDao(houseDetailModelDaoConfig, this);
        payCycleDao = new PayCycleDao(payCycleDaoConfig, this);
        payCycleByDao = new PayCycleByDao(payCycleByDaoConfig, this);
        searchHouseDetailModelDao = new SearchHouseDetailModelDao(searchHouseDetailModelDaoConfig, this);
        publishHouseDetailStatusDao = new PublishHouseDetailStatusDao(publishHouseDetailStatusDaoConfig, this);
        publishHouseDetailDao = new PublishHouseDetailDao(publishHouseDetailDaoConfig, this);
        houseReserveModelDao = new HouseReserveModelDao(houseReserveModelDaoConfig, this);
        systemMsgModelDao = new SystemMsgModelDao(systemMsgModelDaoConfig, this);
        livingAreaModelDao = new LivingAreaModelDao(livingAreaModelDaoConfig, this);
        articleDetailModelDao = new ArticleDetailModelDao(articleDetailModelDaoConfig, this);
        appUpdateModelDao = new AppUpdateModelDao(appUpdateModelDaoConfig, this);
        housePayPriceModelDao = new HousePayPriceModelDao(housePayPriceModelDaoConfig, this);
        houseBriefModelDao = new HouseBriefModelDao(houseBriefModelDaoConfig, this);
        houseContactModelDao = new HouseContactModelDao(houseContactModelDaoConfig, this);
        houseConfigureModelDao = new HouseConfigureModelDao(houseConfigureModelDaoConfig, this);
        houseDetailAuditModelDao = new HouseDetailAuditModelDao(houseDetailAuditModelDaoConfig, this);
        myAccountInformationModelDao = new MyAccountInformationModelDao(myAccountInformationModelDaoConfig, this);
        myAccountBalanceModelDao = new MyAccountBalanceModelDao(myAccountBalanceModelDaoConfig, this);
        bankInformationModelDao = new BankInformationModelDao(bankInformationModelDaoConfig, this);
        userSimpleModelDao = new UserSimpleModelDao(userSimpleModelDaoConfig, this);
        bespeakInformationModelDao = new BespeakInformationModelDao(bespeakInformationModelDaoConfig, this);
        houseContractInformationModelDao = new HouseContractInformationModelDao(houseContractInformationModelDaoConfig, this);
        houseOrderInformationModelDao = new HouseOrderInformationModelDao(houseOrderInformationModelDaoConfig, this);
        cancelContractInformationModelDao = new CancelContractInformationModelDao(cancelContractInformationModelDaoConfig, this);
        offHouseInformationModelDao = new OffHouseInformationModelDao(offHouseInformationModelDaoConfig, this);
        messageItemModelDao = new MessageItemModelDao(messageItemModelDaoConfig, this);
        publishHouseFailureModelDao = new PublishHouseFailureModelDao(publishHouseFailureModelDaoConfig, this);
        findTenantModelDao = new FindTenantModelDao(findTenantModelDaoConfig, this);
        configDataDao = new ConfigDataDao(configDataDaoConfig, this);
        // This DAO caches nothing because its config's scope is None. For example, loading city
        // key 7 twice returns two distinct objects, and a field changed on the first is not
        // visible on the second until that one is reloaded.
        cityModelDao = new CityModelDao(cityModelDaoConfig, this);
        contractDetailDao = new ContractDetailDao(contractDetailDaoConfig, this);
        checkPersonResponDao = new CheckPersonResponDao(checkPersonResponDaoConfig, this);

        // registerDao links each entity class to its DAO in the base class's map. Generic session
        // calls such as insert(entity) or load(Class, key) use that map to find the DAO from the
        // entity's class. An entity class left out here makes those calls fail with a DAO lookup
        // error, even though its DAO exists and its getter works.
        registerDao(SearchCommunityModel.class, searchCommunityModelDao);
        registerDao(SearchHouseParamsRegion.class, searchHouseParamsRegionDao);
        registerDao(SearchHouseParamsLocal.class, searchHouseParamsLocalDao);
        registerDao(SearchHouseParamsLine.class, searchHouseParamsLineDao);
        registerDao(SearchHouseParamsStation.class, searchHouseParamsStationDao);
        registerDao(SearchHouseParams.class, searchHouseParamsDao);
        registerDao(SearchHouseHotLocal.class, searchHouseHotLocalDao);
        registerDao(SearchPoiHistory.class, searchPoiHistoryDao);
        registerDao(ConfigModel.class, configModelDao);
        registerDao(UserModel.class, userModelDao);
        registerDao(UserInformationModel.class, userInformationModelDao);
        registerDao(TagModel.class, tagModelDao);
        registerDao(GallaryListModel.class, gallaryListModelDao);
        registerDao(IndustryModel.class, industryModelDao);
        registerDao(ImageModel.class, imageModelDao);
        registerDao(HouseImgModel.class, houseImgModelDao);
        registerDao(TrafficModel.class, trafficModelDao);
        registerDao(LivingNearByModel.class, livingNearByModelDao);
        registerDao(HouseExtension.class, houseExtensionDao);
        // The key is the entity class with its lower-case name, the same class the lower-case DAO
        // handles. Generic session calls for that entity resolve only through this line.
        registerDao(landlordUserInfoModel.class, landlordUserInfoModelDao);
        registerDao(HouseDetailModel.class, houseDetailModelDao);
        registerDao(PayCycle.class, payCycleDao);
        registerDao(PayCycleBy.class, payCycleByDao);
        registerDao(SearchHouseDetailModel.class, searchHouseDetailModelDao);
        registerDao(PublishHouseDetailStatus.class, publishHouseDetailStatusDao);
        registerDao(PublishHouseDetail.class, publishHouseDetailDao);
        registerDao(HouseReserveModel.class, houseReserveModelDao);
        registerDao(SystemMsgModel.class, systemMsgModelDao);
        registerDao(LivingAreaModel.class, livingAreaModelDao);
        registerDao(ArticleDetailModel.class, articleDetailModelDao);
        registerDao(AppUpdateModel.class, appUpdateModelDao);
        registerDao(HousePayPriceModel.class, housePayPriceModelDao);
        registerDao(HouseBriefModel.class, houseBriefModelDao);
        registerDao(HouseContactModel.class, houseContactModelDao);
        registerDao(HouseConfigureModel.class, houseConfigureModelDao);
        registerDao(HouseDetailAuditModel.class, houseDetailAuditModelDao);
        registerDao(MyAccountInformationModel.class, myAccountInformationModelDao);
        registerDao(MyAccountBalanceModel.class, myAccountBalanceModelDao);
        registerDao(BankInformationModel.class, bankInformationModelDao);
        registerDao(UserSimpleModel.class, userSimpleModelDao);
        registerDao(BespeakInformationModel.class, bespeakInformationModelDao);
        registerDao(HouseContractInformationModel.class, houseContractInformationModelDao);
        registerDao(HouseOrderInformationModel.class, houseOrderInformationModelDao);
        registerDao(CancelContractInformationModel.class, cancelContractInformationModelDao);
        registerDao(OffHouseInformationModel.class, offHouseInformationModelDao);
        registerDao(MessageItemModel.class, messageItemModelDao);
        registerDao(PublishHouseFailureModel.class, publishHouseFailureModelDao);
        registerDao(FindTenantModel.class, findTenantModelDao);
        registerDao(ConfigData.class, configDataDao);
        // City entities are registered like the rest, so generic session calls reach the city DAO.
        // They simply get no caching, because the DAO's config has no identity scope.
        registerDao(CityModel.class, cityModelDao);
        registerDao(ContractDetail.class, contractDetailDao);
        registerDao(CheckPersonRespon.class, checkPersonResponDao);
    }
    
    /**
     * Drops every cached entity from the session's scopes, so the next load of any key reads the
     * row again and builds a new object. Objects handed out earlier keep their field values but
     * are no longer the ones returned for their keys, and no database row is changed. Example with
     * Session: load UserModel key 5 twice and both calls return the same object. Call clear(),
     * load key 5 again, and a different object comes back holding the row's current values.
     */
    public void clear() {
        // Clearing goes through the configs because each config holds the same scope object its
        // DAO took at construction, so emptying it here empties that DAO's cache as well.
        searchCommunityModelDaoConfig.getIdentityScope().clear();
        searchHouseParamsRegionDaoConfig.getIdentityScope().clear();
        searchHouseParamsLocalDaoConfig.getIdentityScope().clear();
        searchHouseParamsLineDaoConfig.getIdentityScope().clear();
        searchHouseParamsStationDaoConfig.getIdentityScope().clear();
        searchHouseParamsDaoConfig.getIdentityScope().clear();
        searchHouseHotLocalDaoConfig.getIdentityScope().clear();
        searchPoiHistoryDaoConfig.getIdentityScope().clear();
        configModelDaoConfig.getIdentityScope().clear();
        userModelDaoConfig.getIdentityScope().clear();
        userInformationModelDaoConfig.getIdentityScope().clear();
        tagModelDaoConfig.getIdentityScope().clear();
        gallaryListModelDaoConfig.getIdentityScope().clear();
        industryModelDaoConfig.getIdentityScope().clear();
        imageModelDaoConfig.getIdentityScope().clear();
        houseImgModelDaoConfig.getIdentityScope().clear();
        trafficModelDaoConfig.getIdentityScope().clear();
        livingNearByModelDaoConfig.getIdentityScope().clear();
        houseExtensionDaoConfig.getIdentityScope().clear();
        // The lower-case config is cleared like the others; its scope came from the caller's type,
        // not None.
        landlordUserInfoModelDaoConfig.getIdentityScope().clear();
        houseDetailModelDaoConfig.getIdentityScope().clear();
        payCycleDaoConfig.getIdentityScope().clear();
        payCycleByDaoConfig.getIdentityScope().clear();
        searchHouseDetailModelDaoConfig.getIdentityScope().clear();
        publishHouseDetailStatusDaoConfig.getIdentityScope().clear();
        publishHouseDetailDaoConfig.getIdentityScope().clear();
        houseReserveModelDaoConfig.getIdentityScope().clear();
        systemMsgModelDaoConfig.getIdentityScope().clear();
        livingAreaModelDaoConfig.getIdentityScope().clear();
        articleDetailModelDaoConfig.getIdentityScope().clear();
        appUpdateModelDaoConfig.getIdentityScope().clear();
        housePayPriceModelDaoConfig.getIdentityScope().clear();
        houseBriefModelDaoConfig.getIdentityScope().clear();
        houseContactModelDaoConfig.getIdentityScope().clear();
        houseConfigureModelDaoConfig.getIdentityScope().clear();
        houseDetailAuditModelDaoConfig.getIdentityScope().clear();
        myAccountInformationModelDaoConfig.getIdentityScope().clear();
        myAccountBalanceModelDaoConfig.getIdentityScope().clear();
        bankInformationModelDaoConfig.getIdentityScope().clear();
        userSimpleModelDaoConfig.getIdentityScope().clear();
        bespeakInformationModelDaoConfig.getIdentityScope().clear();
        houseContractInformationModelDaoConfig.getIdentityScope().clear();
        houseOrderInformationModelDaoConfig.getIdentityScope().clear();
        cancelContractInformationModelDaoConfig.getIdentityScope().clear();
        offHouseInformationModelDaoConfig.getIdentityScope().clear();
        messageItemModelDaoConfig.getIdentityScope().clear();
        publishHouseFailureModelDaoConfig.getIdentityScope().clear();
        findTenantModelDaoConfig.getIdentityScope().clear();
        configDataDaoConfig.getIdentityScope().clear();
        // cityModelDaoConfig is absent from this list. Its None setting leaves the config without
        // a scope object, so calling getIdentityScope().clear() on it would throw
        // NullPointerException. Any new None-scoped config must likewise stay out of this method.
        contractDetailDaoConfig.getIdentityScope().clear();
        checkPersonResponDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so every caller shares that
     * DAO's identity scope. While the type is Session, two callers loading the same key get the
     * same object, and a change one makes in memory is seen by the other before anything is saved.
     */
    public SearchCommunityModelDao getSearchCommunityModelDao() {
        return searchCommunityModelDao;
    }

    public SearchHouseParamsRegionDao getSearchHouseParamsRegionDao() {
        return searchHouseParamsRegionDao;
    }

    public SearchHouseParamsLocalDao getSearchHouseParamsLocalDao() {
        return searchHouseParamsLocalDao;
    }

    public SearchHouseParamsLineDao getSearchHouseParamsLineDao() {
        return searchHouseParamsLineDao;
    }

    public SearchHouseParamsStationDao getSearchHouseParamsStationDao() {
        return searchHouseParamsStationDao;
    }

    public SearchHouseParamsDao getSearchHouseParamsDao() {
        return searchHouseParamsDao;
    }

    public SearchHouseHotLocalDao getSearchHouseHotLocalDao() {
        return searchHouseHotLocalDao;
    }

    public SearchPoiHistoryDao getSearchPoiHistoryDao() {
        return searchPoiHistoryDao;
    }

    public ConfigModelDao getConfigModelDao() {
        return configModelDao;
    }

    /**
     * The user entities share one cache for the life of the session, so code that needs values
     * another process wrote to the table must call clear() or reload through the DAO before
     * reading.
     */
    public UserModelDao getUserModelDao() {
        return userModelDao;
    }

    public UserInformationModelDao getUserInformationModelDao() {
        return userInformationModelDao;
    }

    public TagModelDao getTagModelDao() {
        return tagModelDao;
    }

    public GallaryListModelDao getGallaryListModelDao() {
        return gallaryListModelDao;
    }

    public IndustryModelDao getIndustryModelDao() {
        return industryModelDao;
    }

    public ImageModelDao getImageModelDao() {
        return imageModelDao;
    }

    public HouseImgModelDao getHouseImgModelDao() {
        return houseImgModelDao;
    }

    public TrafficModelDao getTrafficModelDao() {
        return trafficModelDao;
    }

    public LivingNearByModelDao getLivingNearByModelDao() {
        return livingNearByModelDao;
    }

    public HouseExtensionDao getHouseExtensionDao() {
        return houseExtensionDao;
    }

    /**
     * The getter name starts with a capital L, but the returned type keeps its lower-case first
     * letter. Both spellings stay as they are.
     */
    public landlordUserInfoModelDao getLandlordUserInfoModelDao() {
        return landlordUserInfoModelDao;
    }

    public HouseDetailModelDao getHouseDetailModelDao() {
        return houseDetailModelDao;
    }

    public PayCycleDao getPayCycleDao() {
        return payCycleDao;
    }

    public PayCycleByDao getPayCycleByDao() {
        return payCycleByDao;
    }

    public SearchHouseDetailModelDao getSearchHouseDetailModelDao() {
        return searchHouseDetailModelDao;
    }

    public PublishHouseDetailStatusDao getPublishHouseDetailStatusDao() {
        return publishHouseDetailStatusDao;
    }

    public PublishHouseDetailDao getPublishHouseDetailDao() {
        return publishHouseDetailDao;
    }

    public HouseReserveModelDao getHouseReserveModelDao() {
        return houseReserveModelDao;
    }

    public SystemMsgModelDao getSystemMsgModelDao() {
        return systemMsgModelDao;
    }

    public LivingAreaModelDao getLivingAreaModelDao() {
        return livingAreaModelDao;
    }

    public ArticleDetailModelDao getArticleDetailModelDao() {
        return articleDetailModelDao;
    }

    public AppUpdateModelDao getAppUpdateModelDao() {
        return appUpdateModelDao;
    }

    public HousePayPriceModelDao getHousePayPriceModelDao() {
        return housePayPriceModelDao;
    }

    public HouseBriefModelDao getHouseBriefModelDao() {
        return houseBriefModelDao;
    }

    public HouseContactModelDao getHouseContactModelDao() {
        return houseContactModelDao;
    }

    public HouseConfigureModelDao getHouseConfigureModelDao() {
        return houseConfigureModelDao;
    }

    public HouseDetailAuditModelDao getHouseDetailAuditModelDao() {
        return houseDetailAuditModelDao;
    }

    public MyAccountInformationModelDao getMyAccountInformationModelDao() {
        return myAccountInformationModelDao;
    }

    public MyAccountBalanceModelDao getMyAccountBalanceModelDao() {
        return myAccountBalanceModelDao;
    }

    public BankInformationModelDao getBankInformationModelDao() {
        return bankInformationModelDao;
    }

    public UserSimpleModelDao getUserSimpleModelDao() {
        return userSimpleModelDao;
    }

    public BespeakInformationModelDao getBespeakInformationModelDao() {
        return bespeakInformationModelDao;
    }

    public HouseContractInformationModelDao getHouseContractInformationModelDao() {
        return houseContractInformationModelDao;
    }

    public HouseOrderInformationModelDao getHouseOrderInformationModelDao() {
        return houseOrderInformationModelDao;
    }

    public CancelContractInformationModelDao getCancelContractInformationModelDao() {
        return cancelContractInformationModelDao;
    }

    public OffHouseInformationModelDao getOffHouseInformationModelDao() {
        return offHouseInformationModelDao;
    }

    public MessageItemModelDao getMessageItemModelDao() {
        return messageItemModelDao;
    }

    public PublishHouseFailureModelDao getPublishHouseFailureModelDao() {
        return publishHouseFailureModelDao;
    }

    public FindTenantModelDao getFindTenantModelDao() {
        return findTenantModelDao;
    }

    public ConfigDataDao getConfigDataDao() {
        return configDataDao;
    }

    /**
     * This is the one DAO here without an identity scope. Code that compares city entities by
     * reference, or expects a reload to refresh an object it already holds, gets a new object on
     * every load instead.
     */
    public CityModelDao getCityModelDao() {
        return cityModelDao;
    }

    public ContractDetailDao getContractDetailDao() {
        return contractDetailDao;
    }

    /**
     * Like every other getter, this returns a non-null DAO once the constructor has finished,
     * because each DAO field is final and assigned a newly created DAO there.
     */
    public CheckPersonResponDao getCheckPersonResponDao() {
        return checkPersonResponDao;
    }

}
