/*
 * greenDAO mapping between FindTenantModel objects and the twelve-column FIND_TENANT_MODEL table,
 * keyed by the text TENANT_ID. Properties gives each column an ordinal that must agree with the
 * column order in createTable, with the bind positions in bindValues and with the cursor indexes
 * in both readEntity methods. On a write, AbstractDao calls bindValues, which binds each non-null
 * field at ordinal plus one; on a read, it calls readEntity with the offset at which this entity's
 * columns start in the cursor. Since the key is text, getKey and updateKeyAfterInsert both return
 * tenant_id and the SQLite row id is never used.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FIND_TENANT_MODEL".
*/
public class FindTenantModelDao extends AbstractDao<FindTenantModel, String> {

    public static final String TABLENAME = "FIND_TENANT_MODEL";

    /**
     * Properties of entity FindTenantModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal and the fourth marks the primary key; only
         * Tenant_id has true, so it is the key used in lookups by key.
         */
        public final static Property Tenant_id = new Property(0, String.class, "tenant_id", true, "TENANT_ID");
        public final static Property Tid = new Property(1, String.class, "tid", false, "TID");
        public final static Property Torch_id = new Property(2, String.class, "torch_id", false, "TORCH_ID");
        public final static Property Order_id = new Property(3, String.class, "order_id", false, "ORDER_ID");
        public final static Property User_id = new Property(4, String.class, "user_id", false, "USER_ID");
        public final static Property User_nick = new Property(5, String.class, "user_nick", false, "USER_NICK");
        public final static Property User_img = new Property(6, String.class, "user_img", false, "USER_IMG");
        public final static Property Community_name = new Property(7, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Room_name = new Property(8, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Money = new Property(9, String.class, "money", false, "MONEY");
        public final static Property Create_date = new Property(10, String.class, "create_date", false, "CREATE_DATE");
        /**
         * The only non-String property; its Integer type matches the INTEGER column and the getInt
         * read in readEntity.
         */
        public final static Property Operate = new Property(11, Integer.class, "operate", false, "OPERATE");
    };


    public FindTenantModelDao(DaoConfig config) {
        super(config);
    }
    
    public FindTenantModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only TENANT_ID is NOT NULL; the other eleven columns accept NULL, which is how null
        // fields are stored.
        db.execSQL("CREATE TABLE " + constraint + "'FIND_TENANT_MODEL' (" + //
                "'TENANT_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: tenant_id
                "'TID' TEXT," + // 1: tid
                "'TORCH_ID' TEXT," + // 2: torch_id
                "'ORDER_ID' TEXT," + // 3: order_id
                "'USER_ID' TEXT," + // 4: user_id
                "'USER_NICK' TEXT," + // 5: user_nick
                "'USER_IMG' TEXT," + // 6: user_img
                "'COMMUNITY_NAME' TEXT," + // 7: community_name
                "'ROOM_NAME' TEXT," + // 8: room_name
                "'MONEY' TEXT," + // 9: money
                "'CREATE_DATE' TEXT," + // 10: create_date
                "'OPERATE' INTEGER);"); // 11: operate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FIND_TENANT_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FindTenantModel entity) {
        // Clears the reused statement so each field skipped for being null goes in as NULL rather
        // than keeping the previous entity's value.
        stmt.clearBindings();
 
        // Each bind index is the property ordinal plus one because SQLite parameters count from 1:
        // tenant_id, ordinal 0, binds at 1, and tid, ordinal 1, binds at 2. A null key is left
        // unbound, and the NOT NULL constraint then rejects the row.
        String tenant_id = entity.getTenant_id();
        if (tenant_id != null) {
            stmt.bindString(1, tenant_id);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(2, tid);
        }
 
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            stmt.bindString(3, torch_id);
        }
 
        String order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindString(4, order_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
 
        String user_nick = entity.getUser_nick();
        if (user_nick != null) {
            stmt.bindString(6, user_nick);
        }
 
        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(7, user_img);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(8, community_name);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(9, room_name);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(10, money);
        }
 
        String create_date = entity.getCreate_date();
        if (create_date != null) {
            stmt.bindString(11, create_date);
        }
 
        // operate is unboxed only after the null check, so a null value never reaches bindLong and
        // instead leaves parameter 12 as NULL.
        Integer operate = entity.getOperate();
        if (operate != null) {
            // The Integer is widened to long for bindLong; any int value fits without loss.
            stmt.bindLong(12, operate);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0; when this entity's columns start at offset 5 in a joined
        // cursor, the key is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FindTenantModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 11 in constructor order; with
        // offset 0 tid comes from column 1 and operate from column 11, and every NULL column
        // becomes a null field.
        FindTenantModel entity = new FindTenantModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tenant_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // torch_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // order_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_nick
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_img
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // community_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // room_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // money
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // create_date
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // operate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FindTenantModel entity, int offset) {
        // Refills an existing entity in place, using the same column indexes as the constructor
        // form; every field is overwritten, so a NULL column clears a value the entity held
        // before.
        entity.setTenant_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTorch_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrder_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_nick(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_img(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCommunity_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoom_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMoney(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreate_date(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOperate(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(FindTenantModel entity, long rowId) {
        // A text key cannot come from rowId, so the key returned is the tenant_id already in the
        // entity.
        return entity.getTenant_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FindTenantModel entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getTenant_id();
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
