package com.mivaro.proprietary.common.db.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivaro.proprietary.greendao.gen.DaoMaster;
import com.mivaro.proprietary.greendao.gen.DaoSession;

/**
 * Hands out greenDAO sessions over one writable SQLiteDatabase, which is opened on the first call
 * and cached in sdb. Each call wraps that database in a new DaoMaster and returns a new session.
 */
public class GreenDBController {

    public static SQLiteDatabase sdb = null;

    private GreenDBController() {
    }

    private static DaoMaster obtainMaster(Context context,String dbName) {
        // Once sdb is set, later dbName values are ignored, so every session uses the first
        // database opened.
        if (sdb == null) {
            GreenDbHelper  helper = new GreenDbHelper(context, dbName, null);
            sdb = helper.getWritableDatabase();
        }

        return new DaoMaster(sdb);
    }

    private static DaoMaster getDaoMaster(Context context,String dbName) {
        return obtainMaster(context,dbName);
    }

    public static DaoSession getDaoSession(Context context,String dbName) {
        // A null or empty name returns null before any database is opened.
        if (TextUtils.isEmpty(dbName)) {
            return null;
        }
        return getDaoMaster(context,dbName).newSession();
    }

}
