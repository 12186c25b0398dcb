/*
 * Defines the database schema as a whole. It holds the schema version, creates and drops all
 * fifteen tables by delegating to each DAO's static createTable or dropTable, and registers the
 * same DAO classes so the base class can build their configs. OpenHelper ties SQLiteOpenHelper to
 * SCHEMA_VERSION and creates every table on first open. DevOpenHelper handles an upgrade by
 * dropping everything and recreating it, which discards stored rows. The usual order is to open a
 * database through a helper, pass it to the DaoMaster constructor, then call newSession. Adding an
 * entity means adding its DAO to createAllTables, dropAllTables and the constructor.
 */
package com.fenvitec.yadea.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * 负责表的创建和删除，和数据库版本的管理
 */
/**
 * Master of DAO (schema version 7): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * When this exceeds the version stored in an existing database, SQLiteOpenHelper calls
     * onUpgrade. For example, stored 6 and constant 7 give onUpgrade(db, 6, 7), which under
     * DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 7;//与实体类相关的版本编号

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        FriendDao.createTable(db, ifNotExists);
        TracksDao.createTable(db, ifNotExists);
        RouteDao.createTable(db, ifNotExists);
        RouteDataDao.createTable(db, ifNotExists);
        BluetoothDataDao.createTable(db, ifNotExists);
        RtResourceEntityDao.createTable(db, ifNotExists);
        RtBlacklistEntityDao.createTable(db, ifNotExists);
        RtNoteEntityDao.createTable(db, ifNotExists);
        CcDriverEntityDao.createTable(db, ifNotExists);
        CcDriverTicketEntityDao.createTable(db, ifNotExists);
        CcPassengerTicketEntityDao.createTable(db, ifNotExists);
        GroupChatDetailEventDao.createTable(db, ifNotExists);
        VehicleInfoDao.createTable(db, ifNotExists);
        BindedVehicleDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        FriendDao.dropTable(db, ifExists);
        TracksDao.dropTable(db, ifExists);
        RouteDao.dropTable(db, ifExists);
        RouteDataDao.dropTable(db, ifExists);
        BluetoothDataDao.dropTable(db, ifExists);
        RtResourceEntityDao.dropTable(db, ifExists);
        RtBlacklistEntityDao.dropTable(db, ifExists);
        RtNoteEntityDao.dropTable(db, ifExists);
        CcDriverEntityDao.dropTable(db, ifExists);
        CcDriverTicketEntityDao.dropTable(db, ifExists);
        CcPassengerTicketEntityDao.dropTable(db, ifExists);
        GroupChatDetailEventDao.dropTable(db, ifExists);
        VehicleInfoDao.dropTable(db, ifExists);
        BindedVehicleDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because onUpgrade is not implemented here. Subclasses such as DevOpenHelper
     * must supply it.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs on an empty database, or right after
            // dropAllTables, so no table can exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passes true because the older schema may lack some of the tables being dropped.
            dropAllTables(db, true);//这里会丢掉原来数据库的数据
            // Recreates the full current schema in the now empty database.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);//版本号写入到DAOMaster中
        // Each registration has AbstractDaoMaster build a DaoConfig for that DAO into
        // daoConfigMap, which both newSession overloads hand to DaoSession.
        registerDaoClass(UserDao.class);
        registerDaoClass(FriendDao.class);
        registerDaoClass(TracksDao.class);
        registerDaoClass(RouteDao.class);
        registerDaoClass(RouteDataDao.class);
        registerDaoClass(BluetoothDataDao.class);
        registerDaoClass(RtResourceEntityDao.class);
        registerDaoClass(RtBlacklistEntityDao.class);
        registerDaoClass(RtNoteEntityDao.class);
        registerDaoClass(CcDriverEntityDao.class);
        registerDaoClass(CcDriverTicketEntityDao.class);
        registerDaoClass(CcPassengerTicketEntityDao.class);
        registerDaoClass(GroupChatDetailEventDao.class);
        registerDaoClass(VehicleInfoDao.class);
        registerDaoClass(BindedVehicleDao.class);
    }
    
    public DaoSession newSession() {
        // Uses the Session identity scope. The overload below lets the caller pick another
        // IdentityScopeType, such as None.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
