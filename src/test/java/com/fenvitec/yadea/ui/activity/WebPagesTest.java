package com.fenvitec.yadea.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.fenvitec.yadea.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web pages open with the addresses handed to them: a map address in TencentNavActivity (the
 * service centre's pages in WebActivity: ServiceCenterFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void tencentMapPageOpensItsAddress() {
        // A plain activity is only the launcher, so the intent that jumpToTencentNavActivity
        // starts can be read back from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TencentNavActivity.jumpToTencentNavActivity(from, "http://map.vendor.example/store?id=7");
        // The page is built from exactly the intent that was started, so the address can reach it
        // only through that intent.
        TencentNavActivity page = Robolectric.buildActivity(TencentNavActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("http://map.vendor.example/store?id=7", shadowOf((WebView) page.findViewById(R.id.yadea_store)).getLastLoadedUrl());
    }
}
