/*
 * Maps SystemMsgModel objects to and from the SYSTEM_MSG_MODEL table for greenDAO's AbstractDao,
 * keyed by the string id. bindValues writes the six fields by one-based position, and the
 * readEntity overloads read them back from a cursor offset. Both Boolean flags stay three-valued:
 * true, false or null. The Properties ordinals, column order, bind indices and cursor offsets
 * share one sequence and must change together.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SYSTEM_MSG_MODEL".
*/
public class SystemMsgModelDao extends AbstractDao<SystemMsgModel, String> {

    public static final String TABLENAME = "SYSTEM_MSG_MODEL";

    /**
     * Properties of entity SystemMsgModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(2, String.class, "summary", false, "SUMMARY");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        /**
         * Readed and Delete use the boxed Boolean type, matching INTEGER columns that bindValues
         * fills with 1, 0 or nothing.
         */
        public final static Property Readed = new Property(4, Boolean.class, "readed", false, "READED");
        public final static Property Delete = new Property(5, Boolean.class, "delete", false, "DELETE");
    };


    public SystemMsgModelDao(DaoConfig config) {
        super(config);
    }
    
    public SystemMsgModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is quoted, which also lets the SQL keyword DELETE be used as a column
        // name.
        db.execSQL("CREATE TABLE " + constraint + "'SYSTEM_MSG_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'SUMMARY' TEXT," + // 2: summary
                "'IMG' TEXT," + // 3: img
                "'READED' INTEGER," + // 4: readed
                "'DELETE' INTEGER);"); // 5: delete
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SYSTEM_MSG_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SystemMsgModel entity) {
        // Cleared first because the statement is reused; a null field is then skipped and stays
        // NULL rather than carrying over the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
 
        Boolean readed = entity.getReaded();
        if (readed != null) {
            // A non-null flag is stored as 1 or 0; a null readed binds nothing, so the column is
            // NULL.
            stmt.bindLong(5, readed ? 1l: 0l);
        }
 
        Boolean delete = entity.getDelete();
        if (delete != null) {
            // delete follows the same rule, so a message whose flag was set to null is stored as
            // NULL, not 0.
            stmt.bindLong(6, delete ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SystemMsgModel readEntity(Cursor cursor, int offset) {
        // The flag columns check isNull before getShort, so NULL comes back as null and any
        // nonzero value as true; a stored 0 gives false.
        SystemMsgModel entity = new SystemMsgModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // summary
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // readed
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // delete
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemMsgModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSummary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same NULL handling as the constructing overload, applied to an existing instance.
        entity.setReaded(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setDelete(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SystemMsgModel entity, long rowId) {
        // The id comes from the entity itself, so the insert's row id is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SystemMsgModel entity) {
        // A null entity gives a null key rather than an exception.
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
