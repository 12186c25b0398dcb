/*
 * Shows riding statistics for one selected day: it loads that day's routes and speed samples from
 * local storage, displays maximum and average speed, total distance and time, and places speed,
 * RPM and map fragments. The date comes from the RIDE_TIME extra or defaults to today, kept in
 * fields where 0 means not yet chosen. onCreate shows a progress dialog and syncs tracks, then
 * data loads either from the sync callback or from the later TrackSyncedEvent; a
 * DateSelectedChangeEvent reloads it. Each load runs initVar first, because getTracksData only
 * adds to the speed totals.
 */
package com.fenvitec.yadea.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.tboard.ui.event.DateSelectedChangeEvent;
import com.fenvitec.tboard.ui.fragment.RpmLineChartFragment;
import com.fenvitec.tboard.ui.fragment.SpeedLineChartFragment;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.event.TrackSyncedEvent;
import com.fenvitec.yadea.persistence.Route;
import com.fenvitec.yadea.persistence.RouteData;
import com.fenvitec.yadea.ui.fragments.DayGatherFragment;
import com.fenvitec.yadea.ui.fragments.MapFragment;
import com.fenvitec.yadea.ui.fragments.MonthGatherFragment;
import com.fenvitec.yadea.ui.fragments.YearGatherFragment;
import com.fenvitec.yadea.utils.LogUtils;
import com.fenvitec.yadea.utils.PersistUtils;
import com.fenvitec.yadea.utils.TracksInfoUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataAnalysisActivity extends ActivityBase implements View.OnClickListener {

    private final String TAG = DataAnalysisActivity.class.getSimpleName();
    /** The begin time (ms) of the ride whose day opens first; without it, today opens. */
    public static final String RIDE_TIME = "ride_time";
    @Bind(R.id.month_gather)
    public TextView tv_year;
    @Bind(R.id.week_gather)
    public TextView tv_month;
    @Bind(R.id.day_gather)
    public TextView tv_day;
    @Bind(R.id.back)
    public ImageView img_back;

    @Bind(R.id.tv_max_speed)
    public TextView maxSpeed;
    @Bind(R.id.tv_avg_speed)
    public TextView averageSpeed;
    @Bind(R.id.tv_total_distance)
    public TextView totalDistance;
    @Bind(R.id.tv_total_time)
    public TextView totalTime;
    @Bind(R.id.scrollview_data)
    public ScrollView scrollViewData;

    /**
     * Every speed sample of the selected day in km/h, in route order, passed to the speed chart.
     */
    private ArrayList<Float> speedValues;
    /**
     * Running maximum and sum in km/h; initVar resets them to 0 before each load.
     */
    private float maxSpeedNum;
    private float totalSpeedNum;
    private float averageSpeedNum;

    /**
     * Routes returned for the range from the selected day's midnight to the next midnight; the map
     * fragment receives this list.
     */
    private List<Route> dayRoutes;
    /**
     * Selected date. month is 1-based here (July is 7), and 0 in any of the three fields means
     * unset, so the getters fill in today's value.
     */
    private int year;
    private int month;
    private int day;
    private ProgressDialog mProgressDialog;

    /**
     * Static reference to the latest created instance; it is cleared in onDestroy.
     */
    private static DataAnalysisActivity mInstance;

    public static int getSystemYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    public static int getSystemMonth() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);//从0开始
        return month;
    }

    public static int getSystemDay() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * Returns null before any instance is created and after the latest one is destroyed.
     */
    public static DataAnalysisActivity getInstance() {
        return mInstance;
    }

    /** The routes of the selected day, as last loaded (the RPM chart draws their samples). */
    public List<Route> getDayRoutes() {
        return dayRoutes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_analysis);
        // Published before any fragment is added or any data is loaded.
        mInstance = this;
        ButterKnife.bind(this);
        // Registered before the sync starts, so a TrackSyncedEvent arriving during the sync
        // reaches this activity.
        EventBus.getDefault().register(this);
        // 0 is the default when the extra is missing, which leaves the date fields unset so the
        // getters pick today.
        long rideTime = getIntent().getLongExtra(RIDE_TIME, 0);
        if (rideTime != 0) {
            Calendar ride = Calendar.getInstance();
            ride.setTimeInMillis(rideTime);
            setCurrentYear(ride.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based; adding 1 stores July as 7, and getTracksData subtracts
            // it again.
            setCurrentMonth(ride.get(Calendar.MONTH) + 1);
            setCurrentDay(ride.get(Calendar.DAY_OF_MONTH));
        }
        addFragment();
        initView();
        // Zeroes the speed totals before the first load.
        initVar();
        mProgressDialog = new ProgressDialog(this);
        String message = getResources().getString(R.string.is_sync_track_list);
        mProgressDialog.setMessage(message);
        // Tapping outside the dialog does not dismiss it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        // The dialog is dismissed here only when remote_has_synced is false. Otherwise it is
        // dismissed in the TrackSyncedEvent handler; Fail loads the local data and dismisses it.
        TracksInfoUtils.syncTracks(new TracksInfoUtils.SyncListener() {
            @Override
            public void Success(boolean remote_has_synced) {
                //当前能用的track 数据是最新的
                if (!remote_has_synced) {
                    //获取运动数据数据：时间、最大速度等
                    if (getTracksData()) {
                        scrollViewData.setVisibility(View.VISIBLE);
                        //初始化车速折线图
                        initSpeedChart();
                        //初始化RPM折线图
                        initRunChart();
                        //初始化地图
                        initMap();
                    } else {
                        scrollViewData.setVisibility(View.GONE);
                    }

                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void Fail() {
                Success(false);
            }
        });
    }


    /**
     * EventBus delivers onEventMainThread methods on the main thread. This handler reloads the
     * selected day and closes the dialog from onCreate.
     */
    public void onEventMainThread(TrackSyncedEvent trackSyncedEvent) {
        LogUtils.d(TAG, "TrackSyncedEvent：");
        // Needed because getTracksData adds to the totals rather than resetting them.
        initVar();
        //获取运动数据数据：时间、最大速度等
        if (getTracksData()) {
            scrollViewData.setVisibility(View.VISIBLE);
            //初始化车速折线图
            initSpeedChart();
            //初始化RPM折线图
            initRunChart();
            //初始化地图
            initMap();
        } else {
            scrollViewData.setVisibility(View.GONE);
        }

        mProgressDialog.dismiss();
    }


    /**
     * Opens on the day view: highlights the day tab and shows DayGatherFragment in data_fragment.
     */
    public void addFragment() {
        tv_day.setBackgroundColor(getResources().getColor(R.color.white));
        FragmentTransaction ftx = getSupportFragmentManager().beginTransaction();
        ftx.replace(R.id.data_fragment, DayGatherFragment.getInstance());
        ftx.addToBackStack(null);
        ftx.commit();
    }

    public void initView() {
        tv_day.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        // Only the day tab is ever marked selected; onClick changes backgrounds, not the selected
        // state.
        tv_day.setSelected(true);
    }

    /**
     * 初始化车速折线图
     */
    public void initSpeedChart() {
        FragmentTransaction ftx = getSupportFragmentManager().beginTransaction();
        // Receives the samples and maximum computed by the last getTracksData call.
        SpeedLineChartFragment speedLineChartFragment = SpeedLineChartFragment.getInstance(speedValues, maxSpeedNum);
        ftx.replace(R.id.speed_chart, speedLineChartFragment);
        ftx.addToBackStack(null);
        ftx.commit();
    }

    /**
     * 初始化RPM折线图
     */
    public void initRunChart() {
        FragmentTransaction ftx = getSupportFragmentManager().beginTransaction();
        ftx.replace(R.id.run_chart, RpmLineChartFragment.getInstance());
        ftx.addToBackStack(null);
        ftx.commit();
    }

    /**
     * 初始化地图
     */
    public void initMap() {
        FragmentTransaction ftx = getSupportFragmentManager().beginTransaction();
        ftx.replace(R.id.map_fragment, MapFragment.getInstance(dayRoutes));
        ftx.addToBackStack(null);
        ftx.commit();
    }

    @Override
    public void onClick(View v) {
        // The transaction is begun before the switch; for an id not listed it is never committed.
        FragmentTransaction ftx = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            // month_gather is the tv_year tab and opens the year summary; week_gather and
            // day_gather open the month and day summaries. The chosen tab turns white and the
            // other two nocolor.
            case R.id.month_gather:
                tv_year.setBackgroundColor(getResources().getColor(R.color.white));
                tv_month.setBackgroundColor(getResources().getColor(R.color.nocolor));
                tv_day.setBackgroundColor(getResources().getColor(R.color.nocolor));
                ftx.replace(R.id.data_fragment, YearGatherFragment.getInstance());
                ftx.addToBackStack(null);
                ftx.commit();
                break;
            case R.id.week_gather:

                tv_year.setBackgroundColor(getResources().getColor(R.color.nocolor));
                tv_month.setBackgroundColor(getResources().getColor(R.color.white));
                tv_day.setBackgroundColor(getResources().getColor(R.color.nocolor));
                ftx.replace(R.id.data_fragment, MonthGatherFragment.getInstance());
                ftx.addToBackStack(null);
                ftx.commit();
                break;
            case R.id.day_gather:

                tv_year.setBackgroundColor(getResources().getColor(R.color.nocolor));
                tv_month.setBackgroundColor(getResources().getColor(R.color.nocolor));
                tv_day.setBackgroundColor(getResources().getColor(R.color.white));
                ftx.replace(R.id.data_fragment, DayGatherFragment.getInstance());
                ftx.addToBackStack(null);
                ftx.commit();

                break;
        }
    }

    @OnClick(R.id.back)
    public void dataBack() {
        finish();
    }

    /**
     * 初始化变量
     */
    private void initVar() {

        // Resets only the speed fields; the date stays as it is, and getTracksData rebuilds
        // speedValues itself.
        maxSpeedNum = 0;
        totalSpeedNum = 0;
        averageSpeedNum = 0;
    }

    /**
     * Loads the selected day: converts the stored 1-based month back to Calendar's zero-based
     * form, fetches routes between that day's midnight and the next, converts each stored speed
     * from m/s to km/h, tracks maximum and sum, and writes the four text views. The views are
     * filled even when no route exists; the result, true only when at least one route was found,
     * tells callers whether to show the data area.
     */
    public boolean getTracksData() {
        int selectYear = getCurrentYear();
        int selectMonth = getCurrentMonth() - 1;
        int selectDay = getCurrentDay();
        //获取当前月份当天的时间戳
        long startTime = getTime(selectYear, selectMonth, selectDay);
        // Passing day + 1 past the end of a month rolls over, because Calendar normalises
        // out-of-range values: 31 January plus one becomes 1 February.
        long endTime = getTime(selectYear, selectMonth, selectDay + 1);
        dayRoutes = new ArrayList<>();
        dayRoutes = PersistUtils.getTimeSelectRoutes(startTime, endTime);
        speedValues = new ArrayList<>();
        //从数据库获取当天的运动数据
        for (Route routeItem : dayRoutes) {
            long routeItemId = routeItem.getId();
            //获取当前month天所有运动数据
            List<RouteData> dayDatas = PersistUtils.getRouteDataList(routeItemId);
            //取出每条数据的速度
            for (int j = 0; j < dayDatas.size(); j++) {
                //米每秒转换成千米每小时
                float trackDataSpeed = dayDatas.get(j).getSpeed().floatValue();
                // Example: 5 m/s * 3.6 = 18 km/h.
                double v = trackDataSpeed * 3.6;
                speedValues.add((float) v);
                // maxSpeedNum starts from 0 after initVar, so the day's maximum is never below 0.
                if (maxSpeedNum < (float) v) {
                    maxSpeedNum = (float) v;
                }
                totalSpeedNum += (float) v;
            }
        }
        //计算平均速度
        averageSpeedNum = totalSpeedNum / speedValues.size();
        //设置当天数据
        maxSpeed.setText(formatSpeed(maxSpeedNum));
        averageSpeed.setText(formatSpeed(averageSpeedNum));
        totalDistance.setText(TracksInfoUtils.getTracksDistance(dayRoutes));
        totalTime.setText(TracksInfoUtils.getTracksTime(dayRoutes));


        // Checked after the views are set, so an empty day still shows a zero maximum and whatever
        // the distance and time helpers return for an empty list.
        if (dayRoutes.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns local midnight of the given date; selectMonth is zero-based.
     */
    private long getTime(int selectYear, int selectMonth, int selectDay) {
        Calendar date = Calendar.getInstance();//取时间
        // clear() drops the current time of day and milliseconds that getInstance fills in;
        // without it, the range would start at the current clock time instead of midnight.
        date.clear();
        date.set(selectYear, selectMonth, selectDay);
        return date.getTimeInMillis();
    }

    /**
     * Picks decimals by magnitude: below 10, two places (9.876 gives "9.88"); below 100, one place
     * (45.67 gives "45.7"); otherwise none (123.4 gives "123"). It formats the average as well as
     * the maximum. NaN fails every comparison and keeps the initial "0".
     */
    private String formatSpeed(float maxSpeedNum) {
        String distance_result = "0";

        if (maxSpeedNum < 10) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数
            distance_result = decimalFormat.format(maxSpeedNum);
        } else if (maxSpeedNum >= 10 && maxSpeedNum < 100) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");//格式化小数
            distance_result = decimalFormat.format(maxSpeedNum);
        } else if (maxSpeedNum >= 100) {
            DecimalFormat decimalFormat = new DecimalFormat("0");//格式化小数
            distance_result = decimalFormat.format(maxSpeedNum);
        }

        return distance_result;
    }

    /**
     * 获取年
     */
    public int getCurrentYear() {
        // The first call caches the current year, so the selected year stays fixed afterwards,
        // even across midnight.
        if (year == 0) {
            year = getSystemYear();
        }
        return year;
    }

    public void setCurrentYear(int year) {
        this.year = year;
    }

    /**
     * 获取月
     */
    public int getCurrentMonth() {
        if (this.month == 0) {
            //getSystemMonth() 如果今天是7月，返回的是6；
            this.month = getSystemMonth() + 1;
        }
        return month;
    }

    /**
     * Expects 1 to 12; 0 makes the next getCurrentMonth fall back to the current month.
     */
    public void setCurrentMonth(int month) {
        this.month = month;
    }

    /**
     * 获取日
     */
    public int getCurrentDay() {
        if (this.day == 0) {
            //getSystemDay() 如果今天是16号，返回的是16；
            this.day = getSystemDay();
        }
        return day;
    }

    public void setCurrentDay(int day) {
        this.day = day;
    }


    /**
     * Reloads the data area for the date now held in the fields; unlike the TrackSyncedEvent
     * handler, it leaves the progress dialog alone.
     */
    public void onEventMainThread(DateSelectedChangeEvent dateSelectedChangeEvent) {
        initVar();
        if (getTracksData()) {
            scrollViewData.setVisibility(View.VISIBLE);
            //初始化车速折线图
            initSpeedChart();
            //初始化RPM折线图
            initRunChart();
            //初始化地图
            initMap();
        } else {
            scrollViewData.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(DataAnalysisActivity.this);
        // Cleared only if the field still points at this activity, so destroying an older instance
        // does not null a newer one's reference.
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
