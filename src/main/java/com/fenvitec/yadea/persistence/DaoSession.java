/*
 * Builds one DAO per entity type from DaoMaster's configs and registers each under its entity
 * class, so the session's generic calls find the right DAO. Each DAO gets a cloned config with its
 * own identity scope. Only five DAOs are also kept in fields for typed getters; the rest are
 * reachable only through the registration.
 */
package com.fenvitec.yadea.persistence;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * Every DAO that DaoMaster registers is registered here; PersistUtils reaches the ones it queries
 * through their getters.
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final UserDao userDao;
    private final RouteDao routeDao;
    private final RouteDataDao routeDataDao;
    private final VehicleInfoDao vehicleInfoDao;
    private final BindedVehicleDao bindedVehicleDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // These five are created before registration so that the same instance serves both its
        // getter and the registry.
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        routeDao = new RouteDao(config(daoConfigMap, RouteDao.class, type), this);
        routeDataDao = new RouteDataDao(config(daoConfigMap, RouteDataDao.class, type), this);
        vehicleInfoDao = new VehicleInfoDao(config(daoConfigMap, VehicleInfoDao.class, type), this);
        bindedVehicleDao = new BindedVehicleDao(config(daoConfigMap, BindedVehicleDao.class, type), this);

        // Each entity class maps to exactly one DAO. An entity class left unregistered cannot be
        // handled by the session's generic methods.
        registerDao(User.class, userDao);
        registerDao(Friend.class, new FriendDao(config(daoConfigMap, FriendDao.class, type), this));
        registerDao(Tracks.class, new TracksDao(config(daoConfigMap, TracksDao.class, type), this));
        registerDao(Route.class, routeDao);
        registerDao(RouteData.class, routeDataDao);
        registerDao(BluetoothData.class, new BluetoothDataDao(config(daoConfigMap, BluetoothDataDao.class, type), this));
        registerDao(RtResourceEntity.class, new RtResourceEntityDao(config(daoConfigMap, RtResourceEntityDao.class, type), this));
        registerDao(RtBlacklistEntity.class, new RtBlacklistEntityDao(config(daoConfigMap, RtBlacklistEntityDao.class, type), this));
        registerDao(RtNoteEntity.class, new RtNoteEntityDao(config(daoConfigMap, RtNoteEntityDao.class, type), this));
        registerDao(CcDriverEntity.class, new CcDriverEntityDao(config(daoConfigMap, CcDriverEntityDao.class, type), this));
        registerDao(CcDriverTicketEntity.class, new CcDriverTicketEntityDao(config(daoConfigMap, CcDriverTicketEntityDao.class, type), this));
        registerDao(CcPassengerTicketEntity.class, new CcPassengerTicketEntityDao(config(daoConfigMap, CcPassengerTicketEntityDao.class, type), this));
        registerDao(GroupChatDetailEvent.class, new GroupChatDetailEventDao(config(daoConfigMap, GroupChatDetailEventDao.class, type), this));
        registerDao(VehicleInfo.class, vehicleInfoDao);
        registerDao(BindedVehicle.class, bindedVehicleDao);
    }

    /** The session's own copy of the DAO's config, with an identity scope of the given type. */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The map must hold an entry for every DAO class named above, or get returns null and the
        // constructor fails. Cloning leaves the shared config untouched, so two sessions built
        // from one map do not share an identity scope.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // With a scope type other than None, loading the same id twice in this session returns the
        // same entity object.
        config.initIdentityScope(type);
        return config;
    }

    /**
     * Returns the instance registered for User, so typed queries and generic calls share its
     * identity scope.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public RouteDao getRouteDao() {
        return routeDao;
    }

    public RouteDataDao getRouteDataDao() {
        return routeDataDao;
    }

    public VehicleInfoDao getVehicleInfoDao() {
        return vehicleInfoDao;
    }

    public BindedVehicleDao getBindedVehicleDao() {
        return bindedVehicleDao;
    }

}
