/*
 * Stores and loads HouseReserveModel objects in a thirteen-column text table that has no primary
 * key. The greenDAO base class calls bindValues to fill each insert statement from an entity's
 * getters, and readEntity to build or refill an entity from a cursor row. Both walk the columns in
 * the fixed order that createTable declares and the Properties ordinals record. With no key column
 * the key type is Void, and readKey, getKey and updateKeyAfterInsert all return null, so rows
 * cannot be looked up or told apart by key through this DAO.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOUSE_RESERVE_MODEL".
*/
public class HouseReserveModelDao extends AbstractDao<HouseReserveModel, Void> {

    /**
     * Must stay equal to the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "HOUSE_RESERVE_MODEL";

    /**
     * Properties of entity HouseReserveModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal and must equal the cursor offset used
         * for that field in readEntity; the fourth argument, false for every property here, marks
         * it as not a primary key.
         */
        public final static Property Tid = new Property(0, String.class, "tid", false, "TID");
        public final static Property House_id = new Property(1, String.class, "house_id", false, "HOUSE_ID");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
        public final static Property Community_name = new Property(3, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Building_no = new Property(4, String.class, "building_no", false, "BUILDING_NO");
        public final static Property Unit_no = new Property(5, String.class, "unit_no", false, "UNIT_NO");
        public final static Property Room_no = new Property(6, String.class, "room_no", false, "ROOM_NO");
        public final static Property Room_name = new Property(7, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Bedroom_num = new Property(8, String.class, "bedroom_num", false, "BEDROOM_NUM");
        public final static Property Torch_num = new Property(9, String.class, "torch_num", false, "TORCH_NUM");
        public final static Property Uimg = new Property(10, String.class, "uimg", false, "UIMG");
        public final static Property Umobile = new Property(11, String.class, "umobile", false, "UMOBILE");
        public final static Property Uname = new Property(12, String.class, "uname", false, "UNAME");
    };


    public HouseReserveModelDao(DaoConfig config) {
        super(config);
    }
    
    public HouseReserveModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared NOT NULL or given any constraint beyond TEXT, so every field may
        // be stored as NULL and duplicate rows are accepted.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_RESERVE_MODEL' (" + //
                "'TID' TEXT," + // 0: tid
                "'HOUSE_ID' TEXT," + // 1: house_id
                "'IMG' TEXT," + // 2: img
                "'COMMUNITY_NAME' TEXT," + // 3: community_name
                "'BUILDING_NO' TEXT," + // 4: building_no
                "'UNIT_NO' TEXT," + // 5: unit_no
                "'ROOM_NO' TEXT," + // 6: room_no
                "'ROOM_NAME' TEXT," + // 7: room_name
                "'BEDROOM_NUM' TEXT," + // 8: bedroom_num
                "'TORCH_NUM' TEXT," + // 9: torch_num
                "'UIMG' TEXT," + // 10: uimg
                "'UMOBILE' TEXT," + // 11: umobile
                "'UNAME' TEXT);"); // 12: uname
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_RESERVE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseReserveModel entity) {
        // Clearing resets every parameter to NULL, so a null field, which the checks below leave
        // unbound, is stored as NULL instead of keeping a value bound for a previous entity.
        stmt.clearBindings();
 
        String tid = entity.getTid();
        if (tid != null) {
            // Bind indexes run from 1 to 13, one above the matching cursor index in readEntity:
            // tid is parameter 1 but column offset + 0, and uname is parameter 13 but column
            // offset + 12.
            stmt.bindString(1, tid);
        }
 
        String house_id = entity.getHouse_id();
        if (house_id != null) {
            stmt.bindString(2, house_id);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(4, community_name);
        }
 
        String building_no = entity.getBuilding_no();
        if (building_no != null) {
            stmt.bindString(5, building_no);
        }
 
        String unit_no = entity.getUnit_no();
        if (unit_no != null) {
            stmt.bindString(6, unit_no);
        }
 
        String room_no = entity.getRoom_no();
        if (room_no != null) {
            stmt.bindString(7, room_no);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(8, room_name);
        }
 
        String bedroom_num = entity.getBedroom_num();
        if (bedroom_num != null) {
            stmt.bindString(9, bedroom_num);
        }
 
        String torch_num = entity.getTorch_num();
        if (torch_num != null) {
            stmt.bindString(10, torch_num);
        }
 
        String uimg = entity.getUimg();
        if (uimg != null) {
            stmt.bindString(11, uimg);
        }
 
        String umobile = entity.getUmobile();
        if (umobile != null) {
            stmt.bindString(12, umobile);
        }
 
        String uname = entity.getUname();
        if (uname != null) {
            stmt.bindString(13, uname);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HouseReserveModel readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that SQL NULL stays a Java null rather than
        // becoming a value. With offset 5, for instance, tid comes from column 5 and uname from
        // column 17.
        HouseReserveModel entity = new HouseReserveModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // house_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // community_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // building_no
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // unit_no
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // room_no
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // room_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bedroom_num
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // torch_num
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // uimg
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // umobile
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // uname
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseReserveModel entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // form; every field is overwritten, with null where the column is NULL.
        entity.setTid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHouse_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommunity_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBuilding_no(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnit_no(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoom_no(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRoom_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBedroom_num(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTorch_num(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUimg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUmobile(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUname(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HouseReserveModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HouseReserveModel entity) {
        // Returns null for every entity, even a non-null one, because no field serves as its key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
