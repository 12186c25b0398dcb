package com.fenvitec.yadea.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.fenvitec.yadea.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web pages open with the addresses handed to them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void tencentMapPageOpensItsAddress() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TencentNavActivity.jumpToTencentNavActivity(from, "http://map.vendor.example/store?id=7");
        Intent opened = shadowOf(from).getNextStartedActivity();
        TencentNavActivity page = Robolectric.buildActivity(TencentNavActivity.class, opened).setup().get();
        assertEquals("http://map.vendor.example/store?id=7", shadowOf((WebView) page.findViewById(R.id.yadea_store)).getLastLoadedUrl());
    }
}
