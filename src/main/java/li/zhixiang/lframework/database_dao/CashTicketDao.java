package li.zhixiang.lframework.database_dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CASH_TICKET".
*/
public class CashTicketDao extends AbstractDao<CashTicket, String> {

    public static final String TABLENAME = "CASH_TICKET";

    /**
     * Properties of entity CashTicket.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Coupon_id = new Property(0, String.class, "coupon_id", true, "COUPON_ID");
        public final static Property Coupon_name = new Property(1, String.class, "coupon_name", false, "COUPON_NAME");
        public final static Property Community_name = new Property(2, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Pay_type = new Property(3, String.class, "pay_type", false, "PAY_TYPE");
        public final static Property Reason = new Property(4, String.class, "reason", false, "REASON");
        public final static Property Validtime = new Property(5, String.class, "validtime", false, "VALIDTIME");
        public final static Property Count = new Property(6, String.class, "count", false, "COUNT");
        public final static Property Money = new Property(7, String.class, "money", false, "MONEY");
    };


    public CashTicketDao(DaoConfig config) {
        super(config);
    }
    
    public CashTicketDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CASH_TICKET' (" + //
                "'COUPON_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: coupon_id
                "'COUPON_NAME' TEXT," + // 1: coupon_name
                "'COMMUNITY_NAME' TEXT," + // 2: community_name
                "'PAY_TYPE' TEXT," + // 3: pay_type
                "'REASON' TEXT," + // 4: reason
                "'VALIDTIME' TEXT," + // 5: validtime
                "'COUNT' TEXT," + // 6: count
                "'MONEY' TEXT);"); // 7: money
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CASH_TICKET'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CashTicket entity) {
        stmt.clearBindings();
 
        String coupon_id = entity.getCoupon_id();
        if (coupon_id != null) {
            stmt.bindString(1, coupon_id);
        }
 
        String coupon_name = entity.getCoupon_name();
        if (coupon_name != null) {
            stmt.bindString(2, coupon_name);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(3, community_name);
        }
 
        String pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindString(4, pay_type);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(5, reason);
        }
 
        String validtime = entity.getValidtime();
        if (validtime != null) {
            stmt.bindString(6, validtime);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(7, count);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(8, money);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CashTicket readEntity(Cursor cursor, int offset) {
        CashTicket entity = new CashTicket( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // coupon_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // coupon_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // community_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pay_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reason
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // validtime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // count
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // money
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CashTicket entity, int offset) {
        entity.setCoupon_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCoupon_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommunity_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPay_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReason(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValidtime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMoney(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CashTicket entity, long rowId) {
        return entity.getCoupon_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CashTicket entity) {
        if(entity != null) {
            return entity.getCoupon_id();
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
