/*
 * Maps BespeakInformationModel objects to the 17-column BESPEAK_INFORMATION_MODEL table for
 * greenDAO's AbstractDao, which calls these overrides when it inserts, loads, refreshes or deletes
 * an entity. The column order in createTable, the Property ordinals, the statement parameters in
 * bindValues and the cursor positions in both readEntity methods all follow one sequence,
 * torch_bespeak_id first and is_agree last. A new column therefore has to go in at the same place
 * in each of them. The key is the Long torch_bespeak_id; SQLite fills it in when an insert leaves
 * it null, and updateKeyAfterInsert copies it back.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BESPEAK_INFORMATION_MODEL".
*/
public class BespeakInformationModelDao extends AbstractDao<BespeakInformationModel, Long> {

    public static final String TABLENAME = "BESPEAK_INFORMATION_MODEL";

    /**
     * Properties of entity BespeakInformationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Only this first one is the key, and its ordinal 0 is the cursor offset readEntity
         * uses for it.
         */
        public final static Property Torch_bespeak_id = new Property(0, Long.class, "torch_bespeak_id", true, "TORCH_BESPEAK_ID");
        public final static Property Torch_id = new Property(1, String.class, "torch_id", false, "TORCH_ID");
        public final static Property User_id = new Property(2, String.class, "user_id", false, "USER_ID");
        /**
         * Integer properties such as is_certification are stored as SQLite INTEGER and read back
         * with getInt after an isNull check, so a null field stays null rather than becoming 0.
         */
        public final static Property Is_certification = new Property(3, Integer.class, "is_certification", false, "IS_CERTIFICATION");
        public final static Property Is_career = new Property(4, Integer.class, "is_career", false, "IS_CAREER");
        public final static Property Tag_arr = new Property(5, String.class, "tag_arr", false, "TAG_ARR");
        public final static Property User_img = new Property(6, String.class, "user_img", false, "USER_IMG");
        public final static Property User_mobile = new Property(7, String.class, "user_mobile", false, "USER_MOBILE");
        public final static Property User_nick = new Property(8, String.class, "user_nick", false, "USER_NICK");
        public final static Property Room_name = new Property(9, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Pay_deposit = new Property(10, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Money = new Property(11, String.class, "money", false, "MONEY");
        public final static Property Local_name = new Property(12, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Img = new Property(13, String.class, "img", false, "IMG");
        public final static Property Community_name = new Property(14, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Bedroom = new Property(15, String.class, "bedroom", false, "BEDROOM");
        public final static Property Is_agree = new Property(16, Integer.class, "is_agree", false, "IS_AGREE");
    };


    public BespeakInformationModelDao(DaoConfig config) {
        super(config);
    }
    
    public BespeakInformationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Adds IF NOT EXISTS when asked, so creating the table on a database that already holds it
        // does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TORCH_BESPEAK_ID is INTEGER PRIMARY KEY and so SQLite's row ID. Every other column
        // allows NULL, which bindValues relies on when it leaves a parameter unbound.
        db.execSQL("CREATE TABLE " + constraint + "'BESPEAK_INFORMATION_MODEL' (" + //
                "'TORCH_BESPEAK_ID' INTEGER PRIMARY KEY ," + // 0: torch_bespeak_id
                "'TORCH_ID' TEXT," + // 1: torch_id
                "'USER_ID' TEXT," + // 2: user_id
                "'IS_CERTIFICATION' INTEGER," + // 3: is_certification
                "'IS_CAREER' INTEGER," + // 4: is_career
                "'TAG_ARR' TEXT," + // 5: tag_arr
                "'USER_IMG' TEXT," + // 6: user_img
                "'USER_MOBILE' TEXT," + // 7: user_mobile
                "'USER_NICK' TEXT," + // 8: user_nick
                "'ROOM_NAME' TEXT," + // 9: room_name
                "'PAY_DEPOSIT' TEXT," + // 10: pay_deposit
                "'MONEY' TEXT," + // 11: money
                "'LOCAL_NAME' TEXT," + // 12: local_name
                "'IMG' TEXT," + // 13: img
                "'COMMUNITY_NAME' TEXT," + // 14: community_name
                "'BEDROOM' TEXT," + // 15: bedroom
                "'IS_AGREE' INTEGER);"); // 16: is_agree
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of throwing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BESPEAK_INFORMATION_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BespeakInformationModel entity) {
        // Clears values left from an earlier use of the same prepared statement; any parameter
        // skipped below is then sent to SQLite as NULL.
        stmt.clearBindings();
 
        Long torch_bespeak_id = entity.getTorch_bespeak_id();
        // A null key leaves parameter 1 unbound, so SQLite assigns a new row ID, e.g. 42 when the
        // largest existing one is 41.
        if (torch_bespeak_id != null) {
            // Statement parameters count from 1 while Property ordinals count from 0, so each
            // field binds at its ordinal plus one: torch_id, ordinal 1, goes to parameter 2.
            stmt.bindLong(1, torch_bespeak_id);
        }
 
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            stmt.bindString(2, torch_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
 
        Integer is_certification = entity.getIs_certification();
        if (is_certification != null) {
            // The Integer unboxes and widens to long for bindLong; SQLite stores it in the INTEGER
            // column unchanged.
            stmt.bindLong(4, is_certification);
        }
 
        Integer is_career = entity.getIs_career();
        if (is_career != null) {
            stmt.bindLong(5, is_career);
        }
 
        String tag_arr = entity.getTag_arr();
        if (tag_arr != null) {
            stmt.bindString(6, tag_arr);
        }
 
        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(7, user_img);
        }
 
        String user_mobile = entity.getUser_mobile();
        if (user_mobile != null) {
            stmt.bindString(8, user_mobile);
        }
 
        String user_nick = entity.getUser_nick();
        if (user_nick != null) {
            stmt.bindString(9, user_nick);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(10, room_name);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(11, pay_deposit);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(12, money);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(13, local_name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(14, img);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(15, community_name);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(16, bedroom);
        }
 
        Integer is_agree = entity.getIs_agree();
        if (is_agree != null) {
            // is_agree, ordinal 16, binds as parameter 17, the last one, matching the final column
            // of createTable.
            stmt.bindLong(17, is_agree);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor: 0 for a plain query,
        // larger when the columns follow another table's in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BespeakInformationModel readEntity(Cursor cursor, int offset) {
        // Arguments go in column order and each NULL column becomes a null field, so a row with
        // only its key set yields an entity whose other fields are all null.
        BespeakInformationModel entity = new BespeakInformationModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // torch_bespeak_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // torch_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // is_certification
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // is_career
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tag_arr
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_img
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // user_mobile
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // user_nick
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // room_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pay_deposit
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // money
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // local_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // img
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // community_name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bedroom
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // is_agree
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BespeakInformationModel entity, int offset) {
        // Refills an entity the DAO already holds, e.g. on refresh, field by field in the same
        // order as the constructor above.
        entity.setTorch_bespeak_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTorch_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_certification(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIs_career(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTag_arr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_img(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUser_mobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUser_nick(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRoom_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPay_deposit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMoney(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLocal_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImg(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCommunity_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBedroom(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // This last line sets is_agree. Each of the 17 fields has been overwritten, null or not,
        // so a refresh keeps no value from the entity's earlier state.
        entity.setIs_agree(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BespeakInformationModel entity, long rowId) {
        // Writes the row ID SQLite assigned back into the entity, so an entity inserted with a
        // null key can afterwards be updated or deleted by it.
        entity.setTorch_bespeak_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BespeakInformationModel entity) {
        if(entity != null) {
            // A null entity, or one not yet inserted with a null key, gives a null key.
            return entity.getTorch_bespeak_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates and refreshes on this entity.
        return true;
    }
    
}
