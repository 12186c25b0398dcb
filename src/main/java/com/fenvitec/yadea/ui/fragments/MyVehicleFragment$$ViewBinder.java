/*
 * Connects the vehicle summary screen's views to the fragment. Seven text labels and the
 * total-statistics panel are looked up by id and stored in fields, and three areas get click
 * listeners that call the fragment's handlers. Unbind clears the eight fields.
 */
package com.fenvitec.yadea.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvitec.yadea.R;

public class MyVehicleFragment$$ViewBinder<T extends MyVehicleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with that id,
    // so a missing id is reported by field name.
    view = finder.findRequiredView(source, R.id.my_vehicle_total_distance_value, "field 'mTvTotalRideDistance'");
    target.mTvTotalRideDistance = finder.castView(view, R.id.my_vehicle_total_distance_value, "field 'mTvTotalRideDistance'");
    view = finder.findRequiredView(source, R.id.my_vehicle_total_time_value, "field 'mTvTotalTimeValue'");
    target.mTvTotalTimeValue = finder.castView(view, R.id.my_vehicle_total_time_value, "field 'mTvTotalTimeValue'");
    view = finder.findRequiredView(source, R.id.my_vehicle_rank_value, "field 'mTvRankValue'");
    target.mTvRankValue = finder.castView(view, R.id.my_vehicle_rank_value, "field 'mTvRankValue'");
    view = finder.findRequiredView(source, R.id.my_vehicle_ride_distance, "field 'mTvTodayRideDistance'");
    target.mTvTodayRideDistance = finder.castView(view, R.id.my_vehicle_ride_distance, "field 'mTvTodayRideDistance'");
    view = finder.findRequiredView(source, R.id.my_vehicle_ride_time, "field 'mTvTodayRideTime'");
    target.mTvTodayRideTime = finder.castView(view, R.id.my_vehicle_ride_time, "field 'mTvTodayRideTime'");
    view = finder.findRequiredView(source, R.id.my_vehicle_battery_exchange_history, "field 'mTvBatteryExchangeHistory'");
    target.mTvBatteryExchangeHistory = finder.castView(view, R.id.my_vehicle_battery_exchange_history, "field 'mTvBatteryExchangeHistory'");
    view = finder.findRequiredView(source, R.id.my_vehicle_self_check, "field 'mTvSelfCheck'");
    target.mTvSelfCheck = finder.castView(view, R.id.my_vehicle_self_check, "field 'mTvSelfCheck'");
    // This view is both a field and a click target, so one lookup serves both and the description
    // names both.
    view = finder.findRequiredView(source, R.id.my_vehicle_total_stat_image, "field 'mTotalRideStat' and method 'onClickStat'");
    target.mTotalRideStat = finder.castView(view, R.id.my_vehicle_total_stat_image, "field 'mTotalRideStat'");
    // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself on the
    // main thread after the previous one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickStat();
      }
    });
    // The history area is looked up only to attach its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.my_vehicle_battery_exchange_history_area, "method 'onClickHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.device_status_area, "method 'onClickSelfCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Only this handler takes the clicked view, so p0 is passed through.
        target.onClickSelfCheck(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvTotalRideDistance = null;
    target.mTvTotalTimeValue = null;
    target.mTvRankValue = null;
    target.mTvTodayRideDistance = null;
    target.mTvTodayRideTime = null;
    target.mTvBatteryExchangeHistory = null;
    target.mTvSelfCheck = null;
    target.mTotalRideStat = null;
  }
}
