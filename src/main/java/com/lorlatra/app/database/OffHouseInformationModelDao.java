/*
 * Stores OffHouseInformationModel objects in one SQLite table through greenDAO's AbstractDao,
 * keyed by the text torch_id. Properties, the CREATE TABLE column list, the bind indexes and the
 * cursor offsets describe the same eleven columns in the same order, so each must change together.
 * bindValues turns an entity into statement parameters, and readEntity rebuilds one from a cursor.
 * updateKeyAfterInsert and getKey report the key the base class uses to track the entity.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "OFF_HOUSE_INFORMATION_MODEL".
*/
public class OffHouseInformationModelDao extends AbstractDao<OffHouseInformationModel, String> {

    /**
     * createTable and dropTable spell this name out as a literal instead of using the constant, so
     * a rename must touch all three.
     */
    public static final String TABLENAME = "OFF_HOUSE_INFORMATION_MODEL";

    /**
     * Properties of entity OffHouseInformationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Torch_id is marked as primary key; ten of the eleven properties are String, and
         * Status is the one Integer.
         */
        public final static Property Torch_id = new Property(0, String.class, "torch_id", true, "TORCH_ID");
        public final static Property Room_name = new Property(1, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Pay_deposit = new Property(2, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Money = new Property(3, String.class, "money", false, "MONEY");
        public final static Property Local_name = new Property(4, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Img = new Property(5, String.class, "img", false, "IMG");
        public final static Property Community_name = new Property(6, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Bedroom = new Property(7, String.class, "bedroom", false, "BEDROOM");
        public final static Property Off_shelf_date = new Property(8, String.class, "off_shelf_date", false, "OFF_SHELF_DATE");
        public final static Property Off_shelf_msg = new Property(9, String.class, "off_shelf_msg", false, "OFF_SHELF_MSG");
        /**
         * Status is ordinal 10, so it is read at offset + 10 and bound at index 11.
         */
        public final static Property Status = new Property(10, Integer.class, "status", false, "STATUS");
    };


    public OffHouseInformationModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also passes the owning DaoSession to the base class.
     */
    public OffHouseInformationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'OFF_HOUSE_INFORMATION_MODEL' (" + //
                "'TORCH_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: torch_id
                "'ROOM_NAME' TEXT," + // 1: room_name
                "'PAY_DEPOSIT' TEXT," + // 2: pay_deposit
                "'MONEY' TEXT," + // 3: money
                "'LOCAL_NAME' TEXT," + // 4: local_name
                "'IMG' TEXT," + // 5: img
                "'COMMUNITY_NAME' TEXT," + // 6: community_name
                "'BEDROOM' TEXT," + // 7: bedroom
                "'OFF_SHELF_DATE' TEXT," + // 8: off_shelf_date
                "'OFF_SHELF_MSG' TEXT," + // 9: off_shelf_msg
                "'STATUS' INTEGER);"); // 10: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OFF_HOUSE_INFORMATION_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OffHouseInformationModel entity) {
        // Bindings persist on a reused statement, so they are cleared first; any field skipped
        // below because it is null is then written as NULL.
        stmt.clearBindings();
 
        // Example: an entity with torch_id "a", status 2 and every other field null binds only
        // index 1 and index 11, giving a row with nine NULL text columns.
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            // An unbound torch_id is NULL, which the NOT NULL primary key rejects.
            stmt.bindString(1, torch_id);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(2, room_name);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(3, pay_deposit);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(4, money);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(5, local_name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(7, community_name);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(8, bedroom);
        }
 
        String off_shelf_date = entity.getOff_shelf_date();
        if (off_shelf_date != null) {
            stmt.bindString(9, off_shelf_date);
        }
 
        String off_shelf_msg = entity.getOff_shelf_msg();
        if (off_shelf_msg != null) {
            stmt.bindString(10, off_shelf_msg);
        }
 
        // The null check matters because status is unboxed for bindLong, and unboxing a null
        // Integer throws; the value lands in an INTEGER column, unlike the string fields.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the key from the first of this entity's columns, shifted by offset so the same
        // code works when the entity's columns do not start at position 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OffHouseInformationModel readEntity(Cursor cursor, int offset) {
        // Every column, including STATUS, is checked with isNull first, so a NULL column always
        // becomes a null field.
        OffHouseInformationModel entity = new OffHouseInformationModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // torch_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // room_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pay_deposit
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // money
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // local_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // community_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bedroom
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // off_shelf_date
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // off_shelf_msg
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffHouseInformationModel entity, int offset) {
        // Refills an existing entity in place with the same column-to-field mapping as the
        // constructor path above, overwriting every field including the key.
        entity.setTorch_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRoom_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPay_deposit(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMoney(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocal_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCommunity_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBedroom(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOff_shelf_date(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOff_shelf_msg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(OffHouseInformationModel entity, long rowId) {
        // The primary key is text, so the rowId from the insert is ignored and the entity's own
        // torch_id is returned as its key.
        return entity.getTorch_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OffHouseInformationModel entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getTorch_id();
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
