/*
 * Maps LivingNearByModel rows, which hold only a house_detail_id text column, to and from SQLite
 * through greenDAO's AbstractDao. The table has no primary key, so the key type is Void and
 * readKey, getKey and updateKeyAfterInsert all return null. Rows are written by bindValues and
 * read back by both readEntity overloads from the single column at ordinal 0.
 * _queryHouseDetailModel_LivingList serves HouseDetailModel's livingList relation by selecting the
 * rows whose house_detail_id equals the given id.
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
 * DAO for table "LIVING_NEAR_BY_MODEL".
*/
public class LivingNearByModelDao extends AbstractDao<LivingNearByModel, Void> {

    public static final String TABLENAME = "LIVING_NEAR_BY_MODEL";

    /**
     * Properties of entity LivingNearByModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property House_detail_id = new Property(0, String.class, "house_detail_id", false, "HOUSE_DETAIL_ID");
    };

    /**
     * Built on the first call to _queryHouseDetailModel_LivingList and reused after that;
     * synchronized(this) lets only one thread build it.
     */
    private Query<LivingNearByModel> houseDetailModel_LivingListQuery;


    public LivingNearByModelDao(DaoConfig config) {
        super(config);
    }
    
    public LivingNearByModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LIVING_NEAR_BY_MODEL' (" + //
                "'HOUSE_DETAIL_ID' TEXT);"); // 0: house_detail_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVING_NEAR_BY_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LivingNearByModel entity) {
        // Clearing first leaves the column as SQL NULL when house_detail_id is null, since the
        // bind below is then skipped. SQLite parameters start at 1, so ordinal 0 binds at index 1.
        stmt.clearBindings();
 
        String house_detail_id = entity.getHouse_detail_id();
        if (house_detail_id != null) {
            stmt.bindString(1, house_detail_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no primary key there is nothing to read as a key, so null is returned whatever the
        // cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LivingNearByModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's block begins, and with one column that
        // block is just offset + 0. A SQL NULL becomes a null field.
        LivingNearByModel entity = new LivingNearByModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // house_detail_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LivingNearByModel entity, int offset) {
        entity.setHouse_detail_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(LivingNearByModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LivingNearByModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "livingList" to-many relationship of HouseDetailModel. */
    public List<LivingNearByModel> _queryHouseDetailModel_LivingList(String house_detail_id) {
        synchronized (this) {
            if (houseDetailModel_LivingListQuery == null) {
                QueryBuilder<LivingNearByModel> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 in the built query; the real id is
                // filled in on each call by setParameter below.
                queryBuilder.where(Properties.House_detail_id.eq(null));
                houseDetailModel_LivingListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not disturb a list() running on another thread with a different id.
        Query<LivingNearByModel> query = houseDetailModel_LivingListQuery.forCurrentThread();
        query.setParameter(0, house_detail_id);
        return query.list();
    }

}
