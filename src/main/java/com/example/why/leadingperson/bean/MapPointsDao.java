// Written as greenDAO's generator writes it (the generated file is missing from the first commit).
package com.example.why.leadingperson.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "MAP_POINTS".
 */
public class MapPointsDao extends AbstractDao<MapPoints, Long> {

    public static final String TABLENAME = "MAP_POINTS";

    /**
     * Properties of entity MapPoints.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position that every offset in the read methods
         * relies on, so Id must stay at 0 and Points at 1; true marks id as the primary key,
         * stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Points = new Property(1, String.class, "points", false, "POINTS");
    }


    public MapPointsDao(DaoConfig config) {
        super(config);
    }

    public MapPointsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so inserting with a null
        // id lets SQLite assign the next number.
        db.execSQL("CREATE TABLE " + constraint + "\"MAP_POINTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"POINTS\" TEXT);"); // 1: points
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAP_POINTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MapPoints entity) {
        // Bindings are cleared first so that a null field leaves its parameter unbound, which
        // SQLite reads as NULL, instead of keeping the value bound for the previous entity; a null
        // id therefore gets a new rowid.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String points = entity.getPoints();
        if (points != null) {
            stmt.bindString(2, points);
        }
    }

    /**
     * Binds the same way as the DatabaseStatement overload above, but for a raw android
     * SQLiteStatement; the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MapPoints entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String points = entity.getPoints();
        if (points != null) {
            stmt.bindString(2, points);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor, so offset + 0 is _id, and a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MapPoints readEntity(Cursor cursor, int offset) {
        MapPoints entity = new MapPoints( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // points
        );
        return entity;
    }

    /**
     * Refills an existing entity in place instead of creating a new one, setting each field to
     * null when its column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, MapPoints entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoints(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(MapPoints entity, long rowId) {
        // Copies the rowid that SQLite assigned back into the entity, so getId returns it after
        // the insert; for example, the first insert into an empty table gives 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MapPoints entity) {
        // getKey accepts a null entity and returns null, while hasKey below calls getId directly
        // and throws on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MapPoints entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
