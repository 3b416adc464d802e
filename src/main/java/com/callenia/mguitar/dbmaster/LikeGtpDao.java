/*
 * Maps CachedGtp objects to rows of the LIKE_GTP table through greenDAO's AbstractDao, which calls
 * these overrides while it inserts, updates and loads. The table has fourteen columns: the _id
 * key, three NOT NULL integer columns (KIND, COUNT, LEVEL) and ten nullable TEXT columns.
 * Properties, the CREATE statement, the statement parameters and the cursor offsets all follow one
 * column order, with each parameter index one above its ordinal. For example, SUMMARY is ordinal
 * 13, is bound as parameter 14 and is read at offset plus 13. Adding or moving a column therefore
 * means changing all four places together, and updateKeyAfterInsert writes each new row id back
 * into the entity.
 */
package com.callenia.mguitar.dbmaster;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.callenia.mguitar.ads.entity.CachedGtp;

/**
 * DAO for table "LIKE_GTP": the liked songs. GtpConverter tells which song field each column
 * holds.
 */
public class LikeGtpDao extends AbstractDao<CachedGtp, Long> {

    /**
     * The same table name appears literally in the CREATE and DROP statements below, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "LIKE_GTP";

    /**
     * Properties of entity CachedGtp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The constructor arguments are ordinal, Java type, entity field name, primary key flag
         * and column name; the ordinal is the cursor offset readEntity adds to its base offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Kind, Count and Level are primitive ints, which cannot be null and so match the NOT NULL
         * columns.
         */
        public final static Property Kind = new Property(1, int.class, "kind", false, "KIND");
        /**
         * The String properties may hold null, matching TEXT columns declared without NOT NULL.
         */
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Artist = new Property(3, String.class, "artist", false, "ARTIST");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Path = new Property(5, String.class, "path", false, "PATH");
        public final static Property Count = new Property(6, int.class, "count", false, "COUNT");
        public final static Property Hash = new Property(7, String.class, "hash", false, "HASH");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Label = new Property(9, String.class, "label", false, "LABEL");
        public final static Property Extra = new Property(10, String.class, "extra", false, "EXTRA");
        public final static Property Level = new Property(11, int.class, "level", false, "LEVEL");
        public final static Property Note = new Property(12, String.class, "note", false, "NOTE");
        public final static Property Summary = new Property(13, String.class, "summary", false, "SUMMARY");
    }


    public LikeGtpDao(DaoConfig config) {
        super(config);
    }

    public LikeGtpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, a second create
        // raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row, so ids only grow.
        db.execSQL("CREATE TABLE " + constraint + "\"LIKE_GTP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KIND\" INTEGER NOT NULL ," + // 1: kind
                "\"TITLE\" TEXT," + // 2: title
                "\"ARTIST\" TEXT," + // 3: artist
                "\"URL\" TEXT," + // 4: url
                "\"PATH\" TEXT," + // 5: path
                "\"COUNT\" INTEGER NOT NULL ," + // 6: count
                "\"HASH\" TEXT," + // 7: hash
                "\"NAME\" TEXT," + // 8: name
                "\"LABEL\" TEXT," + // 9: label
                "\"EXTRA\" TEXT," + // 10: extra
                "\"LEVEL\" INTEGER NOT NULL ," + // 11: level
                "\"NOTE\" TEXT," + // 12: note
                "\"SUMMARY\" TEXT );"); // 13: summary
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; with false, dropping a table that is
        // absent makes SQLite fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIKE_GTP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CachedGtp entity) {
        // clearBindings resets every parameter to NULL, so each null string skipped below is
        // stored as NULL, and a null id lets SQLite choose the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // KIND is a primitive, so it is always bound, at parameter 2 for ordinal 1.
        stmt.bindLong(2, entity.getKind());

        // Each text field follows this pattern: it is bound only when non-null, so its column
        // otherwise stays NULL from clearBindings.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(4, artist);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
        // COUNT, ordinal 6, is parameter 7 and is always bound.
        stmt.bindLong(7, entity.getCount());

        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(8, hash);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(10, label);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(11, extra);
        }
        // LEVEL, ordinal 11, is parameter 12 and is always bound.
        stmt.bindLong(12, entity.getLevel());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(13, note);
        }

        // SUMMARY, the last column, takes the highest parameter index, 14.
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(14, summary);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CachedGtp entity) {
        // Binds the same values as the DatabaseStatement overload, for the raw Android statement
        // type; the two bodies must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getKind());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(4, artist);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
        stmt.bindLong(7, entity.getCount());

        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(8, hash);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(10, label);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(11, extra);
        }
        stmt.bindLong(12, entity.getLevel());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(13, note);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(14, summary);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is read at offset
        // and not at 0. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CachedGtp readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column ordinals.
        // The three int columns are read with getInt and no null check because they are NOT NULL.
        CachedGtp entity = new CachedGtp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // kind
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // artist
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // path
            cursor.getInt(offset + 6), // count
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hash
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // label
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // extra
            cursor.getInt(offset + 11), // level
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // note
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // summary
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CachedGtp entity, int offset) {
        // Overwrites every field of an existing entity instead of building a new one, with the
        // same offsets as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKind(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArtist(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCount(cursor.getInt(offset + 6));
        entity.setHash(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLabel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtra(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLevel(cursor.getInt(offset + 11));
        entity.setNote(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSummary(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }

    @Override
    protected final Long updateKeyAfterInsert(CachedGtp entity, long rowId) {
        // Copies the id SQLite assigned into the entity, so hasKey turns true and later updates or
        // deletes address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CachedGtp entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CachedGtp entity) {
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
