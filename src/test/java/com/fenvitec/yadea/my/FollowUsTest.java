/*
 * Walks from the settings screen into Follow us and through three of its link screens. open clicks
 * a row, checks which activity that click started and builds it. assertQrOpens long-presses the QR
 * image and expects a VIEW intent whose data is that screen's link. The mall screen's picture is
 * loaded asynchronously, so the test polls until a drawable appears.
 */
package com.fenvitec.yadea.my;

import static com.fenvitec.yadea.Screens.open;
import static com.fenvitec.yadea.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Follow us (a settings row): the after-sale service and contact links as QR codes that a long press
 * reads and opens, the mall's and the homepage's pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUsTest {

    /**
     * linkId is a string resource id that is resolved through the link screen itself, so the
     * expected URL comes from the same resources the screen uses. The intent is read right after
     * the press, without idling the looper.
     */
    private static void assertQrOpens(YadeaLinkActivity link, int linkId) {
        ((ImageView) link.findViewById(R.id.image_qr)).performLongClick();
        Intent browse = shadowOf(link).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(link.getString(linkId), browse.getDataString());
    }

    @Test
    public void followUsShowsItsCodes() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, SettingActivity.newIntent()).setup().get();
        FollowUsActivity follow = open(setting, R.id.follow_us_item, FollowUsActivity.class);
        YadeaLinkActivity afterSale = open(follow, R.id.yadea_after_sale_service, YadeaLinkActivity.class);
        // The screen's target label carries the title of the row that opened it.
        assertEquals(follow.getString(R.string.yadea_after_sale_service), text(afterSale, R.id.target));
        assertQrOpens(afterSale, R.string.yadea_after_sale_service_link);
        assertQrOpens(open(follow, R.id.contact_us, YadeaLinkActivity.class), R.string.contact_us_link);

        ImageView mall = (ImageView) open(follow, R.id.yadea_mall, YadeaLinkActivity.class).findViewById(R.id.image_qr);
        // Each round advances 20 ms of virtual time and also sleeps 20 ms of real time; 100 rounds
        // cap the wait at about two seconds of wall time, after which the assertion fails.
        for (int i = 0; i < 100 && mall.getDrawable() == null; i++) { // Picasso, once the picture is sized
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNotNull(mall.getDrawable());
    }
}
