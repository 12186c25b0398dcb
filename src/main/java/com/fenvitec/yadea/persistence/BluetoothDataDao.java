/*
 * Maps BluetoothData rows to and from SQLite. createTable and dropTable manage the table,
 * bindValues fills the insert or update statement from an entity, and the readEntity methods
 * rebuild an entity from a cursor. Column order ties them together: property ordinal n is cursor
 * column offset + n and statement parameter n + 1.
 */
package com.fenvitec.yadea.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BLUETOOTH_DATA".
*/
public class BluetoothDataDao extends AbstractDao<BluetoothData, Long> {

    public static final String TABLENAME = "BLUETOOTH_DATA";

    /**
     * Properties of entity BluetoothData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the column order in createTable and the positions used when
         * binding and reading.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Speed = new Property(1, Integer.class, "speed", false, "SPEED");
        public final static Property Round = new Property(2, Integer.class, "round", false, "ROUND");
        public final static Property Oil = new Property(3, Integer.class, "oil", false, "OIL");
    }


    public BluetoothDataDao(DaoConfig config) {
        super(config);
    }
    
    public BluetoothDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes the call a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'BLUETOOTH_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SPEED' INTEGER," + // 1: speed
                "'ROUND' INTEGER," + // 2: round
                "'OIL' INTEGER);"); // 3: oil
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BLUETOOTH_DATA'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BluetoothData entity) {
        // The statement is reused across entities, so old bindings are cleared. A null field is
        // then left unbound and stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the INTEGER PRIMARY KEY unbound, so SQLite assigns the row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindLong(2, speed);
        }
 
        Integer round = entity.getRound();
        if (round != null) {
            stmt.bindLong(3, round);
        }
 
        Integer oil = entity.getOil();
        if (oil != null) {
            stmt.bindLong(4, oil);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BluetoothData readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor. Each NULL column becomes a
        // null field rather than 0.
        BluetoothData entity = new BluetoothData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // speed
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // round
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // oil
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BluetoothData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSpeed(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRound(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOil(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected Long updateKeyAfterInsert(BluetoothData entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later updates and deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BluetoothData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True lets the DAO update existing rows by id.
        return true;
    }
    
}
