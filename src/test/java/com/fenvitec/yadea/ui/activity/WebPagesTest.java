package com.fenvitec.yadea.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.ui.MainScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web pages open with the addresses handed to them: the service centre's in WebActivity
 * (AgentWeb), a map address in TencentNavActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Rule
    public final MainScreen screen = new MainScreen(2);

    @Test
    public void serviceCentrePageOpensItsAddress() {
        screen.click(R.id.yadea_contact_us_area);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, screen.nextStarted()).setup().get();
        WebView page = Screens.first(web.findViewById(R.id.webview), WebView.class);
        assertEquals("http://app.vendor.example:8080/app/aftersales.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void tencentMapPageOpensItsAddress() {
        TencentNavActivity.jumpToTencentNavActivity(screen.activity, "http://map.vendor.example/store?id=7");
        TencentNavActivity page = Robolectric.buildActivity(TencentNavActivity.class, screen.nextStarted()).setup().get();
        assertEquals("http://map.vendor.example/store?id=7", shadowOf((WebView) page.findViewById(R.id.yadea_store)).getLastLoadedUrl());
    }
}
