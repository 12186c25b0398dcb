/*
 * Shows a list of speeds as a line chart. The values and the y-axis top travel in the fragment's
 * arguments. lineChart turns any value list into the chart, and the RPM chart reuses it with its
 * own values and colour.
 */
package com.fenvitec.tboard.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvitec.yadea.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * A ride day's speeds in km/h, sample after sample, as a line chart from 0 to the day's top speed
 * (DataAnalysisActivity).
 */
public class SpeedLineChartFragment extends Fragment {
    private static final String SPEEDS = "speeds";
    private static final String MAX = "max";

    /**
     * Storing the list in the arguments Bundle lets the fragment rebuild the same chart when the
     * system recreates it.
     */
    public static SpeedLineChartFragment getInstance(ArrayList<Float> speeds, float max) {
        Bundle args = new Bundle();
        args.putSerializable(SPEEDS, speeds);
        args.putFloat(MAX, max);
        SpeedLineChartFragment fragment = new SpeedLineChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return lineChart(getActivity(), (List<Float>) getArguments().getSerializable(SPEEDS),
                getArguments().getFloat(MAX), getResources().getColor(R.color.speed_line));
    }

    /** The values at x 0, 1, 2 ..., the y axis from 0 to max. */
    static LineChartView lineChart(Context context, List<Float> values, float max, int color) {
        // X is the sample index, so values [3, 5, 4] become points (0,3), (1,5), (2,4).
        List<PointValue> points = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            points.add(new PointValue(i, values.get(i)));
        }
        LineChartData data = new LineChartData(Collections.singletonList(new Line(points).setColor(color).setHasPoints(false)));
        data.setAxisXBottom(new Axis());
        data.setAxisYLeft(new Axis().setHasLines(true));
        LineChartView chart = new LineChartView(context);
        chart.setLineChartData(data);
        // Starts from the extent the chart computed from the points, keeping its x range, then
        // pins y to 0..max. With max 10 the y axis runs 0 to 10 whatever the values are.
        Viewport viewport = new Viewport(chart.getMaximumViewport());
        viewport.bottom = 0;
        viewport.top = max;
        chart.setMaximumViewport(viewport);
        // Setting the current viewport too makes the chart open showing that whole range.
        chart.setCurrentViewport(viewport);
        return chart;
    }
}
