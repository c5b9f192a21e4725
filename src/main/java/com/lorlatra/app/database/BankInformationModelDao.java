/*
 * Maps BankInformationModel objects to rows of the BANK_INFORMATION_MODEL SQLite table through
 * greenDAO's AbstractDao, with a Long key. createTable and dropTable manage the schema, and
 * bindValues writes an entity's three fields into a prepared statement. readKey and the two
 * readEntity methods read those fields back from a cursor. Every method uses the same column
 * positions: 0 is the id, 1 the image and 2 the name, and each statement bind index is one higher
 * than the matching cursor offset.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BANK_INFORMATION_MODEL".
*/
public class BankInformationModelDao extends AbstractDao<BankInformationModel, Long> {

    public static final String TABLENAME = "BANK_INFORMATION_MODEL";

    /**
     * Properties of entity BankInformationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 must match cursor offset + 0 in readEntity and bind index 1 in bindValues, and
         * the true flag marks this property as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Bank_img = new Property(1, String.class, "bank_img", false, "BANK_IMG");
        public final static Property Bank_name = new Property(2, String.class, "bank_name", false, "BANK_NAME");
    };


    public BankInformationModelDao(DaoConfig config) {
        super(config);
    }
    
    public BankInformationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BANK_INFORMATION_MODEL' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'BANK_IMG' TEXT," + // 1: bank_img
                "'BANK_NAME' TEXT);"); // 2: bank_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BANK_INFORMATION_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BankInformationModel entity) {
        // Clearing first matters because the statement is reused: a null field is skipped below,
        // so it goes in as SQL NULL rather than keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite picks the row id itself for this INTEGER PRIMARY KEY
        // column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bank_img = entity.getBank_img();
        if (bank_img != null) {
            stmt.bindString(2, bank_img);
        }
 
        String bank_name = entity.getBank_name();
        if (bank_name != null) {
            stmt.bindString(3, bank_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BankInformationModel readEntity(Cursor cursor, int offset) {
        BankInformationModel entity = new BankInformationModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bank_img
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // bank_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BankInformationModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBank_img(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBank_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BankInformationModel entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, which SQLite treats as the row id, so the rowId returned
        // by the insert is written back as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BankInformationModel entity) {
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
