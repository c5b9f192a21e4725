/*
 * Maps SearchPoiHistory objects to and from the SEARCH_POI_HISTORY table for greenDAO's
 * AbstractDao, keyed by the string uid. createTable defines the twelve columns. bindValues copies
 * an entity's fields into a prepared statement by one-based position, and both readEntity
 * overloads copy a cursor row back by zero-based position from a caller-given offset. The
 * Properties ordinals, the column order in createTable, the bind indices and the cursor offsets
 * all follow one sequence, so adding or moving a field means changing every one of them.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_POI_HISTORY".
*/
public class SearchPoiHistoryDao extends AbstractDao<SearchPoiHistory, String> {

    public static final String TABLENAME = "SEARCH_POI_HISTORY";

    /**
     * Properties of entity SearchPoiHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable, which is the cursor offset
         * readEntity adds and one less than the bind index in bindValues; the true flag marks uid
         * as the primary key.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
        public final static Property PhoneNum = new Property(4, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property PostCode = new Property(5, String.class, "postCode", false, "POST_CODE");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Lat = new Property(7, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(8, double.class, "lng", false, "LNG");
        public final static Property HasCaterDetails = new Property(9, boolean.class, "hasCaterDetails", false, "HAS_CATER_DETAILS");
        public final static Property IsPano = new Property(10, boolean.class, "isPano", false, "IS_PANO");
        public final static Property Timestamp = new Property(11, Long.class, "timestamp", false, "TIMESTAMP");
    };


    public SearchPoiHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public SearchPoiHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name; with false,
        // creating a table that already exists fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_POI_HISTORY' (" + //
                "'UID' TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "'NAME' TEXT," + // 1: name
                "'ADDRESS' TEXT," + // 2: address
                "'CITY' TEXT," + // 3: city
                "'PHONE_NUM' TEXT," + // 4: phoneNum
                "'POST_CODE' TEXT," + // 5: postCode
                "'TYPE' INTEGER," + // 6: type
                "'LAT' REAL," + // 7: lat
                "'LNG' REAL," + // 8: lng
                "'HAS_CATER_DETAILS' INTEGER," + // 9: hasCaterDetails
                "'IS_PANO' INTEGER," + // 10: isPano
                "'TIMESTAMP' INTEGER);"); // 11: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_POI_HISTORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchPoiHistory entity) {
        // The statement is reused across entities, so bindings are cleared first; a field skipped
        // below because it is null is then left unbound, which SQLite treats as NULL, instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            // A null uid leaves parameter 1 NULL, which the NOT NULL primary key rejects on
            // insert.
            stmt.bindString(1, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(5, phoneNum);
        }
 
        String postCode = entity.getPostCode();
        if (postCode != null) {
            stmt.bindString(6, postCode);
        }
 
        // The five primitive fields are bound on every call with no null check, so their columns
        // always hold a value; readEntity reads them without isNull on that basis.
        stmt.bindLong(7, entity.getType());
 
        stmt.bindDouble(8, entity.getLat());
 
        stmt.bindDouble(9, entity.getLng());
 
        // Booleans are stored as INTEGER 1 or 0; for example, hasCaterDetails true binds 1.
        stmt.bindLong(10, entity.getHasCaterDetails() ? 1l: 0l);
 
        stmt.bindLong(11, entity.getIsPano() ? 1l: 0l);
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(12, timestamp);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's columns, shifted by offset when those columns start
        // later in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchPoiHistory readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order.
        // String and timestamp columns map NULL to null, while type, lat, lng and the two flags
        // are read directly. A flag counts as true for any nonzero value, so a stored 1 gives true
        // and 0 gives false.
        SearchPoiHistory entity = new SearchPoiHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phoneNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // postCode
            cursor.getInt(offset + 6), // type
            cursor.getDouble(offset + 7), // lat
            cursor.getDouble(offset + 8), // lng
            cursor.getShort(offset + 9) != 0, // hasCaterDetails
            cursor.getShort(offset + 10) != 0, // isPano
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchPoiHistory entity, int offset) {
        // Fills an existing instance in place instead of allocating one, using the same offsets
        // and NULL handling as the constructing overload above.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoneNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPostCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setLat(cursor.getDouble(offset + 7));
        entity.setLng(cursor.getDouble(offset + 8));
        entity.setHasCaterDetails(cursor.getShort(offset + 9) != 0);
        entity.setIsPano(cursor.getShort(offset + 10) != 0);
        entity.setTimestamp(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchPoiHistory entity, long rowId) {
        // The key is the entity's own uid, so the SQLite row id of the insert is ignored and
        // nothing on the entity changes.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchPoiHistory entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated by key.
        return true;
    }
    
}
