/*
 * Drives the two light screens with synthetic touches and checks both directions: what each screen
 * writes to the connected BleService, and what it shows from the values that service reports. Each
 * test connects the service through Screens before building its activity, so any preset value is
 * already in place when the screen is set up. touch dispatches a single-pointer event straight to
 * a view, in that view's own coordinates.
 */
package com.fenvitec.yadea.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.bleyadeasmartbikelib.BleService;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.ui.view.ArcProgressStackView;
import com.fenvitec.yadea.ui.view.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LightScreensTest {

    @Test
    public void aColourPickedOnTheWheelIsTheScootersAndTheScreenShowsTheReportedOne() {
        // ambientColor is set before the screen is built, so it is the value the screen reads
        // during setup.
        BleService scooter = Screens.connectedBleService();
        scooter.ambientColor = Color.rgb(0x20, 0xC0, 0x40);
        EmotionLightActivity screen = Robolectric.buildActivity(EmotionLightActivity.class, EmotionLightActivity.newIntent()).setup().get();
        // the screen shows the colour the scooter reports
        ColorPicker picker = screen.findViewById(R.id.colorpicker);
        assertEquals(Color.rgb(0x20, 0xC0, 0x40), picker.getColor());

        // a drag on the wheel's ring to a third of the way round (blue), released there
        float centre = picker.getWidth() / 2f, radius = centre - 18 * picker.getResources().getDisplayMetrics().density;
        // The radius is the centre minus 18 dp, and the centre uses the width for both axes. Down
        // lands on the ring's rightmost point; the move then goes 120° round, with 0.866 being sin
        // 60°. For a 300-pixel picker at density 2: centre 150, radius 114, move to (93, 248.7).
        touch(picker, MotionEvent.ACTION_DOWN, centre + radius, centre);
        touch(picker, MotionEvent.ACTION_MOVE, centre - radius / 2, centre + radius * 0.866f);
        touch(picker, MotionEvent.ACTION_UP, centre - radius / 2, centre + radius * 0.866f);
        // Runs posted work so both the picker and the service have taken the new colour.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE, picker.getColor());
        assertEquals(Color.BLUE, scooter.ambientColor);
        // the label shows the colour, opaque
        TextView label = screen.findViewById(R.id.color_picked_value);
        // The label spells the colour as lowercase ARGB hex with full alpha: Color.BLUE,
        // 0xFF0000FF, reads "#ff0000ff", and the same colour is used for the text.
        assertEquals("#ff0000ff", label.getText().toString());
        assertEquals(Color.BLUE, label.getCurrentTextColor());
    }

    @Test
    public void hoursAndDelaySetOnTheScreenAreTheScootersEvenWhenItHadNoneSet() {
        BleService scooter = Screens.connectedBleService();
        SmartLightActivity screen = Robolectric.buildActivity(SmartLightActivity.class, SmartLightActivity.newIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArcProgressStackView rings = screen.findViewById(R.id.apsv);
        // One centre value serves both axes, so the rings view is treated as square.
        float centre = rings.getWidth() / 2f;

        // the scooter reported no hours (0xFF): the on-hour ring (inner, 1) at 6 o'clock is 12 h,
        // then the off-hour ring (outer, 0) at 9 o'clock is 18 h
        touch(rings, MotionEvent.ACTION_DOWN, centre, centre + rings.getWidth() / 3f);
        // The tap at (centre, centre + width/3) lies straight below the centre, on the inner ring;
        // for a 480-pixel view that point is (240, 400).
        touch(rings, MotionEvent.ACTION_UP, centre, centre + rings.getWidth() / 3f);
        shadowOf(Looper.getMainLooper()).idle();
        // At width*11/24 left of the centre, the touch falls just inside the outer edge (half the
        // width) on the outer ring; for 480 pixels, x = 240 − 220 = 20.
        touch(rings, MotionEvent.ACTION_DOWN, centre - rings.getWidth() * 11 / 24f, centre);
        touch(rings, MotionEvent.ACTION_UP, centre - rings.getWidth() * 11 / 24f, centre);
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar delay = screen.findViewById(R.id.smart_light_delay_seek);
        // A tap at the bar's middle moves the progress to about half. The test compares against
        // whatever progress results, not against a fixed number.
        touch(delay, MotionEvent.ACTION_DOWN, delay.getWidth() / 2f, delay.getHeight() / 2f);
        touch(delay, MotionEvent.ACTION_UP, delay.getWidth() / 2f, delay.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(12, scooter.lightOnHour);
        assertEquals(18, scooter.lightOffHour);
        assertEquals(delay.getProgress(), scooter.lightDelay);
        // the screen shows what the scooter answers
        assertEquals("12", ((TextView) screen.findViewById(R.id.start_time)).getText().toString());
        assertEquals("18", ((TextView) screen.findViewById(R.id.end_time)).getText().toString());
        assertEquals(String.valueOf(scooter.lightDelay), ((TextView) screen.findViewById(R.id.smart_light_delay_value)).getText().toString());
    }

    /**
     * Down, move and up events all come from this one helper with downTime 0 and no meta state.
     * Because dispatchTouchEvent is called on the view itself, x and y are relative to that view's
     * top-left corner.
     */
    private static void touch(android.view.View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }
}
