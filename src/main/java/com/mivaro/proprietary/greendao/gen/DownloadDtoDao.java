package com.mivaro.proprietary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivaro.proprietary.common.db.db.bean.DownloadDto;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for DownloadDto rows in table DOWNLOAD_DTO, keyed by a Long held in column _id.
 */
public class DownloadDtoDao extends AbstractDao<DownloadDto, Long> {

    public static final String TABLENAME = "DOWNLOAD_DTO";

    public DownloadDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DOWNLOAD_DTO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"threadId\" TEXT," +
                "\"downloadUrl\" TEXT," +
                "\"savePath\" TEXT," +
                "\"startPos\" INTEGER NOT NULL," +
                "\"endPos\" INTEGER NOT NULL," +
                "\"blockSize\" INTEGER NOT NULL," +
                "\"hasDownSize\" INTEGER NOT NULL," +
                "\"hasFinished\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_DTO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadDto entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getThreadId() != null) {
            stmt.bindString(2, entity.getThreadId());
        }
        if (entity.getDownloadUrl() != null) {
            stmt.bindString(3, entity.getDownloadUrl());
        }
        if (entity.getSavePath() != null) {
            stmt.bindString(4, entity.getSavePath());
        }
        stmt.bindLong(5, entity.getStartPos());
        stmt.bindLong(6, entity.getEndPos());
        stmt.bindLong(7, entity.getBlockSize());
        stmt.bindLong(8, entity.getHasDownSize());
        stmt.bindLong(9, entity.getHasFinished() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadDto entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DownloadDto readEntity(Cursor cursor, int offset) {
        DownloadDto entity = new DownloadDto();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadDto entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setThreadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownloadUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSavePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartPos(cursor.getLong(offset + 4));
        entity.setEndPos(cursor.getLong(offset + 5));
        entity.setBlockSize(cursor.getLong(offset + 6));
        entity.setHasDownSize(cursor.getLong(offset + 7));
        entity.setHasFinished(cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadDto entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadDto entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadDto entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ThreadId = new Property(1, String.class, "threadId", false, "threadId");
        public static final Property DownloadUrl = new Property(2, String.class, "downloadUrl", false, "downloadUrl");
        public static final Property SavePath = new Property(3, String.class, "savePath", false, "savePath");
        public static final Property StartPos = new Property(4, long.class, "startPos", false, "startPos");
        public static final Property EndPos = new Property(5, long.class, "endPos", false, "endPos");
        public static final Property BlockSize = new Property(6, long.class, "blockSize", false, "blockSize");
        public static final Property HasDownSize = new Property(7, long.class, "hasDownSize", false, "hasDownSize");
        public static final Property HasFinished = new Property(8, boolean.class, "hasFinished", false, "hasFinished");
    }
}
