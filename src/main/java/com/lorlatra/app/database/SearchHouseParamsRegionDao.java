/*
 * Stores SearchHouseParamsRegion objects in a three-column SQLite table keyed by the text ID,
 * through greenDAO's AbstractDao, and also returns all regions stored for one city ID. Writes go
 * through bindValues, and reads go through readKey and the two readEntity methods. All of these
 * and Properties depend on the column order ID, NAME, CITY_ID. The city lookup query is built
 * once, cached in a field, and copied per thread before its parameter is set.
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
 * DAO for table "SEARCH_HOUSE_PARAMS_REGION".
*/
public class SearchHouseParamsRegionDao extends AbstractDao<SearchHouseParamsRegion, String> {

    public static final String TABLENAME = "SEARCH_HOUSE_PARAMS_REGION";

    /**
     * Properties of entity SearchHouseParamsRegion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag marks id as the key. Ordinals are cursor offsets and one
         * below bind indexes; for example, Name has ordinal 1 and is bound at 2.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property City_id = new Property(2, String.class, "city_id", false, "CITY_ID");
    };

    /**
     * Built lazily on the first city lookup under the lock on this DAO, then reused.
     */
    private Query<SearchHouseParamsRegion> searchHouseParams_RegionlistQuery;


    public SearchHouseParamsRegionDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHouseParamsRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a TEXT primary key, so each region's key is supplied by the caller, not generated.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_PARAMS_REGION' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'CITY_ID' TEXT);"); // 2: city_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_PARAMS_REGION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseParamsRegion entity) {
        // Clearing first stops a null field from keeping the previous row's binding on this reused
        // statement; the field becomes SQL NULL instead.
        stmt.clearBindings();
 
        // A null id leaves position 1 NULL, which the NOT NULL primary key rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(3, city_id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHouseParamsRegion readEntity(Cursor cursor, int offset) {
        // With offset 0, id, name and city_id come from cursor columns 0, 1 and 2.
        SearchHouseParamsRegion entity = new SearchHouseParamsRegion( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // city_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseParamsRegion entity, int offset) {
        // Refreshes an existing object in place; NULL columns set the matching fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseParamsRegion entity, long rowId) {
        // The key is the entity's id string, so the rowid argument is unused.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseParamsRegion entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class refresh already loaded objects through the three-argument
        // readEntity.
        return true;
    }
    
    /** Internal query to resolve the "regionlist" to-many relationship of SearchHouseParams. */
    public List<SearchHouseParamsRegion> _querySearchHouseParams_Regionlist(String city_id) {
        // The lock prevents two threads from each building the query; once the field is set, this
        // block only checks it.
        synchronized (this) {
            if (searchHouseParams_RegionlistQuery == null) {
                QueryBuilder<SearchHouseParamsRegion> queryBuilder = queryBuilder();
                // eq(null) reserves a CITY_ID placeholder that is filled on every call through
                // setParameter at index 0.
                queryBuilder.where(Properties.City_id.eq(null));
                searchHouseParams_RegionlistQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands this thread its own query copy, so the parameter set next does
        // not leak into other threads.
        Query<SearchHouseParamsRegion> query = searchHouseParams_RegionlistQuery.forCurrentThread();
        query.setParameter(0, city_id);
        // Returns every row whose CITY_ID equals the argument, or an empty list when the city has
        // no stored regions.
        return query.list();
    }

}
