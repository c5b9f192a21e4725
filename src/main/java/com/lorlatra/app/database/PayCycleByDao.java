/*
 * Maps PayCycleBy objects to the PAY_CYCLE_BY table for greenDAO, keyed by Void because the table
 * has no primary key. The static createTable and dropTable manage the schema. On writes,
 * bindValues copies the four fields into statement parameters 1 to 4. On reads, readEntity copies
 * cursor columns offset to offset+3 back into an entity. Property ordinals, bind positions and
 * cursor offsets all follow the same column order, so a new column must be added consistently in
 * all four places.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class PayCycleByDao extends AbstractDao<PayCycleBy, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable; renaming only one leaves the
     * SQL pointing at a different table.
     */
    public static final String TABLENAME = "PAY_CYCLE_BY";

    /**
     * Properties of entity PayCycleBy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used in readEntity (offset + 0), and false
         * marks the column as not a primary key; none of the four columns is one.
         */
        public final static Property Pay_money = new Property(0, String.class, "pay_money", false, "PAY_MONEY");
        public final static Property Deposit_money = new Property(1, String.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Pay_num = new Property(2, String.class, "pay_num", false, "PAY_NUM");
        public final static Property Money = new Property(3, String.class, "money", false, "MONEY");
    };


    public PayCycleByDao(DaoConfig config) {
        super(config);
    }
    
    public PayCycleByDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'PAY_CYCLE_BY' (...), so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PAY_CYCLE_BY' (" +
                "'PAY_MONEY' TEXT," + // 0: pay_money
                "'DEPOSIT_MONEY' TEXT," + // 1: deposit_money
                "'PAY_NUM' TEXT," + // 2: pay_num
                "'MONEY' TEXT);"); // 3: money
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PAY_CYCLE_BY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PayCycleBy entity) {
        // A reused statement would otherwise keep the previous entity's value for any column whose
        // field is now null, because null fields are skipped below.
        stmt.clearBindings();
 
        String pay_money = entity.getPay_money();
        // A null field is left unbound, which SQLite stores as NULL.
        if (pay_money != null) {
            // SQLite bind positions start at 1, so column ordinal 0 binds at position 1.
            stmt.bindString(1, pay_money);
        }
 
        String deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            stmt.bindString(2, deposit_money);
        }
 
        String pay_num = entity.getPay_num();
        if (pay_num != null) {
            stmt.bindString(3, pay_num);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(4, money);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read from the row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PayCycleBy readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the row: offset 0 reads columns 0 to 3,
        // offset 4 reads 4 to 7. Each column is checked with isNull so that SQL NULL becomes Java
        // null.
        PayCycleBy entity = new PayCycleBy(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pay_money
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deposit_money
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pay_num
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // money
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PayCycleBy entity, int offset) {
        // Overwrites all four fields of the given instance in place, setting null wherever the
        // column is NULL.
        entity.setPay_money(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeposit_money(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPay_num(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMoney(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(PayCycleBy entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PayCycleBy entity) {
        // Every entity yields a null key, so there is no key to identify a row by.
        return null;
    }

}
