/*
 * Stores LivingAreaModel rows in a one-column text table with no primary key. It binds local_name
 * on writes and reads it from the cursor on reads. With no key the key type is Void, and readKey,
 * getKey and updateKeyAfterInsert return null, so inserting the same name twice gives two separate
 * rows.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LIVING_AREA_MODEL".
*/
public class LivingAreaModelDao extends AbstractDao<LivingAreaModel, Void> {

    public static final String TABLENAME = "LIVING_AREA_MODEL";

    /**
     * Properties of entity LivingAreaModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Local_name = new Property(0, String.class, "local_name", false, "LOCAL_NAME");
    };


    public LivingAreaModelDao(DaoConfig config) {
        super(config);
    }
    
    public LivingAreaModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No constraint is declared on LOCAL_NAME, so both NULL and repeated values are accepted.
        db.execSQL("CREATE TABLE " + constraint + "'LIVING_AREA_MODEL' (" + //
                "'LOCAL_NAME' TEXT);"); // 0: local_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVING_AREA_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LivingAreaModel entity) {
        // Clearing leaves parameter 1 as NULL when local_name is null, instead of repeating the
        // previous entity's name.
        stmt.clearBindings();
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(1, local_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LivingAreaModel readEntity(Cursor cursor, int offset) {
        // offset + 0 is the only column read: with offset 3, the name comes from column 3.
        LivingAreaModel entity = new LivingAreaModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // local_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LivingAreaModel entity, int offset) {
        entity.setLocal_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(LivingAreaModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LivingAreaModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
