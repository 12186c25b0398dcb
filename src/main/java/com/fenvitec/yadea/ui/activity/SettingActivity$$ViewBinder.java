/*
 * Connects the twelve clickable rows of the settings screen to their handlers on the target
 * activity when bind runs. Each row gets a DebouncingOnClickListener, which drops rapid repeat
 * clicks before calling the handler. Each lookup uses findRequiredView, whose description string
 * names the handler in the error raised when the id is not in the layout. The handlers are
 * package-private, so this binder must stay in the activity's package.
 */
package com.fenvitec.yadea.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvitec.yadea.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for each lookup; only the listener keeps a reference, and
   * it holds the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This id must match the one in the handler's OnClick annotation on SettingActivity; a removed
    // id fails at bind time.
    view = finder.findRequiredView(source, R.id.bind_vehicles_setting, "method 'clickBindVehicles'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBindVehicles();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_setting, "method 'clickProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.power_state_life, "method 'clickBatterySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBatterySetting();
      }
    });
    view = finder.findRequiredView(source, R.id.geofence_setting_item, "method 'clickGeofence'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGeofence();
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_lock_item, "method 'clickVehicleLock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVehicleLock();
      }
    });
    view = finder.findRequiredView(source, R.id.device_status_item, "method 'clickDeviceStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDeviceStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_mode_item, "method 'clickVehicleMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVehicleMode();
      }
    });
    view = finder.findRequiredView(source, R.id.message_item, "method 'clickMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.follow_us_item, "method 'clickFollowUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFollowUs();
      }
    });
    view = finder.findRequiredView(source, R.id.about_item, "method 'clickAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.manage_card, "method 'clickCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCard();
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  /**
   * Nothing is undone because bind stores no fields on the target; the listeners stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
  }
}
