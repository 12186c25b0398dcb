package com.fenvitec.tboard.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.Constants;
import com.fenvitec.yadea.ui.activity.MainActivity;
import com.fenvitec.yadea.utils.LocalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The launch advertisement: the app server stand-in's ad (3 plays) fetched and stored, shown at a
 * start while its policy allows, its link on a tap, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowActivityTest {

    /** The app's start as a new run begins it: the launcher, the LAUNCHER of the manifest. */
    private static AdShowActivity launch(boolean newRun) {
        if (newRun) {
            AdvertiseManager.getInstance().setAppState(AdvertiseManager.AppState.FROM_LAUNCH);
            AdvertiseManager.getInstance().setAppState(AdvertiseManager.AppState.FROM_LAUNCH);
        }
        return Robolectric.buildActivity(AdShowActivity.class).setup().get();
    }

    private static Intent assertOpens(android.app.Activity from, Class<?> screen) {
        // This takes the started intent off the queue, so each start can be checked only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void storedAdShowsAtLaunchWhilePolicyAllowsAndATapOpensItsLink() throws Exception {
        // an older ad is stored; the server's replaces it
        LocalStorage.setAdModel(new AdModel("0", null, null, 1));
        AdvertiseManager.getInstance().downloadAdvertise();
        // The wait ends once the server's ad, id "1", has replaced the stored ad with id "0".
        Host.runUntil(() -> "1".equals(LocalStorage.getAdModel().id));

        AdShowActivity ad = launch(true);
        ImageView picture = (ImageView) ad.findViewById(R.id.big_pic);
        assertTrue(picture.isClickable());
        // Showing at launch used one of the server ad's 3 plays: 3 - 1 = 2.
        assertEquals(2, LocalStorage.getAdModel().playCount);
        // Picasso's download, and the frames that size the picture
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            // Idling the main looper alone is not enough; the sleep lets Picasso's worker finish.
            // The wait is at most 100 rounds, about 2 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNotNull(picture.getDrawable());
        picture.performClick();
        AdDetailActivity detail = Robolectric.buildActivity(AdDetailActivity.class, assertOpens(ad, AdDetailActivity.class)).setup().get();
        // The detail page's address is built from the ad's id.
        assertEquals(Constants.BASE_URI + "/ad/1.html", shadowOf((WebView) detail.findViewById(R.id.ad_detail_web)).getLastLoadedUrl());
        detail.finish();
        assertOpens(detail, MainActivity.class);

        // started again in the same run: not shown, the countdown goes on to the main screen
        AdShowActivity again = launch(false);
        assertFalse(again.findViewById(R.id.big_pic).isClickable());
        // 5 s covers the launch screen's countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertOpens(again, MainActivity.class);

        // a new run once its plays are used up: not shown
        AdvertiseManager.getInstance().decreasePlayCount();
        AdvertiseManager.getInstance().decreasePlayCount();
        assertFalse(launch(true).findViewById(R.id.big_pic).isClickable());
    }
}
