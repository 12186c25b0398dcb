/*
 * Maps Route objects to the ROUTE table for greenDAO's AbstractDao. createTable and dropTable
 * manage the schema, bindValues writes an entity into a prepared statement, and readKey and the
 * two readEntity methods rebuild objects from a cursor. All of them rely on one column order, the
 * Properties ordinals 0 to 8, which also orders the CREATE TABLE columns. A statement bind index
 * is the ordinal plus one, and a cursor column is offset plus the ordinal. A Route inserted
 * without an id receives SQLite's row id, which updateKeyAfterInsert copies back.
 */
package com.fenvitec.yadea.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ROUTE".
*/
public class RouteDao extends AbstractDao<Route, Long> {

    public static final String TABLENAME = "ROUTE";

    /**
     * Properties of entity Route.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n gives cursor column offset+n and statement bind index n+1. For example,
         * MaxSpeed at ordinal 6 is read at offset+6 and bound at 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TrackId = new Property(1, String.class, "trackId", false, "TRACK_ID");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property StartTime = new Property(3, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, Long.class, "endTime", false, "END_TIME");
        public final static Property Mileage = new Property(5, Long.class, "mileage", false, "MILEAGE");
        public final static Property MaxSpeed = new Property(6, Float.class, "maxSpeed", false, "MAX_SPEED");
        public final static Property MaxRpm = new Property(7, Integer.class, "maxRpm", false, "MAX_RPM");
        public final static Property SyncStatus = new Property(8, String.class, "syncStatus", false, "SYNC_STATUS");
    }


    public RouteDao(DaoConfig config) {
        super(config);
    }
    
    public RouteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'ROUTE' (...).
        // Calling it when the table already exists then does nothing instead of making execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'ROUTE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TRACK_ID' TEXT," + // 1: trackId
                "'DESCRIPTION' TEXT," + // 2: description
                "'START_TIME' INTEGER," + // 3: startTime
                "'END_TIME' INTEGER," + // 4: endTime
                "'MILEAGE' INTEGER," + // 5: mileage
                "'MAX_SPEED' REAL," + // 6: maxSpeed
                "'MAX_RPM' INTEGER," + // 7: maxRpm
                "'SYNC_STATUS' TEXT);"); // 8: syncStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROUTE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Route entity) {
        // A prepared statement keeps its bindings between executions. Clearing first makes every
        // null field below reach the row as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the INTEGER PRIMARY KEY column receives NULL and SQLite
        // assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(2, trackId);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(4, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(5, endTime);
        }
 
        Long mileage = entity.getMileage();
        if (mileage != null) {
            stmt.bindLong(6, mileage);
        }
 
        Float maxSpeed = entity.getMaxSpeed();
        if (maxSpeed != null) {
            // The Float widens exactly to double for the REAL column, and readEntity narrows it
            // back with getFloat. A value such as 12.5f therefore round-trips unchanged.
            stmt.bindDouble(7, maxSpeed);
        }
 
        Integer maxRpm = entity.getMaxRpm();
        if (maxRpm != null) {
            stmt.bindLong(8, maxRpm);
        }
 
        String syncStatus = entity.getSyncStatus();
        if (syncStatus != null) {
            stmt.bindString(9, syncStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id found at the start of this entity's columns. offset lets those columns
        // sit after others in a wider cursor; for example, offset 3 reads column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Route readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because the primitive cursor getters cannot
        // express NULL. Without the check, a NULL mileage would come back as a number rather than
        // null.
        Route entity = new Route( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trackId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // mileage
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // maxSpeed
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // maxRpm
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // syncStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Route entity, int offset) {
        // Fills an existing Route in place, using the same columns and offsets as the constructor
        // path above. Both paths must change together when a column is added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrackId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMileage(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMaxSpeed(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setMaxRpm(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSyncStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Route entity, long rowId) {
        // rowId comes from the insert. Storing it lets a later update or delete of this same
        // object address the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Route entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
