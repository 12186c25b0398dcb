/*
 * Runs the vehicle calls of VehicleUtils against the seeded app server and checks what the
 * callbacks receive and what is left in PersistUtils and in VehicleUtils.vehicleBean. Each call is
 * asynchronous: the test stores the answer in an AtomicReference or a list and waits with
 * Host.runUntil until it is set. signIn runs before each test, so every test starts with account
 * 10001, its bound list fetched and YD2019A0000001 selected, and the reads of vehicleBean rely on
 * that selection.
 */
package com.fenvitec.yadea.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.event.FetchTodayEvent;
import com.fenvitec.yadea.event.FetchVehicleRTStatusEvent;
import com.fenvitec.yadea.rest.model.BindedVehicle;
import com.fenvitec.yadea.rest.model.response.FetchVehicleBatteryHistoryResponse;
import com.fenvitec.yadea.rest.model.response.FetchVehicleDriveDayDataResponse;
import com.fenvitec.yadea.rest.model.response.FetchVehicleDriveHistoryResponse;
import com.fenvitec.yadea.rest.model.response.FetchVehicleDriveMonthDataResponse;
import com.fenvitec.yadea.rest.model.response.RepairStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;
import retrofit.RetrofitError;
import standin.Scooter;

/**
 * The vehicle jobs as the screens call them through VehicleUtils, against the app server
 * stand-in: user 10001 has YD2019A0000001 bound, may bind two vehicles, and the seed holds
 * YD2019A0000002 (password 654321) and YD2019A0000003 (password 111111) unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleUtilsTest {

    public static class Events {
        /**
         * EventBus delivers by the parameter type of the public onEvent methods, so one subscriber
         * takes both events, in the order they arrive.
         */
        public final List<Object> received = new ArrayList<>();

        public void onEvent(FetchVehicleRTStatusEvent event) {
            received.add(event);
        }

        public void onEvent(FetchTodayEvent event) {
            received.add(event);
        }
    }

    @Before
    public void signIn() throws Exception {
        LocalStorage.setAccountId(10001);
        // The stored selection is cleared first, so the selection comes only from the call below.
        LocalStorage.setCurrSelectedVehicle("");
        // The fetch runs before the selection and stores the bound list, which
        // boundVehiclesAreFetchedAndStored then reads.
        fetchBindedVehicles();
        VehicleUtils.setCurrentSelectedVehicle("YD2019A0000001");
    }

    private static List<BindedVehicle> fetchBindedVehicles() throws Exception {
        AtomicReference<List<BindedVehicle>> list = new AtomicReference<>();
        VehicleUtils.fetchBindedVehicles(list::set);
        // An empty list is still non-null, so the wait also ends for an account with nothing
        // bound, as in unbindRemovesTheBinding.
        Host.runUntil(() -> list.get() != null);
        return list.get();
    }

    private static BindedVehicle vehicle(String sn, String password) {
        BindedVehicle vehicle = new BindedVehicle();
        vehicle.snId = sn;
        vehicle.snCpy = 1;
        vehicle.snPassword = password;
        return vehicle;
    }

    /** The bind's answer: the bound serial, or the failure. */
    private static Object bind(BindedVehicle vehicle) throws Exception {
        // Holds either the serial String or the Throwable, so both callbacks end the wait, and
        // callers tell them apart by type.
        AtomicReference<Object> answer = new AtomicReference<>();
        VehicleUtils.bindVehicle(vehicle, new VehicleUtils.BindVehicleCallback() {
            @Override
            public void onBindVehicleSuccess(String snId) {
                answer.set(snId);
            }

            @Override
            public void onBindVehicleFailed(Throwable throwable) {
                answer.set(throwable);
            }
        });
        Host.runUntil(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void boundVehiclesAreFetchedAndStored() throws Exception {
        List<BindedVehicle> stored = PersistUtils.getBindedVehicles();
        assertEquals(1, stored.size());
        assertEquals("YD2019A0000001", stored.get(0).snId);
        assertEquals(Scooter.ADDRESS, stored.get(0).controllerAddress);
        assertEquals(10001, stored.get(0).userId);
        assertEquals(Scooter.AUTH_CODE, VehicleUtils.vehicleBean.controllerKey);
    }

    @Test
    public void vehicleIsLookedUpByVinAndPassword() throws Exception {
        AtomicReference<BindedVehicle> found = new AtomicReference<>();
        // The WithoutSave variant answers with the server's record but leaves the database without
        // it, as the null read shows.
        VehicleUtils.fetchBindedVehicleWithoutSave("YD2019A0000002", 1, "654321", found::set);
        Host.runUntil(() -> found.get() != null);
        assertEquals("C0:00:00:00:00:02", found.get().controllerAddress);
        assertEquals("GPS0000002", found.get().gpsId);
        assertNull(PersistUtils.getBindedVehicle("YD2019A0000002"));

        found.set(null);
        // The saving variant gives the same answer and also writes the record, so it can be read
        // back with its machine kind.
        VehicleUtils.fetchBindedVehicle("YD2019A0000002", 1, "654321", found::set);
        Host.runUntil(() -> found.get() != null);
        assertEquals("Z3", PersistUtils.getBindedVehicle("YD2019A0000002").machineKind);
    }

    @Test
    public void bindThenListShowsTheVehicle() throws Exception {
        assertEquals("YD2019A0000002", bind(vehicle("YD2019A0000002", "654321")));
        List<BindedVehicle> list = fetchBindedVehicles();
        assertEquals(2, list.size());
        // The new binding is listed after the existing one.
        assertEquals("YD2019A0000002", list.get(1).snId);
        assertEquals(2, PersistUtils.getBindedVehicles().size());
    }

    @Test
    public void bindIsRefusedForWrongVinWrongPasswordAndOverTheLimit() throws Exception {
        // The server's refusals of an unknown serial and a wrong password arrive as Throwables
        // carrying its message text.
        assertEquals("车架号不存在", ((Throwable) bind(vehicle("YD2019A9999999", "654321"))).getMessage());
        assertEquals("车架号密码错误", ((Throwable) bind(vehicle("YD2019A0000002", "000000"))).getMessage());
        assertEquals("YD2019A0000002", bind(vehicle("YD2019A0000002", "654321")));
        // With two vehicles bound, a third bind fails with a RetrofitError rather than a message,
        // and the list still holds two.
        assertTrue(bind(vehicle("YD2019A0000003", "111111")) instanceof RetrofitError);
        assertEquals(2, fetchBindedVehicles().size());
    }

    @Test
    public void unbindRemovesTheBinding() throws Exception {
        AtomicReference<Boolean> ok = new AtomicReference<>();
        // The binding to remove is read from the database, where signIn stored it.
        VehicleUtils.unbindVehicle(PersistUtils.getBindedVehicle("YD2019A0000001"), ok::set);
        Host.runUntil(() -> ok.get() != null);
        assertTrue(ok.get());
        assertTrue(fetchBindedVehicles().isEmpty());
    }

    @Test
    public void vehicleLocationIsConvertedToMapCoordinates() throws Exception {
        AtomicReference<LatLng> location = new AtomicReference<>();
        VehicleUtils.fetchVehicleLocation(location::set);
        Host.runUntil(() -> location.get() != null);
        // The server's position goes through ChangeGPS.transform before it reaches the callback,
        // and vehicleBean keeps the same converted latitude.
        assertEquals(ChangeGPS.transform(31.2304, 121.4737), location.get());
        assertEquals(location.get().latitude, VehicleUtils.vehicleBean.lat, 0);
    }

    @Test
    public void batteryStatusAndTodaysRideFiguresArePosted() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // The two fetches run together and each posts one event; the wait counts both, and the
        // loop below picks out the status event whichever order they came in.
        VehicleUtils.fetchVehicleStatusByCloud();
        VehicleUtils.fetchVehicleRidingStat();
        Host.runUntil(() -> events.received.size() == 2);
        EventBus.getDefault().unregister(events);
        FetchVehicleRTStatusEvent status = null;
        for (Object event : events.received) {
            if (event instanceof FetchVehicleRTStatusEvent) {
                status = (FetchVehicleRTStatusEvent) event;
            }
        }
        assertEquals(76, status.soc);
        assertEquals(38, status.strRemainingMileage);
        assertEquals(112, VehicleUtils.vehicleBean.batteryExchangeCount);
        // Today's figures come in metres, milliseconds and percent: 3200 m, 900000 ms (15 min) and
        // 3; the total of 27200 m is 27.2 km.
        assertEquals(3200, VehicleUtils.vehicleBean.todayDistance);
        assertEquals(900000, VehicleUtils.vehicleBean.todayTime);
        assertEquals(3, VehicleUtils.vehicleBean.todayCost);
        assertEquals(27200, VehicleUtils.vehicleBean.totalMileage);
    }

    @Test
    public void dayAndMonthFiguresSumTheRides() throws Exception {
        AtomicReference<FetchVehicleDriveDayDataResponse> day = new AtomicReference<>();
        AtomicReference<FetchVehicleDriveMonthDataResponse> month = new AtomicReference<>();
        VehicleUtils.fetchVehicleDriveDayState(day::set);
        VehicleUtils.fetchVehicleDriveMonthState(month::set);
        Host.runUntil(() -> day.get() != null && month.get() != null);
        // yesterday's two rides, and the one three days ago
        assertEquals(10600, day.get().mileageLastDay10, 0);
        assertEquals(2700000, day.get().timesLastDay10);
        assertEquals(8300, day.get().mileageLastDay08, 0);
        // last month: the seed's rides (start in ms from today's midnight, distance) that fall in it
        long midnight = Host.midnight().getTimeInMillis();
        Calendar from = Host.midnight();
        from.set(Calendar.DAY_OF_MONTH, 1);
        long to = from.getTimeInMillis();
        from.add(Calendar.MONTH, -1);
        // Offsets from today's midnight: 30 days back, 3 days back, yesterday 08:30, yesterday
        // 18:00 and today 00:30. The expected sum depends on the day the test runs, so it is
        // worked out here, not fixed.
        long[][] rides = {{-2592000000L, 5100}, {-259200000L, 8300}, {-55800000L, 6200}, {-21600000L, 4400}, {1800000L, 3200}};
        float lastMonth = 0;
        for (long[] ride : rides) {
            long begin = midnight + ride[0];
            // Only rides that start on or after the first of last month and before the first of
            // this month count; for example, yesterday's rides count only when today is the 1st.
            lastMonth += begin >= from.getTimeInMillis() && begin < to ? ride[1] : 0;
        }
        assertEquals(lastMonth, month.get().mileageLastDay10, 0);
    }

    @Test
    public void rideAndChargeHistoryComeInPagesNewestFirst() throws Exception {
        AtomicReference<List<FetchVehicleDriveHistoryResponse>> rides = new AtomicReference<>();
        AtomicReference<List<FetchVehicleBatteryHistoryResponse>> charges = new AtomicReference<>();
        VehicleUtils.fetchVehicleDriveHistoryState(rides::set, 0);
        VehicleUtils.fetchVehicleBatteryHistoryState(charges::set, 0);
        Host.runUntil(() -> rides.get() != null && charges.get() != null);
        // Page 0 holds all five seeded rides, newest first, so id 5 leads; the charge history has
        // two entries.
        assertEquals(5, rides.get().size());
        assertEquals(5, rides.get().get(0).id);
        assertEquals(12.8f, rides.get().get(0).speed, 0.01f);
        assertEquals(2, charges.get().size());
        assertEquals(35, charges.get().get(0).bsoc);

        rides.set(null);
        // Page 1 is past the end and comes back empty, not null, which ends the wait.
        VehicleUtils.fetchVehicleDriveHistoryState(rides::set, 1);
        Host.runUntil(() -> rides.get() != null);
        assertTrue(rides.get().isEmpty());
    }

    @Test
    public void geofenceIsSetThenReadBack() throws Exception {
        AtomicReference<Object[]> setting = new AtomicReference<>();
        // The callback receives success, on, latitude, longitude and distance, and the array keeps
        // them in that order.
        VehicleUtils.FetchGeofenceSettingCallback get = (ok, on, lat, lng, distance) -> setting.set(new Object[]{ok, on, lat, lng, distance});
        VehicleUtils.getGeofenceSetting(get);
        Host.runUntil(() -> setting.get() != null);
        // Before any fence is set, the read reports no success.
        assertFalse((Boolean) setting.get()[0]);

        AtomicReference<Boolean> set = new AtomicReference<>();
        VehicleUtils.setGeofence(set::set, 31.24, 121.48, 300, true);
        Host.runUntil(() -> set.get() != null);
        assertTrue(set.get());
        setting.set(null);
        VehicleUtils.getGeofenceSetting(get);
        Host.runUntil(() -> setting.get() != null);
        assertEquals(true, setting.get()[0]);
        assertEquals(true, setting.get()[1]);
        assertEquals(31.24, setting.get()[2]);
        assertEquals(300, setting.get()[4]);
    }

    @Test
    public void batteryAlarmIsSetThenReadBack() throws Exception {
        AtomicReference<Object[]> setting = new AtomicReference<>();
        // Holds success, on and level; the seeded alarm is off at level 20 before the set.
        VehicleUtils.FetchBatteryAlarmSettingCallback get = (ok, on, soc) -> setting.set(new Object[]{ok, on, soc});
        VehicleUtils.getBatterySetting(get);
        Host.runUntil(() -> setting.get() != null);
        assertEquals(false, setting.get()[1]);
        assertEquals(20, setting.get()[2]);

        AtomicReference<Boolean> set = new AtomicReference<>();
        VehicleUtils.setBatterySetting(set::set, 30, true);
        Host.runUntil(() -> set.get() != null);
        setting.set(null);
        VehicleUtils.getBatterySetting(get);
        Host.runUntil(() -> setting.get() != null);
        assertEquals(true, setting.get()[1]);
        assertEquals(30, setting.get()[2]);
    }

    @Test
    public void repairStoresNearAPointNearestFirst() throws Exception {
        AtomicReference<List<RepairStore>> stores = new AtomicReference<>();
        VehicleUtils.fetchMaintShopsByDistance(new LatLng(31.2304, 121.4737), 3, stores::set);
        Host.runUntil(() -> stores.get() != null);
        assertEquals(1, stores.get().size());
        assertEquals("上海市黄浦区西藏中路 268 号", stores.get().get(0).storeAddress);

        stores.set(null);
        // The same point with the third argument widened from 3 to 6 finds 3 stores instead of 1.
        VehicleUtils.fetchMaintShopsByDistance(new LatLng(31.2304, 121.4737), 6, stores::set);
        Host.runUntil(() -> stores.get() != null);
        assertEquals(3, stores.get().size());
    }
}
