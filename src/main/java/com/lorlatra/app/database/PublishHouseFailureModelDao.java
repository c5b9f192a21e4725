/*
 * Maps PublishHouseFailureModel objects to and from the PUBLISH_HOUSE_FAILURE_MODEL SQLite table
 * for the greenDAO AbstractDao base class, which calls these hooks when it inserts, updates, loads
 * and refreshes rows. createTable and dropTable run the schema statements, the Properties ordinals
 * fix the column order, bindValues writes fields into a statement and the two readEntity methods
 * read them from a cursor. All of them must keep one column order: ordinal n is cursor column
 * offset + n and statement parameter n + 1. The key is the text torch_id, not a SQLite row id.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PUBLISH_HOUSE_FAILURE_MODEL".
*/
public class PublishHouseFailureModelDao extends AbstractDao<PublishHouseFailureModel, String> {

    public static final String TABLENAME = "PUBLISH_HOUSE_FAILURE_MODEL";

    /**
     * Properties of entity PublishHouseFailureModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 7 must match the column order in createTable and the offsets in
         * readEntity; the true flag marks TORCH_ID as the primary key.
         */
        public final static Property Torch_id = new Property(0, String.class, "torch_id", true, "TORCH_ID");
        public final static Property Room_name = new Property(1, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Money = new Property(2, String.class, "money", false, "MONEY");
        public final static Property Local_name = new Property(3, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Img = new Property(4, String.class, "img", false, "IMG");
        public final static Property Community_name = new Property(5, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Bedroom = new Property(6, String.class, "bedroom", false, "BEDROOM");
        public final static Property Refuse_info = new Property(7, String.class, "refuse_info", false, "REFUSE_INFO");
    };


    public PublishHouseFailureModelDao(DaoConfig config) {
        super(config);
    }
    
    public PublishHouseFailureModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists; with
        // false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PUBLISH_HOUSE_FAILURE_MODEL' (" + //
                "'TORCH_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: torch_id
                "'ROOM_NAME' TEXT," + // 1: room_name
                "'MONEY' TEXT," + // 2: money
                "'LOCAL_NAME' TEXT," + // 3: local_name
                "'IMG' TEXT," + // 4: img
                "'COMMUNITY_NAME' TEXT," + // 5: community_name
                "'BEDROOM' TEXT," + // 6: bedroom
                "'REFUSE_INFO' TEXT);"); // 7: refuse_info
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Works like createTable: without IF EXISTS, dropping a table that is not there raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUBLISH_HOUSE_FAILURE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PublishHouseFailureModel entity) {
        // Resets every parameter to NULL first. A field that is skipped below because it is null
        // is then stored as NULL, and not as a value left over from the previous entity bound to
        // this statement.
        stmt.clearBindings();
 
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            // Parameters are 1-based, one above the Property ordinal: torch_id (ordinal 0) goes to
            // 1 and refuse_info (ordinal 7) goes to 8. If torch_id is null, parameter 1 stays NULL
            // and SQLite rejects the row under the NOT NULL key.
            stmt.bindString(1, torch_id);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(2, room_name);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(3, money);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(4, local_name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(6, community_name);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(7, bedroom);
        }
 
        String refuse_info = entity.getRefuse_info();
        if (refuse_info != null) {
            stmt.bindString(8, refuse_info);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. The offset lets the base class read
        // entities whose columns start later in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PublishHouseFailureModel readEntity(Cursor cursor, int offset) {
        // Each isNull check turns a NULL column into a null field instead of reading it with
        // getString; offset + n follows Property ordinal n.
        PublishHouseFailureModel entity = new PublishHouseFailureModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // torch_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // room_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // money
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // local_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // community_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bedroom
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // refuse_info
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PublishHouseFailureModel entity, int offset) {
        // Overwrites an existing object in place, field by field, with the same column mapping as
        // the constructor form above.
        entity.setTorch_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRoom_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMoney(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocal_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommunity_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBedroom(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRefuse_info(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PublishHouseFailureModel entity, long rowId) {
        // The key is text set by the caller, so the SQLite rowId is ignored and the entity's own
        // torch_id is returned unchanged.
        return entity.getTorch_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PublishHouseFailureModel entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getTorch_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh for this entity type.
        return true;
    }
    
}
