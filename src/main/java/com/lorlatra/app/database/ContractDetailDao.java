/*
 * Maps ContractDetail objects to CONTRACT_DETAIL, a table with one non-null integer TYPE column
 * and no primary key column. The key type is Void, so readKey, getKey and updateKeyAfterInsert all
 * return null and entities carry no identity of their own. Only the type value moves between
 * object and row: bindValues writes it and both readEntity methods read it back.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CONTRACT_DETAIL".
*/
public class ContractDetailDao extends AbstractDao<ContractDetail, Void> {

    public static final String TABLENAME = "CONTRACT_DETAIL";

    /**
     * Properties of entity ContractDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Type = new Property(0, int.class, "type", false, "TYPE");
    };


    public ContractDetailDao(DaoConfig config) {
        super(config);
    }
    
    public ContractDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY is declared, so nothing stops two rows with the same TYPE value from
        // existing side by side.
        db.execSQL("CREATE TABLE " + constraint + "'CONTRACT_DETAIL' (" + //
                "'TYPE' INTEGER NOT NULL);"); // 0: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONTRACT_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ContractDetail entity) {
        stmt.clearBindings();
        // type is a primitive int, so it is always bound, with no null check, at placeholder 1,
        // the first column.
        stmt.bindLong(1, entity.getType());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ContractDetail readEntity(Cursor cursor, int offset) {
        // Reads the int without an isNull check, relying on the NOT NULL constraint of the TYPE
        // column.
        ContractDetail entity = new ContractDetail( //
            cursor.getInt(offset + 0) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContractDetail entity, int offset) {
        entity.setType(cursor.getInt(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ContractDetail entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ContractDetail entity) {
        // Returns null for every entity, including a null one, because this table defines no key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
