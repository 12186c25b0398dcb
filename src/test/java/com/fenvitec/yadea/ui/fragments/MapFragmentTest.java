/*
 * Checks that MapFragment draws each stored route as a line by rendering its map and scanning
 * pixels. ride saves a route with two samples through PersistUtils and returns it. routeColumns
 * hosts a MapFragment built from those routes, takes a map screenshot and reduces the middle pixel
 * row to a pattern of route-coloured and other runs. Native graphics mode is needed so the
 * screenshot holds real pixels.
 */
package com.fenvitec.yadea.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.fenvitec.yadea.persistence.Route;
import com.fenvitec.yadea.persistence.RouteData;
import com.fenvitec.yadea.utils.PersistUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A day's routes drawn on the map from their stored samples. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapFragmentTest {
    /**
     * A pixel counts as route line only if it has exactly this ARGB value; edge pixels with any
     * other value count as background.
     */
    private static final int ROUTE_LINE = 0xFFFF6F00;

    private static Route ride(double lat, double lng, double toLat, double toLng) {
        // The second constructor argument is "t" plus the start latitude, so the two rides below
        // differ in it.
        Route route = new Route(null, "t" + lat, "", 0L, 1L, 100L, 1f, 1, "");
        // The two samples are saved with this route, one at time 0 and one at time 1.
        PersistUtils.saveRoute(route, new ArrayList<>(Arrays.asList(
                new RouteData(null, null, 0L, lat, lng, 1f, 1), new RouteData(null, null, 1L, toLat, toLng, 1f, 1))));
        return route;
    }

    /** The columns of the map's picture along its middle row that the route line colours. */
    private static String routeColumns(List<Route> routes) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapFragment fragment = MapFragment.getInstance(routes);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets work posted to the main thread run before the screenshot is taken.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap[] shot = new Bitmap[1];
        ((TextureMapView) fragment.getView()).getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                // shot[0] is read right after getMapScreenShot returns, so the screenshot has to
                // be delivered inside that call, or shot[0] stays null.
                shot[0] = bitmap;
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
            }
        });
        StringBuilder columns = new StringBuilder();
        int y = shot[0].getHeight() / 2;
        for (int x = 0; x < shot[0].getWidth(); x++) {
            columns.append(shot[0].getPixel(x, y) == ROUTE_LINE ? '#' : '.');
        }
        // Runs are collapsed, so the width of a line doesn't matter: for example "..###....##.."
        // becomes ".#.#.".
        return columns.toString().replaceAll("\\.+", ".").replaceAll("#+", "#");
    }

    @Test
    public void eachRouteIsALineThroughItsSamples() {
        // two rides running north to south, side by side: the camera holds both, so the middle
        // row crosses two lines
        assertEquals(".#.#.", routeColumns(Arrays.asList(ride(31.24, 121.47, 31.22, 121.47), ride(31.24, 121.49, 31.22, 121.49))));
        // With no routes, the whole row is background.
        assertEquals(".", routeColumns(new ArrayList<>()));
    }
}
