/*
 * Keeps one greenDAO session over a local SQLite database and offers typed save and load helpers
 * for the app's cached models, such as users, config, messages, search history, search filter
 * parameters, contracts, orders and cities. getInstance lazily builds the single helper. Its
 * constructor opens the writable database through FinalOpenHelper, creates one session and caches
 * every DAO in a field, and the public methods all go through those fields. Writers mostly insert
 * or replace by primary key, and several first delete the rows already stored under the same owner
 * key so that a new list supersedes the old one. Many readers catch exceptions and return null or
 * an empty list, so callers must handle both outcomes.
 */
package com.lorlatra.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.service.model.SearchHouseParamsModel;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached only through getInstance, because the constructor is private and runs init exactly once
 * per process-wide instance.
 */
public class DBHelper {

    /**
     * volatile makes the double-checked locking in getInstance work, so a thread that sees a
     * non-null reference also sees the fully initialised fields.
     */
    private volatile static DBHelper instance;

    /**
     * Filled from TorchApplication.getContext() on first init and handed to the open helper. No
     * caller-supplied context is ever stored here.
     */
    private Context mContext;

    /**
     * Built once by getDaoMaster, together with openHelper, then reused. daoSession is created
     * from it once by getDaoSession.
     */
    private DaoMaster daoMaster;
    private DaoMaster.OpenHelper openHelper;
    private DaoSession daoSession;

    private UserModelDao userModelDao;
    private ConfigModelDao configModelDao;
    private GallaryListModelDao gallaryListModelDao;
    private IndustryModelDao industryModelDao;
    private UserSimpleModelDao userSimpleModelDao;
    private TagModelDao tagModelDao;
    private HouseDetailModelDao houseDetailModelDao;
    private SystemMsgModelDao systemMsgModelDao;
    private MessageItemModelDao messageItemModelDao;
    private LivingAreaModelDao livingAreaModelDao;
    private SearchHouseParamsDao searchHouseParamsDao;
    private SearchHouseParamsRegionDao searchHouseParamsRegionDao;
    private SearchHouseParamsLocalDao searchHouseParamsLocalDao;
    private SearchHouseParamsLineDao searchHouseParamsLineDao;
    private SearchHouseParamsStationDao searchHouseParamsStationDao;
    private SearchHouseHotLocalDao searchHouseHotLocalDao;
    private SearchCommunityModelDao searchCommunityModelDao;
    private SearchPoiHistoryDao searchPoiHistoryDao;
    private PublishHouseDetailDao publishHouseDetailDao;
    private MyAccountInformationModelDao myAccountInformationModelDao;
    private MyAccountBalanceModelDao myAccountBalanceModelDao;
    private BankInformationModelDao bankInformationModelDao;
    private BespeakInformationModelDao bespeakInformationModelDao;
    private HouseContractInformationModelDao houseContractInformationModelDao;
    private CancelContractInformationModelDao cancelContractInformationModelDao;
    private OffHouseInformationModelDao offHouseInformationModelDao;
    private PublishHouseFailureModelDao publishHouseFailureModelDao;
    private HouseOrderInformationModelDao houseOrderInformationModelDao;
    private FindTenantModelDao findTenantModelDao;
    private SearchHouseDetailModelDao searchHouseDetailModelDao;
    private landlordUserInfoModelDao landlordUserInfoModelDao;
    private UserInformationModelDao userInformationModelDao;
    private CityModelDao cityModelDao ;
    private CheckPersonResponDao checkPersonResponDao;

    /**
     * The constructor does database I/O through init, so the first getInstance call opens or
     * creates the database file on whatever thread makes it.
     */
    private DBHelper() {
        init();
    }

    /**
     * The unsynchronised outer check keeps later calls lock-free. The inner check stops two
     * threads that both saw null from each constructing a helper.
     */
    public static DBHelper getInstance() {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The context must be set before getDaoSession, because opening the database needs it. Every
     * DAO is then pulled from the same session, so they all share that session's entity cache.
     */
    private void init() {
        if (mContext == null) {
            mContext = TorchApplication.getContext();
        }
        DaoSession master = getDaoSession(mContext);
        userModelDao = master.getUserModelDao();
        userSimpleModelDao = master.getUserSimpleModelDao();
        configModelDao = master.getConfigModelDao();
        gallaryListModelDao = master.getGallaryListModelDao();
        industryModelDao = master.getIndustryModelDao();
        tagModelDao = master.getTagModelDao();
        houseDetailModelDao = master.getHouseDetailModelDao();
        systemMsgModelDao = master.getSystemMsgModelDao();
        livingAreaModelDao = master.getLivingAreaModelDao();
        searchHouseParamsDao = master.getSearchHouseParamsDao();
        searchHouseParamsRegionDao = master.getSearchHouseParamsRegionDao();
        searchHouseParamsLocalDao = master.getSearchHouseParamsLocalDao();
        searchHouseParamsLineDao = master.getSearchHouseParamsLineDao();
        searchHouseParamsStationDao = master.getSearchHouseParamsStationDao();
        searchHouseHotLocalDao = master.getSearchHouseHotLocalDao();
        searchCommunityModelDao = master.getSearchCommunityModelDao();
        searchPoiHistoryDao = master.getSearchPoiHistoryDao();
        publishHouseDetailDao = master.getPublishHouseDetailDao();
        messageItemModelDao = master.getMessageItemModelDao();
        myAccountInformationModelDao = master.getMyAccountInformationModelDao();
        myAccountBalanceModelDao = master.getMyAccountBalanceModelDao();
        bankInformationModelDao = master.getBankInformationModelDao();
        bespeakInformationModelDao = master.getBespeakInformationModelDao();
        houseContractInformationModelDao = master.getHouseContractInformationModelDao();
        checkPersonResponDao = master.getCheckPersonResponDao();
        cancelContractInformationModelDao = master.getCancelContractInformationModelDao();
        offHouseInformationModelDao = master.getOffHouseInformationModelDao();
        publishHouseFailureModelDao = master.getPublishHouseFailureModelDao();
        houseOrderInformationModelDao = master.getHouseOrderInformationModelDao();
        findTenantModelDao = master.getFindTenantModelDao();
        searchHouseDetailModelDao = master.getSearchHouseDetailModelDao();
        landlordUserInfoModelDao = master.getLandlordUserInfoModelDao();
        userInformationModelDao = master.getUserInformationModelDao();
        cityModelDao = master.getCityModelDao();
    }

    /**
     * getWritableDatabase creates the schema on first run, or calls FinalOpenHelper.onUpgrade when
     * the stored schema version differs, before the DaoMaster wraps the connection. A null factory
     * selects the default cursor.
     */
    private DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            openHelper = new FinalOpenHelper(context, "fangdong-cache-1", null);
            SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
            daoMaster = new DaoMaster(sqLiteDatabase);
        }
        return daoMaster;
    }

    /**
     * Makes sure the master exists, then creates a single session that every later call returns.
     */
    private DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * DevOpenHelper's default upgrade drops and recreates all tables. This override hands the
     * upgrade to MigrationHelper instead, naming only the ConfigModelDao and UserModelDao tables.
     * What happens to the other tables on a version change is decided by that helper.
     */
    public static class FinalOpenHelper extends DaoMaster.DevOpenHelper {

        public FinalOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            MigrationHelper.getInstance().migrate(db, ConfigModelDao.class, UserModelDao.class);
        }
    }

    /**
     * A null model is ignored. A row with the same key is replaced, and database exceptions
     * propagate, unlike in getUser.
     */
    public void updateUser(UserModel model) {
        if (model != null) {
            userModelDao.insertOrReplace(model);
        }
    }

    /**
     * A null or empty uid returns null without a query. A missing row and any exception thrown by
     * load both give null as well.
     */
    public UserModel getUser(String uid) {
        UserModel user = null;
        if (TextUtils.isEmpty(uid))
            return user;
        try {
            user = userModelDao.load(uid);
        } catch (Exception e) {
            user = null;
        }
        return user;
    }

    /**
     * Write failures are swallowed, so the caller cannot tell whether the row was stored.
     */
    public void updateUserSimple(UserSimpleModel model) {
        if (model != null) {
            try {
                userSimpleModelDao.insertOrReplace(model);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Same contract as getUser: null for an empty uid, a missing row or a failed load.
     */
    public UserSimpleModel getUserSimple(String uid) {
        UserSimpleModel user = null;
        if (TextUtils.isEmpty(uid))
            return null;
        try {
            user = userSimpleModelDao.load(uid);
        } catch (Exception e) {
        }
        return user;
    }

    public void updateConfig(ConfigModel model) {
        if (model != null) {
            configModelDao.insertOrReplace(model);
        }
    }

    /**
     * The config is read under one fixed key, so a model saved through updateConfig is only found
     * here if its key equals that constant. Returns null when no such row exists or the load
     * fails.
     */
    public ConfigModel getUserConfig() {
        ConfigModel model = null;
        try {
            model = configModelDao.load("huoju");
        } catch (Exception e) {
        }
        return model;
    }

    public void updateUserInformation(UserInformationModel userInformationModel) {
        if (userInformationModel != null) {
            userInformationModelDao.insertOrReplace(userInformationModel);
        }
    }

    /**
     * Only null short-circuits here. An empty string still goes to load, unlike getUser.
     */
    public UserInformationModel getUserInformationModel(String uId) {
        UserInformationModel userInformationModel = null;
        try {
            userInformationModel = uId == null ? null : userInformationModelDao.load(uId);
        } catch (Exception e) {

        }
        return userInformationModel;
    }

    /**
     * deleteAll runs before the null check, so passing null empties the table. The delete and the
     * insert are separate operations.
     */
    public void updateGallaryList(List<GallaryListModel> models) {
        // 先删除以前的数据再添加新数据
        gallaryListModelDao.deleteAll();
        if (models != null) {
            gallaryListModelDao.insertOrReplaceInTx(models);
        }
    }

    /**
     * Returns null, not an empty list, if loading fails.
     */
    public List<GallaryListModel> getGallaryListModel() {
        List<GallaryListModel> modelList = null;
        try {
            modelList = gallaryListModelDao.loadAll();
        } catch (Exception e) {

        }
        return modelList;
    }

    public List<LivingAreaModel> getLivingAreaModel() {
        List<LivingAreaModel> modelList = null;
        try {
            modelList = livingAreaModelDao.loadAll();
        } catch (Exception e) {

        }
        return modelList;
    }

    /**
     * Unlike updateGallaryList, a null list leaves the table untouched. A failed delete is ignored
     * and the insert still runs, and exceptions from the insert propagate.
     */
    public void updateLivingArea(List<LivingAreaModel> models) {
        if (models != null) {
            try {
                livingAreaModelDao.deleteAll();
            } catch (Exception e) {

            }
            livingAreaModelDao.insertOrReplaceInTx(models);
        }
    }

    /**
     * Replaces the whole industry table with the given list, following the same pattern as
     * updateLivingArea.
     */
    public void updateIndustry(List<IndustryModel> models) {
        if (models != null) {
            try {
                industryModelDao.deleteAll();
            } catch (Exception e) {
            }
            industryModelDao.insertOrReplaceInTx(models);
        }
    }

    public List<IndustryModel> getIndustry() {
        List<IndustryModel> modelList = null;
        try {
            modelList = industryModelDao.loadAll();
        } catch (Exception e) {
        }
        return modelList;
    }

    /**
     * Primary-key lookup by key. Null for an empty key, a missing row or a failure.
     */
    public IndustryModel getIndustry(String key) {
        IndustryModel modelList = null;
        if (TextUtils.isEmpty(key))
            return modelList;
        try {
            modelList = industryModelDao.load(key);
        } catch (Exception e) {
        }
        return modelList;
    }

    /**
     * Only rows whose Uid equals uid are removed. The new models are inserted as given, whatever
     * Uid they carry. If the lookup or delete throws, the insert is still attempted.
     */
    public void updateUserTag(String uid, List<TagModel> models) {
        if (!TextUtils.isEmpty(uid) && models != null) {
            try {
                QueryBuilder<TagModel> qb = tagModelDao.queryBuilder();
                qb.where(TagModelDao.Properties.Uid.eq(uid));
                List<TagModel> list = qb.build().list();
                if (list != null && list.size() > 0) {
                    tagModelDao.deleteInTx(list);
                }
            } catch (Exception e) {
            }
            tagModelDao.insertOrReplaceInTx(models);
        }
    }

    /**
     * Never returns null: an empty uid, a failed query and a null result each give a new empty
     * list.
     */
    public List<TagModel> getUserTag(String uid) {
        List<TagModel> list;
        if (TextUtils.isEmpty(uid))
            return new ArrayList<>();
        try {
            QueryBuilder<TagModel> qb = tagModelDao.queryBuilder();
            qb.where(TagModelDao.Properties.Uid.eq(uid));
            list = qb.build().list();
        } catch (Exception e) {
            list = new ArrayList<>();
        }
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    /**
     * Merge only: rows for houses missing from the list stay in the table.
     */
    public void updateHouse(List<HouseDetailModel> houseDetailModels) {
        if (houseDetailModels != null)
            houseDetailModelDao.insertOrReplaceInTx(houseDetailModels);
    }

    public void updateLandlordProfile(landlordUserInfoModel model){
        if (model != null)
            landlordUserInfoModelDao.insertOrReplace(model);
    }

    /**
     * Null for a null userid, a missing row or a failed load. An empty string is still passed to
     * load.
     */
    public landlordUserInfoModel getLandlordProfile(String userid){
        landlordUserInfoModel landlordModelList = null;
        try {
            landlordModelList = userid == null ? null : landlordUserInfoModelDao.load(userid);
        } catch (Exception e) {
        }
        return landlordModelList;
    }

    /**
     * Each incoming message takes the read and delete flags of the stored row with the same id, so
     * a refresh from elsewhere does not undo local state. For example, stored id "a" with readed
     * true and incoming "a" with readed null is saved with true. Each message costs one load
     * before the single batched write.
     */
    public void updateSystemMsg(List<SystemMsgModel> models) {
        if (models != null) {
            for (SystemMsgModel model : models) {
                SystemMsgModel oldmodel = getSystemMsgItem(model.getId());
                if (oldmodel != null) {
                    model.setReaded(oldmodel.getReaded());
                    model.setDelete(oldmodel.getDelete());
                }
            }

            systemMsgModelDao.insertOrReplaceInTx(models);
        }
    }

    /**
     * Writes one message as given, flags included; this is how a single message's read or delete
     * state is persisted.
     */
    public void updateSystemMsgItem(SystemMsgModel systemMsg){
        if (systemMsg != null)
            systemMsgModelDao.insertOrReplace(systemMsg);
    }

    /**
     * Same flag-preserving merge as updateSystemMsg, keyed by Msg_id and copying Is_read and
     * Deleted. An empty list skips the work entirely.
     */
    public void updateMessageItemList(List<MessageItemModel> models) {
        if (models != null && models.size() >= 1) {
            for (MessageItemModel model : models) {
                MessageItemModel oldmodel = getMessageItem(model.getMsg_id());
                if (oldmodel != null) {
                    model.setIs_read(oldmodel.getIs_read());
                    model.setDeleted(oldmodel.getDeleted());
                }
            }
            messageItemModelDao.insertOrReplaceInTx(models);
        }
    }

    public void updateMessageItem(MessageItemModel model) {
        if (model != null) {
            messageItemModelDao.insertOrReplace(model);
        }
    }

    /**
     * Null for an empty id, which in updateSystemMsg means the incoming flags are kept unchanged.
     */
    public SystemMsgModel getSystemMsgItem(String id) {
        SystemMsgModel msgModel = null;
        if(TextUtils.isEmpty(id))
            return msgModel;
        try {
            msgModel = systemMsgModelDao.load(id);
        } catch (Exception e) {
        }
        return msgModel;
    }

    public MessageItemModel getMessageItem(String id) {
        MessageItemModel msgModel = null;
        if(TextUtils.isEmpty(id))
            return msgModel;
        try {
            msgModel = messageItemModelDao.load(id);
        } catch (Exception e) {
        }
        return msgModel;
    }

    /**
     * Unread means the Readed column is NULL, so a row saved with readed false is not counted.
     * Query exceptions propagate to the caller.
     */
    public Boolean hasUnreadSystemMsg() {
        QueryBuilder<SystemMsgModel> qb = systemMsgModelDao.queryBuilder();
        qb.where(SystemMsgModelDao.Properties.Readed.isNull());
        return qb.count() > 0;
    }

    /**
     * Soft-deleted messages are filtered out here rather than removed from the table. Returns
     * null, not an empty list, if the query fails.
     */
    public List<SystemMsgModel> getSystemMsg() {
        List<SystemMsgModel> list = null;
        try {
            QueryBuilder<SystemMsgModel> qb = systemMsgModelDao.queryBuilder();
            // Under SQL NULL rules, rows whose Delete column is NULL do not satisfy the not-equal
            // test, so they are matched separately and returned as well.
            qb.whereOr(SystemMsgModelDao.Properties.Delete.notEq(true),
                    SystemMsgModelDao.Properties.Delete.isNull());
            list = qb.list();
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    /**
     * Message items are hard-deleted, but system messages are only flagged as deleted. Their rows
     * survive, so updateSystemMsg copies the flag onto refreshed copies and they stay hidden. Each
     * update is its own statement, and a failure part-way leaves earlier rows flagged with no
     * error reported.
     */
    public void clearAllMsg(){
        try {
            messageItemModelDao.deleteAll();
            List<SystemMsgModel> list = systemMsgModelDao.loadAll();
            if (list.size() > 0) {
                for(SystemMsgModel model : list){
                    model.setDelete(true);
                    systemMsgModelDao.update(model);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * uid is not checked before the query. Returns null on failure.
     */
    public List<MessageItemModel> getMessageList(String uid) {
        List<MessageItemModel> list = null;
        try {
            QueryBuilder<MessageItemModel> qb = messageItemModelDao.queryBuilder();
            qb.where(MessageItemModelDao.Properties.Uid.eq(uid));
            list = qb.list();
        } catch (Exception e) {
            list = null;
        }
        return list;
    }
    /**
     * Uses the first row with this msg_id and treats an Is_read value above zero as read. No row,
     * or any exception, yields false.
     */
    public boolean isMessageItemReaded(String msg_id){
        boolean readed = false;
        try {
            QueryBuilder<MessageItemModel> qb = messageItemModelDao.queryBuilder();
            qb.where(MessageItemModelDao.Properties.Msg_id.eq(msg_id));
            List<MessageItemModel> list = qb.list();
            if (list.size() > 0) {
                MessageItemModel model = list.get(0);
                readed = model.getIs_read()> 0?true:false;
            }
        } catch (Exception e) {
        }
        return readed;
    }

    /**
     * The current time is stamped first so the entry sorts newest in getAllSearchPoiHistoryData.
     * Trimming uses the list before the insert, newest first: with 23 rows, indices 20 to 22 are
     * deleted, leaving 20, and the insert then makes 21. With exactly 20 rows nothing is trimmed.
     */
    public void addSearchPoiHistory(SearchCommunityModel model){
        if(model != null){
            model.setTimestamp(System.currentTimeMillis());
            int maxSize = 20;
            try {
                List<SearchCommunityModel> list = getAllSearchPoiHistoryData();
                if(list!=null && list.size()>maxSize){
                    ArrayList<SearchCommunityModel> delPoiList = new ArrayList<>();
                    for(int i=maxSize; i<list.size(); i++){
                        delPoiList.add(list.get(i));
                    }
                    if(delPoiList.size()>0)
                        searchCommunityModelDao.deleteInTx(delPoiList);
                }

            }catch(Exception e){
            }
            // Runs even if trimming failed. Because it is insert-or-replace, re-adding an existing
            // key only refreshes its timestamp and moves it to the top.
            searchCommunityModelDao.insertOrReplace(model);
        }
    }

    /**
     * Converts stored entries to map-SDK PoiInfo objects, newest first. Every entry gets
     * POITYPE.fromInt(0) rather than a stored type. An exception during conversion ends the loop,
     * but entries already added are still returned.
     */
    public List<PoiInfo> getAllSearchPoiHistory(){
        ArrayList<PoiInfo> arrayList = new ArrayList<>();
        try{
            List<SearchCommunityModel> list =  searchCommunityModelDao.queryBuilder().
                    orderDesc(SearchCommunityModelDao.Properties.Timestamp).build().list();
            if(list!=null){
                for(SearchCommunityModel model : list){
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.name = model.getName();
                    poiInfo.address = model.getAddress();
                    poiInfo.type = PoiInfo.POITYPE.fromInt(0);
                    poiInfo.location = new LatLng(Double.valueOf(model.getLat()), Double.valueOf(model.getLon()));
                    arrayList.add(poiInfo);
                }
            }
        }catch(Exception e){
        }

        return arrayList;
    }

    /**
     * Never returns null: an empty table or a failed query gives an empty list.
     */
    public List<SearchCommunityModel> getAllSearchPoiHistoryData(){
        List<SearchCommunityModel> list;
        try{
            list =  searchCommunityModelDao.queryBuilder().
                    orderDesc(SearchCommunityModelDao.Properties.Timestamp).build().list();
            if(list==null || list.size()<1)
                list = new ArrayList<>();
        }catch(Exception e){
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * Unlike most methods here, exceptions propagate.
     */
    public void clearHistory(){
        //清空搜索历史记录
        searchCommunityModelDao.deleteAll();
    }

    /**
     * Requires a city id. Missing per-list timestamps are replaced by a fixed default string, so
     * the header row always gets four non-empty times. Each of the four child lists is replaced
     * only when the incoming list is non-empty, and otherwise the stored one is kept. For example,
     * 5 new regions and an empty line list replace the regions and keep the old lines. The
     * header's line time, though, is still overwritten with the incoming or default value.
     */
    public void setSearchHouseParams(SearchHouseParamsModel paramsModel){
        if(paramsModel == null || TextUtils.isEmpty(paramsModel.getCity_id()))
            return;
        if(TextUtils.isEmpty(paramsModel.getRegiontime()))
            paramsModel.setRegiontime("1970-01-01 00:00:00.0");
        if(TextUtils.isEmpty(paramsModel.getLocaltime()))
            paramsModel.setLocaltime("1970-01-01 00:00:00.0");
        if(TextUtils.isEmpty(paramsModel.getLinetime()))
            paramsModel.setLinetime("1970-01-01 00:00:00.0");
        if(TextUtils.isEmpty(paramsModel.getStationtime()))
            paramsModel.setStationtime("1970-01-01 00:00:00.0");

        try {
            //先删除已存在的数据
            List<SearchHouseParamsRegion> regionList = null;
            List<SearchHouseParamsLocal> localList= null;
            List<SearchHouseParamsLine> lineList= null;
            List<SearchHouseParamsStation> stationList= null;

            // The previous child rows are reached through the stored header for this city. When
            // none exists, nothing is deleted before inserting.
            SearchHouseParams searchHouseParams =
                    getSearchHouseParams(paramsModel.getCity_id());

            if(paramsModel.getRegionlist()!=null && paramsModel.getRegionlist().size()>0){
                if(searchHouseParams!=null)
                    regionList = searchHouseParams.getRegionlist();
                if(regionList!=null)
                    searchHouseParamsRegionDao.deleteInTx(regionList);
                //设置最新
                regionList = paramsModel.getRegionlist();
                if(regionList!=null)
                    searchHouseParamsRegionDao.insertOrReplaceInTx(regionList);
            }

            if(paramsModel.getLocallist()!=null && paramsModel.getLocallist().size()>0){
                if(searchHouseParams!=null)
                    localList = searchHouseParams.getLocallist();
                if(localList!=null)
                    searchHouseParamsLocalDao.deleteInTx(localList);
                //设置最新
                localList = paramsModel.getLocallist();
                if(localList!=null)
                    searchHouseParamsLocalDao.insertOrReplaceInTx(localList);
            }

            if(paramsModel.getLinelist()!=null && paramsModel.getLinelist().size()>0){
                if(searchHouseParams!=null)
                    lineList = searchHouseParams.getLinelist();
                if(lineList!=null)
                    searchHouseParamsLineDao.deleteInTx(lineList);
                //设置最新
                lineList = paramsModel.getLinelist();
                if(lineList!=null)
                    searchHouseParamsLineDao.insertOrReplaceInTx(lineList);
            }

            if(paramsModel.getStationlist()!=null && paramsModel.getStationlist().size()>0){
                if(searchHouseParams!=null)
                    stationList = searchHouseParams.getStationlist();
                if(stationList!=null)
                    searchHouseParamsStationDao.deleteInTx(stationList);
                //设置最新
                stationList = paramsModel.getStationlist();
                if(stationList!=null)
                    searchHouseParamsStationDao.insertOrReplaceInTx(stationList);
            }

            // The header is written last, after all child lists. If any child write throws, the
            // catch skips this step and the stored times stay as they were.
            searchHouseParams = new SearchHouseParams(paramsModel.getCity_id(), paramsModel.getRegiontime(),
                    paramsModel.getLocaltime(), paramsModel.getLinetime(), paramsModel.getStationtime());
            searchHouseParamsDao.insertOrReplace(searchHouseParams);


        }catch(Exception e){

        }

    }

    /**
     * Returns the first header matching city_id, or null for an empty id, no match or a failure.
     */
    public SearchHouseParams getSearchHouseParams(String city_id){
        SearchHouseParams searchHouseParams = null;
        if(TextUtils.isEmpty(city_id))
            return searchHouseParams;

        try {
            List<SearchHouseParams> list =
                    searchHouseParamsDao.queryBuilder().where(SearchHouseParamsDao.Properties.City_id.eq(city_id)).build().list();

            if(list!=null && list.size()>0)
                searchHouseParams = list.get(0);

        }catch(Exception e){

        }
        return searchHouseParams;
    }


    /**
     * Rows stored for this city are deleted before data is inserted. getSearchHouseHotLocal
     * returns null for an empty city id or no rows, and in that case nothing is deleted. Failures
     * are swallowed.
     */
    public void setSearchHouseHotLocal(String city_id, List<SearchHouseHotLocal> data){
        if(TextUtils.isEmpty(city_id) && data==null){

        }else{
            try {
                List<SearchHouseHotLocal>  existList = getSearchHouseHotLocal(city_id);
                if(existList != null){
                    searchHouseHotLocalDao.deleteInTx(existList);
                }
                searchHouseHotLocalDao.insertOrReplaceInTx(data);
            }catch(Exception e){

            }

        }
    }

    /**
     * Returns null, not an empty list, for an empty city id, no matching rows or a failed query.
     */
    public List<SearchHouseHotLocal> getSearchHouseHotLocal(String city_id){
        if(!TextUtils.isEmpty(city_id)){
            try {
                List<SearchHouseHotLocal> list =
                        searchHouseHotLocalDao.queryBuilder().
                                where(SearchHouseHotLocalDao.Properties.City_id.eq(city_id)).build().list();

                if(list!=null && list.size()>0)
                    return list;

            }catch(Exception e){

            }
        }
        return null;
    }

    /**
     * Writes to a different table from the SearchCommunityModel overload, stamped with the current
     * time, and nothing is trimmed here. If info.type or info.location is null, the dereference
     * throws and the catch drops the entry without saving it.
     */
    public void addSearchPoiHistory(PoiInfo info){
        if(info != null){
            try {
                SearchPoiHistory history = new SearchPoiHistory
                        (info.uid, info.name, info.address, info.city, info.phoneNum, info.postCode,
                        info.type.getInt(), info.location.latitude, info.location.longitude,
                        info.hasCaterDetails, info.isPano,
                        new Long(System.currentTimeMillis()));
                searchPoiHistoryDao.insertOrReplace(history);
            }catch(Exception e){

            }
        }
    }

    /**
     * Newest first. The stored type is not restored: every entry gets POITYPE.fromInt(0). Any
     * failure returns the entries converted so far.
     */
    public List<PoiInfo> getSearchPoiHistory(){
        ArrayList<PoiInfo> arrayList = new ArrayList<>();
        try{
            List<SearchPoiHistory> list =  searchPoiHistoryDao.queryBuilder().
                    orderDesc(SearchPoiHistoryDao.Properties.Timestamp).build().list();
            if(list!=null && list.size()>0){
                if(list!=null){
                    for(SearchPoiHistory model : list){
                        PoiInfo info = new PoiInfo();
                        info.uid = model.getUid();
                        info.name = model.getName();
                        info.address = model.getAddress();
                        info.city = model.getCity();
                        info.type = PoiInfo.POITYPE.fromInt(0);
                        info.location = new LatLng(model.getLat(), model.getLng());
                        info.phoneNum = model.getPhoneNum();
                        info.postCode = model.getPostCode();
                        info.hasCaterDetails = model.getHasCaterDetails();
                        info.isPano = model.getIsPano();
                        arrayList.add(info);
                    }
                }
            }
        }catch(Exception e){
        }

        return arrayList;
    }

    /**
     * No exception handling; database errors reach the caller.
     */
    public List<PublishHouseDetail> getPublishHouseDetail(){
        return publishHouseDetailDao.loadAll();
    }

    /**
     * Primary-key lookup by tid; errors propagate.
     */
    public PublishHouseDetail getPublishHouseDetail(String tid){
        return publishHouseDetailDao.load(tid);
    }

    /**
     * Failures are printed and otherwise ignored.
     */
    public void addPublishHouseDetail (PublishHouseDetail item) {
        if(item != null){
            try {
                publishHouseDetailDao.insertOrReplace(item);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Primary-key lookup with no empty check or exception handling.
     */
    public HouseDetailModel getHouseDetailModelById (String houseId) {
        return houseDetailModelDao.load(houseId);
    }

    public void addMyAccountInformation(MyAccountInformationModel item){
        if(item != null){
            myAccountInformationModelDao.insertOrReplace(item);
        }
    }

    /**
     * Null for an empty uid; otherwise a primary-key load whose errors propagate.
     */
    public MyAccountInformationModel getMyAccountInformation(String uid){
        return TextUtils.isEmpty(uid) ? null : myAccountInformationModelDao.load(uid);
    }

    /**
     * Merge only: balance rows missing from the list are kept.
     */
    public void addMyAccountBalance(List<MyAccountBalanceModel> item){
        if(item != null){
            myAccountBalanceModelDao.insertOrReplaceInTx(item);
        }
    }

    /**
     * Null for an empty uid, otherwise every balance row with that Uid. Query errors propagate.
     */
    public List<MyAccountBalanceModel> getMyAccountBalance(String uid){
        return TextUtils.isEmpty(uid) ? null :
                myAccountBalanceModelDao.queryBuilder().where(MyAccountBalanceModelDao.Properties.Uid.eq(uid)).build().list();
    }

    /**
     * Delete and insert share one try but not one transaction. A failed delete skips the insert,
     * and a failed insert after the delete leaves the table empty.
     */
    public void updateBankInformation(List<BankInformationModel> bankList){
        if(bankList != null){
            try{
                bankInformationModelDao.deleteAll();
                bankInformationModelDao.insertOrReplaceInTx(bankList);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads every stored bank row, with no exception handling.
     */
    public List<BankInformationModel> getBankInformation(){
        return bankInformationModelDao.loadAll();
    }

    public void addBespeakInformation(BespeakInformationModel item) {
        if (item != null) {
            bespeakInformationModelDao.insertOrReplace(item);
        }
    }

    /**
     * The int id is boxed to a Long primary key. Ids of zero or below return null without a query.
     */
    public BespeakInformationModel getBespeakInformation(int bespeakId) {
        return bespeakId > 0 ? bespeakInformationModelDao.load(new Long(bespeakId)) : null;
    }

    /**
     * Every row with the item's Torch_id is removed, then the item is stored. For example, rows
     * with keys 5 and 7 sharing Torch_id t1, followed by an item with key 9, leave only key 9. The
     * lookup runs outside the try, so its errors propagate.
     */
    public void addHouseContractInformation(HouseContractInformationModel item) {
        if(item != null) {
            List list = houseContractInformationModelDao.queryBuilder()
                    .where(HouseContractInformationModelDao.Properties.Torch_id.eq(item.getTorch_id())).build().list();
            try {
                if(list != null)
                    houseContractInformationModelDao.deleteInTx(list);
                houseContractInformationModelDao.insertOrReplace(item);
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same replace-by-field pattern as addHouseContractInformation, keyed on Id_no. The lookup's
     * errors propagate, and delete or insert errors are printed.
     */
    public void addCheckPersonCardNoResModel (CheckPersonRespon item) {
        if (item != null) {
            List list = checkPersonResponDao.queryBuilder()
                    .where(CheckPersonResponDao.Properties.Id_no.eq(item.getId_no())).build().list();
            try {
                if(list != null)
                    checkPersonResponDao.deleteInTx(list);
                checkPersonResponDao.insertOrReplace(item);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null for an empty id, otherwise a primary-key load.
     */
    public CheckPersonRespon getCheckPersonCardNoResModel(String id) {
        return TextUtils.isEmpty(id) ? null : checkPersonResponDao.load(id);
    }

    /**
     * Primary-key lookup, unlike the String overload, which matches the Torch_id column.
     */
    public HouseContractInformationModel getHouseContractInformation(int bespeakId){
        return bespeakId > 0 ? houseContractInformationModelDao.load(new Long(bespeakId)) : null;
    }

    /**
     * limit(1) means unique() sees at most one row, so duplicate Torch_id rows do not make it
     * throw. Null for an empty id or no match.
     */
    public HouseContractInformationModel getHouseContractInformation(String torch_id) {
        HouseContractInformationModel contractInformationModel = null;
        if(!TextUtils.isEmpty(torch_id)){
            Object object = houseContractInformationModelDao.queryBuilder()
                    .where(HouseContractInformationModelDao.Properties.Torch_id.eq(torch_id))
                    .limit(1)
                    .build()
                    .unique();
            contractInformationModel = object == null ? null : (HouseContractInformationModel)object;
        }

        return contractInformationModel;
    }

    public void addCancelContractInformation(CancelContractInformationModel item) {
        if(item != null){
            cancelContractInformationModelDao.insertOrReplace(item);
        }
    }

    public CancelContractInformationModel getCancelContractInformation(String id) {
        return TextUtils.isEmpty(id) ? null : cancelContractInformationModelDao.load(id);
    }

    public void addOffHouseInformation(OffHouseInformationModel item) {
        if(item != null){
            offHouseInformationModelDao.insertOrReplace(item);
        }
    }

    public OffHouseInformationModel getOffHouseInformation(String id) {
        return TextUtils.isEmpty(id) ? null : offHouseInformationModelDao.load(id);
    }

    /**
     * The list is treated as belonging to the first element's Tid. All stored rows with that Tid
     * are deleted, then the whole list is inserted, so Tid values on later elements cause no
     * deletion. The ordering does not affect which rows are deleted.
     */
    public void addHouseOrderInformation(List<HouseOrderInformationModel> orderInformationModels){
        if(orderInformationModels != null && orderInformationModels.size() > 0){
            List<HouseOrderInformationModel> houseOrderInformationModel = houseOrderInformationModelDao.queryBuilder()
                    .where(HouseOrderInformationModelDao.Properties.Tid.eq(orderInformationModels.get(0).getTid()))
                    .orderDesc(HouseOrderInformationModelDao.Properties.Tid)
                    .build()
                    .list();
            if(houseOrderInformationModel != null){
                houseOrderInformationModelDao.deleteInTx(houseOrderInformationModel);
            }

            houseOrderInformationModelDao.insertOrReplaceInTx(orderInformationModels);
        }
    }

    public void addPublishHouseFailure(PublishHouseFailureModel item) {
        if(item != null){
            publishHouseFailureModelDao.insertOrReplace(item);
        }
    }

    public PublishHouseFailureModel getPublishHouseFailure(String id) {
        return TextUtils.isEmpty(id) ? null : publishHouseFailureModelDao.load(id);
    }

    /**
     * Matches rows with this tid and is_call together. Null for an empty tid or a failed query.
     */
    public List<HouseOrderInformationModel> getHouseOrderInformation(String tid, int is_call){
        List<HouseOrderInformationModel> houseOrderInformationModel = null;
        if(!TextUtils.isEmpty(tid)){
            try{
                houseOrderInformationModel = houseOrderInformationModelDao.queryBuilder()
                        .where(HouseOrderInformationModelDao.Properties.Tid.eq(tid))
                        .where(HouseOrderInformationModelDao.Properties.Is_call.eq(is_call))
                        .orderDesc(HouseOrderInformationModelDao.Properties.Tid)
                        .build()
                        .list();
            }catch(Exception e)
            {

            }
        }

        return houseOrderInformationModel;
    }

    /**
     * Rows stored under houseId are deleted, then the list is inserted. houseId is not checked,
     * and the inserted rows keep whatever Tid they carry.
     */
    public void addFindTenant(String houseId,List<FindTenantModel> findTenantList){
        if(findTenantList != null){
            List<FindTenantModel> findTenantModel = findTenantModelDao.queryBuilder()
                    .where(FindTenantModelDao.Properties.Tid.eq(houseId))
                    .build()
                    .list();
            if(findTenantModel != null){
                findTenantModelDao.deleteInTx(findTenantModel);
            }

            findTenantModelDao.insertOrReplaceInTx(findTenantList);
        }
    }

    public void updateFindTenant(FindTenantModel findTenantList){
        if(findTenantList != null){
            findTenantModelDao.insertOrReplace(findTenantList);
        }
    }

    /**
     * Null, not an empty list, for an empty houseId or a failed query.
     */
    public List<FindTenantModel> getFindTenant(String houseId){
        List<FindTenantModel> findTenantModel = null;
        if(!TextUtils.isEmpty(houseId)){
            try{
                findTenantModel = findTenantModelDao.queryBuilder()
                        .where(FindTenantModelDao.Properties.Tid.eq(houseId))
                        .build()
                        .list();
            }catch(Exception e)
            {

            }
        }

        return findTenantModel;
    }

    /**
     * Both conditions must match, and the first such row is returned. Null for an empty houseId,
     * no match or a failure.
     */
    public FindTenantModel getFindTenantById(String houseId,String userId){
        FindTenantModel findTenantModel = null;
        if(TextUtils.isEmpty(houseId)){
            return findTenantModel;
        }
        try{
            List<FindTenantModel> findTenantModelList = findTenantModelDao.queryBuilder()
                    .where(FindTenantModelDao.Properties.Tid.eq(houseId),FindTenantModelDao.Properties.User_id.eq(userId))
                    .build()
                    .list();
            if(findTenantModelList != null &&  findTenantModelList.size() > 0){
                findTenantModel = findTenantModelList.get(0);
            }

        }catch (Exception e){

        }
        return findTenantModel;
    }

    /**
     * The list is sorted newest first. Trimming is entered above 20 rows but starts deleting at
     * index 100, so with 21 to 100 rows nothing is removed. With 130 rows, indices 100 to 129 (30
     * rows) are deleted.
     */
    public void addSearchHouseDetail(SearchHouseDetailModel model) {
        if (model != null) {
            // 清理掉过早的历史纪录，目前保留最近100条
            try {
                List<SearchHouseDetailModel> list = searchHouseDetailModelDao.queryBuilder()
                        .orderDesc(SearchHouseDetailModelDao.Properties.Timestamp).build().list();
                if (list != null && list.size() > 20) {
                    ArrayList<SearchHouseDetailModel> delHouseDetailList = new ArrayList<>();
                    for (int i = 100; i < list.size(); i++) {
                        delHouseDetailList.add(list.get(i));
                    }
                    if (delHouseDetailList.size() > 0)
                        searchHouseDetailModelDao.deleteInTx(delHouseDetailList);
                }
            } catch (Exception e) {
            }

            // Kept in its own try so that a trimming failure does not stop the insert. Insert
            // failures are swallowed too.
            try {
                searchHouseDetailModelDao.insertOrReplace(model);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Null for an empty id, otherwise a primary-key load.
     */
    public SearchHouseDetailModel getSearchHouseDetail(String hosueid) {
        return TextUtils.isEmpty(hosueid) ? null : searchHouseDetailModelDao.load(hosueid);
    }

    /**
     * Merge only: cities absent from the list stay stored. Failures are printed.
     */
    public void savePassCityList(List<CityModel> cityList) {
        if(cityList!=null){
            try {
                cityModelDao.insertOrReplaceInTx(cityList);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null if the load fails.
     */
    public List<CityModel> getPassCityList(){
        List<CityModel> cityList = null;
        try{
            cityList = cityModelDao.loadAll();
        }catch(Exception e){

        }
        return cityList;
    }
}
