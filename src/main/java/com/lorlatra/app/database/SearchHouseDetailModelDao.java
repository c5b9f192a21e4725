/*
 * Maps SearchHouseDetailModel objects, a text id and a nullable Long timestamp, to and from the
 * two-column SEARCH_HOUSE_DETAIL_MODEL table for the greenDAO AbstractDao base class. bindValues
 * writes the two fields to statement parameters 1 and 2, and the readEntity methods read them from
 * cursor columns offset and offset + 1, in the order the Properties ordinals set. The id is the
 * primary key and also the identity key.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_HOUSE_DETAIL_MODEL".
*/
public class SearchHouseDetailModelDao extends AbstractDao<SearchHouseDetailModel, String> {

    public static final String TABLENAME = "SEARCH_HOUSE_DETAIL_MODEL";

    /**
     * Properties of entity SearchHouseDetailModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 (ID, primary key) and ordinal 1 (TIMESTAMP) must match the column order in
         * createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Timestamp = new Property(1, Long.class, "timestamp", false, "TIMESTAMP");
    };


    public SearchHouseDetailModelDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHouseDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating the table when it already exists raises an SQLite
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_DETAIL_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TIMESTAMP' INTEGER);"); // 1: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_DETAIL_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseDetailModel entity) {
        // Clears both parameters to NULL, so a null id or timestamp is stored as NULL rather than
        // as a value left from an earlier bind.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // Checked for null before unboxing into bindLong. A null timestamp leaves parameter 2
            // NULL; a null id leaves parameter 1 NULL, which the NOT NULL key refuses.
            stmt.bindLong(2, timestamp);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHouseDetailModel readEntity(Cursor cursor, int offset) {
        // A NULL TIMESTAMP column becomes a null Long through the isNull check.
        SearchHouseDetailModel entity = new SearchHouseDetailModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseDetailModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Same mapping as the constructor form above, written into an existing object.
        entity.setTimestamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseDetailModel entity, long rowId) {
        // The key is the caller's text id, so the SQLite rowId is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseDetailModel entity) {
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
