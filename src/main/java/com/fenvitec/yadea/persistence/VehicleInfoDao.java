/*
 * Maps VehicleInfo objects to the VEHICLE_INFO table: the account id, the VIN and its password,
 * the Bluetooth address and key, and an activation flag, keyed by _id. greenDAO's AbstractDao
 * drives the hooks below: bindValues fills insert and update statements, the readEntity pair
 * builds or refreshes objects from a cursor, and updateKeyAfterInsert stores the new key. Every
 * column keeps one position across all of them, as Properties ordinal, CREATE TABLE order, bind
 * index minus one and cursor offset; for example, BleKey is ordinal 5, bind index 6 and offset +
 * 5.
 */
package com.fenvitec.yadea.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VEHICLE_INFO".
*/
public class VehicleInfoDao extends AbstractDao<VehicleInfo, Long> {

    public static final String TABLENAME = "VEHICLE_INFO";

    /**
     * Properties of entity VehicleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountId = new Property(1, Long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property Vin = new Property(2, String.class, "vin", false, "VIN");
        public final static Property Vinpwd = new Property(3, String.class, "vinpwd", false, "VINPWD");
        public final static Property BleAddr = new Property(4, String.class, "bleAddr", false, "BLE_ADDR");
        public final static Property BleKey = new Property(5, String.class, "bleKey", false, "BLE_KEY");
        /**
         * Held as a Boolean but stored in an INTEGER column as 1 or 0, while null is kept as SQL
         * NULL.
         */
        public final static Property Activated = new Property(6, Boolean.class, "activated", false, "ACTIVATED");
    }


    public VehicleInfoDao(DaoConfig config) {
        super(config);
    }
    
    public VehicleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists an existing table is left as it is rather than raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'VEHICLE_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACCOUNT_ID' INTEGER," + // 1: accountId
                "'VIN' TEXT," + // 2: vin
                "'VINPWD' TEXT," + // 3: vinpwd
                "'BLE_ADDR' TEXT," + // 4: bleAddr
                "'BLE_KEY' TEXT," + // 5: bleKey
                "'ACTIVATED' INTEGER);"); // 6: activated
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VEHICLE_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, VehicleInfo entity) {
        // Clearing first makes each null field below reach the row as NULL, instead of keeping a
        // previous entity's binding on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite assigns the row id, which
        // updateKeyAfterInsert later copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(3, vin);
        }
 
        String vinpwd = entity.getVinpwd();
        if (vinpwd != null) {
            stmt.bindString(4, vinpwd);
        }
 
        String bleAddr = entity.getBleAddr();
        if (bleAddr != null) {
            stmt.bindString(5, bleAddr);
        }
 
        String bleKey = entity.getBleKey();
        if (bleKey != null) {
            stmt.bindString(6, bleKey);
        }
 
        Boolean activated = entity.getActivated();
        if (activated != null) {
            // true is written as 1 and false as 0; the null check above keeps a null Boolean from
            // being unboxed.
            stmt.bindLong(7, activated ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VehicleInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; offset is where this entity's columns start, which is 0
        // for a plain query of this table.
        VehicleInfo entity = new VehicleInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vinpwd
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bleAddr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bleKey
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // activated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VehicleInfo entity, int offset) {
        // Reads the same columns in the same order as the constructing readEntity, but writes them
        // into an object the caller already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVinpwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBleAddr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBleKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero ACTIVATED reads back as true, so a stored 2 gives true, while NULL stays
        // null.
        entity.setActivated(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected Long updateKeyAfterInsert(VehicleInfo entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so rowId is the new key itself.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VehicleInfo entity) {
        // A null entity yields a null key rather than an exception.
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
