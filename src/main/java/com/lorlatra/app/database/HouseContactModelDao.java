/*
 * Maps HouseContactModel objects to a four-column TEXT table through greenDAO's AbstractDao.
 * Column order is shared by the Property ordinals, createTable, the bind indexes in bindValues
 * (ordinal plus one) and the cursor offsets in readEntity, so all four must change together. Null
 * fields become SQL NULL on write and NULL columns become null on read. The table has no key
 * column and every key hook returns null.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOUSE_CONTACT_MODEL".
*/
public class HouseContactModelDao extends AbstractDao<HouseContactModel, Void> {

    public static final String TABLENAME = "HOUSE_CONTACT_MODEL";

    /**
     * Properties of entity HouseContactModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column positions. The false argument marks none of them as
         * primary key, which matches the table having no key column.
         */
        public final static Property House_certificate = new Property(0, String.class, "house_certificate", false, "HOUSE_CERTIFICATE");
        public final static Property House_certificate_descibe = new Property(1, String.class, "house_certificate_descibe", false, "HOUSE_CERTIFICATE_DESCIBE");
        public final static Property Invite_code = new Property(2, String.class, "invite_code", false, "INVITE_CODE");
        public final static Property Identity = new Property(3, String.class, "identity", false, "IDENTITY");
    };


    public HouseContactModelDao(DaoConfig config) {
        super(config);
    }
    
    public HouseContactModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // "IF NOT EXISTS " is added only when ifNotExists is true. Without it, creating a table
        // that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key or constraint is declared, so duplicate rows and all-NULL rows are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_CONTACT_MODEL' (" + //
                "'HOUSE_CERTIFICATE' TEXT," + // 0: house_certificate
                "'HOUSE_CERTIFICATE_DESCIBE' TEXT," + // 1: house_certificate_descibe
                "'INVITE_CODE' TEXT," + // 2: invite_code
                "'IDENTITY' TEXT);"); // 3: identity
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true tolerates a missing table; false makes the drop fail if the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_CONTACT_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseContactModel entity) {
        // Clears values left from an earlier entity on a reused statement, so a null field binds
        // as NULL.
        stmt.clearBindings();
 
        String house_certificate = entity.getHouse_certificate();
        if (house_certificate != null) {
            // The index is the ordinal plus one: house_certificate has ordinal 0 and binds at 1,
            // identity has ordinal 3 and binds at 4.
            stmt.bindString(1, house_certificate);
        }
 
        String house_certificate_descibe = entity.getHouse_certificate_descibe();
        if (house_certificate_descibe != null) {
            stmt.bindString(2, house_certificate_descibe);
        }
 
        String invite_code = entity.getInvite_code();
        if (invite_code != null) {
            stmt.bindString(3, invite_code);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(4, identity);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, this is null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HouseContactModel readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 3. isNull is checked first so a NULL column yields
        // null. With offset 5, for example, invite_code comes from column 7.
        HouseContactModel entity = new HouseContactModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // house_certificate
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // house_certificate_descibe
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // invite_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // identity
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseContactModel entity, int offset) {
        // Refills an existing entity from the same four columns, overwriting every field,
        // including with null.
        entity.setHouse_certificate(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHouse_certificate_descibe(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInvite_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdentity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HouseContactModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HouseContactModel entity) {
        // Always null, so AbstractDao has no key to identify this entity by, and
        // updateKeyAfterInsert likewise discards the insert's rowId.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
