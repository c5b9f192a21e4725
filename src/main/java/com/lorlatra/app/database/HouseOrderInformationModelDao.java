/*
 * Stores HouseOrderInformationModel objects as rows of the SQLite table
 * HOUSE_ORDER_INFORMATION_MODEL through greenDAO's AbstractDao, keyed by a Long id. Properties,
 * createTable, bindValues and both readEntity methods all list the same 15 columns in the same
 * order: a column's Property ordinal is its cursor offset in readEntity, and that ordinal plus one
 * is its parameter index in bindValues. Adding, removing or reordering a column therefore means
 * changing all of them together, or values land in the wrong fields. The key lives in the _id
 * column: updateKeyAfterInsert writes it back after an insert, and readKey and getKey read it.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOUSE_ORDER_INFORMATION_MODEL".
*/
public class HouseOrderInformationModelDao extends AbstractDao<HouseOrderInformationModel, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable, so a rename has
     * to touch all three places.
     */
    public static final String TABLENAME = "HOUSE_ORDER_INFORMATION_MODEL";

    /**
     * Properties of entity HouseOrderInformationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument, true, marks this as the primary key, and its column is named _id
         * rather than ID. It is the only property with true.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The first argument is the ordinal. For example, torch_bespeak_id has ordinal 1, so
         * readEntity reads it at offset + 1 and bindValues binds it at index 2.
         */
        public final static Property Torch_bespeak_id = new Property(1, Integer.class, "torch_bespeak_id", false, "TORCH_BESPEAK_ID");
        public final static Property Tid = new Property(2, String.class, "tid", false, "TID");
        public final static Property User_id = new Property(3, String.class, "user_id", false, "USER_ID");
        public final static Property User_img = new Property(4, String.class, "user_img", false, "USER_IMG");
        public final static Property User_nick = new Property(5, String.class, "user_nick", false, "USER_NICK");
        public final static Property Tag_arr = new Property(6, String.class, "tag_arr", false, "TAG_ARR");
        public final static Property Gender = new Property(7, Integer.class, "gender", false, "GENDER");
        public final static Property Is_new = new Property(8, Integer.class, "is_new", false, "IS_NEW");
        public final static Property Pay_type = new Property(9, Integer.class, "pay_type", false, "PAY_TYPE");
        public final static Property Torch_is_loan = new Property(10, Integer.class, "torch_is_loan", false, "TORCH_IS_LOAN");
        public final static Property Date = new Property(11, String.class, "date", false, "DATE");
        public final static Property Is_read = new Property(12, Integer.class, "is_read", false, "IS_READ");
        public final static Property Status = new Property(13, Integer.class, "status", false, "STATUS");
        public final static Property Is_call = new Property(14, Integer.class, "is_call", false, "IS_CALL");
    };


    public HouseOrderInformationModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the session as well, which AbstractDao keeps for session-level operations. The
     * single-argument form leaves it unset.
     */
    public HouseOrderInformationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS
        // 'HOUSE_ORDER_INFORMATION_MODEL' (...", so it does nothing when the table already exists.
        // With false, an existing table makes execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite assign the row id when _id is inserted
        // as NULL. AUTOINCREMENT also keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_ORDER_INFORMATION_MODEL' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TORCH_BESPEAK_ID' INTEGER," + // 1: torch_bespeak_id
                "'TID' TEXT," + // 2: tid
                "'USER_ID' TEXT," + // 3: user_id
                "'USER_IMG' TEXT," + // 4: user_img
                "'USER_NICK' TEXT," + // 5: user_nick
                "'TAG_ARR' TEXT," + // 6: tag_arr
                "'GENDER' INTEGER," + // 7: gender
                "'IS_NEW' INTEGER," + // 8: is_new
                "'PAY_TYPE' INTEGER," + // 9: pay_type
                "'TORCH_IS_LOAN' INTEGER," + // 10: torch_is_loan
                "'DATE' TEXT," + // 11: date
                "'IS_READ' INTEGER," + // 12: is_read
                "'STATUS' INTEGER," + // 13: status
                "'IS_CALL' INTEGER);"); // 14: is_call
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table deletes every stored row with it. With ifExists false, a missing
        // table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_ORDER_INFORMATION_MODEL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HouseOrderInformationModel entity) {
        // The caller reuses the same statement for many entities, so every parameter is first
        // reset to NULL. A field skipped below because it is null is then stored as NULL instead
        // of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert writes NULL into _id and SQLite picks a fresh
        // row id, which updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer torch_bespeak_id = entity.getTorch_bespeak_id();
        if (torch_bespeak_id != null) {
            // bindLong takes a long, so the Integer is unboxed and widened; a value of 7 is bound
            // as 7L into an INTEGER column.
            stmt.bindLong(2, torch_bespeak_id);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            // String columns use bindString at ordinal + 1; tid has ordinal 2, so it goes to
            // parameter 3.
            stmt.bindString(3, tid);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(4, user_id);
        }
 
        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(5, user_img);
        }
 
        String user_nick = entity.getUser_nick();
        if (user_nick != null) {
            stmt.bindString(6, user_nick);
        }
 
        String tag_arr = entity.getTag_arr();
        if (tag_arr != null) {
            stmt.bindString(7, tag_arr);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(8, gender);
        }
 
        Integer is_new = entity.getIs_new();
        if (is_new != null) {
            stmt.bindLong(9, is_new);
        }
 
        Integer pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindLong(10, pay_type);
        }
 
        Integer torch_is_loan = entity.getTorch_is_loan();
        if (torch_is_loan != null) {
            stmt.bindLong(11, torch_is_loan);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }
 
        Integer is_read = entity.getIs_read();
        if (is_read != null) {
            stmt.bindLong(13, is_read);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }
 
        Integer is_call = entity.getIs_call();
        if (is_call != null) {
            stmt.bindLong(15, is_call);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which is not zero when
        // the row also holds other columns. The key is the first of them, and a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HouseOrderInformationModel readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getInt and getLong return 0 for SQL
        // NULL; the test keeps NULL as Java null instead of a false zero. The constructor
        // arguments follow the ordinals 0 to 14.
        HouseOrderInformationModel entity = new HouseOrderInformationModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // torch_bespeak_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_nick
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tag_arr
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // gender
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // is_new
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // pay_type
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // torch_is_loan
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // date
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // is_read
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // is_call
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseOrderInformationModel entity, int offset) {
        // Refills an existing object in place instead of creating one. Every field is overwritten,
        // including with null where the column is NULL, so nothing from the old state is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTorch_bespeak_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_img(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_nick(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTag_arr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIs_new(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPay_type(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTorch_is_loan(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_read(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIs_call(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HouseOrderInformationModel entity, long rowId) {
        // Copies the SQLite row id into the entity after an insert, so later update and delete
        // calls by key find that row. For example, an insert that gets rowId 42 leaves getId()
        // returning 42 and returns 42 as a Long.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HouseOrderInformationModel entity) {
        // A null entity gives a null key, and so does an entity whose id was never set or read
        // back.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity, matched by the
        // key from getKey.
        return true;
    }
    
}
