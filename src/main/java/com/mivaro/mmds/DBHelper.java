/*
 * Creates and upgrades a SQLite database at schema version 3 holding one snevent table of event
 * rows with id, time, type, target, position and coordinate columns plus an event blob. Databases
 * below version 3 gain the blob column in onUpgrade.
 */
package com.mivaro.mmds;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static String EVENT = "";

    public DBHelper(Context context) {
        super(context, EVENT, null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table snevent(id integer primary key autoincrement, time integer, eventType integer, actionType integer, targetId integer, position integer, x integer, y integer, event blob) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 3) {
            db.execSQL("alter table snevent add column event blob");
        }
    }
}
