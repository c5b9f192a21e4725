/*
 * Stores SearchHouseParamsStation objects in a four-column SQLite table keyed by the text ID,
 * through greenDAO's AbstractDao, and also returns all stations stored for one city ID. bindValues
 * fills write statements, and readKey and readEntity turn cursor rows into objects. These methods
 * and Properties rely on the same column order: ID, STATION_NAME, LINE_ID, CITY_ID. The city
 * lookup query is created once under a lock, cached, and then copied per thread so that each
 * caller binds its own parameter.
 */
package com.lorlatra.app.database;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/** 
 * DAO for table "SEARCH_HOUSE_PARAMS_STATION".
*/
public class SearchHouseParamsStationDao extends AbstractDao<SearchHouseParamsStation, String> {

    public static final String TABLENAME = "SEARCH_HOUSE_PARAMS_STATION";

    /**
     * Properties of entity SearchHouseParamsStation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag marks id as the key. Each ordinal is also the cursor offset
         * and one below the bind index; for example, Line_id has ordinal 2 and is bound at 3.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Station_name = new Property(1, String.class, "station_name", false, "STATION_NAME");
        public final static Property Line_id = new Property(2, String.class, "line_id", false, "LINE_ID");
        public final static Property City_id = new Property(3, String.class, "city_id", false, "CITY_ID");
    };

    /**
     * Created on the first city lookup while holding the lock on this DAO, then reused by every
     * later lookup.
     */
    private Query<SearchHouseParamsStation> searchHouseParams_StationlistQuery;


    public SearchHouseParamsStationDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHouseParamsStationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a TEXT primary key, so keys come from the caller. LINE_ID and CITY_ID are plain
        // TEXT columns with no constraints declared.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_PARAMS_STATION' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'STATION_NAME' TEXT," + // 1: station_name
                "'LINE_ID' TEXT," + // 2: line_id
                "'CITY_ID' TEXT);"); // 3: city_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_PARAMS_STATION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseParamsStation entity) {
        // The prepared statement is reused across rows, so bindings are cleared first; a null
        // field is then written as SQL NULL, not as the previous row's value.
        stmt.clearBindings();
 
        // A null id stays unbound and becomes NULL, which the NOT NULL primary key rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String station_name = entity.getStation_name();
        if (station_name != null) {
            stmt.bindString(2, station_name);
        }
 
        String line_id = entity.getLine_id();
        if (line_id != null) {
            stmt.bindString(3, line_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(4, city_id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHouseParamsStation readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; with offset 1, id comes from cursor column 1, line_id
        // from column 3 and city_id from column 4.
        SearchHouseParamsStation entity = new SearchHouseParamsStation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // station_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // line_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // city_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseParamsStation entity, int offset) {
        // Overwrites all four fields of an existing object, so NULL columns reset the matching
        // fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStation_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLine_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseParamsStation entity, long rowId) {
        // Returns the caller-supplied id because the table's key is the text ID, not the rowid.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseParamsStation entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class refresh loaded objects in place through the three-argument
        // readEntity.
        return true;
    }
    
    /** Internal query to resolve the "stationlist" to-many relationship of SearchHouseParams. */
    public List<SearchHouseParamsStation> _querySearchHouseParams_Stationlist(String city_id) {
        // The lock ensures only one thread builds the cached query; later calls see it set and go
        // straight to use.
        synchronized (this) {
            if (searchHouseParams_StationlistQuery == null) {
                QueryBuilder<SearchHouseParamsStation> queryBuilder = queryBuilder();
                // The eq(null) placeholder makes CITY_ID the only filter, so stations are not
                // narrowed by LINE_ID here.
                queryBuilder.where(Properties.City_id.eq(null));
                searchHouseParams_StationlistQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so setParameter here does not change a query
        // another thread is listing.
        Query<SearchHouseParamsStation> query = searchHouseParams_StationlistQuery.forCurrentThread();
        query.setParameter(0, city_id);
        // Returns every row whose CITY_ID equals the argument, across all lines of that city, or
        // an empty list if none match.
        return query.list();
    }

}
