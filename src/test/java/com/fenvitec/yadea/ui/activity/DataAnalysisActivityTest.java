package com.fenvitec.yadea.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.event.TrackSyncedEvent;
import com.fenvitec.yadea.ui.fragments.MapFragment;
import com.fenvitec.yadea.utils.LocalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import de.greenrobot.event.EventBus;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * The ride data by day: the account's rides synced from the app server, shown for the day picked
 * on the day strip (the month and year strips pick the month and year), and nothing for a day
 * without rides.
 */
@RunWith(RobolectricTestRunner.class)
public class DataAnalysisActivityTest {
    private DataAnalysisActivity screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private List<PointValue> chart(int id) {
        FragmentManager fragments = screen.getSupportFragmentManager();
        // Only the first line of the chart is read. A value's index is the sample's position in
        // the ride.
        return ((LineChartView) fragments.findFragmentById(id).getView()).getLineChartData().getLines().get(0).getValues();
    }

    /** Taps the entry at this position of the strip shown. */
    private void pick(int position) {
        RecyclerView strip = (RecyclerView) screen.findViewById(R.id.recyclerHorizontalView);
        // A holder exists only for a bound row, so the strip is scrolled and laid out before the
        // lookup.
        strip.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ridesShowForTheDayPickedAndADayWithoutRidesShowsNone() throws Exception {
        // The rides the sync fetches belong to this account.
        LocalStorage.setAccountId(10001);
        screen = Robolectric.buildActivity(DataAnalysisActivity.class).setup().get();
        View data = screen.findViewById(R.id.scrollview_data);
        // The data view turns visible only once the day's rides have arrived.
        Host.runUntil(() -> data.getVisibility() == View.VISIBLE);
        // today: the seed's 00:30 ride, 3.2 km in 15 min, samples of 0, 4.1 and 0 m/s at 0, 250, 0 rpm
        assertEquals("14.8", text(R.id.tv_max_speed));
        // The average is the mean of the three samples in km/h: (0 + 14.76 + 0) / 3 = 4.92. The
        // maximum is 4.1 m/s × 3.6 = 14.76, shown to one decimal as 14.8.
        assertEquals("4.92", text(R.id.tv_avg_speed));
        assertEquals("3.20", text(R.id.tv_total_distance));
        assertEquals("00:15", text(R.id.tv_total_time));
        // The chart keeps the unrounded km/h value of the second sample.
        assertEquals(14.76f, chart(R.id.speed_chart).get(1).getY(), 0.001f);
        assertEquals(250f, chart(R.id.run_chart).get(1).getY(), 0);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.map_fragment) instanceof MapFragment);
        // another sync's reload counts the day's speeds once
        EventBus.getDefault().post(new TrackSyncedEvent());
        assertEquals("4.92", text(R.id.tv_avg_speed));

        // ten days away from today, this month: no rides (a day sits at its number plus 2)
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // This stays inside the month. If today is past 15 the day is at least 6, otherwise at
        // most 25. For example, today 20 gives day 10, at position 12.
        pick((today > 15 ? today - 10 : today + 10) + 2);
        assertEquals(View.GONE, data.getVisibility());

        // the month strip: a month next to this one stays picked, then this month; then today
        // again on the day strip
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        screen.findViewById(R.id.week_gather).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Month is 1-based. The neighbour is the previous month, or February when this month is
        // January.
        int next = month > 1 ? month - 1 : 2;
        // The month strip uses the same offset of 2 as the day strip.
        pick(next + 2);
        assertEquals(next, screen.getCurrentMonth());
        pick(month + 2);
        screen.findViewById(R.id.day_gather).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(today + 2);
        assertEquals(View.VISIBLE, data.getVisibility());
        assertEquals("3.20", text(R.id.tv_total_distance));

        // the year strip: 2013 to 2019, where only 2016 is offered
        screen.findViewById(R.id.month_gather).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(3);
        assertEquals(2016, screen.getCurrentYear());
    }
}
