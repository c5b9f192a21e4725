/*
 * Maps MessageItemModel to the MESSAGE_ITEM_MODEL table for greenDAO's AbstractDao, keyed by the
 * text column MSG_ID. The Properties ordinals, the CREATE TABLE column order, the bind indices in
 * bindValues and the cursor positions in both readEntity overloads all describe the same 22
 * columns in the same order, so a column added or moved must be changed in all four places
 * together. Writes go through bindValues and reads through readEntity; getKey and
 * updateKeyAfterInsert both report msg_id as the key, so SQLite's row id plays no part in
 * identifying an entity.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_ITEM_MODEL".
*/
public class MessageItemModelDao extends AbstractDao<MessageItemModel, String> {

    public static final String TABLENAME = "MESSAGE_ITEM_MODEL";

    /**
     * Properties of entity MessageItemModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true argument marks msg_id as the primary key. In each Property the first number is
         * the column ordinal and the last string is the SQL column name used by queries.
         */
        public final static Property Msg_id = new Property(0, String.class, "msg_id", true, "MSG_ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Msg_type = new Property(2, Integer.class, "msg_type", false, "MSG_TYPE");
        public final static Property Msg_title = new Property(3, String.class, "msg_title", false, "MSG_TITLE");
        public final static Property Msg = new Property(4, String.class, "msg", false, "MSG");
        public final static Property Create_time = new Property(5, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Nick_name = new Property(6, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Img = new Property(7, String.class, "img", false, "IMG");
        public final static Property Torch_msg = new Property(8, String.class, "torch_msg", false, "TORCH_MSG");
        public final static Property Torch_img = new Property(9, String.class, "torch_img", false, "TORCH_IMG");
        public final static Property Money = new Property(10, String.class, "money", false, "MONEY");
        public final static Property TagAttr = new Property(11, String.class, "tagAttr", false, "TAG_ATTR");
        public final static Property Tid = new Property(12, String.class, "tid", false, "TID");
        public final static Property Order_id = new Property(13, String.class, "order_id", false, "ORDER_ID");
        public final static Property Torch_bespeak_id = new Property(14, Integer.class, "torch_bespeak_id", false, "TORCH_BESPEAK_ID");
        public final static Property Pay_type = new Property(15, Integer.class, "pay_type", false, "PAY_TYPE");
        public final static Property Is_new = new Property(16, Integer.class, "is_new", false, "IS_NEW");
        public final static Property Community = new Property(17, String.class, "community", false, "COMMUNITY");
        public final static Property Reason = new Property(18, String.class, "reason", false, "REASON");
        public final static Property Url = new Property(19, String.class, "url", false, "URL");
        public final static Property Is_read = new Property(20, Integer.class, "is_read", false, "IS_READ");
        /**
         * Boolean property held in an INTEGER column, since SQLite has no boolean type; bindValues
         * and readEntity convert between the two.
         */
        public final static Property Deleted = new Property(21, Boolean.class, "deleted", false, "DELETED");
    };


    /**
     * Both constructors only hand their arguments to AbstractDao; this class keeps no fields of
     * its own.
     */
    public MessageItemModelDao(DaoConfig config) {
        super(config);
    }
    
    public MessageItemModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists chooses between plain CREATE TABLE, which fails when the table already
        // exists, and CREATE TABLE IF NOT EXISTS, which then leaves the existing table as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MSG_ID is a TEXT primary key declared NOT NULL, so inserting an entity whose msg_id is
        // null fails; every other column accepts NULL. The trailing number after each column is
        // its ordinal.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE_ITEM_MODEL' (" + //
                "'MSG_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: msg_id
                "'UID' TEXT," + // 1: uid
                "'MSG_TYPE' INTEGER," + // 2: msg_type
                "'MSG_TITLE' TEXT," + // 3: msg_title
                "'MSG' TEXT," + // 4: msg
                "'CREATE_TIME' TEXT," + // 5: create_time
                "'NICK_NAME' TEXT," + // 6: nick_name
                "'IMG' TEXT," + // 7: img
                "'TORCH_MSG' TEXT," + // 8: torch_msg
                "'TORCH_IMG' TEXT," + // 9: torch_img
                "'MONEY' TEXT," + // 10: money
                "'TAG_ATTR' TEXT," + // 11: tagAttr
                "'TID' TEXT," + // 12: tid
                "'ORDER_ID' TEXT," + // 13: order_id
                "'TORCH_BESPEAK_ID' INTEGER," + // 14: torch_bespeak_id
                "'PAY_TYPE' INTEGER," + // 15: pay_type
                "'IS_NEW' INTEGER," + // 16: is_new
                "'COMMUNITY' TEXT," + // 17: community
                "'REASON' TEXT," + // 18: reason
                "'URL' TEXT," + // 19: url
                "'IS_READ' INTEGER," + // 20: is_read
                "'DELETED' INTEGER);"); // 21: deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_ITEM_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageItemModel entity) {
        // Bindings left from a previous entity are cleared, so any field skipped below because it
        // is null is written as SQL NULL.
        stmt.clearBindings();
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            // Each bind index is the column ordinal plus one, because SQLite parameters start at
            // 1: msg_id, ordinal 0, binds at 1, and url, ordinal 19, binds at 20.
            stmt.bindString(1, msg_id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        Integer msg_type = entity.getMsg_type();
        if (msg_type != null) {
            // Integer fields go through bindLong; widening int to long keeps the value unchanged.
            stmt.bindLong(3, msg_type);
        }
 
        String msg_title = entity.getMsg_title();
        if (msg_title != null) {
            stmt.bindString(4, msg_title);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(5, msg);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(7, nick_name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(8, img);
        }
 
        String torch_msg = entity.getTorch_msg();
        if (torch_msg != null) {
            stmt.bindString(9, torch_msg);
        }
 
        String torch_img = entity.getTorch_img();
        if (torch_img != null) {
            stmt.bindString(10, torch_img);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(11, money);
        }
 
        String tagAttr = entity.getTagAttr();
        if (tagAttr != null) {
            stmt.bindString(12, tagAttr);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(13, tid);
        }
 
        String order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindString(14, order_id);
        }
 
        Integer torch_bespeak_id = entity.getTorch_bespeak_id();
        if (torch_bespeak_id != null) {
            stmt.bindLong(15, torch_bespeak_id);
        }
 
        Integer pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindLong(16, pay_type);
        }
 
        Integer is_new = entity.getIs_new();
        if (is_new != null) {
            stmt.bindLong(17, is_new);
        }
 
        String community = entity.getCommunity();
        if (community != null) {
            stmt.bindString(18, community);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(19, reason);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(20, url);
        }
 
        Integer is_read = entity.getIs_read();
        if (is_read != null) {
            stmt.bindLong(21, is_read);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // Written as 1 or 0 at index 22, which is ordinal 21 plus one.
            stmt.bindLong(22, deleted ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, read at offset + 0; a NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageItemModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns starting at offset, in constructor argument order.
        // Each isNull check turns a SQL NULL into a null field instead of whatever getInt or
        // getString returns for NULL. For example, with offset 0 a row whose MSG_TYPE is NULL
        // gives msg_type null, and a DELETED of 1 gives deleted true.
        MessageItemModel entity = new MessageItemModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msg_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // msg_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msg_title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // create_time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nick_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // img
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // torch_msg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // torch_img
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // money
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tagAttr
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // order_id
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // torch_bespeak_id
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // pay_type
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // is_new
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // community
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // reason
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // url
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // is_read
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0 // deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageItemModel entity, int offset) {
        // Refreshes an existing entity in place from the same column positions as the constructing
        // overload; every field is overwritten, and set to null where the column is NULL.
        entity.setMsg_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsg_type(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMsg_title(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNick_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTorch_msg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTorch_img(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMoney(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTagAttr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOrder_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTorch_bespeak_id(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPay_type(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIs_new(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setCommunity(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReason(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIs_read(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        // Any non-zero stored value reads as true, so a 2 written by other SQL would also become
        // true.
        entity.setDeleted(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MessageItemModel entity, long rowId) {
        // rowId is not used: the key is the text msg_id the caller set before the insert, not
        // SQLite's internal row number.
        return entity.getMsg_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MessageItemModel entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getMsg_id();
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
