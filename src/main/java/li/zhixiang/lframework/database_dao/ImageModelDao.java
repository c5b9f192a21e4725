/*
 * Maps ImageModel objects to the two-column IMAGE_MODEL table through greenDAO's AbstractDao,
 * keyed by the String md5. The static methods run table DDL. The base class calls the overrides to
 * bind statement values for writes and to read a key or a whole entity from a cursor, starting at
 * a column offset.
 */
package li.zhixiang.lframework.database_dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IMAGE_MODEL".
*/
public class ImageModelDao extends AbstractDao<ImageModel, String> {

    public static final String TABLENAME = "IMAGE_MODEL";

    /**
     * Properties of entity ImageModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the key column MD5, marked by the true flag, and index 1 is RES_ID, matching
         * the CREATE TABLE order, bind positions 1 and 2, and the cursor offsets.
         */
        public final static Property Md5 = new Property(0, String.class, "md5", true, "MD5");
        public final static Property ResId = new Property(1, String.class, "resId", false, "RES_ID");
    }


    public ImageModelDao(DaoConfig config) {
        super(config);
    }
    
    public ImageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'IMAGE_MODEL' (" +
                "'MD5' TEXT PRIMARY KEY NOT NULL ," + // 0: md5
                "'RES_ID' TEXT);"); // 1: resId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IMAGE_MODEL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ImageModel entity) {
        // Cleared first because the statement is reused. A null md5 or resId then binds as SQL
        // NULL, and a null md5 breaks the NOT NULL key on insert.
        stmt.clearBindings();
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(1, md5);
        }
 
        String resId = entity.getResId();
        if (resId != null) {
            stmt.bindString(2, resId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ImageModel readEntity(Cursor cursor, int offset) {
        ImageModel entity = new ImageModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // md5
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // resId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImageModel entity, int offset) {
        // Updates the given instance in place, key included, using the same offsets as the
        // constructor form.
        entity.setMd5(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setResId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected String updateKeyAfterInsert(ImageModel entity, long rowId) {
        // The key comes from the entity itself, so the insert's rowId is ignored.
        return entity.getMd5();
    }
    
    @Override
    public String getKey(ImageModel entity) {
        if(entity != null) {
            return entity.getMd5();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
