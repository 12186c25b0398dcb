/*
 * Shows a month-scale drive summary: a header with mileage, driving time, average speed, battery
 * use and a derived cost figure, plus line charts for mileage, speed and battery over ten monthly
 * points. onCreateView binds the views, labels the header with the previous month, zeroes the
 * header and starts one fetch through VehicleUtils. On a non-null response the callback stores the
 * header totals and writes them. It then rebuilds the ten month labels and draws each chart,
 * reusing field lists for axis labels and points that are cleared on every rebuild.
 */
package com.fenvitec.yadea.drivedata;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvitec.tboard.util.DateUtils;
import com.fenvitec.tboard.util.NumberUtils;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.rest.model.response.FetchVehicleDriveMonthDataResponse;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.utils.FormatUtils;
import com.fenvitec.yadea.utils.VehicleUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

@SuppressWarnings("deprecation")
public class DriveDataMonth extends Fragment {

    private final String TAG = DriveDataMonth.class.getSimpleName();

    /**
     * The bound view fields are package-private because the binder assigns them directly. They
     * stay null until onCreateView calls ButterKnife.bind.
     */
    @Bind(R.id.current_date)
    TextView dateView;

    @Bind(R.id.data_mileage)
    TextView mileageView;
    @Bind(R.id.data_time_hour)
    TextView timeHourView;
    @Bind(R.id.data_time_minute)
    TextView timeMinuteView;
    @Bind(R.id.data_power)
    TextView powerView;
    @Bind(R.id.data_average_speed)
    TextView avSpeedView;
    @Bind(R.id.data_cost)
    TextView costView;

    @Bind(R.id.scroll_container)
    ScrollView scrollViewContainer;

    @Bind(R.id.mileage_chart)
    LineChartView mileageChart;
    @Bind(R.id.speed_chart)
    LineChartView speedChart;
    @Bind(R.id.power_chart)
    LineChartView powerChart;

    /**
     * Holds ten month labels, oldest first. getMonthValues rebuilds them, and each chart copies
     * them into its axis values by index.
     */
    ArrayList<String> xAxisDate = new ArrayList<>();

    //顶部数据 总里程 行车时间 平均车速 电池消耗 绿色消费
    private float mTotalMileage = 0;
    /**
     * Raw driving time from the response. setTopTable divides it by 1000 and then by 60 in long
     * arithmetic, so the header shows whole minutes.
     */
    private long mTotalTime = 0;
    private float mTotalBatteryCost = 0;
    private int mAverageSpeed = 0;
    private float mGreenCost = 0;

    //折线图数据
    private static final int LINE_COLOR = GlobalContext.getGlobalContext().getResources().getColor(R.color.yadea_altitude_chart_color);
    /**
     * These lists persist across fetches. The fill helpers clear each one before refilling it, so
     * a second fetch replaces the old values rather than appending to them.
     */
    private List<PointValue> mMileagePointValues = new ArrayList<>();
    private List<AxisValue> mMileageAxisValues = new ArrayList<>();

    private List<PointValue> mSpeedPointValues = new ArrayList<>();
    private List<AxisValue> mSpeedAxisValues = new ArrayList<>();

    private List<PointValue> mPowerPointValues = new ArrayList<>();
    private List<AxisValue> mPowerAxisValues = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_drive_data_month, null);
        // Binding must happen before the fields are touched below; the overscroll setup and
        // resetTopTable would hit null views otherwise.
        ButterKnife.bind(this, view);

        OverScrollDecoratorHelper.setUpOverScroll(scrollViewContainer);
        // header date
        Calendar calendar = Calendar.getInstance();
        // Steps back one month so the header names the previous month. Calendar rolls the year, so
        // January yields December of the previous year.
        calendar.add(Calendar.MONTH, -1);

        dateView.setText(DateUtils.formatDate(calendar.getTimeInMillis(), DateUtils.YYYYMM));

        // Shows zeros until the fetch callback writes real values; a null response leaves the
        // zeros in place.
        resetTopTable();

        // 拉取状态
        fetchData();

        return view;
    }


    private void fetchData() {
        // Only onSuccess is handled, so the header and charts change only when a non-null response
        // arrives.
        VehicleUtils.fetchVehicleDriveMonthState(new VehicleUtils.FetchVehicleDriveMonthStateListener() {
            @Override
            public void onSuccess(FetchVehicleDriveMonthDataResponse response) {
                if (response != null) {
                    // The header totals come from the tenth entry of each ten-value series, the
                    // same values drawn at the rightmost chart point under the previous month's
                    // label.
                    mTotalBatteryCost = response.socLastDay10;
                    mTotalMileage = response.mileageLastDay10;
                    mTotalTime = response.timesLastDay10;

                    mAverageSpeed = FormatUtils.formatSpeed(response.speedLastDay10);

                    // With km = mileage × 0.001, cost = 0.7 × km + km² / time × 2, and zero time
                    // skips the division and gives 0. For mileage 10000 and time 3600000: 7 + 100
                    // / 3600000 × 2 ≈ 7.00006, which is shown as 7.0.
                    mGreenCost = mTotalTime == 0 ? 0 : (float)((mTotalMileage * 0.001 * 0.7) + Math.pow(mTotalMileage * 0.001, 2) / mTotalTime * 2);

                    setTopTable();
                    // Labels must be built before the charts, because each chart copies xAxisDate
                    // into its axis values. xAxisDate is cleared first, so a second successful
                    // fetch rebuilds the same ten labels.
                    getMonthValues();
                    initMileageChart(response);
                    initSpeedChart(response);
                    initPowerChart(response);
                }
            }
        });
    }

    private void resetTopTable() {
        setTopTableData(0, 0, 0, 0, 0);
    }

    /**
     * totalTime is already in minutes here. FormatUtils.formatTimeHourMinute splits it into the
     * hour and minute shown in separate views, and greenCost goes through getData for one decimal
     * place.
     */
    private void setTopTableData(float totalMileage, int totalTime, float averageSpeed, float batteryCost, double greenCost) {
        mileageView.setText(String.valueOf(NumberUtils.formatNumber(totalMileage)));

        FormatUtils.TimeHourMinute time = FormatUtils.formatTimeHourMinute(totalTime);
        timeHourView.setText(String.valueOf(time.hour));
        timeMinuteView.setText(String.valueOf(time.minute));

        avSpeedView.setText(String.valueOf(NumberUtils.formatNumber(averageSpeed)));

        powerView.setText(String.valueOf(NumberUtils.formatNumber(batteryCost)));

        costView.setText(getData(greenCost));
    }

    /**
     * The pattern 0.0 keeps at least one integer digit and exactly one fraction digit, so 12.345
     * becomes 12.3 and 0 becomes 0.0. The decimal separator follows the default locale.
     */
    public static String getData(double mile) {
        DecimalFormat df = new DecimalFormat("0.0");
        double dd = mile;

        return df.format(dd);
    }

    private void setTopTable() {
        // Converts units before display. Mileage 12500 becomes 12.5, and time 5400000 becomes
        // 5400000 / 1000 / 60 = 90 minutes, with any remainder dropped by integer division.
        setTopTableData(mTotalMileage/1000, (int)((mTotalTime/1000)/60), mAverageSpeed, mTotalBatteryCost, mGreenCost);
    }

    /**
     * Fills xAxisDate with exactly ten month numbers ending at the previous month, wrapping back
     * through December when needed.
     */
    private void getMonthValues(){
        xAxisDate.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);

        int currentMonth = calendar.get(Calendar.MONTH)+1;
        // From October on, all ten months fit in one year: for 10 the labels run 1 to 10, and for
        // 12 they run 3 to 12.
        if (currentMonth >= 10){
            for (int i = (currentMonth - 9); i <= currentMonth; i++){
                xAxisDate.add(String.valueOf(i)+"月");
            }
        } else {
            // Otherwise the first 10 - month labels come from the end of the previous year. For
            // month 3, index starts at 7 and yields 6 through 12, then 1 through 3 follow, ten
            // labels in all.
            int index = 10 - currentMonth;
            for (;index > 0; index--){
                xAxisDate.add(String.valueOf(12 - index + 1)+"月");
            }
            for (int i = 1; i <= currentMonth; i++){
                xAxisDate.add(String.valueOf(i)+"月");
            }
        }
    }

    private void initMileageChart(FetchVehicleDriveMonthDataResponse response){

        ArrayList<Float> yData = new ArrayList<>();
        // Mileage values are scaled by 0.001, the same factor the header applies, so the chart and
        // the header use one unit.
        yData.add(response.mileageLastDay01 * 0.001f);
        yData.add(response.mileageLastDay02 * 0.001f);
        yData.add(response.mileageLastDay03 * 0.001f);
        yData.add(response.mileageLastDay04 * 0.001f);
        yData.add(response.mileageLastDay05 * 0.001f);
        yData.add(response.mileageLastDay06 * 0.001f);
        yData.add(response.mileageLastDay07 * 0.001f);
        yData.add(response.mileageLastDay08 * 0.001f);
        yData.add(response.mileageLastDay09 * 0.001f);
        yData.add(response.mileageLastDay10 * 0.001f);

        getAxisLables(xAxisDate, mMileageAxisValues);
        getAxisPoints(yData, mMileagePointValues);
        // The largest of the ten values sets the top of the vertical range in initLineChart.
        initLineChart(mMileagePointValues, mMileageAxisValues, mileageChart, Collections.max(yData));
    }

    private void initSpeedChart(FetchVehicleDriveMonthDataResponse response){
        ArrayList<Float> yData = new ArrayList<>();
        // Speed values are plotted as received, whereas the header passes the tenth one through
        // FormatUtils.formatSpeed.
        yData.add(response.speedLastDay01);
        yData.add(response.speedLastDay02);
        yData.add(response.speedLastDay03);
        yData.add(response.speedLastDay04);
        yData.add(response.speedLastDay05);
        yData.add(response.speedLastDay06);
        yData.add(response.speedLastDay07);
        yData.add(response.speedLastDay08);
        yData.add(response.speedLastDay09);
        yData.add(response.speedLastDay10);


        getAxisLables(xAxisDate, mSpeedAxisValues);
        getAxisPoints(yData, mSpeedPointValues);
        initLineChart(mSpeedPointValues, mSpeedAxisValues, speedChart, Collections.max(yData));
    }

    private void initPowerChart(FetchVehicleDriveMonthDataResponse response){

        ArrayList<Float> yData = new ArrayList<>();
        yData.add(response.socLastDay01);
        yData.add(response.socLastDay02);
        yData.add(response.socLastDay03);
        yData.add(response.socLastDay04);
        yData.add(response.socLastDay05);
        yData.add(response.socLastDay06);
        yData.add(response.socLastDay07);
        yData.add(response.socLastDay08);
        yData.add(response.socLastDay09);
        yData.add(response.socLastDay10);

        getAxisLables(xAxisDate, mPowerAxisValues);
        getAxisPoints(yData, mPowerPointValues);
        initLineChart(mPowerPointValues, mPowerAxisValues, powerChart, Collections.max(yData));
    }

    /**
     * The point and axis lists are passed in and kept as fields; they are cleared and refilled on
     * each fetch.
     */
    private void initLineChart(List<PointValue> mPointValues, List<AxisValue> mAxisValues, LineChartView mLineChartView, float mMaxValue){

        mLineChartView.setVisibility(View.VISIBLE);

        Line line = new Line(mPointValues).setColor(LINE_COLOR).setCubic(false);

        List<Line> lines = new ArrayList<>();
        // Points are hidden, so the circle shape only matters if points are turned back on. The
        // area below the line is filled, and a value label shows only for a selected point.
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(true);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(false);

        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.WHITE);
        axisX.setTextSize(8);
        // Axis labels sit at x = 0 to 9, the same indexes used for the points, so label i lines up
        // with value i.
        axisX.setValues(mAxisValues);
        data.setAxisXBottom(axisX);
        axisX.setHasTiltedLabels(false);

        Axis axisY = new Axis();
        axisY.setTextColor(Color.WHITE);
        axisY.setTextSize(8);
        data.setAxisYLeft(axisY);

        mLineChartView.setInteractive(true);
        mLineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        mLineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        mLineChartView.setLineChartData(data);
        mLineChartView.setVisibility(View.VISIBLE);

        // Fixes the range to x from 0 to 9, one unit per month, and y from 0 to the largest value
        // plus 10 of headroom; a maximum of 42.5 gives a top of 52.5. Setting it as both the
        // maximum and the current viewport stops zooming out from going past it.
        Viewport v = new Viewport(mLineChartView.getMaximumViewport());
        v.bottom = 0;
        v.top = mMaxValue + 10;
        v.left = 0;
        v.right= 9;
        mLineChartView.setMaximumViewport(v);
        mLineChartView.setCurrentViewport(v);

        mLineChartView.setZoomLevelWithAnimation(20f, 0f, 1);
    }

    //设置x轴的显示标签
    private void getAxisLables(ArrayList<String> values, List<AxisValue> mAxisValues){
        // Clearing first makes repeated fetches replace the previous labels. Each label's x value
        // is its index in the list.
        mAxisValues.clear();
        for(int i=0;i<values.size();i++){
            mAxisValues.add(new AxisValue(i).setLabel(values.get(i)));
        }
    }

    //图表的每个点的显示
    private void getAxisPoints(ArrayList<Float> values, List<PointValue> mPointValues){
        // Points follow the same clear-then-fill pattern, with value i placed at x = i.
        mPointValues.clear();
        for(int i=0;i<values.size();i++){
            mPointValues.add(new PointValue(i, values.get(i)));
        }
    }
}
