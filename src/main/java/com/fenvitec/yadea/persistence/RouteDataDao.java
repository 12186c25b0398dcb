/*
 * Maps RouteData samples to the ROUTE_DATA table for greenDAO's AbstractDao. createTable and
 * dropTable handle the schema, bindValues handles writes, and readKey and two readEntity methods
 * handle reads. Every mapping follows the Properties ordinals 0 to 6: the bind index is ordinal
 * plus one, and the cursor column is offset plus ordinal. Each unset field becomes SQL NULL and
 * comes back as null, and an insert without an id receives SQLite's row id through
 * updateKeyAfterInsert.
 */
package com.fenvitec.yadea.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ROUTE_DATA".
*/
public class RouteDataDao extends AbstractDao<RouteData, Long> {

    public static final String TABLENAME = "ROUTE_DATA";

    /**
     * Properties of entity RouteData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ROUTE_ID holds a Route's _id. Filtering on this property is how the samples of one ride
         * can be selected.
         */
        public final static Property RouteId = new Property(1, Long.class, "routeId", false, "ROUTE_ID");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
        public final static Property Lat = new Property(3, Double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(4, Double.class, "lng", false, "LNG");
        public final static Property Speed = new Property(5, Float.class, "speed", false, "SPEED");
        public final static Property Rpm = new Property(6, Integer.class, "rpm", false, "RPM");
    }


    public RouteDataDao(DaoConfig config) {
        super(config);
    }
    
    public RouteDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, making the call harmless when ROUTE_DATA already exists.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'ROUTE_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ROUTE_ID' INTEGER," + // 1: routeId
                "'TIME' INTEGER," + // 2: time
                "'LAT' REAL," + // 3: lat
                "'LNG' REAL," + // 4: lng
                "'SPEED' REAL," + // 5: speed
                "'RPM' INTEGER);"); // 6: rpm
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROUTE_DATA'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RouteData entity) {
        // Bindings persist on a prepared statement between executions. Clearing first keeps a null
        // field from inheriting the value bound for the previous sample.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the INTEGER PRIMARY KEY NULL, so SQLite assigns the row id that
        // updateKeyAfterInsert later stores.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long routeId = entity.getRouteId();
        if (routeId != null) {
            stmt.bindLong(2, routeId);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            // lat and lng are bound as doubles into REAL columns and read with getDouble, so they
            // keep full double precision.
            stmt.bindDouble(4, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(5, lng);
        }
 
        Float speed = entity.getSpeed();
        if (speed != null) {
            // speed is a Float, widened to double for binding and narrowed back by getFloat in
            // readEntity. A value such as 8.25f round-trips unchanged.
            stmt.bindDouble(6, speed);
        }
 
        Integer rpm = entity.getRpm();
        if (rpm != null) {
            stmt.bindLong(7, rpm);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns at offset, and returns null when
        // _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RouteData readEntity(Cursor cursor, int offset) {
        // The isNull guard on each column keeps NULL values as null, because the primitive getters
        // cannot return null.
        RouteData entity = new RouteData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // routeId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // lat
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // lng
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // speed
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // rpm
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RouteData entity, int offset) {
        // Overwrites all seven fields of an existing object, so no earlier value survives a NULL
        // column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRouteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLat(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setLng(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setSpeed(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setRpm(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    @Override
    protected Long updateKeyAfterInsert(RouteData entity, long rowId) {
        // The row id from the insert becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RouteData entity) {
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
