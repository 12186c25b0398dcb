/*
 * Connects a DriveDataMonth fragment's eleven view fields to the views inside a given root, and
 * later drops them again. bind looks up each resource id in source through the Finder, casts the
 * result to the field's type and assigns it straight onto the target, so those fields cannot be
 * private. unbind sets the same eleven fields back to null.
 */
package com.fenvitec.yadea.drivedata;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;

import lecho.lib.hellocharts.view.LineChartView;

public class DriveDataMonth$$ViewBinder<T extends DriveDataMonth> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView throws if the id is absent from source, then
   * castView throws if the view has the wrong type. The quoted field name only appears in those
   * exception messages. A failure partway leaves the fields before it already assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_date, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.current_date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.data_mileage, "field 'mileageView'");
    target.mileageView = finder.castView(view, R.id.data_mileage, "field 'mileageView'");
    view = finder.findRequiredView(source, R.id.data_time_hour, "field 'timeHourView'");
    target.timeHourView = finder.castView(view, R.id.data_time_hour, "field 'timeHourView'");
    view = finder.findRequiredView(source, R.id.data_time_minute, "field 'timeMinuteView'");
    target.timeMinuteView = finder.castView(view, R.id.data_time_minute, "field 'timeMinuteView'");
    view = finder.findRequiredView(source, R.id.data_power, "field 'powerView'");
    target.powerView = finder.castView(view, R.id.data_power, "field 'powerView'");
    view = finder.findRequiredView(source, R.id.data_average_speed, "field 'avSpeedView'");
    target.avSpeedView = finder.castView(view, R.id.data_average_speed, "field 'avSpeedView'");
    view = finder.findRequiredView(source, R.id.data_cost, "field 'costView'");
    target.costView = finder.castView(view, R.id.data_cost, "field 'costView'");
    view = finder.findRequiredView(source, R.id.scroll_container, "field 'scrollViewContainer'");
    target.scrollViewContainer = finder.castView(view, R.id.scroll_container, "field 'scrollViewContainer'");
    view = finder.findRequiredView(source, R.id.mileage_chart, "field 'mileageChart'");
    target.mileageChart = finder.castView(view, R.id.mileage_chart, "field 'mileageChart'");
    view = finder.findRequiredView(source, R.id.speed_chart, "field 'speedChart'");
    target.speedChart = finder.castView(view, R.id.speed_chart, "field 'speedChart'");
    view = finder.findRequiredView(source, R.id.power_chart, "field 'powerChart'");
    target.powerChart = finder.castView(view, R.id.power_chart, "field 'powerChart'");
  }

  /**
   * Nulls the fields in the same order bind filled them. After this call the target holds no views
   * from the bound layout, and any later use of them dereferences null.
   */
  @Override public void unbind(T target) {
    target.dateView = null;
    target.mileageView = null;
    target.timeHourView = null;
    target.timeMinuteView = null;
    target.powerView = null;
    target.avSpeedView = null;
    target.costView = null;
    target.scrollViewContainer = null;
    target.mileageChart = null;
    target.speedChart = null;
    target.powerChart = null;
  }
}
