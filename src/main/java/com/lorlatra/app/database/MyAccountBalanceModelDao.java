/*
 * Maps MyAccountBalanceModel to MY_ACCOUNT_BALANCE_MODEL for greenDAO's AbstractDao, with the Long
 * id as the key. The ID column is declared INTEGER PRIMARY KEY and so is SQLite's row id itself:
 * inserting an entity with a null id lets SQLite choose one, and updateKeyAfterInsert copies it
 * back into the entity. The Properties ordinals, table columns, bind indices and cursor positions
 * all follow the same 11-column order, so they must change together.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_ACCOUNT_BALANCE_MODEL".
*/
public class MyAccountBalanceModelDao extends AbstractDao<MyAccountBalanceModel, Long> {

    public static final String TABLENAME = "MY_ACCOUNT_BALANCE_MODEL";

    /**
     * Properties of entity MyAccountBalanceModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true argument marks id as the primary key; ordinals run from 0 here to 10 for
         * Create_time.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Forward = new Property(3, Integer.class, "forward", false, "FORWARD");
        public final static Property Money = new Property(4, Integer.class, "money", false, "MONEY");
        public final static Property Left_money = new Property(5, Integer.class, "left_money", false, "LEFT_MONEY");
        public final static Property Community_name = new Property(6, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Info = new Property(8, String.class, "info", false, "INFO");
        public final static Property Note = new Property(9, String.class, "note", false, "NOTE");
        public final static Property Create_time = new Property(10, String.class, "create_time", false, "CREATE_TIME");
    };


    /**
     * Both constructors only hand their arguments to AbstractDao; this class keeps no fields of
     * its own.
     */
    public MyAccountBalanceModelDao(DaoConfig config) {
        super(config);
    }
    
    public MyAccountBalanceModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID has no NOT NULL: a null ID on a plain insert is replaced by a new row id, while an id
        // that already exists makes that insert fail on the primary key.
        db.execSQL("CREATE TABLE " + constraint + "'MY_ACCOUNT_BALANCE_MODEL' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT," + // 1: uid
                "'TYPE' INTEGER," + // 2: type
                "'FORWARD' INTEGER," + // 3: forward
                "'MONEY' INTEGER," + // 4: money
                "'LEFT_MONEY' INTEGER," + // 5: left_money
                "'COMMUNITY_NAME' TEXT," + // 6: community_name
                "'ADDRESS' TEXT," + // 7: address
                "'INFO' TEXT," + // 8: info
                "'NOTE' TEXT," + // 9: note
                "'CREATE_TIME' TEXT);"); // 10: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_ACCOUNT_BALANCE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyAccountBalanceModel entity) {
        // Clearing first keeps every null field below as SQL NULL rather than the previous
        // entity's value; for id this means SQLite assigns a new row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is ordinal 0 plus one, as SQLite parameters start at 1.
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Integer forward = entity.getForward();
        if (forward != null) {
            stmt.bindLong(4, forward);
        }
 
        Integer money = entity.getMoney();
        if (money != null) {
            // money, ordinal 4, binds at 5; the Integer widens to long without change.
            stmt.bindLong(5, money);
        }
 
        Integer left_money = entity.getLeft_money();
        if (left_money != null) {
            stmt.bindLong(6, left_money);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(7, community_name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(9, info);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(10, note);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(11, create_time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null; otherwise the id is read as a long from offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyAccountBalanceModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the model constructor's order. Each isNull check keeps a SQL NULL as a
        // null field instead of the value getInt or getLong returns for NULL; with offset 0, a row
        // whose MONEY is NULL yields money null.
        MyAccountBalanceModel entity = new MyAccountBalanceModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // forward
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // money
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // left_money
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // community_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // info
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // note
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // create_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyAccountBalanceModel entity, int offset) {
        // Overwrites every persisted field of the given entity in place, id included, from the
        // same positions as the constructing overload; store_type is left untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setForward(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMoney(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLeft_money(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCommunity_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNote(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreate_time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyAccountBalanceModel entity, long rowId) {
        // For example, an entity inserted with id null into a table whose largest ID is 41 usually
        // gets rowId 42, which is set on it here and also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyAccountBalanceModel entity) {
        // A null entity yields a null key instead of throwing.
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
