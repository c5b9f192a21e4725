/*
 * Maps CheckPersonRespon objects to the CHECK_PERSON_RESPON SQLite table through greenDAO's
 * AbstractDao, using the text id_no as the key. The schema methods create and drop the table, and
 * bindValues copies the three fields into statement slots 1 to 3. readKey and readEntity read
 * cursor offsets 0 to 2 back into objects. The key is text rather than the SQLite row id, so it
 * never comes from the insert and must already be set on the entity.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CHECK_PERSON_RESPON".
*/
public class CheckPersonResponDao extends AbstractDao<CheckPersonRespon, String> {

    public static final String TABLENAME = "CHECK_PERSON_RESPON";

    /**
     * Properties of entity CheckPersonRespon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id_no as the primary key; it is read at cursor offset 0
         * and bound at statement index 1.
         */
        public final static Property Id_no = new Property(0, String.class, "id_no", true, "ID_NO");
        public final static Property Is_real_person = new Property(1, String.class, "is_real_person", false, "IS_REAL_PERSON");
        public final static Property Rrx_info = new Property(2, String.class, "rrx_info", false, "RRX_INFO");
    };


    public CheckPersonResponDao(DaoConfig config) {
        super(config);
    }
    
    public CheckPersonResponDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_NO is TEXT PRIMARY KEY NOT NULL, so SQLite rejects an insert with a null id_no with a
        // constraint error.
        db.execSQL("CREATE TABLE " + constraint + "'CHECK_PERSON_RESPON' (" + //
                "'ID_NO' TEXT PRIMARY KEY NOT NULL ," + // 0: id_no
                "'IS_REAL_PERSON' TEXT," + // 1: is_real_person
                "'RRX_INFO' TEXT);"); // 2: rrx_info
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHECK_PERSON_RESPON'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CheckPersonRespon entity) {
        // Reset first so that a null field below stays unbound and is written as NULL, instead of
        // carrying over the previous entity's value.
        stmt.clearBindings();
 
        String id_no = entity.getId_no();
        if (id_no != null) {
            stmt.bindString(1, id_no);
        }
 
        String is_real_person = entity.getIs_real_person();
        if (is_real_person != null) {
            stmt.bindString(2, is_real_person);
        }
 
        String rrx_info = entity.getRrx_info();
        if (rrx_info != null) {
            stmt.bindString(3, rrx_info);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CheckPersonRespon readEntity(Cursor cursor, int offset) {
        CheckPersonRespon entity = new CheckPersonRespon( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id_no
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // is_real_person
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // rrx_info
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CheckPersonRespon entity, int offset) {
        entity.setId_no(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIs_real_person(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRrx_info(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CheckPersonRespon entity, long rowId) {
        // The rowId from the insert is not used, because a TEXT key is separate from SQLite's row
        // id, so the key the entity already holds is returned.
        return entity.getId_no();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CheckPersonRespon entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId_no();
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
