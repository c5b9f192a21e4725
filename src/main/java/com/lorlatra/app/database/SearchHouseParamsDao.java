/*
 * Maps SearchHouseParams objects to and from rows of a five-column SQLite table keyed by the text
 * city ID, on top of greenDAO's AbstractDao. createTable and dropTable manage the schema. On
 * writes the base class asks bindValues to fill a prepared statement, and on reads it calls
 * readKey and readEntity with a cursor offset to build or refresh objects. Properties,
 * createTable, bindValues and both readEntity methods address columns by fixed index, so they must
 * keep the same column order. attachEntity passes each attached entity the DaoSession given to the
 * two-argument constructor.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_HOUSE_PARAMS".
*/
public class SearchHouseParamsDao extends AbstractDao<SearchHouseParams, String> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "SEARCH_HOUSE_PARAMS";

    /**
     * Properties of entity SearchHouseParams.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag true marks city_id as the primary key. Each ordinal is the
         * cursor offset readEntity uses and one less than the bind index in bindValues; for
         * example, Linetime has ordinal 3 and is bound at index 4.
         */
        public final static Property City_id = new Property(0, String.class, "city_id", true, "CITY_ID");
        public final static Property Regiontime = new Property(1, String.class, "regiontime", false, "REGIONTIME");
        public final static Property Localtime = new Property(2, String.class, "localtime", false, "LOCALTIME");
        public final static Property Linetime = new Property(3, String.class, "linetime", false, "LINETIME");
        public final static Property Stationtime = new Property(4, String.class, "stationtime", false, "STATIONTIME");
    };

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands null
     * to each entity.
     */
    private DaoSession daoSession;


    public SearchHouseParamsDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHouseParamsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS, running this against a database that already has the table does not
        // raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CITY_ID is a TEXT primary key, so rows are identified by the city ID string itself
        // rather than by SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_PARAMS' (" + //
                "'CITY_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: city_id
                "'REGIONTIME' TEXT," + // 1: regiontime
                "'LOCALTIME' TEXT," + // 2: localtime
                "'LINETIME' TEXT," + // 3: linetime
                "'STATIONTIME' TEXT);"); // 4: stationtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_PARAMS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseParams entity) {
        // The statement is reused across rows, so earlier values are cleared first. A null field
        // is then never bound and goes in as SQL NULL instead of the previous row's value.
        stmt.clearBindings();
 
        // A null city_id leaves position 1 as NULL, which the NOT NULL primary key rejects.
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(1, city_id);
        }
 
        String regiontime = entity.getRegiontime();
        if (regiontime != null) {
            stmt.bindString(2, regiontime);
        }
 
        String localtime = entity.getLocaltime();
        if (localtime != null) {
            stmt.bindString(3, localtime);
        }
 
        String linetime = entity.getLinetime();
        if (linetime != null) {
            stmt.bindString(4, linetime);
        }
 
        String stationtime = entity.getStationtime();
        if (stationtime != null) {
            stmt.bindString(5, stationtime);
        }
    }

    @Override
    protected void attachEntity(SearchHouseParams entity) {
        // The base class registers the entity first; then the session is handed to it through
        // __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null for a NULL cell.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHouseParams readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. With offset 2, city_id comes from cursor column 2 and
        // stationtime from column 6.
        SearchHouseParams entity = new SearchHouseParams( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // city_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // regiontime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // localtime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linetime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // stationtime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseParams entity, int offset) {
        // Overwrites every field of an existing object, so a refresh also sets a field to null
        // when its column is NULL.
        entity.setCity_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRegiontime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocaltime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinetime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStationtime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseParams entity, long rowId) {
        // rowId is ignored because the key is the city_id the caller supplied, not the rowid
        // SQLite generated.
        return entity.getCity_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseParams entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getCity_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class refresh loaded objects in place through the
        // three-argument readEntity.
        return true;
    }
    
}
