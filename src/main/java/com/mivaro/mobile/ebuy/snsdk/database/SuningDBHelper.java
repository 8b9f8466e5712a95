package com.mivaro.mobile.ebuy.snsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's SQLite database of the application; modules read and write it through
 * getReadableDatabase / getWritableDatabase.
 */
public class SuningDBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "suning_sdk.db";

    public static final int DATABASE_VERSION = 1;

    public SuningDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
