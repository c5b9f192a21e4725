/*
 * Persists PublishHouseDetail objects in one wide SQLite table through greenDAO's AbstractDao,
 * keyed by the text tid. The 66 columns are declared four times in the same order: as Properties
 * ordinals 0 to 65, in the CREATE TABLE list, as bind indexes 1 to 66 in bindValues, and as cursor
 * offsets 0 to 65 in both readEntity methods. bindValues carries data into the table for inserts
 * and updates, and readEntity carries it back for queries. Adding, removing or reordering a column
 * means editing all four places and the entity's constructor together.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PUBLISH_HOUSE_DETAIL".
*/
public class PublishHouseDetailDao extends AbstractDao<PublishHouseDetail, String> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so a
     * rename must touch all three.
     */
    public static final String TABLENAME = "PUBLISH_HOUSE_DETAIL";

    /**
     * Properties of entity PublishHouseDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Tid is the only property flagged as primary key, and ordinal 0 puts it first in every
         * cursor row this DAO reads.
         */
        public final static Property Tid = new Property(0, String.class, "tid", true, "TID");
        /**
         * The floor, person, square and money values are declared String and stored as TEXT, so
         * SQL comparisons on them compare text, e.g. "10" sorts before "9"; any numeric handling
         * happens outside this DAO.
         */
        public final static Property Floor_max = new Property(1, String.class, "floor_max", false, "FLOOR_MAX");
        public final static Property Floor_now = new Property(2, String.class, "floor_now", false, "FLOOR_NOW");
        public final static Property Person_num = new Property(3, String.class, "person_num", false, "PERSON_NUM");
        public final static Property Room_name = new Property(4, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Square_now = new Property(5, String.class, "square_now", false, "SQUARE_NOW");
        public final static Property Wash_use = new Property(6, String.class, "wash_use", false, "WASH_USE");
        /**
         * Is_show_wash is String and stored as TEXT, unlike the Integer Is_loan and Is_online
         * further down.
         */
        public final static Property Is_show_wash = new Property(7, String.class, "is_show_wash", false, "IS_SHOW_WASH");
        public final static Property Address = new Property(8, String.class, "address", false, "ADDRESS");
        public final static Property Certify = new Property(9, String.class, "certify", false, "CERTIFY");
        /**
         * Active_time is kept as TEXT; no date conversion happens in this DAO.
         */
        public final static Property Active_time = new Property(10, String.class, "active_time", false, "ACTIVE_TIME");
        public final static Property Deposit_num = new Property(11, String.class, "deposit_num", false, "DEPOSIT_NUM");
        public final static Property Deposit_money = new Property(12, String.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Money = new Property(13, String.class, "money", false, "MONEY");
        public final static Property Money_half = new Property(14, String.class, "money_half", false, "MONEY_HALF");
        public final static Property Pay_num = new Property(15, String.class, "pay_num", false, "PAY_NUM");
        public final static Property Cheap = new Property(16, String.class, "cheap", false, "CHEAP");
        /**
         * Is_loan and Is_online are the first Integer properties; boxed types let each hold null
         * when the column is NULL.
         */
        public final static Property Is_loan = new Property(17, Integer.class, "is_loan", false, "IS_LOAN");
        public final static Property Is_online = new Property(18, Integer.class, "is_online", false, "IS_ONLINE");
        /**
         * The five Box properties, ordinals 19 to 23, are four strings followed by the Integer
         * Box_show.
         */
        public final static Property Box_content_1 = new Property(19, String.class, "box_content_1", false, "BOX_CONTENT_1");
        public final static Property Box_content_2 = new Property(20, String.class, "box_content_2", false, "BOX_CONTENT_2");
        public final static Property Box_prex = new Property(21, String.class, "box_prex", false, "BOX_PREX");
        public final static Property Box_title = new Property(22, String.class, "box_title", false, "BOX_TITLE");
        /**
         * From Box_show through Career_tenant most properties are Integer. The String ones in that
         * range are Building_no, Orientation, Renter_note, Room_no, Summary, Unit_no, the two
         * contract times and the three TcList entries.
         */
        public final static Property Box_show = new Property(23, Integer.class, "box_show", false, "BOX_SHOW");
        /**
         * The *_num properties from here on are Integer, unlike the String Person_num, Deposit_num
         * and Pay_num earlier in the list.
         */
        public final static Property Airconditioning_num = new Property(24, Integer.class, "airconditioning_num", false, "AIRCONDITIONING_NUM");
        public final static Property Bed_num = new Property(25, Integer.class, "bed_num", false, "BED_NUM");
        public final static Property Booktable_num = new Property(26, Integer.class, "booktable_num", false, "BOOKTABLE_NUM");
        public final static Property Build_type = new Property(27, Integer.class, "build_type", false, "BUILD_TYPE");
        public final static Property Building_no = new Property(28, String.class, "building_no", false, "BUILDING_NO");
        public final static Property Chair_num = new Property(29, Integer.class, "chair_num", false, "CHAIR_NUM");
        public final static Property Decorate = new Property(30, Integer.class, "decorate", false, "DECORATE");
        public final static Property Diningtable_num = new Property(31, Integer.class, "diningtable_num", false, "DININGTABLE_NUM");
        public final static Property Equipment = new Property(32, Integer.class, "equipment", false, "EQUIPMENT");
        public final static Property Furniture = new Property(33, Integer.class, "furniture", false, "FURNITURE");
        public final static Property Landlord_supply = new Property(34, Integer.class, "landlord_supply", false, "LANDLORD_SUPPLY");
        public final static Property Orientation = new Property(35, String.class, "orientation", false, "ORIENTATION");
        public final static Property Refrigerator_num = new Property(36, Integer.class, "refrigerator_num", false, "REFRIGERATOR_NUM");
        public final static Property Renter_info = new Property(37, Integer.class, "renter_info", false, "RENTER_INFO");
        public final static Property Renter_note = new Property(38, String.class, "renter_note", false, "RENTER_NOTE");
        public final static Property Renter_sex = new Property(39, Integer.class, "renter_sex", false, "RENTER_SEX");
        public final static Property Room_no = new Property(40, String.class, "room_no", false, "ROOM_NO");
        public final static Property Sofa_num = new Property(41, Integer.class, "sofa_num", false, "SOFA_NUM");
        public final static Property Summary = new Property(42, String.class, "summary", false, "SUMMARY");
        public final static Property Tv_num = new Property(43, Integer.class, "tv_num", false, "TV_NUM");
        public final static Property Unit_no = new Property(44, String.class, "unit_no", false, "UNIT_NO");
        public final static Property Wardrobe_num = new Property(45, Integer.class, "wardrobe_num", false, "WARDROBE_NUM");
        public final static Property Washing_num = new Property(46, Integer.class, "washing_num", false, "WASHING_NUM");
        public final static Property Wifi = new Property(47, Integer.class, "wifi", false, "WIFI");
        public final static Property Wmater_heater = new Property(48, Integer.class, "wmater_heater", false, "WMATER_HEATER");
        public final static Property Range_hood = new Property(49, Integer.class, "range_hood", false, "RANGE_HOOD");
        public final static Property Gas_stove = new Property(50, Integer.class, "gas_stove", false, "GAS_STOVE");
        public final static Property Cupboard = new Property(51, Integer.class, "cupboard", false, "CUPBOARD");
        public final static Property Microwave = new Property(52, Integer.class, "microwave", false, "MICROWAVE");
        public final static Property Product_wash = new Property(53, Integer.class, "product_wash", false, "PRODUCT_WASH");
        public final static Property Product_kitchen = new Property(54, Integer.class, "product_kitchen", false, "PRODUCT_KITCHEN");
        public final static Property Product_bedding = new Property(55, Integer.class, "product_bedding", false, "PRODUCT_BEDDING");
        public final static Property Product_dinner = new Property(56, Integer.class, "product_dinner", false, "PRODUCT_DINNER");
        /**
         * Contract_endtime is declared before Contract_starttime, so the end time has the lower
         * ordinal, 57, and the lower bind index, 58.
         */
        public final static Property Contract_endtime = new Property(57, String.class, "contract_endtime", false, "CONTRACT_ENDTIME");
        public final static Property Contract_starttime = new Property(58, String.class, "contract_starttime", false, "CONTRACT_STARTTIME");
        /**
         * TcList1 to TcList3 are camel-case fields whose column names gain an underscore, TC_LIST1
         * to TC_LIST3, so raw SQL must use the property's column name, not the field name.
         */
        public final static Property TcList1 = new Property(59, String.class, "tcList1", false, "TC_LIST1");
        public final static Property TcList2 = new Property(60, String.class, "tcList2", false, "TC_LIST2");
        public final static Property TcList3 = new Property(61, String.class, "tcList3", false, "TC_LIST3");
        /**
         * The last four properties, ordinals 62 to 65, are all Integer.
         */
        public final static Property Identity = new Property(62, Integer.class, "identity", false, "IDENTITY");
        public final static Property Rent_type = new Property(63, Integer.class, "rent_type", false, "RENT_TYPE");
        public final static Property Pay_type = new Property(64, Integer.class, "pay_type", false, "PAY_TYPE");
        /**
         * Career_tenant, ordinal 65, is the last column; a new property would take ordinal 66 and
         * bind index 67.
         */
        public final static Property Career_tenant = new Property(65, Integer.class, "career_tenant", false, "CAREER_TENANT");
    };


    /**
     * The config supplies the table's column metadata and database to the base class.
     */
    public PublishHouseDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also passes the owning DaoSession to the base class.
     */
    public PublishHouseDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement adds IF NOT EXISTS, so running createTable against
        // an existing table does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only TID is NOT NULL; the other 65 columns accept NULL, which is what bindValues writes
        // for any null field.
        db.execSQL("CREATE TABLE " + constraint + "'PUBLISH_HOUSE_DETAIL' (" + //
                "'TID' TEXT PRIMARY KEY NOT NULL ," + // 0: tid
                "'FLOOR_MAX' TEXT," + // 1: floor_max
                "'FLOOR_NOW' TEXT," + // 2: floor_now
                "'PERSON_NUM' TEXT," + // 3: person_num
                "'ROOM_NAME' TEXT," + // 4: room_name
                "'SQUARE_NOW' TEXT," + // 5: square_now
                "'WASH_USE' TEXT," + // 6: wash_use
                "'IS_SHOW_WASH' TEXT," + // 7: is_show_wash
                "'ADDRESS' TEXT," + // 8: address
                "'CERTIFY' TEXT," + // 9: certify
                "'ACTIVE_TIME' TEXT," + // 10: active_time
                "'DEPOSIT_NUM' TEXT," + // 11: deposit_num
                "'DEPOSIT_MONEY' TEXT," + // 12: deposit_money
                "'MONEY' TEXT," + // 13: money
                "'MONEY_HALF' TEXT," + // 14: money_half
                "'PAY_NUM' TEXT," + // 15: pay_num
                "'CHEAP' TEXT," + // 16: cheap
                "'IS_LOAN' INTEGER," + // 17: is_loan
                "'IS_ONLINE' INTEGER," + // 18: is_online
                "'BOX_CONTENT_1' TEXT," + // 19: box_content_1
                "'BOX_CONTENT_2' TEXT," + // 20: box_content_2
                "'BOX_PREX' TEXT," + // 21: box_prex
                "'BOX_TITLE' TEXT," + // 22: box_title
                "'BOX_SHOW' INTEGER," + // 23: box_show
                "'AIRCONDITIONING_NUM' INTEGER," + // 24: airconditioning_num
                "'BED_NUM' INTEGER," + // 25: bed_num
                "'BOOKTABLE_NUM' INTEGER," + // 26: booktable_num
                "'BUILD_TYPE' INTEGER," + // 27: build_type
                "'BUILDING_NO' TEXT," + // 28: building_no
                "'CHAIR_NUM' INTEGER," + // 29: chair_num
                "'DECORATE' INTEGER," + // 30: decorate
                "'DININGTABLE_NUM' INTEGER," + // 31: diningtable_num
                "'EQUIPMENT' INTEGER," + // 32: equipment
                "'FURNITURE' INTEGER," + // 33: furniture
                "'LANDLORD_SUPPLY' INTEGER," + // 34: landlord_supply
                "'ORIENTATION' TEXT," + // 35: orientation
                "'REFRIGERATOR_NUM' INTEGER," + // 36: refrigerator_num
                "'RENTER_INFO' INTEGER," + // 37: renter_info
                "'RENTER_NOTE' TEXT," + // 38: renter_note
                "'RENTER_SEX' INTEGER," + // 39: renter_sex
                "'ROOM_NO' TEXT," + // 40: room_no
                "'SOFA_NUM' INTEGER," + // 41: sofa_num
                "'SUMMARY' TEXT," + // 42: summary
                "'TV_NUM' INTEGER," + // 43: tv_num
                "'UNIT_NO' TEXT," + // 44: unit_no
                "'WARDROBE_NUM' INTEGER," + // 45: wardrobe_num
                "'WASHING_NUM' INTEGER," + // 46: washing_num
                "'WIFI' INTEGER," + // 47: wifi
                "'WMATER_HEATER' INTEGER," + // 48: wmater_heater
                "'RANGE_HOOD' INTEGER," + // 49: range_hood
                "'GAS_STOVE' INTEGER," + // 50: gas_stove
                "'CUPBOARD' INTEGER," + // 51: cupboard
                "'MICROWAVE' INTEGER," + // 52: microwave
                "'PRODUCT_WASH' INTEGER," + // 53: product_wash
                "'PRODUCT_KITCHEN' INTEGER," + // 54: product_kitchen
                "'PRODUCT_BEDDING' INTEGER," + // 55: product_bedding
                "'PRODUCT_DINNER' INTEGER," + // 56: product_dinner
                "'CONTRACT_ENDTIME' TEXT," + // 57: contract_endtime
                "'CONTRACT_STARTTIME' TEXT," + // 58: contract_starttime
                "'TC_LIST1' TEXT," + // 59: tcList1
                "'TC_LIST2' TEXT," + // 60: tcList2
                "'TC_LIST3' TEXT," + // 61: tcList3
                "'IDENTITY' INTEGER," + // 62: identity
                "'RENT_TYPE' INTEGER," + // 63: rent_type
                "'PAY_TYPE' INTEGER," + // 64: pay_type
                "'CAREER_TENANT' INTEGER);"); // 65: career_tenant
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping removes every stored row; with ifExists false, a missing table makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUBLISH_HOUSE_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PublishHouseDetail entity) {
        // The statement is reused across entities, so bindings are cleared first, and each field
        // below is bound only when non-null. Example: after writing an entity with cheap "x",
        // writing one whose cheap is null leaves index 17 cleared, so that row stores NULL, not
        // "x".
        stmt.clearBindings();
 
        // Bind indexes are one-based while Properties ordinals are zero-based, so each index here
        // is the ordinal plus one: tid, ordinal 0, binds at 1.
        String tid = entity.getTid();
        if (tid != null) {
            // A null tid stays unbound, and the NOT NULL primary key then rejects the row.
            stmt.bindString(1, tid);
        }
 
        String floor_max = entity.getFloor_max();
        if (floor_max != null) {
            stmt.bindString(2, floor_max);
        }
 
        // The calls run in ordinal order, but SQLite does not depend on call order; only the index
        // passed to each bind call decides the column.
        String floor_now = entity.getFloor_now();
        if (floor_now != null) {
            stmt.bindString(3, floor_now);
        }
 
        String person_num = entity.getPerson_num();
        if (person_num != null) {
            stmt.bindString(4, person_num);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(5, room_name);
        }
 
        String square_now = entity.getSquare_now();
        if (square_now != null) {
            stmt.bindString(6, square_now);
        }
 
        String wash_use = entity.getWash_use();
        if (wash_use != null) {
            stmt.bindString(7, wash_use);
        }
 
        String is_show_wash = entity.getIs_show_wash();
        if (is_show_wash != null) {
            stmt.bindString(8, is_show_wash);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
 
        String certify = entity.getCertify();
        if (certify != null) {
            stmt.bindString(10, certify);
        }
 
        String active_time = entity.getActive_time();
        if (active_time != null) {
            stmt.bindString(11, active_time);
        }
 
        // deposit_num and deposit_money are both text, at indexes 12 and 13 for ordinals 11 and
        // 12.
        String deposit_num = entity.getDeposit_num();
        if (deposit_num != null) {
            stmt.bindString(12, deposit_num);
        }
 
        String deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            stmt.bindString(13, deposit_money);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            // money is written with bindString as text, like the other String fields, even when it
            // holds digits.
            stmt.bindString(14, money);
        }
 
        // money_half at index 15 is independent of money at index 14; nothing here derives one
        // from the other.
        String money_half = entity.getMoney_half();
        if (money_half != null) {
            stmt.bindString(15, money_half);
        }
 
        String pay_num = entity.getPay_num();
        if (pay_num != null) {
            stmt.bindString(16, pay_num);
        }
 
        String cheap = entity.getCheap();
        if (cheap != null) {
            stmt.bindString(17, cheap);
        }
 
        Integer is_loan = entity.getIs_loan();
        if (is_loan != null) {
            // Integer fields are unboxed into bindLong, which widens them to long; the null check
            // before it keeps a null field from throwing on unboxing.
            stmt.bindLong(18, is_loan);
        }
 
        Integer is_online = entity.getIs_online();
        if (is_online != null) {
            stmt.bindLong(19, is_online);
        }
 
        String box_content_1 = entity.getBox_content_1();
        if (box_content_1 != null) {
            stmt.bindString(20, box_content_1);
        }
 
        String box_content_2 = entity.getBox_content_2();
        if (box_content_2 != null) {
            stmt.bindString(21, box_content_2);
        }
 
        String box_prex = entity.getBox_prex();
        if (box_prex != null) {
            stmt.bindString(22, box_prex);
        }
 
        String box_title = entity.getBox_title();
        if (box_title != null) {
            stmt.bindString(23, box_title);
        }
 
        // Strings and integers alternate from here on, so each line's bind method follows the
        // property type: bindString for String and bindLong for Integer.
        Integer box_show = entity.getBox_show();
        if (box_show != null) {
            stmt.bindLong(24, box_show);
        }
 
        Integer airconditioning_num = entity.getAirconditioning_num();
        if (airconditioning_num != null) {
            stmt.bindLong(25, airconditioning_num);
        }
 
        Integer bed_num = entity.getBed_num();
        if (bed_num != null) {
            stmt.bindLong(26, bed_num);
        }
 
        Integer booktable_num = entity.getBooktable_num();
        if (booktable_num != null) {
            stmt.bindLong(27, booktable_num);
        }
 
        Integer build_type = entity.getBuild_type();
        if (build_type != null) {
            stmt.bindLong(28, build_type);
        }
 
        String building_no = entity.getBuilding_no();
        if (building_no != null) {
            // building_no is a String between Integer neighbours, so it uses bindString at index
            // 29, its ordinal 28 plus one.
            stmt.bindString(29, building_no);
        }
 
        Integer chair_num = entity.getChair_num();
        if (chair_num != null) {
            stmt.bindLong(30, chair_num);
        }
 
        Integer decorate = entity.getDecorate();
        if (decorate != null) {
            stmt.bindLong(31, decorate);
        }
 
        Integer diningtable_num = entity.getDiningtable_num();
        if (diningtable_num != null) {
            stmt.bindLong(32, diningtable_num);
        }
 
        Integer equipment = entity.getEquipment();
        if (equipment != null) {
            stmt.bindLong(33, equipment);
        }
 
        Integer furniture = entity.getFurniture();
        if (furniture != null) {
            stmt.bindLong(34, furniture);
        }
 
        Integer landlord_supply = entity.getLandlord_supply();
        if (landlord_supply != null) {
            stmt.bindLong(35, landlord_supply);
        }
 
        // Example: an entity whose only non-null fields are tid "t1" and orientation "S" binds
        // index 1 and index 36, and the other 64 parameters stay NULL.
        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(36, orientation);
        }
 
        Integer refrigerator_num = entity.getRefrigerator_num();
        if (refrigerator_num != null) {
            stmt.bindLong(37, refrigerator_num);
        }
 
        Integer renter_info = entity.getRenter_info();
        if (renter_info != null) {
            stmt.bindLong(38, renter_info);
        }
 
        String renter_note = entity.getRenter_note();
        if (renter_note != null) {
            stmt.bindString(39, renter_note);
        }
 
        // renter_sex is Integer and binds at 40; any coding of its values lives outside this DAO.
        Integer renter_sex = entity.getRenter_sex();
        if (renter_sex != null) {
            stmt.bindLong(40, renter_sex);
        }
 
        String room_no = entity.getRoom_no();
        if (room_no != null) {
            stmt.bindString(41, room_no);
        }
 
        Integer sofa_num = entity.getSofa_num();
        if (sofa_num != null) {
            stmt.bindLong(42, sofa_num);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(43, summary);
        }
 
        Integer tv_num = entity.getTv_num();
        if (tv_num != null) {
            stmt.bindLong(44, tv_num);
        }
 
        String unit_no = entity.getUnit_no();
        if (unit_no != null) {
            stmt.bindString(45, unit_no);
        }
 
        Integer wardrobe_num = entity.getWardrobe_num();
        if (wardrobe_num != null) {
            stmt.bindLong(46, wardrobe_num);
        }
 
        Integer washing_num = entity.getWashing_num();
        if (washing_num != null) {
            stmt.bindLong(47, washing_num);
        }
 
        Integer wifi = entity.getWifi();
        if (wifi != null) {
            stmt.bindLong(48, wifi);
        }
 
        Integer wmater_heater = entity.getWmater_heater();
        if (wmater_heater != null) {
            stmt.bindLong(49, wmater_heater);
        }
 
        Integer range_hood = entity.getRange_hood();
        if (range_hood != null) {
            stmt.bindLong(50, range_hood);
        }
 
        Integer gas_stove = entity.getGas_stove();
        if (gas_stove != null) {
            stmt.bindLong(51, gas_stove);
        }
 
        Integer cupboard = entity.getCupboard();
        if (cupboard != null) {
            stmt.bindLong(52, cupboard);
        }
 
        Integer microwave = entity.getMicrowave();
        if (microwave != null) {
            stmt.bindLong(53, microwave);
        }
 
        // The four product fields bind at 54 to 57, for ordinals 53 to 56.
        Integer product_wash = entity.getProduct_wash();
        if (product_wash != null) {
            stmt.bindLong(54, product_wash);
        }
 
        Integer product_kitchen = entity.getProduct_kitchen();
        if (product_kitchen != null) {
            stmt.bindLong(55, product_kitchen);
        }
 
        Integer product_bedding = entity.getProduct_bedding();
        if (product_bedding != null) {
            stmt.bindLong(56, product_bedding);
        }
 
        Integer product_dinner = entity.getProduct_dinner();
        if (product_dinner != null) {
            stmt.bindLong(57, product_dinner);
        }
 
        // The contract times are stored as text exactly as given; nothing here parses or checks
        // their format, and the end time binds before the start time.
        String contract_endtime = entity.getContract_endtime();
        if (contract_endtime != null) {
            stmt.bindString(58, contract_endtime);
        }
 
        String contract_starttime = entity.getContract_starttime();
        if (contract_starttime != null) {
            stmt.bindString(59, contract_starttime);
        }
 
        String tcList1 = entity.getTcList1();
        if (tcList1 != null) {
            // tcList1 to tcList3 bind at 60 to 62, one above their ordinals 59 to 61.
            stmt.bindString(60, tcList1);
        }
 
        String tcList2 = entity.getTcList2();
        if (tcList2 != null) {
            stmt.bindString(61, tcList2);
        }
 
        String tcList3 = entity.getTcList3();
        if (tcList3 != null) {
            stmt.bindString(62, tcList3);
        }
 
        // identity, rent_type, pay_type and career_tenant form the trailing Integer block at
        // indexes 63 to 66.
        Integer identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindLong(63, identity);
        }
 
        Integer rent_type = entity.getRent_type();
        if (rent_type != null) {
            stmt.bindLong(64, rent_type);
        }
 
        Integer pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindLong(65, pay_type);
        }
 
        Integer career_tenant = entity.getCareer_tenant();
        if (career_tenant != null) {
            // career_tenant is the last parameter, at index 66, one for each of the table's 66
            // columns.
            stmt.bindLong(66, career_tenant);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 0; offset lets the same code read this entity when
        // its columns do not start at position 0 of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PublishHouseDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 66 column values to the constructor in ordinal order,
        // so the constructor's parameter order must match Properties. Each value is checked with
        // isNull, so NULL columns become null fields. Example: a row whose MONEY column is NULL
        // yields an entity with money null, while a stored "0" yields the string "0".
        PublishHouseDetail entity = new PublishHouseDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // floor_max
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // floor_now
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // person_num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // room_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // square_now
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // wash_use
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // is_show_wash
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // address
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // certify
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // active_time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deposit_num
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // deposit_money
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // money
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // money_half
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pay_num
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // cheap
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // is_loan
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // is_online
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // box_content_1
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // box_content_2
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // box_prex
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // box_title
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // box_show
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // airconditioning_num
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // bed_num
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // booktable_num
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // build_type
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // building_no
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // chair_num
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // decorate
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // diningtable_num
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // equipment
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // furniture
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // landlord_supply
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // orientation
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // refrigerator_num
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // renter_info
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // renter_note
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // renter_sex
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // room_no
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // sofa_num
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // summary
            cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43), // tv_num
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // unit_no
            cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45), // wardrobe_num
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // washing_num
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // wifi
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // wmater_heater
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49), // range_hood
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // gas_stove
            cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51), // cupboard
            cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52), // microwave
            cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53), // product_wash
            cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54), // product_kitchen
            cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55), // product_bedding
            cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56), // product_dinner
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // contract_endtime
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // contract_starttime
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // tcList1
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // tcList2
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // tcList3
            cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62), // identity
            cursor.isNull(offset + 63) ? null : cursor.getInt(offset + 63), // rent_type
            cursor.isNull(offset + 64) ? null : cursor.getInt(offset + 64), // pay_type
            cursor.isNull(offset + 65) ? null : cursor.getInt(offset + 65) // career_tenant
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PublishHouseDetail entity, int offset) {
        // Overwrites every field of an existing entity, key included, from the current cursor row,
        // so an object already held can be refreshed. It uses the same offsets as the constructor
        // path, and both readers must stay in step.
        entity.setTid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFloor_max(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFloor_now(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPerson_num(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoom_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSquare_now(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWash_use(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_show_wash(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCertify(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setActive_time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeposit_num(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDeposit_money(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMoney(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMoney_half(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPay_num(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCheap(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Integer columns are read with getInt only after isNull, so NULL turns into a null field
        // rather than whatever getInt returns for NULL.
        entity.setIs_loan(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setIs_online(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setBox_content_1(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBox_content_2(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBox_prex(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBox_title(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // box_show at offset 23 ends the box group; offsets 19 to 22 before it are strings read
        // with getString.
        entity.setBox_show(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setAirconditioning_num(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setBed_num(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setBooktable_num(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setBuild_type(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        // building_no at offset 28 is read with getString although its neighbours use getInt; each
        // getter must follow the property type.
        entity.setBuilding_no(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setChair_num(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setDecorate(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setDiningtable_num(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setEquipment(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setFurniture(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setLandlord_supply(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setOrientation(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setRefrigerator_num(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setRenter_info(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setRenter_note(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setRenter_sex(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setRoom_no(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setSofa_num(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setSummary(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setTv_num(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        entity.setUnit_no(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setWardrobe_num(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
        entity.setWashing_num(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setWifi(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setWmater_heater(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setRange_hood(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
        entity.setGas_stove(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        entity.setCupboard(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
        entity.setMicrowave(cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52));
        entity.setProduct_wash(cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53));
        entity.setProduct_kitchen(cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54));
        entity.setProduct_bedding(cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55));
        entity.setProduct_dinner(cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56));
        // Offsets 57 and 58 hold the end and start times in that order; swapping these two lines
        // would swap the fields.
        entity.setContract_endtime(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setContract_starttime(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        // Example: with offset 0, tcList1 to tcList3 come from columns 59 to 61; with offset 10
        // the same fields come from 69 to 71.
        entity.setTcList1(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setTcList2(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setTcList3(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        // The four trailing Integer fields come from offsets 62 to 65.
        entity.setIdentity(cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62));
        entity.setRent_type(cursor.isNull(offset + 63) ? null : cursor.getInt(offset + 63));
        entity.setPay_type(cursor.isNull(offset + 64) ? null : cursor.getInt(offset + 64));
        // career_tenant at offset + 65 is the last column this entity reads, so a row needs offset
        // + 66 columns.
        entity.setCareer_tenant(cursor.isNull(offset + 65) ? null : cursor.getInt(offset + 65));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PublishHouseDetail entity, long rowId) {
        // The base class calls this after an insert with the SQLite row id; because the key here
        // is the text tid, rowId is ignored and the entity's own tid is returned.
        return entity.getTid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PublishHouseDetail entity) {
        // Returns null for a null entity instead of dereferencing it; otherwise it returns the
        // tid, which may itself be null.
        if(entity != null) {
            return entity.getTid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
