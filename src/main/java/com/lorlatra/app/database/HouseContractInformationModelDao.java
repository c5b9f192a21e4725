/*
 * Maps HouseContractInformationModel objects to and from the 51-column
 * HOUSE_CONTRACT_INFORMATION_MODEL SQLite table through greenDAO's AbstractDao, keyed by a Long
 * held in TORCH_BESPEAK_ID. The static createTable and dropTable manage the schema. The base class
 * calls the instance methods: bindValues fills a compiled statement before a write, readKey and
 * the two readEntity overloads turn a cursor row back into an entity, and updateKeyAfterInsert and
 * getKey keep the entity's key in step with the row id. All of them rely on one fixed column
 * order, in which a Properties ordinal n is cursor offset n and statement parameter n + 1, so any
 * column change must be made at the same position in every method.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table HOUSE_CONTRACT_INFORMATION_MODEL.
*/
public class HouseContractInformationModelDao extends AbstractDao<HouseContractInformationModel, Long> {

    /**
     * Table name as it appears in the SQL of createTable and dropTable. That SQL spells the name
     * out literally instead of using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "HOUSE_CONTRACT_INFORMATION_MODEL";

    /**
     * Properties of entity HouseContractInformationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the column's position in createTable and its cursor offset
         * in readEntity. For example, Bedroom is ordinal 0, is read at offset + 0 and is bound to
         * statement parameter 1.
         */
        public final static Property Bedroom = new Property(0, String.class, "bedroom", false, "BEDROOM");
        public final static Property Bes_end_date = new Property(1, String.class, "bes_end_date", false, "BES_END_DATE");
        public final static Property Bes_cycle = new Property(2, String.class, "bes_cycle", false, "BES_CYCLE");
        /**
         * Integer-typed properties such as this one live in INTEGER columns, are bound with
         * bindLong and are read back with getInt. String properties use TEXT, bindString and
         * getString instead.
         */
        public final static Property Bes_day = new Property(3, Integer.class, "bes_day", false, "BES_DAY");
        public final static Property Bes_money = new Property(4, Integer.class, "bes_money", false, "BES_MONEY");
        public final static Property Day_money_half = new Property(5, Integer.class, "day_money_half", false, "DAY_MONEY_HALF");
        public final static Property Bes_pay_deposit = new Property(6, String.class, "bes_pay_deposit", false, "BES_PAY_DEPOSIT");
        public final static Property Deposit_money = new Property(7, String.class, "deposit_money", false, "DEPOSIT_MONEY");
        /**
         * This is the only property with the primary-key flag set. Its ordinal 8 is why readKey
         * looks at offset + 8 and why bindValues binds it to parameter 9. Its Long type matches
         * the key type given to AbstractDao.
         */
        public final static Property Torch_bespeak_id = new Property(8, Long.class, "torch_bespeak_id", true, "TORCH_BESPEAK_ID");
        public final static Property Torch_id = new Property(9, String.class, "torch_id", false, "TORCH_ID");
        public final static Property User_id = new Property(10, String.class, "user_id", false, "USER_ID");
        public final static Property Is_certification = new Property(11, Integer.class, "is_certification", false, "IS_CERTIFICATION");
        public final static Property Tag_arr = new Property(12, String.class, "tag_arr", false, "TAG_ARR");
        public final static Property User_img = new Property(13, String.class, "user_img", false, "USER_IMG");
        public final static Property User_mobile = new Property(14, String.class, "user_mobile", false, "USER_MOBILE");
        public final static Property User_nick = new Property(15, String.class, "user_nick", false, "USER_NICK");
        public final static Property Local_name = new Property(16, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Room_name = new Property(17, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Img = new Property(18, String.class, "img", false, "IMG");
        public final static Property Money = new Property(19, Integer.class, "money", false, "MONEY");
        public final static Property Money_bespeak = new Property(20, Integer.class, "money_bespeak", false, "MONEY_BESPEAK");
        public final static Property Pay_date = new Property(21, String.class, "pay_date", false, "PAY_DATE");
        public final static Property Pay_money = new Property(22, Integer.class, "pay_money", false, "PAY_MONEY");
        public final static Property Pay_deposit = new Property(23, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Pay_num_bespeak = new Property(24, Integer.class, "pay_num_bespeak", false, "PAY_NUM_BESPEAK");
        public final static Property Cycle_bespeak = new Property(25, Integer.class, "cycle_bespeak", false, "CYCLE_BESPEAK");
        /**
         * Local_id is an ordinary Integer column despite its name; only Torch_bespeak_id is
         * flagged as the primary key.
         */
        public final static Property Local_id = new Property(26, Integer.class, "local_id", false, "LOCAL_ID");
        public final static Property Room_no = new Property(27, Integer.class, "room_no", false, "ROOM_NO");
        public final static Property Rent_type = new Property(28, Integer.class, "rent_type", false, "RENT_TYPE");
        public final static Property Bes_person_num = new Property(29, Integer.class, "bes_person_num", false, "BES_PERSON_NUM");
        public final static Property Bes_start_date = new Property(30, String.class, "bes_start_date", false, "BES_START_DATE");
        public final static Property Deposit_num_bespeak = new Property(31, Integer.class, "deposit_num_bespeak", false, "DEPOSIT_NUM_BESPEAK");
        public final static Property Bes_total = new Property(32, Integer.class, "bes_total", false, "BES_TOTAL");
        public final static Property Community_name = new Property(33, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Start_date_bespeak = new Property(34, String.class, "start_date_bespeak", false, "START_DATE_BESPEAK");
        public final static Property Is_contract = new Property(35, Integer.class, "is_contract", false, "IS_CONTRACT");
        public final static Property Is_setting = new Property(36, Integer.class, "is_setting", false, "IS_SETTING");
        public final static Property Fd_id_no = new Property(37, String.class, "fd_id_no", false, "FD_ID_NO");
        public final static Property Fd_mobile = new Property(38, String.class, "fd_mobile", false, "FD_MOBILE");
        public final static Property Fd_name = new Property(39, String.class, "fd_name", false, "FD_NAME");
        public final static Property Rent_name = new Property(40, String.class, "rent_name", false, "RENT_NAME");
        public final static Property Rent_mobile = new Property(41, String.class, "rent_mobile", false, "RENT_MOBILE");
        public final static Property Rent_card = new Property(42, String.class, "rent_card", false, "RENT_CARD");
        public final static Property Address = new Property(43, String.class, "address", false, "ADDRESS");
        public final static Property Hint_info = new Property(44, String.class, "hint_info", false, "HINT_INFO");
        public final static Property Cancel_date = new Property(45, String.class, "cancel_date", false, "CANCEL_DATE");
        public final static Property Torch_is_loan = new Property(46, Integer.class, "torch_is_loan", false, "TORCH_IS_LOAN");
        public final static Property Is_half = new Property(47, Integer.class, "is_half", false, "IS_HALF");
        public final static Property Is_rent = new Property(48, Integer.class, "is_rent", false, "IS_RENT");
        public final static Property Career_tenant = new Property(49, Integer.class, "career_tenant", false, "CAREER_TENANT");
        /**
         * Rent_end_date has the last ordinal, 50, so a full row spans 51 columns and the highest
         * bind parameter is 51. A new property would take ordinal 51 and must be appended at that
         * same position in createTable, bindValues and both readEntity overloads.
         */
        public final static Property Rent_end_date = new Property(50, String.class, "rent_end_date", false, "RENT_END_DATE");
    };


    /**
     * Builds the DAO from a DaoConfig alone; no DaoSession is passed to the base class.
     */
    public HouseContractInformationModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes a DaoSession to the AbstractDao constructor along with the config.
     */
    public HouseContractInformationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS. Running it on
        // a database that already has the table then does nothing, instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order, and the trailing comments give each one's
        // ordinal. Because TORCH_BESPEAK_ID is declared INTEGER PRIMARY KEY, it is SQLite's rowid
        // alias: inserting a row with it NULL lets SQLite pick the id, which updateKeyAfterInsert
        // then copies into the entity. No column carries NOT NULL or a default, so every field may
        // be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_CONTRACT_INFORMATION_MODEL' (" + //
                "'BEDROOM' TEXT," + // 0: bedroom
                "'BES_END_DATE' TEXT," + // 1: bes_end_date
                "'BES_CYCLE' TEXT," + // 2: bes_cycle
                "'BES_DAY' INTEGER," + // 3: bes_day
                "'BES_MONEY' INTEGER," + // 4: bes_money
                "'DAY_MONEY_HALF' INTEGER," + // 5: day_money_half
                "'BES_PAY_DEPOSIT' TEXT," + // 6: bes_pay_deposit
                "'DEPOSIT_MONEY' TEXT," + // 7: deposit_money
                "'TORCH_BESPEAK_ID' INTEGER PRIMARY KEY ," + // 8: torch_bespeak_id
                "'TORCH_ID' TEXT," + // 9: torch_id
                "'USER_ID' TEXT," + // 10: user_id
                "'IS_CERTIFICATION' INTEGER," + // 11: is_certification
                "'TAG_ARR' TEXT," + // 12: tag_arr
                "'USER_IMG' TEXT," + // 13: user_img
                "'USER_MOBILE' TEXT," + // 14: user_mobile
                "'USER_NICK' TEXT," + // 15: user_nick
                "'LOCAL_NAME' TEXT," + // 16: local_name
                "'ROOM_NAME' TEXT," + // 17: room_name
                "'IMG' TEXT," + // 18: img
                "'MONEY' INTEGER," + // 19: money
                "'MONEY_BESPEAK' INTEGER," + // 20: money_bespeak
                "'PAY_DATE' TEXT," + // 21: pay_date
                "'PAY_MONEY' INTEGER," + // 22: pay_money
                "'PAY_DEPOSIT' TEXT," + // 23: pay_deposit
                "'PAY_NUM_BESPEAK' INTEGER," + // 24: pay_num_bespeak
                "'CYCLE_BESPEAK' INTEGER," + // 25: cycle_bespeak
                "'LOCAL_ID' INTEGER," + // 26: local_id
                "'ROOM_NO' INTEGER," + // 27: room_no
                "'RENT_TYPE' INTEGER," + // 28: rent_type
                "'BES_PERSON_NUM' INTEGER," + // 29: bes_person_num
                "'BES_START_DATE' TEXT," + // 30: bes_start_date
                "'DEPOSIT_NUM_BESPEAK' INTEGER," + // 31: deposit_num_bespeak
                "'BES_TOTAL' INTEGER," + // 32: bes_total
                "'COMMUNITY_NAME' TEXT," + // 33: community_name
                "'START_DATE_BESPEAK' TEXT," + // 34: start_date_bespeak
                "'IS_CONTRACT' INTEGER," + // 35: is_contract
                "'IS_SETTING' INTEGER," + // 36: is_setting
                "'FD_ID_NO' TEXT," + // 37: fd_id_no
                "'FD_MOBILE' TEXT," + // 38: fd_mobile
                "'FD_NAME' TEXT," + // 39: fd_name
                "'RENT_NAME' TEXT," + // 40: rent_name
                "'RENT_MOBILE' TEXT," + // 41: rent_mobile
                "'RENT_CARD' TEXT," + // 42: rent_card
                "'ADDRESS' TEXT," + // 43: address
                "'HINT_INFO' TEXT," + // 44: hint_info
                "'CANCEL_DATE' TEXT," + // 45: cancel_date
                "'TORCH_IS_LOAN' INTEGER," + // 46: torch_is_loan
                "'IS_HALF' INTEGER," + // 47: is_half
                "'IS_RENT' INTEGER," + // 48: is_rent
                "'CAREER_TENANT' INTEGER," + // 49: career_tenant
                "'RENT_END_DATE' TEXT);"); // 50: rent_end_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a table that is absent raises an SQL error; when true,
        // it is a no-op. Dropping discards every stored row along with the schema, and createTable
        // must run again before this DAO can read or write.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_CONTRACT_INFORMATION_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseContractInformationModel entity) {
        // Only non-null fields are bound below, and a compiled statement may be reused for several
        // entities. Clearing first makes every skipped parameter NULL instead of keeping the
        // previous entity's value. Example: if one entity has bedroom "A" and the next has a null
        // bedroom, then without this call the second row would also get "A".
        stmt.clearBindings();
 
        // Every field follows the same pattern: read it through the getter, then bind it at
        // ordinal + 1 only when it is non-null, because SQLite parameter indexes start at 1.
        // Bedroom is ordinal 0, so it goes to parameter 1.
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(1, bedroom);
        }
 
        String bes_end_date = entity.getBes_end_date();
        if (bes_end_date != null) {
            stmt.bindString(2, bes_end_date);
        }
 
        String bes_cycle = entity.getBes_cycle();
        if (bes_cycle != null) {
            stmt.bindString(3, bes_cycle);
        }
 
        // Integer values are unboxed and widened to long for bindLong. The null check above is
        // what keeps a null Integer from being unboxed, which would throw a NullPointerException.
        Integer bes_day = entity.getBes_day();
        if (bes_day != null) {
            stmt.bindLong(4, bes_day);
        }
 
        Integer bes_money = entity.getBes_money();
        if (bes_money != null) {
            stmt.bindLong(5, bes_money);
        }
 
        Integer day_money_half = entity.getDay_money_half();
        if (day_money_half != null) {
            stmt.bindLong(6, day_money_half);
        }
 
        String bes_pay_deposit = entity.getBes_pay_deposit();
        if (bes_pay_deposit != null) {
            stmt.bindString(7, bes_pay_deposit);
        }
 
        String deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            stmt.bindString(8, deposit_money);
        }
 
        // The key is bound like any other column. When it is null the parameter stays NULL and
        // SQLite assigns a fresh rowid on insert; when it is set, the insert uses that id.
        Long torch_bespeak_id = entity.getTorch_bespeak_id();
        if (torch_bespeak_id != null) {
            stmt.bindLong(9, torch_bespeak_id);
        }
 
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            stmt.bindString(10, torch_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(11, user_id);
        }
 
        // Integer fields with flag-like names, such as is_certification, are stored as whatever
        // number the entity holds; nothing here limits them to 0 or 1.
        Integer is_certification = entity.getIs_certification();
        if (is_certification != null) {
            stmt.bindLong(12, is_certification);
        }
 
        String tag_arr = entity.getTag_arr();
        if (tag_arr != null) {
            stmt.bindString(13, tag_arr);
        }
 
        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(14, user_img);
        }
 
        // Strings are bound exactly as given, with no trimming or format check. An empty string is
        // therefore stored as empty TEXT, not as NULL.
        String user_mobile = entity.getUser_mobile();
        if (user_mobile != null) {
            stmt.bindString(15, user_mobile);
        }
 
        String user_nick = entity.getUser_nick();
        if (user_nick != null) {
            stmt.bindString(16, user_nick);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(17, local_name);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(18, room_name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(19, img);
        }
 
        Integer money = entity.getMoney();
        if (money != null) {
            stmt.bindLong(20, money);
        }
 
        Integer money_bespeak = entity.getMoney_bespeak();
        if (money_bespeak != null) {
            stmt.bindLong(21, money_bespeak);
        }
 
        String pay_date = entity.getPay_date();
        if (pay_date != null) {
            stmt.bindString(22, pay_date);
        }
 
        // pay_money is widened to long on the way in but read back with getInt. It therefore
        // round-trips only values that fit a Java int, which any Integer field already does.
        Integer pay_money = entity.getPay_money();
        if (pay_money != null) {
            stmt.bindLong(23, pay_money);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(24, pay_deposit);
        }
 
        Integer pay_num_bespeak = entity.getPay_num_bespeak();
        if (pay_num_bespeak != null) {
            stmt.bindLong(25, pay_num_bespeak);
        }
 
        Integer cycle_bespeak = entity.getCycle_bespeak();
        if (cycle_bespeak != null) {
            stmt.bindLong(26, cycle_bespeak);
        }
 
        Integer local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(27, local_id);
        }
 
        Integer room_no = entity.getRoom_no();
        if (room_no != null) {
            stmt.bindLong(28, room_no);
        }
 
        Integer rent_type = entity.getRent_type();
        if (rent_type != null) {
            stmt.bindLong(29, rent_type);
        }
 
        Integer bes_person_num = entity.getBes_person_num();
        if (bes_person_num != null) {
            stmt.bindLong(30, bes_person_num);
        }
 
        // bes_start_date is ordinal 30, bound to parameter 31. Dates here are TEXT, so SQL
        // ordering on them follows string comparison, which matches date order only if the stored
        // format happens to sort that way.
        String bes_start_date = entity.getBes_start_date();
        if (bes_start_date != null) {
            stmt.bindString(31, bes_start_date);
        }
 
        Integer deposit_num_bespeak = entity.getDeposit_num_bespeak();
        if (deposit_num_bespeak != null) {
            stmt.bindLong(32, deposit_num_bespeak);
        }
 
        Integer bes_total = entity.getBes_total();
        if (bes_total != null) {
            stmt.bindLong(33, bes_total);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(34, community_name);
        }
 
        String start_date_bespeak = entity.getStart_date_bespeak();
        if (start_date_bespeak != null) {
            stmt.bindString(35, start_date_bespeak);
        }
 
        Integer is_contract = entity.getIs_contract();
        if (is_contract != null) {
            stmt.bindLong(36, is_contract);
        }
 
        Integer is_setting = entity.getIs_setting();
        if (is_setting != null) {
            stmt.bindLong(37, is_setting);
        }
 
        // From fd_id_no through rent_card, all fields are Strings at ordinals 37 to 42, bound to
        // parameters 38 to 43.
        String fd_id_no = entity.getFd_id_no();
        if (fd_id_no != null) {
            stmt.bindString(38, fd_id_no);
        }
 
        String fd_mobile = entity.getFd_mobile();
        if (fd_mobile != null) {
            stmt.bindString(39, fd_mobile);
        }
 
        String fd_name = entity.getFd_name();
        if (fd_name != null) {
            stmt.bindString(40, fd_name);
        }
 
        String rent_name = entity.getRent_name();
        if (rent_name != null) {
            stmt.bindString(41, rent_name);
        }
 
        String rent_mobile = entity.getRent_mobile();
        if (rent_mobile != null) {
            stmt.bindString(42, rent_mobile);
        }
 
        String rent_card = entity.getRent_card();
        if (rent_card != null) {
            stmt.bindString(43, rent_card);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(44, address);
        }
 
        String hint_info = entity.getHint_info();
        if (hint_info != null) {
            stmt.bindString(45, hint_info);
        }
 
        String cancel_date = entity.getCancel_date();
        if (cancel_date != null) {
            stmt.bindString(46, cancel_date);
        }
 
        Integer torch_is_loan = entity.getTorch_is_loan();
        if (torch_is_loan != null) {
            stmt.bindLong(47, torch_is_loan);
        }
 
        Integer is_half = entity.getIs_half();
        if (is_half != null) {
            stmt.bindLong(48, is_half);
        }
 
        Integer is_rent = entity.getIs_rent();
        if (is_rent != null) {
            stmt.bindLong(49, is_rent);
        }
 
        Integer career_tenant = entity.getCareer_tenant();
        if (career_tenant != null) {
            stmt.bindLong(50, career_tenant);
        }
 
        // Last binding: ordinal 50 goes to parameter 51, one for each of the table's 51 columns in
        // declaration order.
        String rent_end_date = entity.getRent_end_date();
        if (rent_end_date != null) {
            stmt.bindString(51, rent_end_date);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The cursor holds this entity's columns starting at offset, so the key sits at offset +
        // 8. With offset 0 that is column 8; if the entity's columns start at 5 in a wider query,
        // it is column 13. A NULL key comes back as null rather than 0.
        return cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
    }    

    /** @inheritdoc */
    @Override
    public HouseContractInformationModel readEntity(Cursor cursor, int offset) {
        // Builds the entity with its all-fields constructor, passing the 51 values positionally in
        // ordinal order, so this argument order must match that constructor's parameters exactly.
        // Swapping two columns of the same type would still compile but would put values into the
        // wrong fields. Every value goes through isNull first, so each SQL NULL reaches the entity
        // as null.
        HouseContractInformationModel entity = new HouseContractInformationModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bedroom
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bes_end_date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bes_cycle
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // bes_day
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // bes_money
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // day_money_half
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bes_pay_deposit
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deposit_money
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // torch_bespeak_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // torch_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // user_id
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // is_certification
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tag_arr
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // user_img
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // user_mobile
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // user_nick
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // local_name
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // room_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // img
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // money
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // money_bespeak
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // pay_date
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // pay_money
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // pay_deposit
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // pay_num_bespeak
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // cycle_bespeak
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // local_id
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // room_no
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // rent_type
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // bes_person_num
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // bes_start_date
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // deposit_num_bespeak
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // bes_total
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // community_name
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // start_date_bespeak
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // is_contract
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // is_setting
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // fd_id_no
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // fd_mobile
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // fd_name
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // rent_name
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // rent_mobile
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // rent_card
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // address
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // hint_info
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // cancel_date
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // torch_is_loan
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // is_half
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // is_rent
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49), // career_tenant
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50) // rent_end_date
        );
        // The result is a new instance; this method itself does not look up or fill any cache of
        // loaded entities.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseContractInformationModel entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor-based
        // overload. Every field is overwritten, so a column that is NULL in the row clears
        // whatever value the entity held before.
        entity.setBedroom(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBes_end_date(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBes_cycle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBes_day(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBes_money(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDay_money_half(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBes_pay_deposit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeposit_money(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The key is overwritten as well, so afterwards the entity carries the row's id even if it
        // held a different one before.
        entity.setTorch_bespeak_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTorch_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUser_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_certification(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTag_arr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUser_img(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUser_mobile(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUser_nick(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLocal_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRoom_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImg(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMoney(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setMoney_bespeak(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setPay_date(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPay_money(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setPay_deposit(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPay_num_bespeak(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setCycle_bespeak(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setLocal_id(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setRoom_no(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setRent_type(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setBes_person_num(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setBes_start_date(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDeposit_num_bespeak(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setBes_total(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setCommunity_name(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setStart_date_bespeak(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setIs_contract(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setIs_setting(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setFd_id_no(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setFd_mobile(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setFd_name(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setRent_name(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setRent_mobile(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setRent_card(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setAddress(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setHint_info(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setCancel_date(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setTorch_is_loan(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setIs_half(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setIs_rent(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setCareer_tenant(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
        // This is the last field, at offset + 50. A new column needs the same new offset here, in
        // the constructor-based overload, in bindValues and in createTable.
        entity.setRent_end_date(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HouseContractInformationModel entity, long rowId) {
        // rowId is the id SQLite reports for the insert. Because TORCH_BESPEAK_ID is INTEGER
        // PRIMARY KEY, that rowid is the row's key, so writing it into the entity makes the entity
        // match its stored row. Example: inserting an entity with a null key into an empty table
        // normally gives rowId 1, and torch_bespeak_id becomes 1.
        entity.setTorch_bespeak_id(rowId);
        // The same value is returned, boxed as a Long, as the key the base class keeps for this
        // entity.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HouseContractInformationModel entity) {
        // A null entity yields a null key instead of an exception. An entity whose
        // torch_bespeak_id was never set also yields null.
        if(entity != null) {
            return entity.getTorch_bespeak_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true reports that entities of this type can be changed in place through their
        // setters, which the setter-based readEntity and updateKeyAfterInsert both depend on.
        return true;
    }

}
