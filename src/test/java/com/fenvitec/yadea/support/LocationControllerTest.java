package com.fenvitec.yadea.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's location, given to Android for the run: taken once at the app's start, once for a
 * listener, and followed while tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationControllerTest {
    /**
     * The application's own location manager, so a fix simulated here is what the app's location
     * client reads.
     */
    private final ShadowLocationManager phone = shadowOf((LocationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    private final List<AMapLocation> fixes = new ArrayList<>();
    /**
     * Keeps every fix delivered to the listener, in the order it arrived.
     */
    private final AMapLocationListener listener = fixes::add;

    /** A second later, the phone is here. */
    private void moveTo(double lat, double lng) {
        // Moving the clock a second first gives each fix a later time and elapsed realtime than
        // the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        phone.simulateLocation(fix);
        // Runs what the fix posted to the main looper, so listeners have it before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        // Destroys the client so that no client or listener carries into the next test.
        LocationController.destroyLocationClient();
    }

    @Test
    public void phoneLocationReachesListenersOnceAndWhileTracking() {
        // This fix comes before any listener is registered, so only the start can have taken it.
        moveTo(31.2304, 121.4737);
        // the app's start took it: the client the route screen asks
        assertEquals(31.2304, GlobalContext.getLocationClient().getLastKnownLocation().getLatitude(), 1e-9);
        assertEquals("31.2304,121.4737", LocationController.getLocationString());

        LocationController.startLocationClientOnce(listener);
        moveTo(31.24, 121.48);
        // The once-listener gets exactly one fix. It is the one the client already held (longitude
        // 121.4737), not the move made after it started.
        assertEquals(1, fixes.size());
        assertEquals(121.4737, fixes.get(0).getLongitude(), 1e-9);

        fixes.clear();
        LocationController.startTracking(listener);
        moveTo(31.25, 121.49);
        moveTo(31.26, 121.50);
        LocationController.stopTracking(listener);
        moveTo(31.27, 121.51);
        // the newest fix when tracking began, then each move until it stopped
        assertEquals(3, fixes.size());
        assertEquals(31.26, fixes.get(2).getLatitude(), 1e-9);
    }
}
