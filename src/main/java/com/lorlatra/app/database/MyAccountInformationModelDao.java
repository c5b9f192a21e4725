/*
 * Maps MyAccountInformationModel objects to rows of one SQLite table through greenDAO's
 * AbstractDao, using the text uid as the primary key. createTable and dropTable manage the table
 * itself. bindValues writes an entity into a prepared statement for insert or update, and
 * readEntity and readKey rebuild entities and keys from a cursor. The column order in Properties,
 * the CREATE TABLE statement, the bind indexes and the cursor offsets must all agree, so a change
 * to one needs the same change in the others.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_ACCOUNT_INFORMATION_MODEL".
*/
public class MyAccountInformationModelDao extends AbstractDao<MyAccountInformationModel, String> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so
     * renaming the table means editing all three places.
     */
    public static final String TABLENAME = "MY_ACCOUNT_INFORMATION_MODEL";

    /**
     * Properties of entity MyAccountInformationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the cursor positions readEntity uses. The bind index in bindValues
         * is the ordinal plus one, e.g. Frozen_money at ordinal 5 binds at 6.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property All_income = new Property(1, Integer.class, "all_income", false, "ALL_INCOME");
        public final static Property Left_money = new Property(2, Integer.class, "left_money", false, "LEFT_MONEY");
        public final static Property Payee = new Property(3, String.class, "payee", false, "PAYEE");
        public final static Property Can_withdraw = new Property(4, int.class, "can_withdraw", false, "CAN_WITHDRAW");
        public final static Property Frozen_money = new Property(5, int.class, "frozen_money", false, "FROZEN_MONEY");
    };


    public MyAccountInformationModelDao(DaoConfig config) {
        super(config);
    }
    
    public MyAccountInformationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MY_ACCOUNT_INFORMATION_MODEL' (" + //
                "'UID' TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "'ALL_INCOME' INTEGER," + // 1: all_income
                "'LEFT_MONEY' INTEGER," + // 2: left_money
                "'PAYEE' TEXT," + // 3: payee
                "'CAN_WITHDRAW' INTEGER," + // 4: can_withdraw
                "'FROZEN_MONEY' INTEGER);"); // 5: frozen_money
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_ACCOUNT_INFORMATION_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyAccountInformationModel entity) {
        // The statement object is reused between rows, so old bindings are cleared first; any
        // parameter skipped below then goes in as NULL instead of a value left over from the
        // previous entity.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            // If uid is null it stays unbound, and the NOT NULL primary key then makes the insert
            // fail.
            stmt.bindString(1, uid);
        }
 
        Integer all_income = entity.getAll_income();
        if (all_income != null) {
            stmt.bindLong(2, all_income);
        }
 
        Integer left_money = entity.getLeft_money();
        if (left_money != null) {
            stmt.bindLong(3, left_money);
        }
 
        String payee = entity.getPayee();
        if (payee != null) {
            stmt.bindString(4, payee);
        }
 
        // The two int fields are bound unconditionally, so rows written here hold a number, never
        // NULL, in CAN_WITHDRAW and FROZEN_MONEY.
        stmt.bindLong(5, entity.getCan_withdraw());
 
        stmt.bindLong(6, entity.getFrozen_money());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyAccountInformationModel readEntity(Cursor cursor, int offset) {
        // Reads CAN_WITHDRAW and FROZEN_MONEY with getInt and no isNull check, which matches
        // bindValues never leaving those columns NULL.
        MyAccountInformationModel entity = new MyAccountInformationModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // all_income
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // left_money
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // payee
            cursor.getInt(offset + 4), // can_withdraw
            cursor.getInt(offset + 5) // frozen_money
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyAccountInformationModel entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAll_income(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLeft_money(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPayee(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCan_withdraw(cursor.getInt(offset + 4));
        entity.setFrozen_money(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MyAccountInformationModel entity, long rowId) {
        // The key is the text uid, not SQLite's row id, so rowId is ignored and the entity's own
        // uid is returned.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MyAccountInformationModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUid();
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
