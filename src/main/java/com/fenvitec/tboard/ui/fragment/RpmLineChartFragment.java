/*
 * Builds the RPM chart for the day its host screen shows. Each of the day's routes is walked in
 * order and its stored samples are appended to one list. The highest route maximum becomes the
 * chart's top, and the drawing is done by the speed chart's shared lineChart.
 */
package com.fenvitec.tboard.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.persistence.Route;
import com.fenvitec.yadea.persistence.RouteData;
import com.fenvitec.yadea.ui.activity.DataAnalysisActivity;
import com.fenvitec.yadea.utils.PersistUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The motor's RPM over the samples of the ride day its DataAnalysisActivity shows, as a line chart
 * from 0 to the day's top RPM.
 */
public class RpmLineChartFragment extends Fragment {

    public static RpmLineChartFragment getInstance() {
        return new RpmLineChartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Float> rpms = new ArrayList<>();
        float max = 0;
        // The host must be a DataAnalysisActivity or the cast throws. With no routes the list
        // stays empty and max stays 0. Samples run on across routes, so routes of 3 and 2 samples
        // give x 0 to 4.
        for (Route route : ((DataAnalysisActivity) getActivity()).getDayRoutes()) {
            max = Math.max(max, route.getMaxRpm());
            for (RouteData data : PersistUtils.getRouteDataList(route.getId())) {
                rpms.add((float) data.getRpm());
            }
        }
        return SpeedLineChartFragment.lineChart(getActivity(), rpms, max, getResources().getColor(R.color.rpm_line));
    }
}
