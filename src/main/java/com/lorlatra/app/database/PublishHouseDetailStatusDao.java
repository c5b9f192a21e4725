/*
 * Maps PublishHouseDetailStatus objects to an SQLite table keyed by a text TID, with seven
 * nullable INTEGER columns, using greenDAO's AbstractDao base class. The base class calls
 * bindValues to fill insert and update statements, and calls readKey and readEntity to turn cursor
 * rows back into objects. Column position is the shared contract: the Properties ordinals, the
 * column order in createTable, the bind indexes (ordinal plus one) and the cursor offsets must all
 * agree. Reordering or adding a column means changing all four together.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PUBLISH_HOUSE_DETAIL_STATUS".
*/
public class PublishHouseDetailStatusDao extends AbstractDao<PublishHouseDetailStatus, String> {

    /**
     * createTable and dropTable spell out this table name themselves, so renaming the table means
     * changing those strings too.
     */
    public static final String TABLENAME = "PUBLISH_HOUSE_DETAIL_STATUS";

    /**
     * Properties of entity PublishHouseDetailStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal, and true marks this column as the
         * primary key.
         */
        public final static Property Tid = new Property(0, String.class, "tid", true, "TID");
        public final static Property Certify_over = new Property(1, Integer.class, "certify_over", false, "CERTIFY_OVER");
        public final static Property Img_over = new Property(2, Integer.class, "img_over", false, "IMG_OVER");
        public final static Property Info_over = new Property(3, Integer.class, "info_over", false, "INFO_OVER");
        public final static Property More_over = new Property(4, Integer.class, "more_over", false, "MORE_OVER");
        public final static Property Rent_over = new Property(5, Integer.class, "rent_over", false, "RENT_OVER");
        public final static Property Show_certify = new Property(6, Integer.class, "show_certify", false, "SHOW_CERTIFY");
        public final static Property Step = new Property(7, Integer.class, "step", false, "STEP");
    };

    /**
     * This stays null when the single-argument constructor is used, and attachEntity then hands
     * null to each entity.
     */
    private DaoSession daoSession;


    public PublishHouseDetailStatusDao(DaoConfig config) {
        super(config);
    }
    
    public PublishHouseDetailStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS
        // 'PUBLISH_HOUSE_DETAIL_STATUS' (...". This lets it run against a database that already
        // has the table; without it, SQLite raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PUBLISH_HOUSE_DETAIL_STATUS' (" + //
                "'TID' TEXT PRIMARY KEY NOT NULL ," + // 0: tid
                "'CERTIFY_OVER' INTEGER," + // 1: certify_over
                "'IMG_OVER' INTEGER," + // 2: img_over
                "'INFO_OVER' INTEGER," + // 3: info_over
                "'MORE_OVER' INTEGER," + // 4: more_over
                "'RENT_OVER' INTEGER," + // 5: rent_over
                "'SHOW_CERTIFY' INTEGER," + // 6: show_certify
                "'STEP' INTEGER);"); // 7: step
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUBLISH_HOUSE_DETAIL_STATUS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PublishHouseDetailStatus entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound.
        // Clearing first makes a skipped slot bind as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String tid = entity.getTid();
        if (tid != null) {
            // SQLite parameters are 1-based, so tid at ordinal 0 binds at index 1 and step at
            // ordinal 7 binds at index 8.
            stmt.bindString(1, tid);
        }
 
        Integer certify_over = entity.getCertify_over();
        if (certify_over != null) {
            // The Integer is unboxed and widened to long, the only integer type SQLiteStatement
            // binds.
            stmt.bindLong(2, certify_over);
        }
 
        Integer img_over = entity.getImg_over();
        if (img_over != null) {
            stmt.bindLong(3, img_over);
        }
 
        Integer info_over = entity.getInfo_over();
        if (info_over != null) {
            stmt.bindLong(4, info_over);
        }
 
        Integer more_over = entity.getMore_over();
        if (more_over != null) {
            stmt.bindLong(5, more_over);
        }
 
        Integer rent_over = entity.getRent_over();
        if (rent_over != null) {
            stmt.bindLong(6, rent_over);
        }
 
        Integer show_certify = entity.getShow_certify();
        if (show_certify != null) {
            stmt.bindLong(7, show_certify);
        }
 
        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(8, step);
        }
    }

    @Override
    protected void attachEntity(PublishHouseDetailStatus entity) {
        // The base class registers the entity first, then the entity receives the session so it
        // can reach other DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start past other columns in the cursor; a plain
        // select uses offset 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PublishHouseDetailStatus readEntity(Cursor cursor, int offset) {
        // With offset 3, tid is read from column 3 and step from column 10; a SQL NULL becomes a
        // Java null instead of getInt's 0.
        PublishHouseDetailStatus entity = new PublishHouseDetailStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // certify_over
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // img_over
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // info_over
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // more_over
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // rent_over
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // show_certify
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // step
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PublishHouseDetailStatus entity, int offset) {
        // Overwrites every field of an existing instance, so it can be refreshed from the database
        // in place.
        entity.setTid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCertify_over(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setImg_over(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setInfo_over(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMore_over(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRent_over(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setShow_certify(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setStep(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PublishHouseDetailStatus entity, long rowId) {
        // The rowId is ignored because the key is the caller-supplied text tid, not SQLite's
        // generated row id.
        return entity.getTid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PublishHouseDetailStatus entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to run UPDATE statements for this entity.
        return true;
    }
    
}
