package com.mivaro.proprietary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivaro.proprietary.common.db.db.bean.FavorInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for FavorInfo rows in table FAVOR_INFO, keyed by a Long held in column _id.
 */
public class FavorInfoDao extends AbstractDao<FavorInfo, Long> {

    public static final String TABLENAME = "FAVOR_INFO";

    public FavorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"FAVOR_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"custNo\" TEXT," +
                "\"productName\" TEXT," +
                "\"productCode\" TEXT," +
                "\"shopCode\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVOR_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavorInfo entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getCustNo() != null) {
            stmt.bindString(2, entity.getCustNo());
        }
        if (entity.getProductName() != null) {
            stmt.bindString(3, entity.getProductName());
        }
        if (entity.getProductCode() != null) {
            stmt.bindString(4, entity.getProductCode());
        }
        if (entity.getShopCode() != null) {
            stmt.bindString(5, entity.getShopCode());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavorInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public FavorInfo readEntity(Cursor cursor, int offset) {
        FavorInfo entity = new FavorInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavorInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setCustNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShopCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(FavorInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavorInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FavorInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CustNo = new Property(1, String.class, "custNo", false, "custNo");
        public static final Property ProductName = new Property(2, String.class, "productName", false, "productName");
        public static final Property ProductCode = new Property(3, String.class, "productCode", false, "productCode");
        public static final Property ShopCode = new Property(4, String.class, "shopCode", false, "shopCode");
    }
}
