/*
 * Robolectric tests of the service centre tab, driven through the MainScreen rule, which gives
 * each test the activity, clicks by view id and the intents the taps started. Most tiles are
 * checked by the WebActivity intent they start, with openedPage joining its url and title. The
 * community and nearby stores pages are also built, to check their title, loaded address and
 * script setting. The hotline test follows the call through the runtime permission request. The
 * rescue test feeds in a GPS fix and checks that it reaches the rescue address.
 */
package com.fenvitec.yadea.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.ui.MainScreen;
import com.fenvitec.yadea.ui.activity.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The service centre tab: its banner, and each tile's page in the web screen; the signed-in user is
 * the seed's 10001 with YD2019A0000001.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterFragmentTest {
    @Rule
    public final MainScreen screen = new MainScreen(2);

    /** The page the last tap opened: its address and title. */
    private String openedPage() {
        // Fails unless the intent from the last tap is for WebActivity; joining url and title lets
        // one assertEquals check both.
        Intent next = screen.nextStarted();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url") + " " + next.getStringExtra("title");
    }

    private View popupButton(int id) {
        // Each call taps the area again to open the popup, then looks the button up in the latest
        // popup window's content view.
        screen.click(R.id.check_real_area);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void bannerTurnsItsDotWithThePicture() {
        ViewPager banner = (ViewPager) screen.activity.findViewById(R.id.viewPager);
        ViewGroup dots = (ViewGroup) screen.activity.findViewById(R.id.viewGroup);
        // Three dots, one per banner picture.
        assertEquals(3, dots.getChildCount());
        banner.setCurrentItem(banner.getCurrentItem() + 1);
        // Idling lets the page change recolour the dots: the new page's dot turns white, and the
        // one it left turns grey, 0xFF9E9E9E.
        Screens.idle();
        int white = screen.activity.getResources().getColor(R.color.white);
        assertEquals(white, ((GradientDrawable) dots.getChildAt(1).getBackground()).getColor().getDefaultColor());
        assertEquals(0xFF9E9E9E, ((GradientDrawable) dots.getChildAt(0).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void tilesOpenTheirPagesInTheWebScreen() {
        screen.click(R.id.yadea_contact_us_area);
        assertEquals("http://app.vendor.example:8080/app/aftersales.html 常见问题", openedPage());
        screen.click(R.id.yadea_ack_area);
        assertEquals("http://www.vendor.example 官网商城", openedPage());
        screen.click(R.id.yadea_market_area);
        // No location has been fed in this test, so the nearby stores address carries 0.0 for both
        // coordinates.
        assertEquals("http://service.vendor.example/#/localStore?Lng=0.0&Lat=0.0 附近网点", openedPage());
        // The popup's camera item is the one that opens the online chat.
        popupButton(R.id.item_popupwindows_camera).performClick();
        assertEquals("https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SYS_NUM&source=2 在线客服", openedPage());

        screen.click(R.id.yadea_service_area);
        Intent community = screen.nextStarted();
        // The community page is built from its intent, to check the toolbar title and the address
        // its WebView loaded.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, community).setup().get();
        assertEquals("用户社区", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("forum.vendor.example", shadowOf(Screens.first(web.findViewById(R.id.webview), WebView.class)).getLastLoadedUrl());
        // the nearby stores page is the one opened without scripts
        screen.click(R.id.yadea_market_area);
        WebActivity market = Robolectric.buildActivity(WebActivity.class, screen.nextStarted()).setup().get();
        // Of these two pages, only nearby stores has JavaScript turned off; the community page has
        // it on.
        assertFalse(Screens.first(market.findViewById(R.id.webview), WebView.class).getSettings().getJavaScriptEnabled());
        assertTrue(Screens.first(web.findViewById(R.id.webview), WebView.class).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void hotlineIsCalledOnceThePermissionIsGranted() {
        // The popup's Photo item opens the hotline dialog, whose message is the number followed by
        // a newline.
        popupButton(R.id.item_popupwindows_Photo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("400-000-0000\n", MainScreen.texts(dialog.findViewById(android.R.id.message)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // Android asks the user first
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, screen.nextStarted().getAction());
        assertNull(screen.nextStarted());

        ShadowActivity.PermissionsRequest request = shadowOf(screen.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Granting CALL_PHONE through the activity's result callback is what starts the call; the
        // dialled number has its dashes removed.
        screen.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = screen.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void rescueCarriesTheUsersMobileTheVehicleAndThePhonesPlace() {
        // A fresh GPS fix at latitude 31.2, longitude 121.5, stamped with the current time, fed in
        // through the shadow LocationManager with the provider enabled.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) screen.activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(here);
        // Idling delivers the fix before the rescue tile is tapped.
        Screens.idle();
        screen.click(R.id.yadea_home_area);
        // Longitude comes before latitude, and uniqueKey is the user's mobile followed by the VIN;
        // the mobile is also sent alone as phone.
        assertEquals("https://service.vendor.example/?Lng=121.5&Lat=31.2&uniqueKey=13800000001YD2019A0000001"
                + "&phone=13800000001&VIN=YD2019A0000001 一键救援", openedPage());
    }
}
