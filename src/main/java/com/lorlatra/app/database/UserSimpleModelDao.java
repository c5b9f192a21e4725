/*
 * Maps UserSimpleModel objects to USER_SIMPLE_MODEL rows for the AbstractDao base class, which
 * runs the inserts, updates, loads and queries. Four things describe the same seven columns and
 * must move together: the Properties ordinals, createTable's column order, the 1-based binding
 * indexes and the 0-based cursor offsets. Every field here is nullable, so each one is
 * null-checked when bound and isNull-checked when read. The text user_id is the key, and it is
 * taken from the entity, never from SQLite's row id.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER_SIMPLE_MODEL".
*/
public class UserSimpleModelDao extends AbstractDao<UserSimpleModel, String> {

    public static final String TABLENAME = "USER_SIMPLE_MODEL";

    /**
     * Properties of entity UserSimpleModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks user_id as the key; the ordinals 0 to 6 are
         * also the cursor offsets used when reading.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
        public final static Property User_nick = new Property(1, String.class, "user_nick", false, "USER_NICK");
        public final static Property User_mobile = new Property(2, String.class, "user_mobile", false, "USER_MOBILE");
        public final static Property User_img = new Property(3, String.class, "user_img", false, "USER_IMG");
        public final static Property Tag_arr = new Property(4, String.class, "tag_arr", false, "TAG_ARR");
        public final static Property Is_certification = new Property(5, Integer.class, "is_certification", false, "IS_CERTIFICATION");
        public final static Property Is_career = new Property(6, Integer.class, "is_career", false, "IS_CAREER");
    };


    public UserSimpleModelDao(DaoConfig config) {
        super(config);
    }
    
    public UserSimpleModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true this produces "CREATE TABLE IF NOT EXISTS 'USER_SIMPLE_MODEL' ...", a no-op
        // when the table exists; with false, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'USER_SIMPLE_MODEL' (" + //
                "'USER_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "'USER_NICK' TEXT," + // 1: user_nick
                "'USER_MOBILE' TEXT," + // 2: user_mobile
                "'USER_IMG' TEXT," + // 3: user_img
                "'TAG_ARR' TEXT," + // 4: tag_arr
                "'IS_CERTIFICATION' INTEGER," + // 5: is_certification
                "'IS_CAREER' INTEGER);"); // 6: is_career
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_SIMPLE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserSimpleModel entity) {
        // Clears the bindings left by a previous entity, so each field skipped below as null is
        // written as NULL; without it, an entity with no user_img could carry over the image bound
        // for the one before.
        stmt.clearBindings();
 
        // A null user_id stays unbound and so becomes NULL, which the NOT NULL primary key rejects
        // on insert.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String user_nick = entity.getUser_nick();
        if (user_nick != null) {
            stmt.bindString(2, user_nick);
        }
 
        String user_mobile = entity.getUser_mobile();
        if (user_mobile != null) {
            stmt.bindString(3, user_mobile);
        }
 
        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(4, user_img);
        }
 
        String tag_arr = entity.getTag_arr();
        if (tag_arr != null) {
            stmt.bindString(5, tag_arr);
        }
 
        // The Integer flags are unboxed into bindLong only after the null check, since unboxing
        // null throws.
        Integer is_certification = entity.getIs_certification();
        if (is_certification != null) {
            stmt.bindLong(6, is_certification);
        }
 
        Integer is_career = entity.getIs_career();
        if (is_career != null) {
            stmt.bindLong(7, is_career);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserSimpleModel readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before reading; for the two flags, this keeps a NULL
        // from becoming 0 through getInt.
        UserSimpleModel entity = new UserSimpleModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_nick
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_mobile
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_img
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag_arr
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // is_certification
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // is_career
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserSimpleModel entity, int offset) {
        // Refreshes an existing instance in place, column by column in the same order as the
        // constructor path, replacing every field, even with null.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_nick(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_mobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_img(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag_arr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_certification(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIs_career(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserSimpleModel entity, long rowId) {
        // The key comes from the entity's user_id; the rowId argument plays no part.
        return entity.getUser_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserSimpleModel entity) {
        if(entity != null) {
            return entity.getUser_id();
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
