/*
 * Maps HistoryDataBean to the SQLite table HISTORY_DATA_BEAN for greenDAO: the Properties ordinals
 * give each field's column position, bindValues writes a bean into a statement, and readEntity
 * rebuilds one from a cursor row. The same positions hold across all three, so column n in
 * createTable is Properties ordinal n, cursor offset n and bind index n + 1. On insert the base
 * class calls bindValues, runs the statement and passes the new row id to updateKeyAfterInsert,
 * which stores it in the bean.
 */
package com.app.mitevia.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.mitevia.db.HistoryDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_DATA_BEAN".
*/
public class HistoryDataBeanDao extends AbstractDao<HistoryDataBean, Long> {

    /**
     * Matches the literal name in createTable and dropTable, which do not read this constant, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "HISTORY_DATA_BEAN";

    /**
     * Properties of entity HistoryDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as primary key and maps to the _id column; HistoryDBUtil queries by
         * Id, VideoId and VideoName and orders by Times.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property VideoId = new Property(2, String.class, "videoId", false, "VIDEO_ID");
        public final static Property Numbers = new Property(3, String.class, "numbers", false, "NUMBERS");
        public final static Property NumPosition = new Property(4, int.class, "numPosition", false, "NUM_POSITION");
        public final static Property Progress = new Property(5, long.class, "progress", false, "PROGRESS");
        public final static Property VideoName = new Property(6, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property ImageUrl = new Property(7, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property VideoType = new Property(8, String.class, "videoType", false, "VIDEO_TYPE");
        public final static Property Times = new Property(9, long.class, "times", false, "TIMES");
    }


    public HistoryDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so it can run at
        // each open without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Strings may be NULL while the numeric columns are NOT NULL, matching the primitive int
        // and long fields that readEntity reads without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"VIDEO_ID\" TEXT," + // 2: videoId
                "\"NUMBERS\" TEXT," + // 3: numbers
                "\"NUM_POSITION\" INTEGER NOT NULL ," + // 4: numPosition
                "\"PROGRESS\" INTEGER NOT NULL ," + // 5: progress
                "\"VIDEO_NAME\" TEXT," + // 6: videoName
                "\"IMAGE_URL\" TEXT," + // 7: imageUrl
                "\"VIDEO_TYPE\" TEXT," + // 8: videoType
                "\"TIMES\" INTEGER NOT NULL );"); // 9: times
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_DATA_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryDataBean entity) {
        // Clearing first matters because a reused statement keeps the previous bean's values, so a
        // null string would otherwise carry over the last row's text instead of storing NULL.
        stmt.clearBindings();
        // SQL parameter indices are 1-based, so index n holds the property with ordinal n - 1. A new
        // bean's id 0 stays unbound, so SQLite generates the row id.
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getUserId());
 
        String videoId = entity.getVideoId();
        // Null strings are left unbound, which SQLite stores as NULL.
        if (videoId != null) {
            stmt.bindString(3, videoId);
        }
 
        String numbers = entity.getNumbers();
        if (numbers != null) {
            stmt.bindString(4, numbers);
        }
        stmt.bindLong(5, entity.getNumPosition());
        stmt.bindLong(6, entity.getProgress());
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(7, videoName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(9, videoType);
        }
        stmt.bindLong(10, entity.getTimes());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryDataBean entity) {
        // Same bindings as the SQLiteStatement overload, for greenDAO's Database wrapper; both
        // must change together when a column is added.
        stmt.clearBindings();
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getUserId());
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(3, videoId);
        }
 
        String numbers = entity.getNumbers();
        if (numbers != null) {
            stmt.bindString(4, numbers);
        }
        stmt.bindLong(5, entity.getNumPosition());
        stmt.bindLong(6, entity.getProgress());
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(7, videoName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(9, videoType);
        }
        stmt.bindLong(10, entity.getTimes());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(HistoryDataBean entity) {
        // Returns the boxed id, which is 0 for an unsaved bean and null only for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HistoryDataBean entity) {
        // Any call throws, as a primitive long id has no null state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update existing rows of this entity in place.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public HistoryDataBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the ten columns are
        // read at offset to offset + 9; TEXT columns are checked with isNull to keep null, while
        // NOT NULL numbers are read directly.
        HistoryDataBean entity = new HistoryDataBean( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // numbers
            cursor.getInt(offset + 4), // numPosition
            cursor.getLong(offset + 5), // progress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoType
            cursor.getLong(offset + 9) // times
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryDataBean entity, int offset) {
        // Fills an existing bean from the row, with the same offsets and null handling as the
        // constructor form above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setVideoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNumbers(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNumPosition(cursor.getInt(offset + 4));
        entity.setProgress(cursor.getLong(offset + 5));
        entity.setVideoName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimes(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryDataBean entity, long rowId) {
        // Writes the generated row id back into the bean, so after the first insert into an empty
        // table the bean's id changes from 0 to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0, the _id column.
        return cursor.getLong(offset + 0);
    }        

}
