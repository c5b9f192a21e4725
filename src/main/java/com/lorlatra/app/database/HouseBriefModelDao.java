/*
 * Stores HouseBriefModel objects in the HOUSE_BRIEF_MODEL table, one column per field in a fixed
 * order. The table has no primary key and the key type is Void, so every key method returns null
 * and key-based calls have no key to work with. bindValues turns an entity into statement
 * parameters 1 to 10. The two readEntity methods turn a cursor row starting at offset back into an
 * entity. Both follow the order in Properties, which createTable also uses.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_BRIEF_MODEL".
*/
public class HouseBriefModelDao extends AbstractDao<HouseBriefModel, Void> {

    public static final String TABLENAME = "HOUSE_BRIEF_MODEL";

    /**
     * Properties of entity HouseBriefModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property is marked as not a primary key. Each ordinal is the cursor offset and one
         * less than the bind parameter, so Pay_type at 9 binds to parameter 10.
         */
        public final static Property Community_name = new Property(0, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Bedroom_num = new Property(1, Integer.class, "bedroom_num", false, "BEDROOM_NUM");
        public final static Property Community_id = new Property(2, Integer.class, "community_id", false, "COMMUNITY_ID");
        public final static Property Drawingroom_num = new Property(3, Integer.class, "drawingroom_num", false, "DRAWINGROOM_NUM");
        public final static Property Identity = new Property(4, Integer.class, "identity", false, "IDENTITY");
        public final static Property Is_whole = new Property(5, Integer.class, "is_whole", false, "IS_WHOLE");
        public final static Property Rent_type = new Property(6, Integer.class, "rent_type", false, "RENT_TYPE");
        public final static Property Washroom_num = new Property(7, Integer.class, "washroom_num", false, "WASHROOM_NUM");
        public final static Property Build_type = new Property(8, Integer.class, "build_type", false, "BUILD_TYPE");
        public final static Property Pay_type = new Property(9, Integer.class, "pay_type", false, "PAY_TYPE");
    }


    public HouseBriefModelDao(DaoConfig config) {
        super(config);
    }
    
    public HouseBriefModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no PRIMARY KEY column, SQLite gives each row only its hidden rowid, so inserting
        // the same entity twice yields two identical rows.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_BRIEF_MODEL' (" + //
                "'COMMUNITY_NAME' TEXT," + // 0: community_name
                "'BEDROOM_NUM' INTEGER," + // 1: bedroom_num
                "'COMMUNITY_ID' INTEGER," + // 2: community_id
                "'DRAWINGROOM_NUM' INTEGER," + // 3: drawingroom_num
                "'IDENTITY' INTEGER," + // 4: identity
                "'IS_WHOLE' INTEGER," + // 5: is_whole
                "'RENT_TYPE' INTEGER," + // 6: rent_type
                "'WASHROOM_NUM' INTEGER," + // 7: washroom_num
                "'BUILD_TYPE' INTEGER," + // 8: build_type
                "'PAY_TYPE' INTEGER);"); // 9: pay_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw; DaoMaster's
        // DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_BRIEF_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseBriefModel entity) {
        // The statement is reused, so clearing first makes each null field bind as SQL NULL rather
        // than the value left by the previous entity.
        stmt.clearBindings();
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(1, community_name);
        }
 
        Integer bedroom_num = entity.getBedroom_num();
        if (bedroom_num != null) {
            // The Integer unboxes and widens to long for binding: a bedroom_num of 3 is stored as
            // INTEGER 3 and read back with getInt.
            stmt.bindLong(2, bedroom_num);
        }
 
        Integer community_id = entity.getCommunity_id();
        if (community_id != null) {
            stmt.bindLong(3, community_id);
        }
 
        Integer drawingroom_num = entity.getDrawingroom_num();
        if (drawingroom_num != null) {
            stmt.bindLong(4, drawingroom_num);
        }
 
        Integer identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindLong(5, identity);
        }
 
        Integer is_whole = entity.getIs_whole();
        if (is_whole != null) {
            stmt.bindLong(6, is_whole);
        }
 
        Integer rent_type = entity.getRent_type();
        if (rent_type != null) {
            stmt.bindLong(7, rent_type);
        }
 
        Integer washroom_num = entity.getWashroom_num();
        if (washroom_num != null) {
            stmt.bindLong(8, washroom_num);
        }
 
        Integer build_type = entity.getBuild_type();
        if (build_type != null) {
            stmt.bindLong(9, build_type);
        }
 
        Integer pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindLong(10, pay_type);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read at offset.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HouseBriefModel readEntity(Cursor cursor, int offset) {
        // Each isNull check runs before getInt or getString, so a stored NULL becomes a null field
        // instead of a number. Values go positionally from offset + 0 to offset + 9 into the
        // ten-argument constructor.
        HouseBriefModel entity = new HouseBriefModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // community_name
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bedroom_num
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // community_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // drawingroom_num
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // identity
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // is_whole
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // rent_type
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // washroom_num
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // build_type
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // pay_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseBriefModel entity, int offset) {
        // Refills an existing instance with all ten columns, nulls included, so every field from
        // its previous state is replaced rather than kept.
        entity.setCommunity_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBedroom_num(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCommunity_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDrawingroom_num(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIdentity(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIs_whole(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRent_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setWashroom_num(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setBuild_type(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPay_type(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HouseBriefModel entity, long rowId) {
        // The rowId SQLite assigned is discarded, so an inserted entity keeps no link to its row.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HouseBriefModel entity) {
        // Returns null for every entity, including a null one, since the table has no key column.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
