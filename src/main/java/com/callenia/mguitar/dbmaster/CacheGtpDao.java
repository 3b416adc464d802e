/*
 * Maps CacheGtp objects to rows of the CACHE_GTP table through greenDAO's AbstractDao, which calls
 * the overrides here while it inserts, updates and loads. createTable and dropTable manage the
 * schema. bindValues copies an entity's fields into a prepared statement, and readKey and
 * readEntity copy a cursor row back into an entity. One column order (_id, FILE_ID, FILE_PATH,
 * VERSION as ordinals 0 to 3) is shared by Properties, the CREATE statement, the statement
 * parameters (ordinal plus one) and the cursor offsets, so a column change must touch all four.
 * After an insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.callenia.mguitar.dbmaster;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.callenia.mguitar.ads.entity.CacheGtp;

/**
 * DAO for table "CACHE_GTP": one row per downloaded tab file. The entity's status holds the song
 * id (FILE_ID), path the cached file (FILE_PATH) and version the seek the file was encoded with.
 */
public class CacheGtpDao extends AbstractDao<CacheGtp, Long> {

    public static final String TABLENAME = "CACHE_GTP";

    /**
     * Properties of entity CacheGtp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The third argument is the entity field name, status, while the column is FILE_ID, so
         * query conditions on FileId compare against the entity's status value.
         */
        public final static Property FileId = new Property(1, int.class, "status", false, "FILE_ID");
        public final static Property FilePath = new Property(2, String.class, "path", false, "FILE_PATH");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
    }


    public CacheGtpDao(DaoConfig config) {
        super(config);
    }

    public CacheGtpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, creating it a second
        // time makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_GTP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_ID\" INTEGER NOT NULL ," + // 1: status
                "\"FILE_PATH\" TEXT," + // 2: path
                "\"VERSION\" INTEGER NOT NULL );"); // 3: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_GTP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheGtp entity) {
        // clearBindings resets every parameter to NULL, so a null id or path skipped below is
        // written as NULL. A NULL _id lets SQLite assign a new key on insert.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes are 1-based, one above the column ordinal: FILE_ID is ordinal 1 and
        // parameter 2.
        stmt.bindLong(2, entity.getStatus());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        stmt.bindLong(4, entity.getVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheGtp entity) {
        // Binds the same values as the DatabaseStatement overload, for the raw Android statement
        // type, so the two must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStatus());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        stmt.bindLong(4, entity.getVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is read at offset
        // and not at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CacheGtp readEntity(Cursor cursor, int offset) {
        // FILE_ID and VERSION are NOT NULL and are read without a null check; _id and FILE_PATH
        // may be NULL and then become Java null.
        CacheGtp entity = new CacheGtp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.getInt(offset + 3) // version
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CacheGtp entity, int offset) {
        // Overwrites every field of an entity that already exists instead of building a new one,
        // using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersion(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(CacheGtp entity, long rowId) {
        // Copies the id SQLite assigned into the entity, so hasKey turns true and later updates or
        // deletes address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CacheGtp entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CacheGtp entity) {
        // An entity whose id is null counts as not yet stored; the entity itself is not
        // null-checked here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update calls on this table.
        return true;
    }

}
