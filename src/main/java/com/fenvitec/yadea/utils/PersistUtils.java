/*
 * Wraps one greenDAO DaoSession, which setDaoSession must install before any other call because
 * every method reads it. Bound vehicles are stored as persistence entities and converted to and
 * from the REST model BindedVehicle field by field, with a row identified by its userId and snId.
 * A ride is stored as a Route row plus RouteData samples linked by the route's generated key, and
 * is read back by track id, start-time range or route key.
 */
package com.fenvitec.yadea.utils;

import com.fenvitec.yadea.beans.VehicleBean;
import com.fenvitec.yadea.persistence.BindedVehicleDao;
import com.fenvitec.yadea.persistence.DaoSession;
import com.fenvitec.yadea.persistence.Route;
import com.fenvitec.yadea.persistence.RouteDao;
import com.fenvitec.yadea.persistence.RouteData;
import com.fenvitec.yadea.persistence.RouteDataDao;
import com.fenvitec.yadea.persistence.User;
import com.fenvitec.yadea.persistence.VehicleInfo;
import com.fenvitec.yadea.persistence.VehicleInfoDao;
import com.fenvitec.yadea.rest.model.BindedVehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database (greenDAO), opened by GlobalContext: the bound vehicles of each
 * account, the vehicle info, the user and the stored rides. Bound vehicles go in and out as the
 * server's BindedVehicle.
 */
public class PersistUtils {
    /**
     * Static and shared by every caller; null until setDaoSession runs.
     */
    private static DaoSession daoSession;

    public static void setDaoSession(DaoSession session) {
        daoSession = session;
    }

    /** The vehicles bound to the signed-in account. */
    public static List<BindedVehicle> getBindedVehicles() {
        List<BindedVehicle> vehicles = new ArrayList<>();
        // Filters on the account id from LocalStorage, whereas the save and delete methods use
        // each vehicle's own userId.
        for (com.fenvitec.yadea.persistence.BindedVehicle entity : daoSession.getBindedVehicleDao().queryBuilder()
                .where(BindedVehicleDao.Properties.UserId.eq(LocalStorage.getAccountId())).list()) {
            vehicles.add(toBindedVehicle(entity));
        }
        return vehicles;
    }

    /** The signed-in account's vehicle with this serial, or null. */
    public static BindedVehicle getBindedVehicle(String snId) {
        List<com.fenvitec.yadea.persistence.BindedVehicle> entities = daoSession.getBindedVehicleDao().queryBuilder()
                .where(BindedVehicleDao.Properties.UserId.eq(LocalStorage.getAccountId()),
                        BindedVehicleDao.Properties.SnId.eq(snId)).list();
        // If several rows match, the first one returned is used.
        return entities.isEmpty() ? null : toBindedVehicle(entities.get(0));
    }

    /** Stores a vehicle of its account, replacing the row of the same serial. */
    public static void saveBindedVehicle(BindedVehicle vehicle) {
        // Deleting by userId and snId first means saving the same vehicle twice leaves one row,
        // not two.
        deleteBindedVehicle(vehicle);
        // The null id lets the database assign a new key; the other arguments follow the entity
        // constructor's parameter order, so a new column must be added here and in
        // toBindedVehicle.
        daoSession.getBindedVehicleDao().insert(new com.fenvitec.yadea.persistence.BindedVehicle(null,
                vehicle.userId, vehicle.snId, vehicle.snCpy, vehicle.snPassword, vehicle.gpsId, vehicle.gpsCpy,
                vehicle.controllerId, vehicle.controllerPassword, vehicle.machineStatus, vehicle.machineType,
                vehicle.machineKind, vehicle.createTime, vehicle.controllerAddress, vehicle.eletControllerId,
                vehicle.frontForkId, vehicle.meterId, vehicle.imsi));
    }

    public static void saveBindedVehicles(List<BindedVehicle> vehicles) {
        // Vehicles are saved one by one, so a list holding the same serial twice ends with the
        // later entry.
        for (BindedVehicle vehicle : vehicles) {
            saveBindedVehicle(vehicle);
        }
    }

    public static void deleteBindedVehicle(BindedVehicle vehicle) {
        // Removes matching rows with one SQL delete without loading them; nothing happens when no
        // row matches.
        daoSession.getBindedVehicleDao().queryBuilder()
                .where(BindedVehicleDao.Properties.UserId.eq(vehicle.userId),
                        BindedVehicleDao.Properties.SnId.eq(vehicle.snId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteUserAllBindedVehicle(long userId) {
        // Takes the user id as an argument instead of reading LocalStorage, so it can clear any
        // account.
        daoSession.getBindedVehicleDao().queryBuilder()
                .where(BindedVehicleDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** The account's stored vehicle info with the given activation state, or null. */
    public static VehicleBean selectVehicleBean(long accountId, boolean activated) {
        // Only the first matching row is used; the BLE address and key are copied into
        // controllerAddr and controllerKey.
        List<VehicleInfo> infos = daoSession.getVehicleInfoDao().queryBuilder()
                .where(VehicleInfoDao.Properties.AccountId.eq(accountId),
                        VehicleInfoDao.Properties.Activated.eq(activated)).list();
        if (infos.isEmpty()) {
            return null;
        }
        VehicleInfo info = infos.get(0);
        VehicleBean bean = new VehicleBean();
        bean.vin = info.getVin();
        bean.vinpwd = info.getVinpwd();
        bean.controllerAddr = info.getBleAddr();
        bean.controllerKey = info.getBleKey();
        bean.accountId = accountId;
        return bean;
    }

    public static List<User> getUsers() {
        return daoSession.getUserDao().loadAll();
    }

    /** Stores the account's user record, replacing the one of the same id. */
    public static void saveUser(User user) {
        // insertOrReplace overwrites the row whose primary key matches, or adds a new one.
        daoSession.getUserDao().insertOrReplace(user);
    }

    /** The rides that started in [startTime, endTime) (ms), oldest first. */
    public static List<Route> getTimeSelectRoutes(long startTime, long endTime) {
        // The range is half-open: with startTime at midnight and endTime 86,400,000 ms later, a
        // ride starting exactly at the next midnight belongs only to the next day.
        return daoSession.getRouteDao().queryBuilder()
                .where(RouteDao.Properties.StartTime.ge(startTime), RouteDao.Properties.StartTime.lt(endTime))
                .orderAsc(RouteDao.Properties.StartTime).list();
    }

    /** The samples of one ride, in time order. */
    public static List<RouteData> getRouteDataList(long routeId) {
        return daoSession.getRouteDataDao().queryBuilder()
                .where(RouteDataDao.Properties.RouteId.eq(routeId))
                .orderAsc(RouteDataDao.Properties.Time).list();
    }

    /** The stored ride with the server's track id, or null. */
    public static Route getRoute(String trackId) {
        List<Route> routes = daoSession.getRouteDao().queryBuilder()
                .where(RouteDao.Properties.TrackId.eq(trackId)).list();
        return routes.isEmpty() ? null : routes.get(0);
    }

    /** Stores a ride with its samples, which get the ride's key. */
    public static void saveRoute(Route route, List<RouteData> routeData) {
        // The route is inserted first because its generated row id is the key that each sample
        // needs; insert returns that id.
        long routeId = daoSession.getRouteDao().insert(route);
        for (RouteData data : routeData) {
            // Sets the key on the caller's own objects, which still carry it after the call.
            data.setRouteId(routeId);
        }
        // All samples are written in one transaction.
        daoSession.getRouteDataDao().insertInTx(routeData);
    }

    /**
     * Copies every column of the entity except its row id into a new REST model object.
     */
    private static BindedVehicle toBindedVehicle(com.fenvitec.yadea.persistence.BindedVehicle entity) {
        BindedVehicle vehicle = new BindedVehicle();
        vehicle.userId = entity.getUserId();
        vehicle.snId = entity.getSnId();
        vehicle.snCpy = entity.getSnCpy();
        vehicle.snPassword = entity.getSnPassword();
        vehicle.gpsId = entity.getGpsId();
        vehicle.gpsCpy = entity.getGpsCpy();
        vehicle.controllerId = entity.getControllerId();
        vehicle.controllerPassword = entity.getControllerPassword();
        vehicle.machineStatus = entity.getMachineStatus();
        vehicle.machineType = entity.getMachineType();
        vehicle.machineKind = entity.getMachineKind();
        vehicle.createTime = entity.getCreateTime();
        vehicle.controllerAddress = entity.getControllerAddress();
        vehicle.eletControllerId = entity.getEletControllerId();
        vehicle.frontForkId = entity.getFrontForkId();
        vehicle.meterId = entity.getMeterId();
        vehicle.imsi = entity.getImsi();
        return vehicle;
    }
}
