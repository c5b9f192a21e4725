/*
 * Maps SearchHouseHotLocal objects to and from the four-column SEARCH_HOUSE_HOT_LOCAL table for
 * the greenDAO AbstractDao base class. bindValues writes the fields into statement parameters 1 to
 * 4, and the readEntity methods read them from cursor columns offset to offset + 3. Both follow
 * the Properties ordinals, and the text id is the primary key.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_HOUSE_HOT_LOCAL".
*/
public class SearchHouseHotLocalDao extends AbstractDao<SearchHouseHotLocal, String> {

    public static final String TABLENAME = "SEARCH_HOUSE_HOT_LOCAL";

    /**
     * Properties of entity SearchHouseHotLocal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the column order in createTable; only Id is flagged as
         * primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Region_id = new Property(2, String.class, "region_id", false, "REGION_ID");
        public final static Property City_id = new Property(3, String.class, "city_id", false, "CITY_ID");
    };


    public SearchHouseHotLocalDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHouseHotLocalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, a second create of this table raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_HOT_LOCAL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'REGION_ID' TEXT," + // 2: region_id
                "'CITY_ID' TEXT);"); // 3: city_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_HOT_LOCAL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseHotLocal entity) {
        // Sets all four parameters back to NULL, so a null field skipped below is stored as NULL
        // and not as a value from the previous bind.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Index is the ordinal plus one, so id (ordinal 0) goes to 1 and city_id (ordinal 3)
            // goes to 4. A null id leaves parameter 1 NULL, which the NOT NULL key refuses.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindString(3, region_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(4, city_id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; a NULL column gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHouseHotLocal readEntity(Cursor cursor, int offset) {
        // Each isNull check maps a NULL column to a null field; offset + n follows ordinal n, so a
        // block starting at offset 5 reads columns 5 to 8.
        SearchHouseHotLocal entity = new SearchHouseHotLocal( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // region_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // city_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseHotLocal entity, int offset) {
        // Refills an existing object in place with the same mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegion_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseHotLocal entity, long rowId) {
        // The key is the caller's text id, so the SQLite rowId is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseHotLocal entity) {
        // A null entity gives a null key instead of an exception.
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
