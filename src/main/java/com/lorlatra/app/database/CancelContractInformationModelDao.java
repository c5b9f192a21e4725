/*
 * Maps CancelContractInformationModel objects to the 16-column CANCEL_CONTRACT_INFORMATION_MODEL
 * table for greenDAO's AbstractDao, which calls these overrides on insert, load, refresh and
 * delete. Here the key is the String torch_id, which SQLite never assigns: the caller must set it
 * before an insert, and updateKeyAfterInsert only returns it. createTable's columns, the Property
 * ordinals, the bindValues parameters and the cursor positions in both readEntity methods follow
 * one order, torch_id first and cancel_date last. A new column therefore goes in at the same place
 * in all of them.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CANCEL_CONTRACT_INFORMATION_MODEL".
*/
public class CancelContractInformationModelDao extends AbstractDao<CancelContractInformationModel, String> {

    public static final String TABLENAME = "CANCEL_CONTRACT_INFORMATION_MODEL";

    /**
     * Properties of entity CancelContractInformationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only Property flagged as key; its String type is why the DAO's key type is String
         * and readKey uses getString.
         */
        public final static Property Torch_id = new Property(0, String.class, "torch_id", true, "TORCH_ID");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Is_certification = new Property(2, Integer.class, "is_certification", false, "IS_CERTIFICATION");
        public final static Property Tag_arr = new Property(3, String.class, "tag_arr", false, "TAG_ARR");
        public final static Property User_img = new Property(4, String.class, "user_img", false, "USER_IMG");
        public final static Property User_mobile = new Property(5, String.class, "user_mobile", false, "USER_MOBILE");
        public final static Property User_nick = new Property(6, String.class, "user_nick", false, "USER_NICK");
        public final static Property Room_name = new Property(7, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Pay_deposit = new Property(8, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Money = new Property(9, String.class, "money", false, "MONEY");
        public final static Property Local_name = new Property(10, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Img = new Property(11, String.class, "img", false, "IMG");
        public final static Property Community_name = new Property(12, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Bedroom = new Property(13, String.class, "bedroom", false, "BEDROOM");
        /**
         * end_date and cancel_date are kept as text, exactly as set on the entity; nothing here
         * parses or checks them.
         */
        public final static Property End_date = new Property(14, String.class, "end_date", false, "END_DATE");
        public final static Property Cancel_date = new Property(15, String.class, "cancel_date", false, "CANCEL_DATE");
    };


    public CancelContractInformationModelDao(DaoConfig config) {
        super(config);
    }
    
    public CancelContractInformationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes creating an existing table a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TORCH_ID is TEXT PRIMARY KEY NOT NULL, so unlike an INTEGER PRIMARY KEY it is not the
        // row ID, and a row cannot be stored without it.
        db.execSQL("CREATE TABLE " + constraint + "'CANCEL_CONTRACT_INFORMATION_MODEL' (" + //
                "'TORCH_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: torch_id
                "'USER_ID' TEXT," + // 1: user_id
                "'IS_CERTIFICATION' INTEGER," + // 2: is_certification
                "'TAG_ARR' TEXT," + // 3: tag_arr
                "'USER_IMG' TEXT," + // 4: user_img
                "'USER_MOBILE' TEXT," + // 5: user_mobile
                "'USER_NICK' TEXT," + // 6: user_nick
                "'ROOM_NAME' TEXT," + // 7: room_name
                "'PAY_DEPOSIT' TEXT," + // 8: pay_deposit
                "'MONEY' TEXT," + // 9: money
                "'LOCAL_NAME' TEXT," + // 10: local_name
                "'IMG' TEXT," + // 11: img
                "'COMMUNITY_NAME' TEXT," + // 12: community_name
                "'BEDROOM' TEXT," + // 13: bedroom
                "'END_DATE' TEXT," + // 14: end_date
                "'CANCEL_DATE' TEXT);"); // 15: cancel_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS makes dropping a missing table a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CANCEL_CONTRACT_INFORMATION_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CancelContractInformationModel entity) {
        // Clears values left from an earlier use of the same statement; every parameter skipped
        // below then goes to SQLite as NULL.
        stmt.clearBindings();
 
        String torch_id = entity.getTorch_id();
        // A null torch_id leaves parameter 1 NULL, and the NOT NULL constraint on TORCH_ID then
        // makes SQLite reject the insert.
        if (torch_id != null) {
            stmt.bindString(1, torch_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            // Parameters are numbered from 1, one above the Property ordinal: user_id, ordinal 1,
            // binds at 2, and cancel_date, ordinal 15, at 16.
            stmt.bindString(2, user_id);
        }
 
        Integer is_certification = entity.getIs_certification();
        if (is_certification != null) {
            // is_certification is the only Integer field here; it widens to long for the INTEGER
            // column.
            stmt.bindLong(3, is_certification);
        }
 
        String tag_arr = entity.getTag_arr();
        if (tag_arr != null) {
            stmt.bindString(4, tag_arr);
        }
 
        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(5, user_img);
        }
 
        String user_mobile = entity.getUser_mobile();
        if (user_mobile != null) {
            stmt.bindString(6, user_mobile);
        }
 
        String user_nick = entity.getUser_nick();
        if (user_nick != null) {
            stmt.bindString(7, user_nick);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(8, room_name);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(9, pay_deposit);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(10, money);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(11, local_name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(12, img);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(13, community_name);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(14, bedroom);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(15, end_date);
        }
 
        String cancel_date = entity.getCancel_date();
        if (cancel_date != null) {
            // cancel_date is the last of the 16 parameters, matching the last column in
            // createTable.
            stmt.bindString(16, cancel_date);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which starts at offset in the
        // cursor: e.g. 0 in a plain query, and after the other table's columns in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CancelContractInformationModel readEntity(Cursor cursor, int offset) {
        // Arguments follow column order and each NULL column becomes a null field, including the
        // key, though the NOT NULL constraint keeps a stored row from having a NULL key.
        CancelContractInformationModel entity = new CancelContractInformationModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // torch_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // is_certification
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tag_arr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_nick
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // room_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pay_deposit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // money
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // local_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // img
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // community_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bedroom
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // end_date
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // cancel_date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CancelContractInformationModel entity, int offset) {
        // Refills an entity the DAO already holds, e.g. on refresh. Every one of the 16 fields is
        // overwritten, so a NULL column clears a field that was set before.
        entity.setTorch_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Integer columns are checked with isNull before getInt, so an empty is_certification
        // stays null instead of becoming 0.
        entity.setIs_certification(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTag_arr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_img(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_mobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_nick(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRoom_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPay_deposit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMoney(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocal_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCommunity_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBedroom(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEnd_date(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCancel_date(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CancelContractInformationModel entity, long rowId) {
        // The key is the caller's torch_id and not SQLite's row ID, so the rowId argument is not
        // used and the entity is left as it was.
        return entity.getTorch_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CancelContractInformationModel entity) {
        if(entity != null) {
            // Returns the entity's own torch_id: null for a null entity or for one whose torch_id
            // was never set.
            return entity.getTorch_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh rows of this entity.
        return true;
    }
    
}
