/*
 * Maps BindedVehicle objects to the SQLite table BINDED_VEHICLE through greenDAO's AbstractDao.
 * Column positions are defined in three places that must agree: the Properties ordinals, the
 * CREATE TABLE column list, and the index arithmetic in bindValues and readEntity. Statement
 * positions are 1-based (ordinal + 1), while cursor columns are 0-based and shifted by offset
 * (offset + ordinal). The key is the Long id in column _id, and after an insert the row id is
 * copied back into the entity. DaoMaster calls the static createTable and dropTable and registers
 * this class.
 */
package com.fenvitec.yadea.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * 数据库的操作方法
 */
/**
 * DAO for table "BINDED_VEHICLE".
*/
public class BindedVehicleDao extends AbstractDao<BindedVehicle, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "BINDED_VEHICLE";

    /**
     * Properties of entity BindedVehicle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property lists its ordinal, Java type, field name, primary-key flag and column
         * name. Only Id is flagged as the key, and it is mapped to "_id". The ordinal is also the
         * cursor offset and the bind index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property SnId = new Property(2, String.class, "snId", false, "SN_ID");
        public final static Property SnCpy = new Property(3, Long.class, "snCpy", false, "SN_CPY");
        public final static Property SnPassword = new Property(4, String.class, "snPassword", false, "SN_PASSWORD");
        public final static Property GpsId = new Property(5, String.class, "gpsId", false, "GPS_ID");
        public final static Property GpsCpy = new Property(6, Long.class, "gpsCpy", false, "GPS_CPY");
        public final static Property ControllerId = new Property(7, String.class, "controllerId", false, "CONTROLLER_ID");
        public final static Property ControllerPassword = new Property(8, String.class, "controllerPassword", false, "CONTROLLER_PASSWORD");
        public final static Property MachineStatus = new Property(9, Integer.class, "machineStatus", false, "MACHINE_STATUS");
        public final static Property MachineType = new Property(10, Integer.class, "machineType", false, "MACHINE_TYPE");
        public final static Property MachineKind = new Property(11, String.class, "machineKind", false, "MACHINE_KIND");
        public final static Property CreateTime = new Property(12, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ControllerAddress = new Property(13, String.class, "controllerAddress", false, "CONTROLLER_ADDRESS");
        public final static Property EletControllerId = new Property(14, String.class, "eletControllerId", false, "ELET_CONTROLLER_ID");
        public final static Property FrontForkId = new Property(15, String.class, "frontForkId", false, "FRONT_FORK_ID");
        public final static Property MeterId = new Property(16, String.class, "meterId", false, "METER_ID");
        public final static Property Imsi = new Property(17, String.class, "imsi", false, "IMSI");
    }


    public BindedVehicleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning session to AbstractDao along with the config.
     */
    public BindedVehicleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, "IF NOT EXISTS " turns a repeat call on an existing table into a
        // no-op instead of an SQL error. With false, the statement begins "CREATE TABLE
        // 'BINDED_VEHICLE' (".
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // "_id INTEGER PRIMARY KEY" makes _id the rowid alias, so SQLite fills it in when no id is
        // bound. The column order here must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'BINDED_VEHICLE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' INTEGER," + // 1: userId
                "'SN_ID' TEXT," + // 2: snId
                "'SN_CPY' INTEGER," + // 3: snCpy
                "'SN_PASSWORD' TEXT," + // 4: snPassword
                "'GPS_ID' TEXT," + // 5: gpsId
                "'GPS_CPY' INTEGER," + // 6: gpsCpy
                "'CONTROLLER_ID' TEXT," + // 7: controllerId
                "'CONTROLLER_PASSWORD' TEXT," + // 8: controllerPassword
                "'MACHINE_STATUS' INTEGER," + // 9: machineStatus
                "'MACHINE_TYPE' INTEGER," + // 10: machineType
                "'MACHINE_KIND' TEXT," + // 11: machineKind
                "'CREATE_TIME' INTEGER," + // 12: createTime
                "'CONTROLLER_ADDRESS' TEXT," + // 13: controllerAddress
                "'ELET_CONTROLLER_ID' TEXT," + // 14: eletControllerId
                "'FRONT_FORK_ID' TEXT," + // 15: frontForkId
                "'METER_ID' TEXT," + // 16: meterId
                "'IMSI' TEXT);"); // 17: imsi
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error.
        // DaoMaster.DevOpenHelper relies on this during upgrades.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BINDED_VEHICLE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BindedVehicle entity) {
        // Nulls are skipped below rather than bound, so clearing first is what makes a null field
        // become NULL. If a prepared statement is reused, a skipped position would otherwise keep
        // the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves position 1 as NULL, so an insert gets a fresh rowid from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String snId = entity.getSnId();
        if (snId != null) {
            stmt.bindString(3, snId);
        }
 
        Long snCpy = entity.getSnCpy();
        if (snCpy != null) {
            stmt.bindLong(4, snCpy);
        }
 
        String snPassword = entity.getSnPassword();
        if (snPassword != null) {
            stmt.bindString(5, snPassword);
        }
 
        String gpsId = entity.getGpsId();
        if (gpsId != null) {
            stmt.bindString(6, gpsId);
        }
 
        Long gpsCpy = entity.getGpsCpy();
        if (gpsCpy != null) {
            stmt.bindLong(7, gpsCpy);
        }
 
        String controllerId = entity.getControllerId();
        if (controllerId != null) {
            stmt.bindString(8, controllerId);
        }
 
        String controllerPassword = entity.getControllerPassword();
        if (controllerPassword != null) {
            stmt.bindString(9, controllerPassword);
        }
 
        // Integer values are widened to long for bindLong. readEntity narrows them back with
        // getInt.
        Integer machineStatus = entity.getMachineStatus();
        if (machineStatus != null) {
            stmt.bindLong(10, machineStatus);
        }
 
        Integer machineType = entity.getMachineType();
        if (machineType != null) {
            stmt.bindLong(11, machineType);
        }
 
        String machineKind = entity.getMachineKind();
        if (machineKind != null) {
            stmt.bindString(12, machineKind);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(13, createTime);
        }
 
        String controllerAddress = entity.getControllerAddress();
        if (controllerAddress != null) {
            stmt.bindString(14, controllerAddress);
        }
 
        String eletControllerId = entity.getEletControllerId();
        if (eletControllerId != null) {
            stmt.bindString(15, eletControllerId);
        }
 
        String frontForkId = entity.getFrontForkId();
        if (frontForkId != null) {
            stmt.bindString(16, frontForkId);
        }
 
        String meterId = entity.getMeterId();
        if (meterId != null) {
            stmt.bindString(17, meterId);
        }
 
        // Position 18 is the last one and corresponds to ordinal 17.
        String imsi = entity.getImsi();
        if (imsi != null) {
            stmt.bindString(18, imsi);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. A NULL there yields null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BindedVehicle readEntity(Cursor cursor, int offset) {
        BindedVehicle entity = new BindedVehicle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // snId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // snCpy
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // snPassword
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gpsId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // gpsCpy
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // controllerId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // controllerPassword
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // machineStatus
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // machineType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // machineKind
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // createTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // controllerAddress
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // eletControllerId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // frontForkId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // meterId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // imsi
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BindedVehicle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSnId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSnCpy(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSnPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGpsId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGpsCpy(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setControllerId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setControllerPassword(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMachineStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMachineType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setMachineKind(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setControllerAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEletControllerId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFrontForkId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMeterId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setImsi(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected Long updateKeyAfterInsert(BindedVehicle entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BindedVehicle entity) {
        // A null entity gives a null key, and so does an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table may be updated in place.
        return true;
    }
    
}
