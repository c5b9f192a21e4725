/*
 * Stores ImageModel rows in a seven-column table with no primary key, and answers the two
 * one-to-many lookups that fetch images for a parent row. Entities go in through bindValues and
 * come out through readEntity, both following the column order that createTable and Properties
 * define. The two lookup methods share a lazy pattern. Each one builds its query once under the
 * DAO's lock and caches it in a field, then on every call takes a per-thread copy, binds the
 * parent id and lists the matching rows.
 */
package com.lorlatra.app.database;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/** 
 * DAO for table "IMAGE_MODEL".
*/
public class ImageModelDao extends AbstractDao<ImageModel, Void> {

    public static final String TABLENAME = "IMAGE_MODEL";

    /**
     * Properties of entity ImageModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Img = new Property(0, String.class, "img", false, "IMG");
        public final static Property Localfile = new Property(1, String.class, "localfile", false, "LOCALFILE");
        public final static Property Upload = new Property(2, Integer.class, "upload", false, "UPLOAD");
        public final static Property Torch_img_id = new Property(3, String.class, "torch_img_id", false, "TORCH_IMG_ID");
        public final static Property Checked = new Property(4, Boolean.class, "checked", false, "CHECKED");
        public final static Property House_detail_id = new Property(5, String.class, "house_detail_id", false, "HOUSE_DETAIL_ID");
        public final static Property Tid = new Property(6, String.class, "tid", false, "TID");
    };

    /**
     * Built on first use by _queryHouseDetailModel_ImgList and reused afterwards;
     * synchronized(this) guards the null check and the assignment.
     */
    private Query<ImageModel> houseDetailModel_ImgListQuery;
    private Query<ImageModel> publishHouseDetailStatus_Torch_img_listQuery;


    public ImageModelDao(DaoConfig config) {
        super(config);
    }
    
    public ImageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHECKED is an INTEGER column because SQLite has no boolean type; bindValues writes 1 or
        // 0 into it.
        db.execSQL("CREATE TABLE " + constraint + "'IMAGE_MODEL' (" + //
                "'IMG' TEXT," + // 0: img
                "'LOCALFILE' TEXT," + // 1: localfile
                "'UPLOAD' INTEGER," + // 2: upload
                "'TORCH_IMG_ID' TEXT," + // 3: torch_img_id
                "'CHECKED' INTEGER," + // 4: checked
                "'HOUSE_DETAIL_ID' TEXT," + // 5: house_detail_id
                "'TID' TEXT);"); // 6: tid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IMAGE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ImageModel entity) {
        stmt.clearBindings();
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(1, img);
        }
 
        String localfile = entity.getLocalfile();
        if (localfile != null) {
            stmt.bindString(2, localfile);
        }
 
        Integer upload = entity.getUpload();
        if (upload != null) {
            // The Integer unboxes and widens to long for bindLong, and readEntity reads it back
            // with getInt, so a stored 1 returns as 1.
            stmt.bindLong(3, upload);
        }
 
        String torch_img_id = entity.getTorch_img_id();
        if (torch_img_id != null) {
            stmt.bindString(4, torch_img_id);
        }
 
        Boolean checked = entity.getChecked();
        if (checked != null) {
            // true is written as 1 and false as 0; readEntity turns any non-zero value back into
            // true, so a stored 2 would also read as true.
            stmt.bindLong(5, checked ? 1l: 0l);
        }
 
        String house_detail_id = entity.getHouse_detail_id();
        if (house_detail_id != null) {
            stmt.bindString(6, house_detail_id);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(7, tid);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ImageModel readEntity(Cursor cursor, int offset) {
        // Columns are read by position from offset: with offset 0, upload comes from column 2 and
        // tid from column 6.
        ImageModel entity = new ImageModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // img
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // localfile
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // upload
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // torch_img_id
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // checked
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // house_detail_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // tid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageModel entity, int offset) {
        entity.setImg(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLocalfile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpload(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTorch_img_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChecked(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setHouse_detail_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ImageModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ImageModel entity) {
        // There is no key field, so this returns null for every entity.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "imgList" to-many relationship of HouseDetailModel. */
    public List<ImageModel> _queryHouseDetailModel_ImgList(String house_detail_id) {
        synchronized (this) {
            if (houseDetailModel_ImgListQuery == null) {
                QueryBuilder<ImageModel> queryBuilder = queryBuilder();
                // eq(null) only reserves a placeholder parameter at index 0; the real
                // house_detail_id is set on each call below, so one built query serves every
                // parent id.
                queryBuilder.where(Properties.House_detail_id.eq(null));
                houseDetailModel_ImgListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting the parameter here
        // does not change the value another thread has bound on the shared query.
        Query<ImageModel> query = houseDetailModel_ImgListQuery.forCurrentThread();
        query.setParameter(0, house_detail_id);
        // Runs at once and returns every matching row in an in-memory list; when nothing matches,
        // the list is empty.
        return query.list();
    }

    /** Internal query to resolve the "torch_img_list" to-many relationship of PublishHouseDetailStatus. */
    public List<ImageModel> _queryPublishHouseDetailStatus_Torch_img_list(String tid) {
        synchronized (this) {
            if (publishHouseDetailStatus_Torch_img_listQuery == null) {
                QueryBuilder<ImageModel> queryBuilder = queryBuilder();
                // Same pattern as the house-detail query, but it filters on TID so that images can
                // be fetched for each parent tid.
                queryBuilder.where(Properties.Tid.eq(null));
                publishHouseDetailStatus_Torch_img_listQuery = queryBuilder.build();
            }
        }
        Query<ImageModel> query = publishHouseDetailStatus_Torch_img_listQuery.forCurrentThread();
        query.setParameter(0, tid);
        return query.list();
    }

}
