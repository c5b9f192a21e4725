/*
 * Stores HousePayPriceModel objects in the SQLite table HOUSE_PAY_PRICE_MODEL through greenDAO's
 * AbstractDao, with Void as the key type. No column is a primary key, so readKey, getKey and
 * updateKeyAfterInsert all return null and no inserted row is tied back to its object. Properties,
 * createTable, bindValues and both readEntity methods list the same 13 columns in the same order.
 * A column's ordinal is its cursor offset, and ordinal plus one is its bind index, so any column
 * change must be made in all of them at once.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOUSE_PAY_PRICE_MODEL".
*/
public class HousePayPriceModelDao extends AbstractDao<HousePayPriceModel, Void> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "HOUSE_PAY_PRICE_MODEL";

    /**
     * Properties of entity HousePayPriceModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Every property passes false as the fourth argument, so none is a primary key. Ordinals
         * start at 0 with this column rather than with an id.
         */
        public final static Property Active_time = new Property(0, String.class, "active_time", false, "ACTIVE_TIME");
        public final static Property Deposit_num = new Property(1, Integer.class, "deposit_num", false, "DEPOSIT_NUM");
        public final static Property Deposit_money = new Property(2, String.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Landlord_supply = new Property(3, Integer.class, "landlord_supply", false, "LANDLORD_SUPPLY");
        public final static Property Is_loan = new Property(4, Integer.class, "is_loan", false, "IS_LOAN");
        public final static Property Money = new Property(5, Integer.class, "money", false, "MONEY");
        public final static Property Money_half = new Property(6, Integer.class, "money_half", false, "MONEY_HALF");
        public final static Property Pay_num = new Property(7, Integer.class, "pay_num", false, "PAY_NUM");
        public final static Property Square_now = new Property(8, Integer.class, "square_now", false, "SQUARE_NOW");
        public final static Property Orientation = new Property(9, String.class, "orientation", false, "ORIENTATION");
        public final static Property Room_name = new Property(10, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Washroom_num = new Property(11, Integer.class, "washroom_num", false, "WASHROOM_NUM");
        public final static Property Rent_type = new Property(12, Integer.class, "rent_type", false, "RENT_TYPE");
    };


    /**
     * Takes only the table configuration; the second constructor also passes the session to
     * AbstractDao.
     */
    public HousePayPriceModelDao(DaoConfig config) {
        super(config);
    }
    
    public HousePayPriceModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone. With false, creating it again
        // makes execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key column is declared; SQLite still keeps its own implicit rowid, but this DAO never
        // reads it.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_PAY_PRICE_MODEL' (" + //
                "'ACTIVE_TIME' TEXT," + // 0: active_time
                "'DEPOSIT_NUM' INTEGER," + // 1: deposit_num
                "'DEPOSIT_MONEY' TEXT," + // 2: deposit_money
                "'LANDLORD_SUPPLY' INTEGER," + // 3: landlord_supply
                "'IS_LOAN' INTEGER," + // 4: is_loan
                "'MONEY' INTEGER," + // 5: money
                "'MONEY_HALF' INTEGER," + // 6: money_half
                "'PAY_NUM' INTEGER," + // 7: pay_num
                "'SQUARE_NOW' INTEGER," + // 8: square_now
                "'ORIENTATION' TEXT," + // 9: orientation
                "'ROOM_NAME' TEXT," + // 10: room_name
                "'WASHROOM_NUM' INTEGER," + // 11: washroom_num
                "'RENT_TYPE' INTEGER);"); // 12: rent_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table and all its rows. Without IF EXISTS, a missing table makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_PAY_PRICE_MODEL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HousePayPriceModel entity) {
        // Resets every parameter to NULL because the statement is reused between entities. Null
        // fields skipped below then stay NULL instead of carrying over an earlier entity's value.
        stmt.clearBindings();
 
        String active_time = entity.getActive_time();
        if (active_time != null) {
            // Bind indexes are ordinal plus one: active_time has ordinal 0, so it is parameter 1.
            stmt.bindString(1, active_time);
        }
 
        Integer deposit_num = entity.getDeposit_num();
        if (deposit_num != null) {
            stmt.bindLong(2, deposit_num);
        }
 
        String deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            // Bound as a string at index 3 because the field and the column are text, even though
            // the neighbouring money values are integers.
            stmt.bindString(3, deposit_money);
        }
 
        Integer landlord_supply = entity.getLandlord_supply();
        if (landlord_supply != null) {
            stmt.bindLong(4, landlord_supply);
        }
 
        Integer is_loan = entity.getIs_loan();
        if (is_loan != null) {
            stmt.bindLong(5, is_loan);
        }
 
        Integer money = entity.getMoney();
        if (money != null) {
            // The Integer is unboxed and widened to long for bindLong; a money value of 1500 is
            // bound as 1500L at parameter 6.
            stmt.bindLong(6, money);
        }
 
        Integer money_half = entity.getMoney_half();
        if (money_half != null) {
            stmt.bindLong(7, money_half);
        }
 
        Integer pay_num = entity.getPay_num();
        if (pay_num != null) {
            stmt.bindLong(8, pay_num);
        }
 
        Integer square_now = entity.getSquare_now();
        if (square_now != null) {
            stmt.bindLong(9, square_now);
        }
 
        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(10, orientation);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(11, room_name);
        }
 
        Integer washroom_num = entity.getWashroom_num();
        if (washroom_num != null) {
            stmt.bindLong(12, washroom_num);
        }
 
        Integer rent_type = entity.getRent_type();
        if (rent_type != null) {
            // rent_type is the last column, ordinal 12, so its index is 13, which matches the 13
            // columns in createTable.
            stmt.bindLong(13, rent_type);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so offset is ignored and the result is null for every
        // row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HousePayPriceModel readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null, because getInt would give 0. Arguments
        // go to the constructor by position, matching the ordinals 0 to 12.
        HousePayPriceModel entity = new HousePayPriceModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // active_time
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // deposit_num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deposit_money
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // landlord_supply
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // is_loan
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // money
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // money_half
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // pay_num
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // square_now
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orientation
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // room_name
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // washroom_num
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // rent_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HousePayPriceModel entity, int offset) {
        // Overwrites every field of the given object, setting null where the column is NULL, so no
        // previous value survives.
        entity.setActive_time(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeposit_num(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDeposit_money(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLandlord_supply(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIs_loan(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMoney(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMoney_half(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPay_num(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSquare_now(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setOrientation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRoom_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWashroom_num(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setRent_type(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HousePayPriceModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HousePayPriceModel entity) {
        // Returns null for any entity, including a null one, because the entity carries no key
        // field.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity, which it matches
        // using the key from getKey.
        return true;
    }
    
}
