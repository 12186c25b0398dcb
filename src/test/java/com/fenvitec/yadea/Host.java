package com.fenvitec.yadea;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvitec.yadea.standin.AppServer;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper (where Retrofit and RxVolley deliver their answers) until a condition
 * holds, for at most five seconds.
 */
public class Host {
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            // The assertion comes before each round, so the whole wait stays within 5 s of real
            // time.
            assertTrue("no answer within 5 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper until the app server stand-in has had no new request for a while: the
     * app's calls have settled (for at most five seconds).
     */
    public static void quiet() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        int answered;
        do {
            assertTrue("the app's calls go on for 5 s", System.currentTimeMillis() < end);
            // The count is taken before 20 rounds of about 10 ms each. The loop ends once a round
            // of about 200 ms brings no new answer.
            answered = AppServer.get().answered();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } while (answered != AppServer.get().answered());
    }

    /** Today's local midnight, the origin of the app server seed's ride times. */
    public static Calendar midnight() {
        // Calendar.getInstance uses the default time zone, so this is local midnight.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
