/*
 * Syncs the account's tracks from the server, then reads yesterday's routes and their samples back
 * from the database. The test waits for the sync to finish by watching for TrackSyncedEvent on
 * EventBus, so the sync listener must already have run when that event is delivered.
 */
package com.fenvitec.yadea.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.event.TrackSyncedEvent;
import com.fenvitec.yadea.persistence.Route;
import com.fenvitec.yadea.persistence.RouteData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;

/**
 * The ride data screen's job: the account's tracks come from the server into the database, and a
 * day's routes and their samples are read back by time.
 */
@RunWith(RobolectricTestRunner.class)
public class TracksInfoUtilsTest {

    public static class Synced {
        /**
         * Volatile because the event may be delivered on a thread other than the loop that polls
         * this field.
         */
        public volatile boolean done;

        public void onEvent(TrackSyncedEvent event) {
            done = true;
        }
    }

    @Test
    public void tracksAreSyncedThenReadBackByDay() throws Exception {
        LocalStorage.setAccountId(10001);
        Synced synced = new Synced();
        EventBus.getDefault().register(synced);
        AtomicReference<Boolean> remoteHasSynced = new AtomicReference<>();
        TracksInfoUtils.syncTracks(new TracksInfoUtils.SyncListener() {
            @Override
            public void Success(boolean remote) {
                remoteHasSynced.set(remote);
            }

            @Override
            public void Fail() {
                // Fail leaves null, and unboxing it in the assert below throws, so a failed sync
                // shows as an error.
                remoteHasSynced.set(null);
            }
        });
        Host.runUntil(() -> synced.done);
        EventBus.getDefault().unregister(synced);
        assertTrue(remoteHasSynced.get());

        Calendar day = Host.midnight();
        long today = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // yesterday: the 08:30 and 18:00 rides of the seed
        List<Route> routes = PersistUtils.getTimeSelectRoutes(day.getTimeInMillis(), today);
        assertEquals(2, routes.size());
        // 30600000 ms is 8 h 30 min after yesterday's midnight, so the earlier ride is listed
        // first.
        assertEquals(day.getTimeInMillis() + 30600000, (long) routes.get(0).getStartTime());
        assertEquals("10.60", TracksInfoUtils.getTracksDistance(routes));
        // Distance is shown in km with two decimals and time as hours and minutes: 45 min in all.
        assertEquals("00:45", TracksInfoUtils.getTracksTime(routes));
        List<RouteData> samples = PersistUtils.getRouteDataList(routes.get(0).getId());
        assertEquals(3, samples.size());
        assertEquals(4.8f, samples.get(1).getSpeed(), 0.001f);
    }
}
