/*
 * Maps HouseExtension objects to a three-column TEXT table through greenDAO's AbstractDao. The
 * Property ordinals, createTable column order, bind indexes (ordinal plus one) and cursor offsets
 * (offset plus ordinal) describe the same order and must change together. Null fields become SQL
 * NULL and back. The table has no key column and every key hook returns null.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOUSE_EXTENSION".
*/
public class HouseExtensionDao extends AbstractDao<HouseExtension, Void> {

    public static final String TABLENAME = "HOUSE_EXTENSION";

    /**
     * Properties of entity HouseExtension.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are column positions. The false argument marks none of them as primary
         * key, which matches the table having no key column.
         */
        public final static Property Option_distance_enable = new Property(0, String.class, "option_distance_enable", false, "OPTION_DISTANCE_ENABLE");
        public final static Property Option_decorate_enable = new Property(1, String.class, "option_decorate_enable", false, "OPTION_DECORATE_ENABLE");
        public final static Property Option_tags_enable = new Property(2, String.class, "option_tags_enable", false, "OPTION_TAGS_ENABLE");
    };


    public HouseExtensionDao(DaoConfig config) {
        super(config);
    }
    
    public HouseExtensionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true lets this run against a database that already has the table; false
        // makes the CREATE throw in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_EXTENSION' (" + //
                "'OPTION_DISTANCE_ENABLE' TEXT," + // 0: option_distance_enable
                "'OPTION_DECORATE_ENABLE' TEXT," + // 1: option_decorate_enable
                "'OPTION_TAGS_ENABLE' TEXT);"); // 2: option_tags_enable
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true skips a missing table; false makes the drop fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_EXTENSION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseExtension entity) {
        // Needed on a reused statement, so that a null field binds as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        String option_distance_enable = entity.getOption_distance_enable();
        if (option_distance_enable != null) {
            // Indexes are 1-based: ordinal 0 binds at 1, up to option_tags_enable at 3.
            stmt.bindString(1, option_distance_enable);
        }
 
        String option_decorate_enable = entity.getOption_decorate_enable();
        if (option_decorate_enable != null) {
            stmt.bindString(2, option_decorate_enable);
        }
 
        String option_tags_enable = entity.getOption_tags_enable();
        if (option_tags_enable != null) {
            stmt.bindString(3, option_tags_enable);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, this is null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HouseExtension readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 2, checking isNull first so NULL stays null. With
        // offset 4, option_tags_enable comes from column 6.
        HouseExtension entity = new HouseExtension( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // option_distance_enable
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // option_decorate_enable
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // option_tags_enable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseExtension entity, int offset) {
        // Overwrites all three fields of an existing object, including with null for NULL columns.
        entity.setOption_distance_enable(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOption_decorate_enable(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOption_tags_enable(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HouseExtension entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HouseExtension entity) {
        // Null for every entity, and updateKeyAfterInsert also returns null, so no row id is kept
        // on the object.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
