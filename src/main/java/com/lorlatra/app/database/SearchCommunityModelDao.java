/*
 * Maps SearchCommunityModel objects to and from the SEARCH_COMMUNITY_MODEL SQLite table for the
 * greenDAO AbstractDao base class. The base class calls bindValues to write an entity into an
 * insert or update statement and the readEntity methods to build or refill an entity from a
 * cursor. Both follow the Properties ordinals, in which column n sits at cursor offset + n and at
 * statement parameter n + 1. Eight columns are TEXT. TIMESTAMP is the only INTEGER column, so it
 * is the only one bound with bindLong and read with getLong.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_COMMUNITY_MODEL".
*/
public class SearchCommunityModelDao extends AbstractDao<SearchCommunityModel, String> {

    public static final String TABLENAME = "SEARCH_COMMUNITY_MODEL";

    /**
     * Properties of entity SearchCommunityModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 must match the column order in createTable; Id is the only property
         * flagged as primary key, and Timestamp is the only Long.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Lat = new Property(3, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(4, String.class, "lon", false, "LON");
        public final static Property Region_name = new Property(5, String.class, "region_name", false, "REGION_NAME");
        public final static Property Local_name = new Property(6, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Torch_num = new Property(7, String.class, "torch_num", false, "TORCH_NUM");
        public final static Property Timestamp = new Property(8, Long.class, "timestamp", false, "TIMESTAMP");
    };


    public SearchCommunityModelDao(DaoConfig config) {
        super(config);
    }
    
    public SearchCommunityModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is; with false, creating it twice
        // raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_COMMUNITY_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'ADDRESS' TEXT," + // 2: address
                "'LAT' TEXT," + // 3: lat
                "'LON' TEXT," + // 4: lon
                "'REGION_NAME' TEXT," + // 5: region_name
                "'LOCAL_NAME' TEXT," + // 6: local_name
                "'TORCH_NUM' TEXT," + // 7: torch_num
                "'TIMESTAMP' INTEGER);"); // 8: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_COMMUNITY_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchCommunityModel entity) {
        // Resets all nine parameters to NULL, so any null field skipped below is stored as NULL
        // and not as a value from an earlier entity bound to this statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Parameter index is the Property ordinal plus one: id (ordinal 0) binds to 1 and
            // timestamp (ordinal 8) binds to 9. A null id leaves parameter 1 NULL, which the NOT
            // NULL key refuses.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(4, lat);
        }
 
        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(5, lon);
        }
 
        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(6, region_name);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(7, local_name);
        }
 
        String torch_num = entity.getTorch_num();
        if (torch_num != null) {
            stmt.bindString(8, torch_num);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // The null check has to come before unboxing, because bindLong takes a primitive long
            // and a null Long would throw. A null timestamp leaves parameter 9 NULL.
            stmt.bindLong(9, timestamp);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's block in the cursor; a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchCommunityModel readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so a NULL column becomes a null
        // field; offset + n follows Property ordinal n.
        SearchCommunityModel entity = new SearchCommunityModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lat
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // region_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // local_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // torch_num
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchCommunityModel entity, int offset) {
        // Refills an existing object in place with the same column mapping as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLat(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegion_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocal_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTorch_num(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The isNull check is what keeps a NULL TIMESTAMP as a null Long instead of a number.
        entity.setTimestamp(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchCommunityModel entity, long rowId) {
        // The id is text chosen by the caller, so the SQLite rowId is ignored and the entity's own
        // id is returned.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchCommunityModel entity) {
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
        // Returning true lets the base class run update and refresh for this entity type.
        return true;
    }
    
}
