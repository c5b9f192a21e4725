/*
 * Stores SearchHouseParamsLine objects in a three-column SQLite table keyed by the text ID,
 * through greenDAO's AbstractDao, and also returns all lines stored for one city ID. Writes pass
 * through bindValues and reads through readKey and readEntity. All of these rely on the same
 * column order: ID, LINE_NAME, CITY_ID. The city lookup query is built once and cached in a field,
 * then copied per thread before its parameter is set, so concurrent callers never share bound
 * parameters.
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
 * DAO for table "SEARCH_HOUSE_PARAMS_LINE".
*/
public class SearchHouseParamsLineDao extends AbstractDao<SearchHouseParamsLine, String> {

    public static final String TABLENAME = "SEARCH_HOUSE_PARAMS_LINE";

    /**
     * Properties of entity SearchHouseParamsLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag marks id as the key. Ordinals double as cursor offsets and
         * sit one below the bind indexes; for example, City_id has ordinal 2 and is bound at 3.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Line_name = new Property(1, String.class, "line_name", false, "LINE_NAME");
        public final static Property City_id = new Property(2, String.class, "city_id", false, "CITY_ID");
    };

    /**
     * Built lazily on the first city lookup and reused afterwards; it is only created inside the
     * lock on this DAO.
     */
    private Query<SearchHouseParamsLine> searchHouseParams_LinelistQuery;


    public SearchHouseParamsLineDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHouseParamsLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a TEXT primary key, so the caller supplies each line's key rather than SQLite
        // generating it.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_PARAMS_LINE' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'LINE_NAME' TEXT," + // 1: line_name
                "'CITY_ID' TEXT);"); // 2: city_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_PARAMS_LINE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseParamsLine entity) {
        // Clearing first stops a null field from inheriting the value bound for the previous row
        // on this reused statement; the field becomes SQL NULL instead.
        stmt.clearBindings();
 
        // A null id stays unbound, so it is inserted as NULL, which the NOT NULL primary key
        // rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String line_name = entity.getLine_name();
        if (line_name != null) {
            stmt.bindString(2, line_name);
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
    public SearchHouseParamsLine readEntity(Cursor cursor, int offset) {
        // With offset 0, id, line_name and city_id come from cursor columns 0, 1 and 2 in that
        // order.
        SearchHouseParamsLine entity = new SearchHouseParamsLine( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // line_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // city_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseParamsLine entity, int offset) {
        // Refreshes an existing object in place; NULL columns overwrite the fields with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLine_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseParamsLine entity, long rowId) {
        // The key is the entity's own id string, so the generated rowid is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseParamsLine entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows the base class to refresh already loaded objects through the three-argument
        // readEntity.
        return true;
    }
    
    /** Internal query to resolve the "linelist" to-many relationship of SearchHouseParams. */
    public List<SearchHouseParamsLine> _querySearchHouseParams_Linelist(String city_id) {
        // The lock stops two threads from building the query at the same time; later calls find
        // the field set and skip the build.
        synchronized (this) {
            if (searchHouseParams_LinelistQuery == null) {
                QueryBuilder<SearchHouseParamsLine> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder for CITY_ID that each call fills through
                // setParameter at index 0.
                queryBuilder.where(Properties.City_id.eq(null));
                searchHouseParams_LinelistQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not disturb a list call running on another thread.
        Query<SearchHouseParamsLine> query = searchHouseParams_LinelistQuery.forCurrentThread();
        query.setParameter(0, city_id);
        // Returns every row whose CITY_ID equals the argument. For example, passing "5" yields all
        // lines stored with CITY_ID "5", or an empty list if there are none.
        return query.list();
    }

}
