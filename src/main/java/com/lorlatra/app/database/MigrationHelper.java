package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Schema upgrade for DBHelper.FinalOpenHelper: the tables of the DAOs passed to migrate keep their
 * rows, every other table is dropped and created again empty (as DevOpenHelper would do).
 */
public class MigrationHelper {

    private static final String TAG = "MigrationHelper";

    /** Suffix of the table that holds the old rows while the schema is rebuilt. */
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private static MigrationHelper instance;

    private MigrationHelper() {
    }

    public static synchronized MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    /**
     * Rebuilds the whole schema. For each given DAO the old table is renamed aside first, and
     * afterwards the columns that still exist in the new table are copied back; columns that are
     * new get NULL, columns that were dropped are lost. Runs inside onUpgrade's transaction, so a
     * failure leaves the old database as it was.
     */
    @SafeVarargs
    public final void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> kept = new ArrayList<DaoConfig>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (tableExists(db, config.tablename)) {
                String tempTable = config.tablename + TEMP_SUFFIX;
                db.execSQL("DROP TABLE IF EXISTS '" + tempTable + "'");
                db.execSQL("ALTER TABLE '" + config.tablename + "' RENAME TO '" + tempTable + "'");
                kept.add(config);
            }
        }

        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);

        for (DaoConfig config : kept) {
            String tempTable = config.tablename + TEMP_SUFFIX;
            Set<String> oldColumns = getColumns(db, tempTable);
            StringBuilder columns = new StringBuilder();
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    if (columns.length() > 0) {
                        columns.append(',');
                    }
                    // Double quotes: in a SELECT list a single-quoted name would be a string literal.
                    columns.append('"').append(column).append('"');
                }
            }
            if (columns.length() > 0) {
                db.execSQL("INSERT INTO '" + config.tablename + "' (" + columns + ") SELECT " + columns
                        + " FROM '" + tempTable + "'");
            }
            db.execSQL("DROP TABLE '" + tempTable + "'");
            Log.i(TAG, "Kept the rows of " + config.tablename);
        }
    }

    private boolean tableExists(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private Set<String> getColumns(SQLiteDatabase db, String table) {
        Set<String> columns = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info('" + table + "')", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
