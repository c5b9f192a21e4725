/*
 * Maps HouseConfigureModel objects to rows of a SQLite table of sixteen nullable INTEGER columns
 * through greenDAO's AbstractDao. Each column's position is fixed in four places that must agree:
 * the Property ordinal, the order in createTable, the 1-based bind index in bindValues (ordinal
 * plus one) and the cursor offset in both readEntity methods. Writes go from an entity through
 * bindValues into a prepared statement. Reads go from a cursor through readEntity, which copies
 * each column back and keeps SQL NULL as a Java null. The table has no key column and the key type
 * is Void, so every key hook returns null.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOUSE_CONFIGURE_MODEL".
*/
public class HouseConfigureModelDao extends AbstractDao<HouseConfigureModel, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable; changing only one of them
     * makes the DAO and the DDL refer to different tables.
     */
    public static final String TABLENAME = "HOUSE_CONFIGURE_MODEL";

    /**
     * Properties of entity HouseConfigureModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 15 give each field's column position in the table and in the cursor. The
         * false argument marks none of them as primary key, which matches the table having no key
         * column.
         */
        public final static Property Airconditioning_num = new Property(0, Integer.class, "airconditioning_num", false, "AIRCONDITIONING_NUM");
        public final static Property Bed_num = new Property(1, Integer.class, "bed_num", false, "BED_NUM");
        public final static Property Booktable_num = new Property(2, Integer.class, "booktable_num", false, "BOOKTABLE_NUM");
        public final static Property Chair_num = new Property(3, Integer.class, "chair_num", false, "CHAIR_NUM");
        public final static Property Diningtable_num = new Property(4, Integer.class, "diningtable_num", false, "DININGTABLE_NUM");
        public final static Property Refrigerator_num = new Property(5, Integer.class, "refrigerator_num", false, "REFRIGERATOR_NUM");
        public final static Property Sofa_num = new Property(6, Integer.class, "sofa_num", false, "SOFA_NUM");
        public final static Property Tv_num = new Property(7, Integer.class, "tv_num", false, "TV_NUM");
        public final static Property Wardrobe_num = new Property(8, Integer.class, "wardrobe_num", false, "WARDROBE_NUM");
        public final static Property Washing_num = new Property(9, Integer.class, "washing_num", false, "WASHING_NUM");
        public final static Property Microwave = new Property(10, Integer.class, "microwave", false, "MICROWAVE");
        /**
         * The column name here must match the one in createTable letter for letter. Otherwise
         * QueryBuilder conditions built from this Property would name a column that does not
         * exist.
         */
        public final static Property Wmater_heater = new Property(11, Integer.class, "wmater_heater", false, "WMATER_HEATER");
        public final static Property Wifi = new Property(12, Integer.class, "wifi", false, "WIFI");
        public final static Property Range_hood = new Property(13, Integer.class, "range_hood", false, "RANGE_HOOD");
        public final static Property Gas_stove = new Property(14, Integer.class, "gas_stove", false, "GAS_STOVE");
        public final static Property Cupboard = new Property(15, Integer.class, "cupboard", false, "CUPBOARD");
    };


    public HouseConfigureModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the session to AbstractDao; this class keeps no reference of its own.
     */
    public HouseConfigureModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the prefix is "IF NOT EXISTS ", so calling this on a database that
        // already has the table does nothing. With false, execSQL throws if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY, NOT NULL or UNIQUE constraint is declared, so any column may hold NULL
        // and identical rows can be stored more than once. The column order here fixes the offsets
        // that readEntity reads.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_CONFIGURE_MODEL' (" + //
                "'AIRCONDITIONING_NUM' INTEGER," + // 0: airconditioning_num
                "'BED_NUM' INTEGER," + // 1: bed_num
                "'BOOKTABLE_NUM' INTEGER," + // 2: booktable_num
                "'CHAIR_NUM' INTEGER," + // 3: chair_num
                "'DININGTABLE_NUM' INTEGER," + // 4: diningtable_num
                "'REFRIGERATOR_NUM' INTEGER," + // 5: refrigerator_num
                "'SOFA_NUM' INTEGER," + // 6: sofa_num
                "'TV_NUM' INTEGER," + // 7: tv_num
                "'WARDROBE_NUM' INTEGER," + // 8: wardrobe_num
                "'WASHING_NUM' INTEGER," + // 9: washing_num
                "'MICROWAVE' INTEGER," + // 10: microwave
                "'WMATER_HEATER' INTEGER," + // 11: wmater_heater
                "'WIFI' INTEGER," + // 12: wifi
                "'RANGE_HOOD' INTEGER," + // 13: range_hood
                "'GAS_STOVE' INTEGER," + // 14: gas_stove
                "'CUPBOARD' INTEGER);"); // 15: cupboard
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false this builds "DROP TABLE 'HOUSE_CONFIGURE_MODEL'", which fails when
        // the table is missing. True adds "IF EXISTS " so a missing table is not an error. Either
        // way every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_CONFIGURE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseConfigureModel entity) {
        // The statement can be reused for several entities. Clearing first makes each column whose
        // field is null bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Each field is bound only when non-null, and skipped fields stay NULL from clearBindings.
        // The Integer is unboxed and widened to long for bindLong.
        Integer airconditioning_num = entity.getAirconditioning_num();
        if (airconditioning_num != null) {
            // Bind indexes are 1-based, so the field with ordinal 0 goes to index 1 and cupboard,
            // ordinal 15, goes to index 16.
            stmt.bindLong(1, airconditioning_num);
        }
 
        Integer bed_num = entity.getBed_num();
        if (bed_num != null) {
            stmt.bindLong(2, bed_num);
        }
 
        Integer booktable_num = entity.getBooktable_num();
        if (booktable_num != null) {
            stmt.bindLong(3, booktable_num);
        }
 
        Integer chair_num = entity.getChair_num();
        if (chair_num != null) {
            stmt.bindLong(4, chair_num);
        }
 
        Integer diningtable_num = entity.getDiningtable_num();
        if (diningtable_num != null) {
            stmt.bindLong(5, diningtable_num);
        }
 
        Integer refrigerator_num = entity.getRefrigerator_num();
        if (refrigerator_num != null) {
            stmt.bindLong(6, refrigerator_num);
        }
 
        Integer sofa_num = entity.getSofa_num();
        if (sofa_num != null) {
            stmt.bindLong(7, sofa_num);
        }
 
        Integer tv_num = entity.getTv_num();
        if (tv_num != null) {
            stmt.bindLong(8, tv_num);
        }
 
        Integer wardrobe_num = entity.getWardrobe_num();
        if (wardrobe_num != null) {
            stmt.bindLong(9, wardrobe_num);
        }
 
        Integer washing_num = entity.getWashing_num();
        if (washing_num != null) {
            stmt.bindLong(10, washing_num);
        }
 
        Integer microwave = entity.getMicrowave();
        if (microwave != null) {
            stmt.bindLong(11, microwave);
        }
 
        Integer wmater_heater = entity.getWmater_heater();
        if (wmater_heater != null) {
            stmt.bindLong(12, wmater_heater);
        }
 
        Integer wifi = entity.getWifi();
        if (wifi != null) {
            stmt.bindLong(13, wifi);
        }
 
        Integer range_hood = entity.getRange_hood();
        if (range_hood != null) {
            stmt.bindLong(14, range_hood);
        }
 
        Integer gas_stove = entity.getGas_stove();
        if (gas_stove != null) {
            stmt.bindLong(15, gas_stove);
        }
 
        Integer cupboard = entity.getCupboard();
        if (cupboard != null) {
            stmt.bindLong(16, cupboard);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the key is null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HouseConfigureModel readEntity(Cursor cursor, int offset) {
        // Reads sixteen consecutive columns starting at offset. isNull is checked first because
        // getInt gives no sign of NULL, so a NULL column stays null instead of turning into 0.
        // With offset 3, for example, airconditioning_num comes from column 3 and cupboard from
        // column 18.
        HouseConfigureModel entity = new HouseConfigureModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // airconditioning_num
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bed_num
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // booktable_num
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // chair_num
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // diningtable_num
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // refrigerator_num
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sofa_num
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // tv_num
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // wardrobe_num
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // washing_num
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // microwave
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // wmater_heater
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // wifi
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // range_hood
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // gas_stove
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // cupboard
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseConfigureModel entity, int offset) {
        // Uses the same column mapping as the constructor-based readEntity but fills an existing
        // object in place. Every field is overwritten, and a NULL column sets the field back to
        // null.
        entity.setAirconditioning_num(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setBed_num(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBooktable_num(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setChair_num(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDiningtable_num(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRefrigerator_num(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSofa_num(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTv_num(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setWardrobe_num(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setWashing_num(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMicrowave(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setWmater_heater(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setWifi(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRange_hood(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setGas_stove(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCupboard(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HouseConfigureModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HouseConfigureModel entity) {
        // Returns null for every entity, so no row can be identified by key. The rowId SQLite
        // assigns on insert is also never stored back, because updateKeyAfterInsert returns null.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be passed to its update
        // calls.
        return true;
    }
    
}
