/*
 * Connects VehicleStatusFragment to its status layout. bind finds eleven views by id and casts
 * them into the fragment's fields. It also attaches click listeners to six views that forward to
 * the fragment's handlers. Four views serve as both a field and a click target, and the two
 * history views share one handler. unbind nulls the same eleven fields.
 */
package com.fenvitec.yadea.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;

// Generated code from Butter Knife. Do not modify!
public class VehicleStatusFragment$$ViewBinder<T extends com.fenvitec.yadea.ui.fragments.VehicleStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted description when the id is missing, so every id
    // listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.today_vehicle_status_value, "field 'mTvTodayVehicleStatusValue'");
    target.mTvTodayVehicleStatusValue = finder.castView(view, R.id.today_vehicle_status_value, "field 'mTvTodayVehicleStatusValue'");
    // One lookup serves both the field and its listener, which is why the description names both.
    view = finder.findRequiredView(source, R.id.power_remain_value, "field 'mTvPowerRemainValue' and method 'onClickBatterStatus'");
    target.mTvPowerRemainValue = finder.castView(view, R.id.power_remain_value, "field 'mTvPowerRemainValue'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Handlers declared without a View parameter are called without p0; those that declare one
        // receive the clicked view.
        target.onClickBatterStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.power_remain_icon, "field 'mImgBattery'");
    target.mImgBattery = finder.castView(view, R.id.power_remain_icon, "field 'mImgBattery'");
    view = finder.findRequiredView(source, R.id.total_distance_value, "field 'mTvRestDistanceValue'");
    target.mTvRestDistanceValue = finder.castView(view, R.id.total_distance_value, "field 'mTvRestDistanceValue'");
    // The click target is the range icon, not the distance text above it.
    view = finder.findRequiredView(source, R.id.total_distance_icon, "field 'mImgBatteryRestDistance' and method 'onClickMile'");
    target.mImgBatteryRestDistance = finder.castView(view, R.id.total_distance_icon, "field 'mImgBatteryRestDistance'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMile(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.today_weather_value, "field 'mTvTodayWeather'");
    target.mTvTodayWeather = finder.castView(view, R.id.today_weather_value, "field 'mTvTodayWeather'");
    view = finder.findRequiredView(source, R.id.today_weather_icon, "field 'mImgTodayWeatherIcon'");
    target.mImgTodayWeatherIcon = finder.castView(view, R.id.today_weather_icon, "field 'mImgTodayWeatherIcon'");
    view = finder.findRequiredView(source, R.id.search_icon, "field 'mImgSearchIcon' and method 'onClickSearch'");
    target.mImgSearchIcon = finder.castView(view, R.id.search_icon, "field 'mImgSearchIcon'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drive_distance_value, "field 'mTvTodayDistanceValue'");
    target.mTvTodayDistanceValue = finder.castView(view, R.id.drive_distance_value, "field 'mTvTodayDistanceValue'");
    view = finder.findRequiredView(source, R.id.power_cost_value, "field 'mTvTodayPowerCostValue'");
    target.mTvTodayPowerCostValue = finder.castView(view, R.id.power_cost_value, "field 'mTvTodayPowerCostValue'");
    // Uses the same field-plus-listener pattern, with the names exactly as declared in the
    // fragment.
    view = finder.findRequiredView(source, R.id.enenene, "field 'enenen' and method 'OnClickasdf'");
    target.enenen = finder.castView(view, R.id.enenene, "field 'enenen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickasdf();
      }
    });
    // history_data_txt and history_data_img each get their own listener instance, but both call
    // onClickHistoryData, so either view opens the same screen.
    view = finder.findRequiredView(source, R.id.history_data_txt, "method 'onClickHistoryData'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickHistoryData();
      }
    });
    view = finder.findRequiredView(source, R.id.history_data_img, "method 'onClickHistoryData'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickHistoryData();
      }
    });
  }

  /**
   * Listeners attached in bind are left on their views; only the eleven field references are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.mTvTodayVehicleStatusValue = null;
    target.mTvPowerRemainValue = null;
    target.mImgBattery = null;
    target.mTvRestDistanceValue = null;
    target.mImgBatteryRestDistance = null;
    target.mTvTodayWeather = null;
    target.mImgTodayWeatherIcon = null;
    target.mImgSearchIcon = null;
    target.mTvTodayDistanceValue = null;
    target.mTvTodayPowerCostValue = null;
    target.enenen = null;
  }
}
