/*
 * Maps UserModel objects to rows of the USER_MODEL table for the AbstractDao base class, which
 * runs the inserts, updates, loads and queries. Three lists must stay in step: the Properties
 * ordinals, the column list in createTable, and the positions used when binding and reading. A
 * column's index is the same number in all three, plus one when binding. The key is the text id
 * column, so keys come from the entity itself rather than from SQLite's row id. Nullable fields
 * get a null check on the way in and an isNull check on the way out, while the three numeric
 * fields are always written and read as plain numbers.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER_MODEL".
*/
public class UserModelDao extends AbstractDao<UserModel, String> {

    /**
     * Must match the table name in createTable and dropTable, which spell the literal out again
     * rather than use this constant.
     */
    public static final String TABLENAME = "USER_MODEL";

    /**
     * Properties of entity UserModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal equals the column's position in createTable and its cursor offset in
         * readEntity, so a new column needs the next ordinal here and the same position everywhere
         * below.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Photo = new Property(3, String.class, "photo", false, "PHOTO");
        public final static Property Is_landlord = new Property(4, Integer.class, "is_landlord", false, "IS_LANDLORD");
        public final static Property Industry_id = new Property(5, String.class, "industry_id", false, "INDUSTRY_ID");
        public final static Property Industry_name = new Property(6, String.class, "industry_name", false, "INDUSTRY_NAME");
        public final static Property System = new Property(7, String.class, "system", false, "SYSTEM");
        public final static Property Tenant_contact = new Property(8, String.class, "tenant_contact", false, "TENANT_CONTACT");
        public final static Property Order_msg = new Property(9, String.class, "order_msg", false, "ORDER_MSG");
        public final static Property Night = new Property(10, String.class, "night", false, "NIGHT");
        public final static Property User_token = new Property(11, String.class, "user_token", false, "USER_TOKEN");
        /**
         * These three use primitive types, unlike the boxed Integer of Is_landlord, which matches
         * bindValues always binding them and readEntity never checking them for NULL.
         */
        public final static Property Canstore = new Property(12, int.class, "canstore", false, "CANSTORE");
        public final static Property Frozenstore = new Property(13, int.class, "frozenstore", false, "FROZENSTORE");
        public final static Property Bank_info_ver = new Property(14, long.class, "bank_info_ver", false, "BANK_INFO_VER");
    };


    public UserModelDao(DaoConfig config) {
        super(config);
    }
    
    public UserModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS 'USER_MODEL'
        // (...)", which does nothing when the table is already there; with false, creating an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CANSTORE, FROZENSTORE and BANK_INFO_VER are not NOT NULL, so MigrationHelper can copy an
        // older USER_MODEL without them; NULL reads back as 0.
        db.execSQL("CREATE TABLE " + constraint + "'USER_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'MOBILE' TEXT," + // 1: mobile
                "'NICKNAME' TEXT," + // 2: nickname
                "'PHOTO' TEXT," + // 3: photo
                "'IS_LANDLORD' INTEGER," + // 4: is_landlord
                "'INDUSTRY_ID' TEXT," + // 5: industry_id
                "'INDUSTRY_NAME' TEXT," + // 6: industry_name
                "'SYSTEM' TEXT," + // 7: system
                "'TENANT_CONTACT' TEXT," + // 8: tenant_contact
                "'ORDER_MSG' TEXT," + // 9: order_msg
                "'NIGHT' TEXT," + // 10: night
                "'USER_TOKEN' TEXT," + // 11: user_token
                "'CANSTORE' INTEGER," + // 12: canstore
                "'FROZENSTORE' INTEGER," + // 13: frozenstore
                "'BANK_INFO_VER' INTEGER);"); // 14: bank_info_ver
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this becomes "DROP TABLE IF EXISTS 'USER_MODEL'", a no-op on a
        // missing table; with false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserModel entity) {
        // A statement may be reused for several entities, and SQLite keeps a binding until it is
        // cleared; clearing first makes every field skipped below for being null go in as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        // Binding indexes start at 1, one more than the column positions in createTable; a null id
        // is left unbound, so it goes in as NULL and the NOT NULL primary key rejects the insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(4, photo);
        }
 
        // The Integer is unboxed for bindLong only after the null check, since unboxing null would
        // throw.
        Integer is_landlord = entity.getIs_landlord();
        if (is_landlord != null) {
            stmt.bindLong(5, is_landlord);
        }
 
        String industry_id = entity.getIndustry_id();
        if (industry_id != null) {
            stmt.bindString(6, industry_id);
        }
 
        String industry_name = entity.getIndustry_name();
        if (industry_name != null) {
            stmt.bindString(7, industry_name);
        }
 
        String system = entity.getSystem();
        if (system != null) {
            stmt.bindString(8, system);
        }
 
        String tenant_contact = entity.getTenant_contact();
        if (tenant_contact != null) {
            stmt.bindString(9, tenant_contact);
        }
 
        String order_msg = entity.getOrder_msg();
        if (order_msg != null) {
            stmt.bindString(10, order_msg);
        }
 
        String night = entity.getNight();
        if (night != null) {
            stmt.bindString(11, night);
        }
 
        String user_token = entity.getUser_token();
        if (user_token != null) {
            stmt.bindString(12, user_token);
        }
 
        // The three numeric fields are bound every time with no null check; a model never given a
        // balance stores 0.
        stmt.bindLong(13, entity.getCanstore());
 
        stmt.bindLong(14, entity.getFrozenstore());
 
        stmt.bindLong(15, entity.getBank_info_ver());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's part of the row; offset lets that
        // part start anywhere within a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserModel readEntity(Cursor cursor, int offset) {
        // Builds a new model with one argument per column in table order; isNull is checked first
        // because getInt would turn a NULL is_landlord into 0, making an unknown value look like a
        // stored 0.
        UserModel entity = new UserModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // photo
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // is_landlord
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // industry_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // industry_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // system
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tenant_contact
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // order_msg
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // night
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // user_token
            cursor.getInt(offset + 12), // canstore
            cursor.getInt(offset + 13), // frozenstore
            cursor.getLong(offset + 14) // bank_info_ver
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserModel entity, int offset) {
        // Overwrites every persisted field of an existing model in the same column order as the
        // constructor path; tags is not touched and keeps whatever list it had.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_landlord(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIndustry_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIndustry_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSystem(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTenant_contact(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrder_msg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNight(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUser_token(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCanstore(cursor.getInt(offset + 12));
        entity.setFrozenstore(cursor.getInt(offset + 13));
        entity.setBank_info_ver(cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserModel entity, long rowId) {
        // The key is the entity's own text id, so the rowId from the insert is ignored; inserting
        // a model with id "u1" gives back "u1" whatever the row id was.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserModel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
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
