package com.mivaro.proprietary.common.db.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Carries the rows of each Dao's table over to its current schema: the old table is renamed, the
 * new one created, the columns both share copied, and the old one dropped.
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqliteDb, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDb);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            List<String> oldColumns = columns(db, table);
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            if (!oldColumns.isEmpty()) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            createTable(daoClass, db);
            if (!oldColumns.isEmpty()) {
                List<String> shared = new ArrayList<>();
                List<String> values = new ArrayList<>();
                for (String column : config.allColumns) {
                    if (oldColumns.contains(column)) {
                        shared.add("\"" + column + "\"");
                        values.add("\"" + column + "\"");
                    } else if (isPrimitive(config, column)) {
                        shared.add("\"" + column + "\"");
                        values.add("0");
                    }
                }
                String list = android.text.TextUtils.join(",", shared);
                String select = android.text.TextUtils.join(",", values);
                db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + select + " FROM \"" + temp + "\"");
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
        }
    }

    private static boolean isPrimitive(DaoConfig config, String column) {
        for (Property property : config.properties) {
            if (property.columnName.equals(column)) {
                return property.type.isPrimitive();
            }
        }
        return false;
    }

    private static void createTable(Class<? extends AbstractDao<?, ?>> daoClass, Database db) {
        try {
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> columns(Database db, String table) {
        // A table that does not exist yet has no columns to carry over.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
