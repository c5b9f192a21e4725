/*
 * Maps ConfigModel objects to CONFIG_MODEL, a table whose only column is a text primary key.
 * createTable and dropTable issue the DDL, while AbstractDao uses the overrides to bind an entity
 * into a prepared statement and to rebuild or refill one from cursor columns at a given offset.
 * The key is text, so it always comes from the entity and the SQLite row id plays no part in it.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CONFIG_MODEL".
*/
public class ConfigModelDao extends AbstractDao<ConfigModel, String> {

    public static final String TABLENAME = "CONFIG_MODEL";

    /**
     * Properties of entity ConfigModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    };


    public ConfigModelDao(DaoConfig config) {
        super(config);
    }
    
    public ConfigModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on the key means an entity whose id is null cannot be stored: bindValues then
        // leaves the parameter unbound and SQLite rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "'CONFIG_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONFIG_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConfigModel entity) {
        // Clearing matters because the statement is reused; without it, a null id would keep the
        // previous entity's string bound.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key at the entity's starting offset, so with offset 0 it is the first column
        // of the cursor; NULL becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConfigModel readEntity(Cursor cursor, int offset) {
        ConfigModel entity = new ConfigModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConfigModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ConfigModel entity, long rowId) {
        // A text key is not the SQLite rowid, so rowId is ignored and the key stays whatever id
        // the entity already held before the insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ConfigModel entity) {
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
