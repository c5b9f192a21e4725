/*
 * Maps HouseCertificateModel objects to and from the HOUSE_CERTIFICATE_MODEL table through
 * greenDAO's AbstractDao, keyed by the String torch_id. createTable and dropTable run DDL directly
 * on a database. The base class calls the overrides: bindValues fills prepared statements for
 * writes, while readKey and both readEntity forms read a row from a cursor starting at a column
 * offset. Column order 0 to 6 is shared by the Properties indexes, the CREATE TABLE text, the bind
 * positions and the cursor offsets, so any change must be matched in all of them.
 */
package li.zhixiang.lframework.database_dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_CERTIFICATE_MODEL".
*/
public class HouseCertificateModelDao extends AbstractDao<HouseCertificateModel, String> {

    public static final String TABLENAME = "HOUSE_CERTIFICATE_MODEL";

    /**
     * Properties of entity HouseCertificateModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks torch_id as the primary key; the leading index is its column
         * position for cursor reads.
         */
        public final static Property Torch_id = new Property(0, String.class, "torch_id", true, "TORCH_ID");
        public final static Property Bedroom = new Property(1, String.class, "bedroom", false, "BEDROOM");
        public final static Property Community_name = new Property(2, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property House_certificate = new Property(3, String.class, "house_certificate", false, "HOUSE_CERTIFICATE");
        public final static Property Local_name = new Property(4, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Uploading = new Property(5, Integer.class, "uploading", false, "UPLOADING");
        public final static Property Local_file = new Property(6, String.class, "local_file", false, "LOCAL_FILE");
    }


    public HouseCertificateModelDao(DaoConfig config) {
        super(config);
    }
    
    public HouseCertificateModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_CERTIFICATE_MODEL' (" +
                "'TORCH_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: torch_id
                "'BEDROOM' TEXT," + // 1: bedroom
                "'COMMUNITY_NAME' TEXT," + // 2: community_name
                "'HOUSE_CERTIFICATE' TEXT," + // 3: house_certificate
                "'LOCAL_NAME' TEXT," + // 4: local_name
                "'UPLOADING' INTEGER," + // 5: uploading
                "'LOCAL_FILE' TEXT);"); // 6: local_file
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_CERTIFICATE_MODEL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HouseCertificateModel entity) {
        // The statement is reused across entities, so bindings are cleared first. A null field is
        // then skipped and binds as SQL NULL instead of keeping the previous entity's value. A
        // null torch_id therefore breaks the NOT NULL key on insert.
        stmt.clearBindings();
 
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            // SQLiteStatement positions start at 1, so column 0 binds at position 1, up to column
            // 6 at position 7.
            stmt.bindString(1, torch_id);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(2, bedroom);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(3, community_name);
        }
 
        String house_certificate = entity.getHouse_certificate();
        if (house_certificate != null) {
            stmt.bindString(4, house_certificate);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(5, local_name);
        }
 
        Integer uploading = entity.getUploading();
        if (uploading != null) {
            // The Integer is unboxed and widened to long for binding.
            stmt.bindLong(6, uploading);
        }
 
        String local_file = entity.getLocal_file();
        if (local_file != null) {
            stmt.bindString(7, local_file);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets the row start at a later column of the cursor, with offset + 0 holding
        // torch_id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public HouseCertificateModel readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so a NULL value reaches the entity as null; for
        // example, a NULL UPLOADING does not come back as a number from getInt.
        HouseCertificateModel entity = new HouseCertificateModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // torch_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bedroom
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // community_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // house_certificate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // local_name
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // uploading
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // local_file
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HouseCertificateModel entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field including the key,
        // using the same offsets as the constructor form above.
        entity.setTorch_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBedroom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommunity_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHouse_certificate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocal_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUploading(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLocal_file(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected String updateKeyAfterInsert(HouseCertificateModel entity, long rowId) {
        // The key is the entity's own torch_id, so the SQLite rowId from the insert is not used.
        return entity.getTorch_id();
    }
    
    @Override
    public String getKey(HouseCertificateModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTorch_id();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
