/*
 * Connects a DashboardFragment to its inflated layout: bind looks up four required views by id,
 * stores each in the matching field of the target and gives each a click listener that forwards to
 * onClickDashboard. unbind clears the same four fields. ButterKnife.bind on the fragment reaches
 * this class through its name.
 */
package com.fenvitec.yadea.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvitec.yadea.R;

public class DashboardFragment$$ViewBinder<T extends DashboardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, putting the given description in its message, when the id is absent
    // from source, so a layout missing any of these four ids stops binding here.
    view = finder.findRequiredView(source, R.id.dashboard_layer_background, "field 'mImgDashboardBg' and method 'onClickDashboard'");
    target.mImgDashboardBg = finder.castView(view, R.id.dashboard_layer_background, "field 'mImgDashboardBg'");
    // The debouncing listener drops a repeat click that arrives before the first has been handled.
    // The same forwarding is repeated for every view, so a tap on either image or either text
    // reaches one handler, with the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDashboard(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dashboard_layer_progress, "field 'mImgDashboardProgress' and method 'onClickDashboard'");
    target.mImgDashboardProgress = finder.castView(view, R.id.dashboard_layer_progress, "field 'mImgDashboardProgress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDashboard(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dashboard_speed_value, "field 'mSpeed' and method 'onClickDashboard'");
    target.mSpeed = finder.castView(view, R.id.dashboard_speed_value, "field 'mSpeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDashboard(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dashboard_speed_value_unit, "field 'mSpeedUnit' and method 'onClickDashboard'");
    target.mSpeedUnit = finder.castView(view, R.id.dashboard_speed_value_unit, "field 'mSpeedUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDashboard(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind set, so the fragment keeps no references into a discarded view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.mImgDashboardBg = null;
    target.mImgDashboardProgress = null;
    target.mSpeed = null;
    target.mSpeedUnit = null;
  }
}
