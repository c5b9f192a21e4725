/*
 * Maps CityModel objects to the CITY_MODEL SQLite table through greenDAO's AbstractDao, keyed by
 * an Integer city_id. createTable and dropTable handle the schema. bindValues and the readEntity
 * methods move four fields between the entity and the table, in the order id, name, lat, lon,
 * using statement indexes 1 to 4 for cursor offsets 0 to 3. On every write and read the key is
 * converted between Integer and SQLite's integer storage.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CITY_MODEL".
*/
public class CityModelDao extends AbstractDao<CityModel, Integer> {

    public static final String TABLENAME = "CITY_MODEL";

    /**
     * Properties of entity CityModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals are the cursor offsets, so changing them or the column order in
         * createTable must be done together with bindValues and readEntity.
         */
        public final static Property City_id = new Property(0, Integer.class, "city_id", true, "CITY_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Lat = new Property(2, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(3, String.class, "lon", false, "LON");
    };


    public CityModelDao(DaoConfig config) {
        super(config);
    }
    
    public CityModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LAT and LON are TEXT columns, so coordinates are stored and returned as strings, not
        // numbers.
        db.execSQL("CREATE TABLE " + constraint + "'CITY_MODEL' (" + //
                "'CITY_ID' INTEGER PRIMARY KEY ," + // 0: city_id
                "'NAME' TEXT," + // 1: name
                "'LAT' TEXT," + // 2: lat
                "'LON' TEXT);"); // 3: lon
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CITY_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CityModel entity) {
        stmt.clearBindings();
 
        Integer city_id = entity.getCity_id();
        if (city_id != null) {
            // bindLong widens the int key to a long, and getInt in readKey narrows it again; this
            // round trip keeps every value an Integer can hold.
            stmt.bindLong(1, city_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(3, lat);
        }
 
        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(4, lon);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CityModel readEntity(Cursor cursor, int offset) {
        CityModel entity = new CityModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // city_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lat
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // lon
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CityModel entity, int offset) {
        entity.setCity_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLat(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(CityModel entity, long rowId) {
        // Returns the city_id already on the entity and, unlike BankInformationModelDao, does not
        // write rowId back, so the key has to be set before the insert.
        return entity.getCity_id();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(CityModel entity) {
        if(entity != null) {
            return entity.getCity_id();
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
