package com.mivaro.proprietary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivaro.proprietary.common.db.db.bean.BarCodeScan;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for BarCodeScan rows in table BAR_CODE_SCAN, keyed by a Long held in column _id.
 */
public class BarCodeScanDao extends AbstractDao<BarCodeScan, Long> {

    public static final String TABLENAME = "BAR_CODE_SCAN";

    public BarCodeScanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"BAR_CODE_SCAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"barcode\" TEXT," +
                "\"url\" TEXT," +
                "\"img\" TEXT," +
                "\"date\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BAR_CODE_SCAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BarCodeScan entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getBarcode() != null) {
            stmt.bindString(2, entity.getBarcode());
        }
        if (entity.getUrl() != null) {
            stmt.bindString(3, entity.getUrl());
        }
        if (entity.getImg() != null) {
            stmt.bindString(4, entity.getImg());
        }
        if (entity.getDate() != null) {
            stmt.bindString(5, entity.getDate());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BarCodeScan entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BarCodeScan readEntity(Cursor cursor, int offset) {
        BarCodeScan entity = new BarCodeScan();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BarCodeScan entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setBarcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(BarCodeScan entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BarCodeScan entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BarCodeScan entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Barcode = new Property(1, String.class, "barcode", false, "barcode");
        public static final Property Url = new Property(2, String.class, "url", false, "url");
        public static final Property Img = new Property(3, String.class, "img", false, "img");
        public static final Property Date = new Property(4, String.class, "date", false, "date");
    }
}
