/*
 * Maps UserInformationModel objects to and from the USER_INFORMATION_MODEL table for greenDAO's
 * AbstractDao, keyed by the string uid. createTable defines nine columns, and bindValues writes
 * the entity's fields into a reused statement by one-based position. The two readEntity overloads
 * copy a cursor row back from a caller-given offset. Each field is written and read with a null
 * check, so null survives a round trip; the Properties ordinals, column order, bind indices and
 * cursor offsets share one sequence and must change together.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFORMATION_MODEL".
*/
public class UserInformationModelDao extends AbstractDao<UserInformationModel, String> {

    public static final String TABLENAME = "USER_INFORMATION_MODEL";

    /**
     * Properties of entity UserInformationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks uid as the primary key; each ordinal is also the
         * cursor offset readEntity uses for that column.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Nick_name = new Property(1, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Photo = new Property(2, String.class, "photo", false, "PHOTO");
        public final static Property Gender = new Property(3, Integer.class, "gender", false, "GENDER");
        public final static Property Year = new Property(4, Integer.class, "year", false, "YEAR");
        public final static Property Degree = new Property(5, Integer.class, "degree", false, "DEGREE");
        public final static Property Marital = new Property(6, Integer.class, "marital", false, "MARITAL");
        public final static Property Industry_id = new Property(7, Integer.class, "industry_id", false, "INDUSTRY_ID");
        public final static Property Tags = new Property(8, String.class, "tags", false, "TAGS");
    };


    public UserInformationModelDao(DaoConfig config) {
        super(config);
    }
    
    public UserInformationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is TEXT PRIMARY KEY NOT NULL, so a plain insert rejects both a second row with the
        // same uid and a row without one.
        db.execSQL("CREATE TABLE " + constraint + "'USER_INFORMATION_MODEL' (" + //
                "'UID' TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "'NICK_NAME' TEXT," + // 1: nick_name
                "'PHOTO' TEXT," + // 2: photo
                "'GENDER' INTEGER," + // 3: gender
                "'YEAR' INTEGER," + // 4: year
                "'DEGREE' INTEGER," + // 5: degree
                "'MARITAL' INTEGER," + // 6: marital
                "'INDUSTRY_ID' INTEGER," + // 7: industry_id
                "'TAGS' TEXT);"); // 8: tags
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INFORMATION_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInformationModel entity) {
        // Cleared first because the statement is reused; a null field below is then skipped and
        // stays NULL instead of keeping the previous profile's value.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            // A null uid leaves parameter 1 NULL, which the NOT NULL key refuses.
            stmt.bindString(1, uid);
        }
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(2, nick_name);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(3, photo);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            // Integer values widen to long for bindLong; for example, gender 1 binds as 1L into
            // the INTEGER column.
            stmt.bindLong(4, gender);
        }
 
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(5, year);
        }
 
        Integer degree = entity.getDegree();
        if (degree != null) {
            stmt.bindLong(6, degree);
        }
 
        Integer marital = entity.getMarital();
        if (marital != null) {
            stmt.bindLong(7, marital);
        }
 
        Integer industry_id = entity.getIndustry_id();
        if (industry_id != null) {
            stmt.bindLong(8, industry_id);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(9, tags);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInformationModel readEntity(Cursor cursor, int offset) {
        // The Integer columns check isNull before getInt, so a NULL stored for an unset field
        // comes back as null, not 0.
        UserInformationModel entity = new UserInformationModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nick_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photo
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // gender
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // year
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // degree
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // marital
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // industry_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // tags
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInformationModel entity, int offset) {
        // Same NULL handling as the constructing overload, writing into the caller's instance
        // instead of a new one.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNick_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setYear(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDegree(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMarital(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIndustry_id(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTags(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserInformationModel entity, long rowId) {
        // The uid already set on the entity is the key, so the insert's row id is not used and the
        // entity is left unchanged.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserInformationModel entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that these entities may be updated by key.
        return true;
    }
    
}
