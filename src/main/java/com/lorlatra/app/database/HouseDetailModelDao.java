/*
 * Maps HouseDetailModel entities to rows of a single 128-column SQLite table through greenDAO's
 * AbstractDao, keyed by the text column ID. Properties gives each field an ordinal, and that
 * ordinal fixes three positions: the column's place in the CREATE TABLE statement, its 1-based
 * bind index in bindValues (ordinal plus one), and its cursor index in the read methods (offset
 * plus ordinal). createTable and dropTable are static helpers for setting up the schema. The
 * instance methods are called back by AbstractDao when it inserts, updates, loads or refreshes
 * entities. Entities attached by a DAO built with a session receive that session in attachEntity.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOUSE_DETAIL_MODEL".
*/
public class HouseDetailModelDao extends AbstractDao<HouseDetailModel, String> {

    /**
     * Holds the table name for callers outside this class. createTable and dropTable do not read
     * this constant; they spell 'HOUSE_DETAIL_MODEL' out in their own SQL literals. Renaming the
     * table therefore means editing all three places, or the schema helpers and the code using
     * this constant would address different tables.
     */
    public static final String TABLENAME = "HOUSE_DETAIL_MODEL";

    /**
     * Properties of entity HouseDetailModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, an ordinal, a Java type, the entity field name, a
         * primary-key flag and the column name. The ordinal is the shared position:
         * ACCREDITATION_ID at ordinal 0 is the first column in createTable, parameter index 1 in
         * bindValues, and cursor column offset + 0 in both readEntity methods. Query conditions
         * built from these constants, such as Properties.Accreditation_id.eq(value), refer to the
         * table by the column name given last.
         */
        public final static Property Accreditation_id = new Property(0, String.class, "accreditation_id", false, "ACCREDITATION_ID");
        /**
         * ACTIVE_TIME is a TEXT column, so times are kept as strings. SQL ordering or range
         * conditions on it compare character by character. That matches time order only if every
         * stored value uses the same fixed-width layout with the largest unit first.
         */
        public final static Property Active_time = new Property(1, String.class, "active_time", false, "ACTIVE_TIME");
        public final static Property Addition_name = new Property(2, String.class, "addition_name", false, "ADDITION_NAME");
        public final static Property Appellation = new Property(3, String.class, "appellation", false, "APPELLATION");
        public final static Property Article_describe = new Property(4, String.class, "article_describe", false, "ARTICLE_DESCRIBE");
        /**
         * Integer properties like this one map to INTEGER columns, are bound with bindLong and are
         * read back with getInt. String properties map to TEXT and use bindString and getString.
         * The Java type declared here must agree with the column type in createTable and with the
         * calls in both bind and read, or a value would be written and read through different
         * conversions.
         */
        public final static Property Article_id = new Property(5, Integer.class, "article_id", false, "ARTICLE_ID");
        public final static Property Article_is_show = new Property(6, Integer.class, "article_is_show", false, "ARTICLE_IS_SHOW");
        public final static Property Bedroom = new Property(7, String.class, "bedroom", false, "BEDROOM");
        public final static Property Traffic = new Property(8, String.class, "traffic", false, "TRAFFIC");
        public final static Property Community_address = new Property(9, String.class, "community_address", false, "COMMUNITY_ADDRESS");
        public final static Property Bespeak_status = new Property(10, Integer.class, "bespeak_status", false, "BESPEAK_STATUS");
        public final static Property Build_type = new Property(11, String.class, "build_type", false, "BUILD_TYPE");
        public final static Property Building_no = new Property(12, String.class, "building_no", false, "BUILDING_NO");
        /**
         * BUILDING_TYPE at ordinal 13 is INTEGER, while BUILD_TYPE at ordinal 11 is TEXT. They are
         * separate columns with different storage types, so a query condition must use the
         * constant whose Java type matches the value being compared.
         */
        public final static Property Building_type = new Property(13, Integer.class, "building_type", false, "BUILDING_TYPE");
        public final static Property Community_id = new Property(14, String.class, "community_id", false, "COMMUNITY_ID");
        public final static Property Community_name = new Property(15, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Date = new Property(16, String.class, "date", false, "DATE");
        public final static Property Decorate = new Property(17, String.class, "decorate", false, "DECORATE");
        public final static Property Deposit_num = new Property(18, Integer.class, "deposit_num", false, "DEPOSIT_NUM");
        public final static Property Discount = new Property(19, Integer.class, "discount", false, "DISCOUNT");
        public final static Property Equipment = new Property(20, String.class, "equipment", false, "EQUIPMENT");
        public final static Property Fast_rent = new Property(21, String.class, "fast_rent", false, "FAST_RENT");
        public final static Property Floor = new Property(22, String.class, "floor", false, "FLOOR");
        public final static Property Furniture = new Property(23, String.class, "furniture", false, "FURNITURE");
        public final static Property House_config = new Property(24, String.class, "house_config", false, "HOUSE_CONFIG");
        public final static Property House_id = new Property(25, String.class, "house_id", false, "HOUSE_ID");
        /**
         * Id is the only property whose primary-key flag is true. It sits at ordinal 26, in the
         * middle of the list rather than first. That is why readKey reads cursor column offset +
         * 26 and why bindValues puts the key at parameter index 27. Conditions such as
         * Properties.Id.eq(x) compare text values, because the key type of this DAO is String.
         */
        public final static Property Id = new Property(26, String.class, "id", true, "ID");
        public final static Property Identity = new Property(27, Integer.class, "identity", false, "IDENTITY");
        public final static Property Tid = new Property(28, String.class, "tid", false, "TID");
        public final static Property Img = new Property(29, String.class, "img", false, "IMG");
        public final static Property Include_fee = new Property(30, String.class, "include_fee", false, "INCLUDE_FEE");
        public final static Property Is_certificate = new Property(31, Integer.class, "is_certificate", false, "IS_CERTIFICATE");
        public final static Property Is_landlord = new Property(32, Integer.class, "is_landlord", false, "IS_LANDLORD");
        /**
         * IS_FAV is a TEXT column, while IS_CERTIFICATE and IS_LANDLORD just above are INTEGER.
         * The flag-like columns do not share one storage type, so a condition on each must be
         * given a value of that property's declared Java type: a String for Is_fav and an Integer
         * for Is_landlord.
         */
        public final static Property Is_fav = new Property(33, String.class, "is_fav", false, "IS_FAV");
        public final static Property Is_lease = new Property(34, String.class, "is_lease", false, "IS_LEASE");
        public final static Property Is_order = new Property(35, String.class, "is_order", false, "IS_ORDER");
        public final static Property Is_publish = new Property(36, Integer.class, "is_publish", false, "IS_PUBLISH");
        public final static Property Is_vip = new Property(37, String.class, "is_vip", false, "IS_VIP");
        public final static Property Landlord_supply = new Property(38, String.class, "landlord_supply", false, "LANDLORD_SUPPLY");
        /**
         * LAT is TEXT, and LON at ordinal 42 is too, so coordinates are stored and returned as
         * strings. Any arithmetic needs the caller to parse them, and ordering by either column in
         * SQL is textual rather than numeric.
         */
        public final static Property Lat = new Property(39, String.class, "lat", false, "LAT");
        public final static Property Local_id = new Property(40, String.class, "local_id", false, "LOCAL_ID");
        public final static Property Local_name = new Property(41, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Lon = new Property(42, String.class, "lon", false, "LON");
        public final static Property Master_img = new Property(43, String.class, "master_img", false, "MASTER_IMG");
        /**
         * MONEY is TEXT, so ORDER BY or range conditions on it compare characters, not amounts.
         * For example "100" sorts before "20" because '1' is less than '2'. PRICE, DEPOSIT_MONEY
         * and both MONEY_SERVICE columns are TEXT as well and behave the same way.
         */
        public final static Property Money = new Property(44, String.class, "money", false, "MONEY");
        public final static Property Orientation = new Property(45, String.class, "orientation", false, "ORIENTATION");
        public final static Property Owner_mobile = new Property(46, String.class, "owner_mobile", false, "OWNER_MOBILE");
        public final static Property Owner_name = new Property(47, String.class, "owner_name", false, "OWNER_NAME");
        public final static Property Pay_deposit = new Property(48, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Region_id = new Property(49, String.class, "region_id", false, "REGION_ID");
        public final static Property Region_name = new Property(50, String.class, "region_name", false, "REGION_NAME");
        public final static Property Remark = new Property(51, String.class, "remark", false, "REMARK");
        /**
         * Column names are the field names in upper snake case, with a break inserted before each
         * capital letter. That is how rentLs_num becomes RENT_LS_NUM and tagA becomes TAG_A. The
         * entity field name and the column name are passed separately, so a query must use the
         * constant, not the field name, as the column.
         */
        public final static Property RentLs_num = new Property(52, Integer.class, "rentLs_num", false, "RENT_LS_NUM");
        public final static Property Rent_num = new Property(53, Integer.class, "rent_num", false, "RENT_NUM");
        public final static Property Rent_supply = new Property(54, String.class, "rent_supply", false, "RENT_SUPPLY");
        public final static Property Renter_info = new Property(55, String.class, "renter_info", false, "RENTER_INFO");
        public final static Property Renter_note = new Property(56, String.class, "renter_note", false, "RENTER_NOTE");
        public final static Property Renter_sex = new Property(57, String.class, "renter_sex", false, "RENTER_SEX");
        public final static Property Room_no = new Property(58, String.class, "room_no", false, "ROOM_NO");
        public final static Property Room_name = new Property(59, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Sofa_num = new Property(60, Integer.class, "sofa_num", false, "SOFA_NUM");
        /**
         * SQUARE is an INTEGER column filled from an Integer field, so only whole numbers can be
         * stored in it. A fractional value has no representation in this field.
         */
        public final static Property Square = new Property(61, Integer.class, "square", false, "SQUARE");
        public final static Property Status = new Property(62, Integer.class, "status", false, "STATUS");
        public final static Property Summary = new Property(63, String.class, "summary", false, "SUMMARY");
        public final static Property Reminder = new Property(64, String.class, "reminder", false, "REMINDER");
        public final static Property Alert = new Property(65, String.class, "alert", false, "ALERT");
        public final static Property TagA = new Property(66, String.class, "tagA", false, "TAG_A");
        public final static Property TagB = new Property(67, String.class, "tagB", false, "TAG_B");
        public final static Property TagC = new Property(68, String.class, "tagC", false, "TAG_C");
        public final static Property TagArr = new Property(69, String.class, "tagArr", false, "TAG_ARR");
        public final static Property Title = new Property(70, String.class, "title", false, "TITLE");
        public final static Property Lease = new Property(71, String.class, "lease", false, "LEASE");
        public final static Property Pay_type = new Property(72, Integer.class, "pay_type", false, "PAY_TYPE");
        public final static Property Pay_num = new Property(73, Integer.class, "pay_num", false, "PAY_NUM");
        /**
         * PERSON_NUM is TEXT, although the count-like columns next to it, PAY_NUM and
         * REFRIGERATOR_NUM, are INTEGER. A comparison on it in SQL is textual, so "10" sorts
         * before "9".
         */
        public final static Property Person_num = new Property(74, String.class, "person_num", false, "PERSON_NUM");
        public final static Property Refrigerator_num = new Property(75, Integer.class, "refrigerator_num", false, "REFRIGERATOR_NUM");
        public final static Property Uid = new Property(76, String.class, "uid", false, "UID");
        public final static Property User_nickname = new Property(77, String.class, "user_nickname", false, "USER_NICKNAME");
        public final static Property User_nick = new Property(78, String.class, "user_nick", false, "USER_NICK");
        public final static Property Washroom_str = new Property(79, String.class, "washroom_str", false, "WASHROOM_STR");
        public final static Property Str = new Property(80, String.class, "str", false, "STR");
        public final static Property Duan = new Property(81, Integer.class, "duan", false, "DUAN");
        public final static Property Pai = new Property(82, Integer.class, "pai", false, "PAI");
        public final static Property Ya = new Property(83, Integer.class, "ya", false, "YA");
        public final static Property Zheng = new Property(84, Integer.class, "zheng", false, "ZHENG");
        public final static Property Is_half = new Property(85, Integer.class, "is_half", false, "IS_HALF");
        public final static Property Stewarder_mobile = new Property(86, String.class, "stewarder_mobile", false, "STEWARDER_MOBILE");
        public final static Property Stewarder_name = new Property(87, String.class, "stewarder_name", false, "STEWARDER_NAME");
        public final static Property Stewarder_score = new Property(88, String.class, "stewarder_score", false, "STEWARDER_SCORE");
        public final static Property Stewarder_img = new Property(89, String.class, "stewarder_img", false, "STEWARDER_IMG");
        public final static Property Map_img = new Property(90, String.class, "map_img", false, "MAP_IMG");
        public final static Property Unit_no = new Property(91, String.class, "unit_no", false, "UNIT_NO");
        public final static Property Wardrobe_num = new Property(92, Integer.class, "wardrobe_num", false, "WARDROBE_NUM");
        public final static Property Washing_num = new Property(93, Integer.class, "washing_num", false, "WASHING_NUM");
        public final static Property Comment_user_name = new Property(94, String.class, "comment_user_name", false, "COMMENT_USER_NAME");
        public final static Property Comment_user_img = new Property(95, String.class, "comment_user_img", false, "COMMENT_USER_IMG");
        public final static Property Comment_user_id = new Property(96, String.class, "comment_user_id", false, "COMMENT_USER_ID");
        public final static Property Comment_summary = new Property(97, String.class, "comment_summary", false, "COMMENT_SUMMARY");
        public final static Property Comment_score_comfort = new Property(98, String.class, "comment_score_comfort", false, "COMMENT_SCORE_COMFORT");
        public final static Property Comment_score_cp_ratio = new Property(99, String.class, "comment_score_cp_ratio", false, "COMMENT_SCORE_CP_RATIO");
        public final static Property Comment_time = new Property(100, String.class, "comment_time", false, "COMMENT_TIME");
        public final static Property Comment_service = new Property(101, String.class, "comment_service", false, "COMMENT_SERVICE");
        public final static Property Comment_cp_ratio = new Property(102, String.class, "comment_cp_ratio", false, "COMMENT_CP_RATIO");
        public final static Property Comment_comfort = new Property(103, String.class, "comment_comfort", false, "COMMENT_COMFORT");
        public final static Property Is_comment = new Property(104, String.class, "is_comment", false, "IS_COMMENT");
        /**
         * STATUS_NEW at ordinal 105 and STATUS at ordinal 62 are independent INTEGER columns. Each
         * is bound at its own index, 106 and 63, and read from its own cursor column, so writing
         * one never changes the other.
         */
        public final static Property Status_new = new Property(105, Integer.class, "status_new", false, "STATUS_NEW");
        public final static Property Product_id = new Property(106, String.class, "product_id", false, "PRODUCT_ID");
        public final static Property Is_over = new Property(107, Integer.class, "is_over", false, "IS_OVER");
        public final static Property Is_new = new Property(108, Integer.class, "is_new", false, "IS_NEW");
        public final static Property Is_flash_rent = new Property(109, Integer.class, "is_flash_rent", false, "IS_FLASH_RENT");
        public final static Property Is_loan = new Property(110, Integer.class, "is_loan", false, "IS_LOAN");
        public final static Property Deposit_money = new Property(111, String.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Refuse_info = new Property(112, String.class, "refuse_info", false, "REFUSE_INFO");
        public final static Property Stewarder_photo = new Property(113, String.class, "stewarder_photo", false, "STEWARDER_PHOTO");
        public final static Property Contract_url = new Property(114, String.class, "contract_url", false, "CONTRACT_URL");
        public final static Property Torch_bespeak_id = new Property(115, Integer.class, "torch_bespeak_id", false, "TORCH_BESPEAK_ID");
        public final static Property Money_service_normal = new Property(116, String.class, "money_service_normal", false, "MONEY_SERVICE_NORMAL");
        public final static Property Money_service_now = new Property(117, String.class, "money_service_now", false, "MONEY_SERVICE_NOW");
        public final static Property Torch_type = new Property(118, Integer.class, "torch_type", false, "TORCH_TYPE");
        public final static Property Torch_num = new Property(119, String.class, "torch_num", false, "TORCH_NUM");
        public final static Property Begin_time = new Property(120, String.class, "begin_time", false, "BEGIN_TIME");
        public final static Property End_time = new Property(121, String.class, "end_time", false, "END_TIME");
        public final static Property Cancel_status = new Property(122, String.class, "cancel_status", false, "CANCEL_STATUS");
        public final static Property Cancel_time = new Property(123, String.class, "cancel_time", false, "CANCEL_TIME");
        public final static Property Price = new Property(124, String.class, "price", false, "PRICE");
        public final static Property Torch_id = new Property(125, String.class, "torch_id", false, "TORCH_ID");
        public final static Property Order_num = new Property(126, String.class, "order_num", false, "ORDER_NUM");
        /**
         * User_img is the last property, at ordinal 127, giving 128 columns in all. A new property
         * would need ordinal 128, a new final column in createTable, bind index 129 in bindValues,
         * cursor index offset + 128 in both readers, and a matching extra constructor argument. A
         * table that already exists keeps its old columns, because createTable with IF NOT EXISTS
         * does not alter it.
         */
        public final static Property User_img = new Property(127, String.class, "user_img", false, "USER_IMG");
    };

    /**
     * Set only by the two-argument constructor. When the DAO is built from the config alone, this
     * stays null and attachEntity hands null to every entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Passes only the config to AbstractDao. No session is recorded, so entities attached through
     * a DAO built this way get a null session.
     */
    public HouseDetailModelDao(DaoConfig config) {
        super(config);
    }
    
    public HouseDetailModelDao(DaoConfig config, DaoSession daoSession) {
        // The base class receives the session too. Keeping a copy in this class is what lets
        // attachEntity give each entity a reference to it.
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Builds the optional clause with its trailing space so the concatenation below stays
        // valid. createTable(db, true) yields CREATE TABLE IF NOT EXISTS 'HOUSE_DETAIL_MODEL'
        // (...). With false it yields CREATE TABLE 'HOUSE_DETAIL_MODEL' (...), and execSQL then
        // throws if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declares the columns in ordinal order; the trailing numbers tie each column to its
        // Property. ID is the only column with PRIMARY KEY NOT NULL, so a row whose id is NULL is
        // rejected. A second row with an existing id fails a plain insert but replaces the old row
        // under insertOrReplace. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_DETAIL_MODEL' (" +
                "'ACCREDITATION_ID' TEXT," + // 0: accreditation_id
                "'ACTIVE_TIME' TEXT," + // 1: active_time
                "'ADDITION_NAME' TEXT," + // 2: addition_name
                "'APPELLATION' TEXT," + // 3: appellation
                "'ARTICLE_DESCRIBE' TEXT," + // 4: article_describe
                "'ARTICLE_ID' INTEGER," + // 5: article_id
                "'ARTICLE_IS_SHOW' INTEGER," + // 6: article_is_show
                "'BEDROOM' TEXT," + // 7: bedroom
                "'TRAFFIC' TEXT," + // 8: traffic
                "'COMMUNITY_ADDRESS' TEXT," + // 9: community_address
                "'BESPEAK_STATUS' INTEGER," + // 10: bespeak_status
                "'BUILD_TYPE' TEXT," + // 11: build_type
                "'BUILDING_NO' TEXT," + // 12: building_no
                "'BUILDING_TYPE' INTEGER," + // 13: building_type
                "'COMMUNITY_ID' TEXT," + // 14: community_id
                "'COMMUNITY_NAME' TEXT," + // 15: community_name
                "'DATE' TEXT," + // 16: date
                "'DECORATE' TEXT," + // 17: decorate
                "'DEPOSIT_NUM' INTEGER," + // 18: deposit_num
                "'DISCOUNT' INTEGER," + // 19: discount
                "'EQUIPMENT' TEXT," + // 20: equipment
                "'FAST_RENT' TEXT," + // 21: fast_rent
                "'FLOOR' TEXT," + // 22: floor
                "'FURNITURE' TEXT," + // 23: furniture
                "'HOUSE_CONFIG' TEXT," + // 24: house_config
                "'HOUSE_ID' TEXT," + // 25: house_id
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 26: id
                "'IDENTITY' INTEGER," + // 27: identity
                "'TID' TEXT," + // 28: tid
                "'IMG' TEXT," + // 29: img
                "'INCLUDE_FEE' TEXT," + // 30: include_fee
                "'IS_CERTIFICATE' INTEGER," + // 31: is_certificate
                "'IS_LANDLORD' INTEGER," + // 32: is_landlord
                "'IS_FAV' TEXT," + // 33: is_fav
                "'IS_LEASE' TEXT," + // 34: is_lease
                "'IS_ORDER' TEXT," + // 35: is_order
                "'IS_PUBLISH' INTEGER," + // 36: is_publish
                "'IS_VIP' TEXT," + // 37: is_vip
                "'LANDLORD_SUPPLY' TEXT," + // 38: landlord_supply
                "'LAT' TEXT," + // 39: lat
                "'LOCAL_ID' TEXT," + // 40: local_id
                "'LOCAL_NAME' TEXT," + // 41: local_name
                "'LON' TEXT," + // 42: lon
                "'MASTER_IMG' TEXT," + // 43: master_img
                "'MONEY' TEXT," + // 44: money
                "'ORIENTATION' TEXT," + // 45: orientation
                "'OWNER_MOBILE' TEXT," + // 46: owner_mobile
                "'OWNER_NAME' TEXT," + // 47: owner_name
                "'PAY_DEPOSIT' TEXT," + // 48: pay_deposit
                "'REGION_ID' TEXT," + // 49: region_id
                "'REGION_NAME' TEXT," + // 50: region_name
                "'REMARK' TEXT," + // 51: remark
                "'RENT_LS_NUM' INTEGER," + // 52: rentLs_num
                "'RENT_NUM' INTEGER," + // 53: rent_num
                "'RENT_SUPPLY' TEXT," + // 54: rent_supply
                "'RENTER_INFO' TEXT," + // 55: renter_info
                "'RENTER_NOTE' TEXT," + // 56: renter_note
                "'RENTER_SEX' TEXT," + // 57: renter_sex
                "'ROOM_NO' TEXT," + // 58: room_no
                "'ROOM_NAME' TEXT," + // 59: room_name
                "'SOFA_NUM' INTEGER," + // 60: sofa_num
                "'SQUARE' INTEGER," + // 61: square
                "'STATUS' INTEGER," + // 62: status
                "'SUMMARY' TEXT," + // 63: summary
                "'REMINDER' TEXT," + // 64: reminder
                "'ALERT' TEXT," + // 65: alert
                "'TAG_A' TEXT," + // 66: tagA
                "'TAG_B' TEXT," + // 67: tagB
                "'TAG_C' TEXT," + // 68: tagC
                "'TAG_ARR' TEXT," + // 69: tagArr
                "'TITLE' TEXT," + // 70: title
                "'LEASE' TEXT," + // 71: lease
                "'PAY_TYPE' INTEGER," + // 72: pay_type
                "'PAY_NUM' INTEGER," + // 73: pay_num
                "'PERSON_NUM' TEXT," + // 74: person_num
                "'REFRIGERATOR_NUM' INTEGER," + // 75: refrigerator_num
                "'UID' TEXT," + // 76: uid
                "'USER_NICKNAME' TEXT," + // 77: user_nickname
                "'USER_NICK' TEXT," + // 78: user_nick
                "'WASHROOM_STR' TEXT," + // 79: washroom_str
                "'STR' TEXT," + // 80: str
                "'DUAN' INTEGER," + // 81: duan
                "'PAI' INTEGER," + // 82: pai
                "'YA' INTEGER," + // 83: ya
                "'ZHENG' INTEGER," + // 84: zheng
                "'IS_HALF' INTEGER," + // 85: is_half
                "'STEWARDER_MOBILE' TEXT," + // 86: stewarder_mobile
                "'STEWARDER_NAME' TEXT," + // 87: stewarder_name
                "'STEWARDER_SCORE' TEXT," + // 88: stewarder_score
                "'STEWARDER_IMG' TEXT," + // 89: stewarder_img
                "'MAP_IMG' TEXT," + // 90: map_img
                "'UNIT_NO' TEXT," + // 91: unit_no
                "'WARDROBE_NUM' INTEGER," + // 92: wardrobe_num
                "'WASHING_NUM' INTEGER," + // 93: washing_num
                "'COMMENT_USER_NAME' TEXT," + // 94: comment_user_name
                "'COMMENT_USER_IMG' TEXT," + // 95: comment_user_img
                "'COMMENT_USER_ID' TEXT," + // 96: comment_user_id
                "'COMMENT_SUMMARY' TEXT," + // 97: comment_summary
                "'COMMENT_SCORE_COMFORT' TEXT," + // 98: comment_score_comfort
                "'COMMENT_SCORE_CP_RATIO' TEXT," + // 99: comment_score_cp_ratio
                "'COMMENT_TIME' TEXT," + // 100: comment_time
                "'COMMENT_SERVICE' TEXT," + // 101: comment_service
                "'COMMENT_CP_RATIO' TEXT," + // 102: comment_cp_ratio
                "'COMMENT_COMFORT' TEXT," + // 103: comment_comfort
                "'IS_COMMENT' TEXT," + // 104: is_comment
                "'STATUS_NEW' INTEGER," + // 105: status_new
                "'PRODUCT_ID' TEXT," + // 106: product_id
                "'IS_OVER' INTEGER," + // 107: is_over
                "'IS_NEW' INTEGER," + // 108: is_new
                "'IS_FLASH_RENT' INTEGER," + // 109: is_flash_rent
                "'IS_LOAN' INTEGER," + // 110: is_loan
                "'DEPOSIT_MONEY' TEXT," + // 111: deposit_money
                "'REFUSE_INFO' TEXT," + // 112: refuse_info
                "'STEWARDER_PHOTO' TEXT," + // 113: stewarder_photo
                "'CONTRACT_URL' TEXT," + // 114: contract_url
                "'TORCH_BESPEAK_ID' INTEGER," + // 115: torch_bespeak_id
                "'MONEY_SERVICE_NORMAL' TEXT," + // 116: money_service_normal
                "'MONEY_SERVICE_NOW' TEXT," + // 117: money_service_now
                "'TORCH_TYPE' INTEGER," + // 118: torch_type
                "'TORCH_NUM' TEXT," + // 119: torch_num
                "'BEGIN_TIME' TEXT," + // 120: begin_time
                "'END_TIME' TEXT," + // 121: end_time
                "'CANCEL_STATUS' TEXT," + // 122: cancel_status
                "'CANCEL_TIME' TEXT," + // 123: cancel_time
                "'PRICE' TEXT," + // 124: price
                "'TORCH_ID' TEXT," + // 125: torch_id
                "'ORDER_NUM' TEXT," + // 126: order_num
                "'USER_IMG' TEXT);"); // 127: user_img
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Follows the same pattern as createTable. dropTable(db, true) runs DROP TABLE IF EXISTS
        // 'HOUSE_DETAIL_MODEL', which does nothing when the table is absent. With false, execSQL
        // throws in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_DETAIL_MODEL'";
        // Dropping the table deletes every stored row. createTable must run again before this DAO
        // can write to the table.
        db.execSQL(sql);
    }

    /**
     * Copies each entity field into the prepared insert or update statement at parameter index
     * ordinal + 1, because SQLite parameters count from 1 while Property ordinals count from 0.
     * The statement's columns follow ordinal order, so each bind lands in the column of the same
     * Property. A null field is skipped, which leaves its parameter unbound, and SQLite stores
     * NULL for it.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseDetailModel entity) {
        // Resets every parameter to NULL before binding. Without this, a statement reused for a
        // second entity would keep the first entity's value in any slot the second leaves null.
        // The null checks below skip the bind instead of binding NULL, so they alone would not
        // clear an old value.
        stmt.clearBindings();
 
        // Ordinal 0 binds at index 1, and every later field keeps the same offset of one. For
        // example, ACTIVE_TIME at ordinal 1 goes to index 2 and ARTICLE_DESCRIBE at ordinal 4 goes
        // to index 5.
        String accreditation_id = entity.getAccreditation_id();
        if (accreditation_id != null) {
            stmt.bindString(1, accreditation_id);
        }
 
        String active_time = entity.getActive_time();
        if (active_time != null) {
            stmt.bindString(2, active_time);
        }
 
        String addition_name = entity.getAddition_name();
        if (addition_name != null) {
            stmt.bindString(3, addition_name);
        }
 
        String appellation = entity.getAppellation();
        if (appellation != null) {
            stmt.bindString(4, appellation);
        }
 
        String article_describe = entity.getArticle_describe();
        if (article_describe != null) {
            stmt.bindString(5, article_describe);
        }
 
        // The Integer is unboxed and widened to long for bindLong. The null check has to come
        // first because unboxing a null Integer throws NullPointerException. Every Integer block
        // below relies on the same guard.
        Integer article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindLong(6, article_id);
        }
 
        Integer article_is_show = entity.getArticle_is_show();
        if (article_is_show != null) {
            stmt.bindLong(7, article_is_show);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(8, bedroom);
        }
 
        String traffic = entity.getTraffic();
        if (traffic != null) {
            stmt.bindString(9, traffic);
        }
 
        String community_address = entity.getCommunity_address();
        if (community_address != null) {
            stmt.bindString(10, community_address);
        }
 
        Integer bespeak_status = entity.getBespeak_status();
        if (bespeak_status != null) {
            stmt.bindLong(11, bespeak_status);
        }
 
        String build_type = entity.getBuild_type();
        if (build_type != null) {
            stmt.bindString(12, build_type);
        }
 
        String building_no = entity.getBuilding_no();
        if (building_no != null) {
            stmt.bindString(13, building_no);
        }
 
        Integer building_type = entity.getBuilding_type();
        if (building_type != null) {
            stmt.bindLong(14, building_type);
        }
 
        String community_id = entity.getCommunity_id();
        if (community_id != null) {
            stmt.bindString(15, community_id);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(16, community_name);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(17, date);
        }
 
        String decorate = entity.getDecorate();
        if (decorate != null) {
            stmt.bindString(18, decorate);
        }
 
        // DEPOSIT_NUM is bound as an integer, while DEPOSIT_MONEY further down is bound as a
        // string. They are separate columns, and this DAO derives neither from the other.
        Integer deposit_num = entity.getDeposit_num();
        if (deposit_num != null) {
            stmt.bindLong(19, deposit_num);
        }
 
        Integer discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindLong(20, discount);
        }
 
        String equipment = entity.getEquipment();
        if (equipment != null) {
            stmt.bindString(21, equipment);
        }
 
        String fast_rent = entity.getFast_rent();
        if (fast_rent != null) {
            stmt.bindString(22, fast_rent);
        }
 
        String floor = entity.getFloor();
        if (floor != null) {
            stmt.bindString(23, floor);
        }
 
        String furniture = entity.getFurniture();
        if (furniture != null) {
            stmt.bindString(24, furniture);
        }
 
        String house_config = entity.getHouse_config();
        if (house_config != null) {
            stmt.bindString(25, house_config);
        }
 
        String house_id = entity.getHouse_id();
        if (house_id != null) {
            stmt.bindString(26, house_id);
        }
 
        // The key goes to index 27, for ordinal 26. If the id is null nothing is bound and the
        // column receives NULL. The NOT NULL primary key then makes SQLite reject an insert, so
        // callers must set the id before saving.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(27, id);
        }
 
        Integer identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindLong(28, identity);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(29, tid);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(30, img);
        }
 
        String include_fee = entity.getInclude_fee();
        if (include_fee != null) {
            stmt.bindString(31, include_fee);
        }
 
        Integer is_certificate = entity.getIs_certificate();
        if (is_certificate != null) {
            stmt.bindLong(32, is_certificate);
        }
 
        Integer is_landlord = entity.getIs_landlord();
        if (is_landlord != null) {
            stmt.bindLong(33, is_landlord);
        }
 
        String is_fav = entity.getIs_fav();
        if (is_fav != null) {
            stmt.bindString(34, is_fav);
        }
 
        String is_lease = entity.getIs_lease();
        if (is_lease != null) {
            stmt.bindString(35, is_lease);
        }
 
        String is_order = entity.getIs_order();
        if (is_order != null) {
            stmt.bindString(36, is_order);
        }
 
        Integer is_publish = entity.getIs_publish();
        if (is_publish != null) {
            stmt.bindLong(37, is_publish);
        }
 
        String is_vip = entity.getIs_vip();
        if (is_vip != null) {
            stmt.bindString(38, is_vip);
        }
 
        String landlord_supply = entity.getLandlord_supply();
        if (landlord_supply != null) {
            stmt.bindString(39, landlord_supply);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(40, lat);
        }
 
        String local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindString(41, local_id);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(42, local_name);
        }
 
        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(43, lon);
        }
 
        String master_img = entity.getMaster_img();
        if (master_img != null) {
            stmt.bindString(44, master_img);
        }
 
        // The amount is bound as text exactly as the getter returns it. No parsing, formatting or
        // rounding happens here, so the stored value is the entity's string unchanged.
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(45, money);
        }
 
        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(46, orientation);
        }
 
        String owner_mobile = entity.getOwner_mobile();
        if (owner_mobile != null) {
            stmt.bindString(47, owner_mobile);
        }
 
        String owner_name = entity.getOwner_name();
        if (owner_name != null) {
            stmt.bindString(48, owner_name);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(49, pay_deposit);
        }
 
        String region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindString(50, region_id);
        }
 
        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(51, region_name);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(52, remark);
        }
 
        Integer rentLs_num = entity.getRentLs_num();
        if (rentLs_num != null) {
            stmt.bindLong(53, rentLs_num);
        }
 
        Integer rent_num = entity.getRent_num();
        if (rent_num != null) {
            stmt.bindLong(54, rent_num);
        }
 
        String rent_supply = entity.getRent_supply();
        if (rent_supply != null) {
            stmt.bindString(55, rent_supply);
        }
 
        String renter_info = entity.getRenter_info();
        if (renter_info != null) {
            stmt.bindString(56, renter_info);
        }
 
        String renter_note = entity.getRenter_note();
        if (renter_note != null) {
            stmt.bindString(57, renter_note);
        }
 
        String renter_sex = entity.getRenter_sex();
        if (renter_sex != null) {
            stmt.bindString(58, renter_sex);
        }
 
        String room_no = entity.getRoom_no();
        if (room_no != null) {
            stmt.bindString(59, room_no);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(60, room_name);
        }
 
        Integer sofa_num = entity.getSofa_num();
        if (sofa_num != null) {
            stmt.bindLong(61, sofa_num);
        }
 
        Integer square = entity.getSquare();
        if (square != null) {
            stmt.bindLong(62, square);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(63, status);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(64, summary);
        }
 
        String reminder = entity.getReminder();
        if (reminder != null) {
            stmt.bindString(65, reminder);
        }
 
        String alert = entity.getAlert();
        if (alert != null) {
            stmt.bindString(66, alert);
        }
 
        String tagA = entity.getTagA();
        if (tagA != null) {
            stmt.bindString(67, tagA);
        }
 
        String tagB = entity.getTagB();
        if (tagB != null) {
            stmt.bindString(68, tagB);
        }
 
        String tagC = entity.getTagC();
        if (tagC != null) {
            stmt.bindString(69, tagC);
        }
 
        String tagArr = entity.getTagArr();
        if (tagArr != null) {
            stmt.bindString(70, tagArr);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(71, title);
        }
 
        String lease = entity.getLease();
        if (lease != null) {
            stmt.bindString(72, lease);
        }
 
        Integer pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindLong(73, pay_type);
        }
 
        Integer pay_num = entity.getPay_num();
        if (pay_num != null) {
            stmt.bindLong(74, pay_num);
        }
 
        // PERSON_NUM is bound with bindString, between two bindLong calls. The bind call for each
        // column follows its Java type, not its position or its name.
        String person_num = entity.getPerson_num();
        if (person_num != null) {
            stmt.bindString(75, person_num);
        }
 
        Integer refrigerator_num = entity.getRefrigerator_num();
        if (refrigerator_num != null) {
            stmt.bindLong(76, refrigerator_num);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(77, uid);
        }
 
        String user_nickname = entity.getUser_nickname();
        if (user_nickname != null) {
            stmt.bindString(78, user_nickname);
        }
 
        String user_nick = entity.getUser_nick();
        if (user_nick != null) {
            stmt.bindString(79, user_nick);
        }
 
        String washroom_str = entity.getWashroom_str();
        if (washroom_str != null) {
            stmt.bindString(80, washroom_str);
        }
 
        String str = entity.getStr();
        if (str != null) {
            stmt.bindString(81, str);
        }
 
        Integer duan = entity.getDuan();
        if (duan != null) {
            stmt.bindLong(82, duan);
        }
 
        Integer pai = entity.getPai();
        if (pai != null) {
            stmt.bindLong(83, pai);
        }
 
        Integer ya = entity.getYa();
        if (ya != null) {
            stmt.bindLong(84, ya);
        }
 
        Integer zheng = entity.getZheng();
        if (zheng != null) {
            stmt.bindLong(85, zheng);
        }
 
        Integer is_half = entity.getIs_half();
        if (is_half != null) {
            stmt.bindLong(86, is_half);
        }
 
        String stewarder_mobile = entity.getStewarder_mobile();
        if (stewarder_mobile != null) {
            stmt.bindString(87, stewarder_mobile);
        }
 
        String stewarder_name = entity.getStewarder_name();
        if (stewarder_name != null) {
            stmt.bindString(88, stewarder_name);
        }
 
        String stewarder_score = entity.getStewarder_score();
        if (stewarder_score != null) {
            stmt.bindString(89, stewarder_score);
        }
 
        String stewarder_img = entity.getStewarder_img();
        if (stewarder_img != null) {
            stmt.bindString(90, stewarder_img);
        }
 
        String map_img = entity.getMap_img();
        if (map_img != null) {
            stmt.bindString(91, map_img);
        }
 
        String unit_no = entity.getUnit_no();
        if (unit_no != null) {
            stmt.bindString(92, unit_no);
        }
 
        Integer wardrobe_num = entity.getWardrobe_num();
        if (wardrobe_num != null) {
            stmt.bindLong(93, wardrobe_num);
        }
 
        Integer washing_num = entity.getWashing_num();
        if (washing_num != null) {
            stmt.bindLong(94, washing_num);
        }
 
        String comment_user_name = entity.getComment_user_name();
        if (comment_user_name != null) {
            stmt.bindString(95, comment_user_name);
        }
 
        String comment_user_img = entity.getComment_user_img();
        if (comment_user_img != null) {
            stmt.bindString(96, comment_user_img);
        }
 
        String comment_user_id = entity.getComment_user_id();
        if (comment_user_id != null) {
            stmt.bindString(97, comment_user_id);
        }
 
        String comment_summary = entity.getComment_summary();
        if (comment_summary != null) {
            stmt.bindString(98, comment_summary);
        }
 
        String comment_score_comfort = entity.getComment_score_comfort();
        if (comment_score_comfort != null) {
            stmt.bindString(99, comment_score_comfort);
        }
 
        // From here the indexes reach three digits. Index 100 holds ordinal 99, so the offset of
        // one still applies when matching a bind to the property list.
        String comment_score_cp_ratio = entity.getComment_score_cp_ratio();
        if (comment_score_cp_ratio != null) {
            stmt.bindString(100, comment_score_cp_ratio);
        }
 
        String comment_time = entity.getComment_time();
        if (comment_time != null) {
            stmt.bindString(101, comment_time);
        }
 
        String comment_service = entity.getComment_service();
        if (comment_service != null) {
            stmt.bindString(102, comment_service);
        }
 
        String comment_cp_ratio = entity.getComment_cp_ratio();
        if (comment_cp_ratio != null) {
            stmt.bindString(103, comment_cp_ratio);
        }
 
        String comment_comfort = entity.getComment_comfort();
        if (comment_comfort != null) {
            stmt.bindString(104, comment_comfort);
        }
 
        String is_comment = entity.getIs_comment();
        if (is_comment != null) {
            stmt.bindString(105, is_comment);
        }
 
        Integer status_new = entity.getStatus_new();
        if (status_new != null) {
            stmt.bindLong(106, status_new);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(107, product_id);
        }
 
        Integer is_over = entity.getIs_over();
        if (is_over != null) {
            stmt.bindLong(108, is_over);
        }
 
        Integer is_new = entity.getIs_new();
        if (is_new != null) {
            stmt.bindLong(109, is_new);
        }
 
        Integer is_flash_rent = entity.getIs_flash_rent();
        if (is_flash_rent != null) {
            stmt.bindLong(110, is_flash_rent);
        }
 
        Integer is_loan = entity.getIs_loan();
        if (is_loan != null) {
            stmt.bindLong(111, is_loan);
        }
 
        String deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            stmt.bindString(112, deposit_money);
        }
 
        String refuse_info = entity.getRefuse_info();
        if (refuse_info != null) {
            stmt.bindString(113, refuse_info);
        }
 
        String stewarder_photo = entity.getStewarder_photo();
        if (stewarder_photo != null) {
            stmt.bindString(114, stewarder_photo);
        }
 
        String contract_url = entity.getContract_url();
        if (contract_url != null) {
            stmt.bindString(115, contract_url);
        }
 
        Integer torch_bespeak_id = entity.getTorch_bespeak_id();
        if (torch_bespeak_id != null) {
            stmt.bindLong(116, torch_bespeak_id);
        }
 
        String money_service_normal = entity.getMoney_service_normal();
        if (money_service_normal != null) {
            stmt.bindString(117, money_service_normal);
        }
 
        String money_service_now = entity.getMoney_service_now();
        if (money_service_now != null) {
            stmt.bindString(118, money_service_now);
        }
 
        Integer torch_type = entity.getTorch_type();
        if (torch_type != null) {
            stmt.bindLong(119, torch_type);
        }
 
        String torch_num = entity.getTorch_num();
        if (torch_num != null) {
            stmt.bindString(120, torch_num);
        }
 
        String begin_time = entity.getBegin_time();
        if (begin_time != null) {
            stmt.bindString(121, begin_time);
        }
 
        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(122, end_time);
        }
 
        String cancel_status = entity.getCancel_status();
        if (cancel_status != null) {
            stmt.bindString(123, cancel_status);
        }
 
        String cancel_time = entity.getCancel_time();
        if (cancel_time != null) {
            stmt.bindString(124, cancel_time);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(125, price);
        }
 
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            stmt.bindString(126, torch_id);
        }
 
        String order_num = entity.getOrder_num();
        if (order_num != null) {
            stmt.bindString(127, order_num);
        }
 
        String user_img = entity.getUser_img();
        if (user_img != null) {
            // This is the last and highest parameter, index 128. The statement the base class
            // prepares must hold exactly 128 placeholders in this column order; otherwise values
            // would land in the wrong columns, or a bind past the end would fail.
            stmt.bindString(128, user_img);
        }
    }

    /**
     * Lets AbstractDao do its own attach work first, then stores the DAO's session in the entity
     * so it holds a reference back to the session. The base class calls this for entities it
     * inserts or loads. With the one-argument constructor the value passed is null.
     */
    @Override
    protected void attachEntity(HouseDetailModel entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the ID cell at offset + 26, without building an entity, and returns null when
        // that cell is NULL. With offset 0 it reads cursor column 26; with offset 10 it reads
        // column 36. The base class can use this key, for instance to look up an already cached
        // entity, before it reads the rest of the row.
        return cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
    }    

    /** @inheritdoc */
    @Override
    public HouseDetailModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 128 cells starting at offset, passing them positionally.
        // The argument order must therefore match both the column order in createTable and the
        // parameter order of HouseDetailModel's constructor. Cursor leaves the result of getInt or
        // getString on a NULL cell to the implementation, so the isNull check is what guarantees
        // that an empty cell becomes null. With offset 0, ID comes from column 26; with offset 3,
        // as when three other columns precede this table's columns in a select, it comes from
        // column 29.
        HouseDetailModel entity = new HouseDetailModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accreditation_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // active_time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // addition_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appellation
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // article_describe
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // article_id
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // article_is_show
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bedroom
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // traffic
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // community_address
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // bespeak_status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // build_type
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // building_no
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // building_type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // community_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // community_name
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // date
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // decorate
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // deposit_num
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // discount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // equipment
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fast_rent
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // floor
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // furniture
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // house_config
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // house_id
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // id
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // identity
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // tid
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // img
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // include_fee
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // is_certificate
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // is_landlord
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // is_fav
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // is_lease
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // is_order
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // is_publish
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // is_vip
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // landlord_supply
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // lat
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // local_id
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // local_name
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // lon
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // master_img
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // money
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // orientation
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // owner_mobile
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // owner_name
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // pay_deposit
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // region_id
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // region_name
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // remark
            cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52), // rentLs_num
            cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53), // rent_num
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // rent_supply
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // renter_info
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // renter_note
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // renter_sex
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // room_no
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // room_name
            cursor.isNull(offset + 60) ? null : cursor.getInt(offset + 60), // sofa_num
            cursor.isNull(offset + 61) ? null : cursor.getInt(offset + 61), // square
            cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62), // status
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // summary
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // reminder
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // alert
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // tagA
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // tagB
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // tagC
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // tagArr
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // title
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // lease
            cursor.isNull(offset + 72) ? null : cursor.getInt(offset + 72), // pay_type
            cursor.isNull(offset + 73) ? null : cursor.getInt(offset + 73), // pay_num
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // person_num
            cursor.isNull(offset + 75) ? null : cursor.getInt(offset + 75), // refrigerator_num
            cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // uid
            cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77), // user_nickname
            cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78), // user_nick
            cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79), // washroom_str
            cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80), // str
            cursor.isNull(offset + 81) ? null : cursor.getInt(offset + 81), // duan
            cursor.isNull(offset + 82) ? null : cursor.getInt(offset + 82), // pai
            cursor.isNull(offset + 83) ? null : cursor.getInt(offset + 83), // ya
            cursor.isNull(offset + 84) ? null : cursor.getInt(offset + 84), // zheng
            cursor.isNull(offset + 85) ? null : cursor.getInt(offset + 85), // is_half
            cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86), // stewarder_mobile
            cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87), // stewarder_name
            cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88), // stewarder_score
            cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89), // stewarder_img
            cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90), // map_img
            cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91), // unit_no
            cursor.isNull(offset + 92) ? null : cursor.getInt(offset + 92), // wardrobe_num
            cursor.isNull(offset + 93) ? null : cursor.getInt(offset + 93), // washing_num
            cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94), // comment_user_name
            cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95), // comment_user_img
            cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96), // comment_user_id
            cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97), // comment_summary
            cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98), // comment_score_comfort
            cursor.isNull(offset + 99) ? null : cursor.getString(offset + 99), // comment_score_cp_ratio
            cursor.isNull(offset + 100) ? null : cursor.getString(offset + 100), // comment_time
            cursor.isNull(offset + 101) ? null : cursor.getString(offset + 101), // comment_service
            cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102), // comment_cp_ratio
            cursor.isNull(offset + 103) ? null : cursor.getString(offset + 103), // comment_comfort
            cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104), // is_comment
            cursor.isNull(offset + 105) ? null : cursor.getInt(offset + 105), // status_new
            cursor.isNull(offset + 106) ? null : cursor.getString(offset + 106), // product_id
            cursor.isNull(offset + 107) ? null : cursor.getInt(offset + 107), // is_over
            cursor.isNull(offset + 108) ? null : cursor.getInt(offset + 108), // is_new
            cursor.isNull(offset + 109) ? null : cursor.getInt(offset + 109), // is_flash_rent
            cursor.isNull(offset + 110) ? null : cursor.getInt(offset + 110), // is_loan
            cursor.isNull(offset + 111) ? null : cursor.getString(offset + 111), // deposit_money
            cursor.isNull(offset + 112) ? null : cursor.getString(offset + 112), // refuse_info
            cursor.isNull(offset + 113) ? null : cursor.getString(offset + 113), // stewarder_photo
            cursor.isNull(offset + 114) ? null : cursor.getString(offset + 114), // contract_url
            cursor.isNull(offset + 115) ? null : cursor.getInt(offset + 115), // torch_bespeak_id
            cursor.isNull(offset + 116) ? null : cursor.getString(offset + 116), // money_service_normal
            cursor.isNull(offset + 117) ? null : cursor.getString(offset + 117), // money_service_now
            cursor.isNull(offset + 118) ? null : cursor.getInt(offset + 118), // torch_type
            cursor.isNull(offset + 119) ? null : cursor.getString(offset + 119), // torch_num
            cursor.isNull(offset + 120) ? null : cursor.getString(offset + 120), // begin_time
            cursor.isNull(offset + 121) ? null : cursor.getString(offset + 121), // end_time
            cursor.isNull(offset + 122) ? null : cursor.getString(offset + 122), // cancel_status
            cursor.isNull(offset + 123) ? null : cursor.getString(offset + 123), // cancel_time
            cursor.isNull(offset + 124) ? null : cursor.getString(offset + 124), // price
            cursor.isNull(offset + 125) ? null : cursor.getString(offset + 125), // torch_id
            cursor.isNull(offset + 126) ? null : cursor.getString(offset + 126), // order_num
            cursor.isNull(offset + 127) ? null : cursor.getString(offset + 127) // user_img
        );
        // Returned without a session. The base class attaches it after this method returns, and
        // that is when attachEntity sets the session.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseDetailModel entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset; AbstractDao's
        // refresh uses this form. Every setter runs, even for NULL cells, so a column that is NULL
        // in the database clears whatever value the entity held before rather than keeping it.
        entity.setAccreditation_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setActive_time(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddition_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppellation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArticle_describe(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // ARTICLE_ID is read with getInt from offset + 5 and autoboxed for setArticle_id. A NULL
        // cell passes null instead, so the field stays distinguishable from a stored 0.
        entity.setArticle_id(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setArticle_is_show(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setBedroom(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTraffic(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCommunity_address(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBespeak_status(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setBuild_type(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBuilding_no(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBuilding_type(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCommunity_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCommunity_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // DATE is returned as the stored string. No date parsing or conversion happens anywhere in
        // this DAO.
        entity.setDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDecorate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDeposit_num(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setDiscount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setEquipment(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFast_rent(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFloor(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFurniture(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHouse_config(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHouse_id(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // The key is overwritten as well, from the same offset + 26 that readKey uses. After a
        // refresh, the entity's id is whatever the row holds.
        entity.setId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIdentity(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setTid(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setImg(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setInclude_fee(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIs_certificate(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setIs_landlord(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setIs_fav(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIs_lease(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setIs_order(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setIs_publish(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setIs_vip(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setLandlord_supply(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setLat(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setLocal_id(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setLocal_name(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setLon(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setMaster_img(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setMoney(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setOrientation(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setOwner_mobile(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setOwner_name(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setPay_deposit(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setRegion_id(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setRegion_name(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setRemark(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        // RENT_LS_NUM at offset + 52 and RENT_NUM at offset + 53 are adjacent INTEGER columns.
        // Swapping these two offsets would not fail; it would silently exchange their values. Each
        // offset must stay equal to its Property ordinal.
        entity.setRentLs_num(cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52));
        entity.setRent_num(cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53));
        entity.setRent_supply(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setRenter_info(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setRenter_note(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setRenter_sex(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setRoom_no(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setRoom_name(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setSofa_num(cursor.isNull(offset + 60) ? null : cursor.getInt(offset + 60));
        entity.setSquare(cursor.isNull(offset + 61) ? null : cursor.getInt(offset + 61));
        entity.setStatus(cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62));
        entity.setSummary(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setReminder(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setAlert(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setTagA(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setTagB(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setTagC(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setTagArr(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setTitle(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setLease(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setPay_type(cursor.isNull(offset + 72) ? null : cursor.getInt(offset + 72));
        entity.setPay_num(cursor.isNull(offset + 73) ? null : cursor.getInt(offset + 73));
        entity.setPerson_num(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setRefrigerator_num(cursor.isNull(offset + 75) ? null : cursor.getInt(offset + 75));
        entity.setUid(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        entity.setUser_nickname(cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77));
        entity.setUser_nick(cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78));
        entity.setWashroom_str(cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79));
        entity.setStr(cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80));
        entity.setDuan(cursor.isNull(offset + 81) ? null : cursor.getInt(offset + 81));
        entity.setPai(cursor.isNull(offset + 82) ? null : cursor.getInt(offset + 82));
        entity.setYa(cursor.isNull(offset + 83) ? null : cursor.getInt(offset + 83));
        entity.setZheng(cursor.isNull(offset + 84) ? null : cursor.getInt(offset + 84));
        entity.setIs_half(cursor.isNull(offset + 85) ? null : cursor.getInt(offset + 85));
        entity.setStewarder_mobile(cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86));
        entity.setStewarder_name(cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87));
        entity.setStewarder_score(cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88));
        entity.setStewarder_img(cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89));
        entity.setMap_img(cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90));
        entity.setUnit_no(cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91));
        entity.setWardrobe_num(cursor.isNull(offset + 92) ? null : cursor.getInt(offset + 92));
        entity.setWashing_num(cursor.isNull(offset + 93) ? null : cursor.getInt(offset + 93));
        entity.setComment_user_name(cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94));
        entity.setComment_user_img(cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95));
        entity.setComment_user_id(cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96));
        entity.setComment_summary(cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97));
        entity.setComment_score_comfort(cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98));
        entity.setComment_score_cp_ratio(cursor.isNull(offset + 99) ? null : cursor.getString(offset + 99));
        entity.setComment_time(cursor.isNull(offset + 100) ? null : cursor.getString(offset + 100));
        entity.setComment_service(cursor.isNull(offset + 101) ? null : cursor.getString(offset + 101));
        entity.setComment_cp_ratio(cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102));
        entity.setComment_comfort(cursor.isNull(offset + 103) ? null : cursor.getString(offset + 103));
        entity.setIs_comment(cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104));
        entity.setStatus_new(cursor.isNull(offset + 105) ? null : cursor.getInt(offset + 105));
        entity.setProduct_id(cursor.isNull(offset + 106) ? null : cursor.getString(offset + 106));
        entity.setIs_over(cursor.isNull(offset + 107) ? null : cursor.getInt(offset + 107));
        entity.setIs_new(cursor.isNull(offset + 108) ? null : cursor.getInt(offset + 108));
        entity.setIs_flash_rent(cursor.isNull(offset + 109) ? null : cursor.getInt(offset + 109));
        entity.setIs_loan(cursor.isNull(offset + 110) ? null : cursor.getInt(offset + 110));
        entity.setDeposit_money(cursor.isNull(offset + 111) ? null : cursor.getString(offset + 111));
        entity.setRefuse_info(cursor.isNull(offset + 112) ? null : cursor.getString(offset + 112));
        entity.setStewarder_photo(cursor.isNull(offset + 113) ? null : cursor.getString(offset + 113));
        entity.setContract_url(cursor.isNull(offset + 114) ? null : cursor.getString(offset + 114));
        entity.setTorch_bespeak_id(cursor.isNull(offset + 115) ? null : cursor.getInt(offset + 115));
        entity.setMoney_service_normal(cursor.isNull(offset + 116) ? null : cursor.getString(offset + 116));
        entity.setMoney_service_now(cursor.isNull(offset + 117) ? null : cursor.getString(offset + 117));
        entity.setTorch_type(cursor.isNull(offset + 118) ? null : cursor.getInt(offset + 118));
        entity.setTorch_num(cursor.isNull(offset + 119) ? null : cursor.getString(offset + 119));
        entity.setBegin_time(cursor.isNull(offset + 120) ? null : cursor.getString(offset + 120));
        entity.setEnd_time(cursor.isNull(offset + 121) ? null : cursor.getString(offset + 121));
        entity.setCancel_status(cursor.isNull(offset + 122) ? null : cursor.getString(offset + 122));
        entity.setCancel_time(cursor.isNull(offset + 123) ? null : cursor.getString(offset + 123));
        entity.setPrice(cursor.isNull(offset + 124) ? null : cursor.getString(offset + 124));
        entity.setTorch_id(cursor.isNull(offset + 125) ? null : cursor.getString(offset + 125));
        entity.setOrder_num(cursor.isNull(offset + 126) ? null : cursor.getString(offset + 126));
        // This is the final cell, offset + 127. With offset 0 the cursor must provide at least 128
        // columns in createTable order, as a select of all this table's columns in that order
        // does.
        entity.setUser_img(cursor.isNull(offset + 127) ? null : cursor.getString(offset + 127));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(HouseDetailModel entity, long rowId) {
        // Returns the entity's own id and ignores rowId. The key is a text column, not SQLite's
        // integer rowid, so nothing learned from the insert is written back. An entity inserted
        // with id "a1" that SQLite stores as rowid 7 still yields "a1".
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HouseDetailModel entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            // The id itself may be null if it was never set, so a null result does not tell a
            // missing entity apart from an entity without a key.
            return entity.getId();
        } else {
            // This branch is reached only when the entity argument is null.
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that entities of this type can be changed in place, for example so
        // that the key can be set after an insert. The entity has setters for every field, which
        // readEntity(cursor, entity, offset) relies on.
        return true;
    }
    
}
