/*
 * Maps GallaryListModel objects to rows of the GALLARY_LIST_MODEL table, keyed by a text id that
 * the entity supplies itself. DaoMaster calls the static createTable and dropTable. greenDAO's
 * AbstractDao calls bindValues when writing and readKey and readEntity when reading. All of them
 * rely on one fixed column order: id, title, subtitle, img, article_id.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GALLARY_LIST_MODEL".
*/
public class GallaryListModelDao extends AbstractDao<GallaryListModel, String> {

    public static final String TABLENAME = "GALLARY_LIST_MODEL";

    /**
     * Properties of entity GallaryListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column position used as the cursor offset. The statement
         * parameter is one higher, so Article_id at 4 binds to parameter 5 and is read from offset
         * + 4.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(2, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        public final static Property Article_id = new Property(4, String.class, "article_id", false, "ARTICLE_ID");
    }


    public GallaryListModelDao(DaoConfig config) {
        super(config);
    }
    
    public GallaryListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match Properties and the offsets in both readEntity methods;
        // reordering a column here alone would make reads put values into the wrong fields.
        db.execSQL("CREATE TABLE " + constraint + "'GALLARY_LIST_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'SUBTITLE' TEXT," + // 2: subtitle
                "'IMG' TEXT," + // 3: img
                "'ARTICLE_ID' TEXT);"); // 4: article_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GALLARY_LIST_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GallaryListModel entity) {
        // The compiled statement is reused across entities, so clearing first makes each skipped
        // null field bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects on insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(3, subtitle);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
 
        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(5, article_id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; it is nonzero when other
        // columns come first in the query.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GallaryListModel readEntity(Cursor cursor, int offset) {
        GallaryListModel entity = new GallaryListModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subtitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // article_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GallaryListModel entity, int offset) {
        // Overwrites every field, nulls included, so no value from the entity's earlier state
        // survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArticle_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(GallaryListModel entity, long rowId) {
        // SQLite's rowId is ignored because the key is the entity's own text id, which is already
        // set before the insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GallaryListModel entity) {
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
