/*
 * Maps SubsribeDto entities to the SUBSRIBE_DTO SQLite table for greenDAO's AbstractDao. Static
 * helpers create or drop the table. The two bindValues methods write an entity's three fields into
 * statement slots 1 to 3, and readKey and readEntity rebuild entities from cursor columns starting
 * at a given offset. All of them, and Properties, share one column order: id, currentNo,
 * inputNumber. These sit at cursor positions offset+0 to offset+2 and at statement slots 1 to 3.
 * The id is the Long key, and after an insert the new row id is written back into the entity.
 */
package com.mivaro.proprietary.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivaro.proprietary.common.db.db.bean.SubsribeDto;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SubsribeDtoDao extends AbstractDao<SubsribeDto, Long> {

    public static final String TABLENAME = "SUBSRIBE_DTO";

    public SubsribeDtoDao(DaoConfig config) {
        super(config);
    }

    public SubsribeDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so schema setup
        // can run again without failing on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an entity inserted with a null id gets
        // a new key from SQLite, which updateKeyAfterInsert then stores.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBSRIBE_DTO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"currentNo\" TEXT," +
                "\"inputNumber\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBSRIBE_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubsribeDto entity) {
        // Null fields are skipped rather than bound, so clearing first is what makes them NULL.
        // Without it, a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, which lets SQLite assign the autoincrement key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String currentNo = entity.getCurrentNo();
        if (currentNo != null) {
            stmt.bindString(2, currentNo);
        }

        String inputNumber = entity.getInputNumber();
        if (inputNumber != null) {
            stmt.bindString(3, inputNumber);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubsribeDto entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String currentNo = entity.getCurrentNo();
        if (currentNo != null) {
            stmt.bindString(2, currentNo);
        }

        String inputNumber = entity.getInputNumber();
        if (inputNumber != null) {
            stmt.bindString(3, inputNumber);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so it can be read
        // from the middle of a wider row; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SubsribeDto readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, currentNo, inputNumber, and each NULL column
        // becomes null rather than 0 or an empty string.
        SubsribeDto entity = new SubsribeDto( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // currentNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // inputNumber
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubsribeDto entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInputNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SubsribeDto entity, long rowId) {
        // rowId is the SQLite row id of the inserted row; since _id is an INTEGER PRIMARY KEY, it
        // equals the stored _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubsribeDto entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubsribeDto entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Central access point to command various aspects of full properties, their names and type information.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 2 match the cursor column positions used above; Id is the only
         * primary-key property and maps to column "_id".
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CurrentNo = new Property(1, String.class, "currentNo", false, "currentNo");
        public static final Property InputNumber = new Property(2, String.class, "inputNumber", false, "inputNumber");
    }

}
