/*
 * Maps HouseDetailAuditModel objects to a six-column TEXT table through greenDAO's AbstractDao.
 * One column order runs through the Property ordinals, createTable, bindValues (index equals
 * ordinal plus one) and both readEntity methods (offset plus ordinal). Adding or moving a field
 * means editing all of these in step. Nulls survive the round trip as SQL NULL, and with no key
 * column every key hook returns null.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOUSE_DETAIL_AUDIT_MODEL".
*/
public class HouseDetailAuditModelDao extends AbstractDao<HouseDetailAuditModel, Void> {

    public static final String TABLENAME = "HOUSE_DETAIL_AUDIT_MODEL";

    /**
     * Properties of entity HouseDetailAuditModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are column positions. The false argument marks none of them as primary
         * key, which matches the table having no key column.
         */
        public final static Property Bedroom = new Property(0, String.class, "bedroom", false, "BEDROOM");
        public final static Property Community_name = new Property(1, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
        public final static Property Local_name = new Property(3, String.class, "local_name", false, "LOCAL_NAME");
        /**
         * Typed String, so QueryBuilder conditions on this column compare text, not numbers.
         */
        public final static Property Money = new Property(4, String.class, "money", false, "MONEY");
        public final static Property Room_name = new Property(5, String.class, "room_name", false, "ROOM_NAME");
    };


    public HouseDetailAuditModelDao(DaoConfig config) {
        super(config);
    }
    
    public HouseDetailAuditModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix is empty when ifNotExists is false, and the CREATE then throws if the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key, NOT NULL or UNIQUE constraint is declared, so duplicate and partly-NULL rows are
        // stored as given.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_DETAIL_AUDIT_MODEL' (" + //
                "'BEDROOM' TEXT," + // 0: bedroom
                "'COMMUNITY_NAME' TEXT," + // 1: community_name
                "'IMG' TEXT," + // 2: img
                "'LOCAL_NAME' TEXT," + // 3: local_name
                "'MONEY' TEXT," + // 4: money
                "'ROOM_NAME' TEXT);"); // 5: room_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Builds "DROP TABLE IF EXISTS 'HOUSE_DETAIL_AUDIT_MODEL'" when ifExists is true, so a
        // missing table is not an error. Otherwise a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_DETAIL_AUDIT_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseDetailAuditModel entity) {
        // Resets every parameter to NULL so values from a previously bound entity cannot leak into
        // this row.
        stmt.clearBindings();
 
        // Each field is bound only when non-null; img at ordinal 2 binds to index 3, and room_name
        // at ordinal 5 binds to index 6.
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(1, bedroom);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(2, community_name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(4, local_name);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(5, money);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(6, room_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the key is null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HouseDetailAuditModel readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns from offset. isNull is checked before getString so a NULL
        // column stays null. With offset 2, money is read from column 6.
        HouseDetailAuditModel entity = new HouseDetailAuditModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bedroom
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // community_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // local_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // money
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // room_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseDetailAuditModel entity, int offset) {
        // Uses the same mapping as the constructor-based readEntity but overwrites every field of
        // an existing object, setting null for NULL columns.
        entity.setBedroom(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCommunity_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocal_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMoney(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoom_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HouseDetailAuditModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HouseDetailAuditModel entity) {
        // Null for every entity; together with updateKeyAfterInsert returning null, no row id is
        // ever kept on the object.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be passed to its update
        // calls.
        return true;
    }
    
}
