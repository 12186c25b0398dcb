/*
 * Robolectric tests of DriveStatActivity, each run after Screens.signIn. The statistics test first
 * fetches the month data directly through VehicleUtils. It then opens the activity and checks that
 * its labels and mileage chart show the same figures. The history test opens the activity on its
 * history page and waits for the rides and charges to load. It checks the first rows, then taps a
 * ride and follows the started intent into DataAnalysisActivity.
 */
package com.fenvitec.yadea.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.tboard.util.DateUtils;
import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.rest.model.response.FetchVehicleDriveMonthDataResponse;
import com.fenvitec.yadea.utils.VehicleUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import lecho.lib.hellocharts.view.LineChartView;

/** The ride statistics: the month figures the app server holds, and the ride and charge history. */
@RunWith(RobolectricTestRunner.class)
public class DriveStatActivityTest {

    @Before
    public void signIn() throws Exception {
        Screens.signIn();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void statisticsPageShowsTheMonthFiguresTheServerHolds() throws Exception {
        // The expected figures come from the same server call the activity makes; runUntil blocks
        // until the callback has stored them.
        AtomicReference<FetchVehicleDriveMonthDataResponse> server = new AtomicReference<>();
        VehicleUtils.fetchVehicleDriveMonthState(server::set);
        Host.runUntil(() -> server.get() != null);

        // newIntent(0) opens the page with the month figures; the other test's newIntent(1) opens
        // the history page.
        DriveStatActivity stat = Robolectric.buildActivity(DriveStatActivity.class, DriveStatActivity.newIntent(0)).setup().get();
        LineChartView mileage = (LineChartView) stat.findViewById(R.id.mileage_chart);
        // Waits for the chart to turn visible before any label is read.
        Host.runUntil(() -> mileage.getVisibility() == View.VISIBLE);
        View page = stat.getWindow().getDecorView();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        assertEquals(DateUtils.formatDate(lastMonth.getTimeInMillis(), DateUtils.YYYYMM), text(page, R.id.current_date));
        // Mileage is divided by 1000 and shown with one decimal in US format, so a value of 12345
        // would read 12.3.
        assertEquals(String.format(Locale.US, "%.1f", server.get().mileageLastDay10 / 1000), text(page, R.id.data_mileage));
        // Milliseconds become whole minutes, then hours and minutes with no zero padding on either
        // side of the comparison: 5,400,000 ms is 90 minutes, so 1:30.
        long minutes = server.get().timesLastDay10 / 60000;
        assertEquals(minutes / 60 + ":" + minutes % 60, text(page, R.id.data_time_hour) + ":" + text(page, R.id.data_time_minute));
        // the last ten months, last month last
        assertEquals(10, mileage.getLineChartData().getLines().get(0).getValues().size());
        // Index 8 is the ninth of the ten points, the month before last, scaled by 0.001f like the
        // mileage label.
        assertEquals(server.get().mileageLastDay09 * 0.001f, mileage.getLineChartData().getLines().get(0).getValues().get(8).getY(), 1e-6);
    }

    @Test
    public void historyPageListsRidesAndChargesAndARideOpensTheRideData() throws Exception {
        DriveStatActivity stat = Robolectric.buildActivity(DriveStatActivity.class, DriveStatActivity.newIntent(1)).setup().get();
        RecyclerView rides = ((SuperRecyclerView) stat.findViewById(R.id.ride_history)).getRecyclerView();
        RecyclerView charges = ((SuperRecyclerView) stat.findViewById(R.id.charge_history)).getRecyclerView();
        // Both lists must hold the server's five rides and two charges before any row is read.
        Host.runUntil(() -> rides.getAdapter().getItemCount() == 5 && charges.getAdapter().getItemCount() == 2);
        // Draining the main looper lays out the rows, so that findViewHolderForAdapterPosition can
        // find them.
        shadowOf(Looper.getMainLooper()).idle();
        // newest first: today's 00:30 ride, 3.2 km in 15 min; the charge two days ago from 35 % to 92 %
        View ride = rides.findViewHolderForAdapterPosition(0).itemView;
        // 1,800,000 ms after midnight is 00:30.
        assertEquals(DateUtils.formatDate(Host.midnight().getTimeInMillis() + 1800000, "yyyy-MM-dd HH:mm"), text(ride, R.id.history_time));
        // 3.2 km in a quarter hour gives 12.8 km/h.
        assertEquals("3.2 km · 12.8 km/h", text(ride, R.id.history_value));
        assertEquals("35% → 92%", text(charges.findViewHolderForAdapterPosition(0).itemView, R.id.history_value));

        // a ride opens the ride data of its day: yesterday's 18:00 ride, on a day of 4.4 and 6.2 km
        rides.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(stat).getNextStartedActivity();
        assertEquals(DataAnalysisActivity.class.getName(), opened.getComponent().getClassName());
        DataAnalysisActivity rideData = Robolectric.buildActivity(DataAnalysisActivity.class, opened).setup().get();
        View data = rideData.findViewById(R.id.scrollview_data);
        Host.runUntil(() -> data.getVisibility() == View.VISIBLE);
        // The day's two rides, 4.4 and 6.2 km, total 10.60, shown with two decimals.
        assertEquals("10.60", text(data, R.id.tv_total_distance));
    }
}
