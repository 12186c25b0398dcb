/*
 * Finds the back image, two text views and the alarm switch of a PowerStateActivity and stores
 * each in its field. It makes the back image, the alert-level text and the exchange-counter text
 * call onBack, showSettingValueDialog and showBatteryHistory. Unbind clears the four fields.
 */
package com.fenvitec.yadea.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.fenvitec.yadea.R;

public class PowerStateActivity$$ViewBinder<T extends PowerStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onBack'");
    target.mImgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // Debouncing listeners drop a tap that comes before the previous one is handled, so a quick
    // double tap on back calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.battery_alarm_setting_value, "field 'mTvSettingBatteryValue' and method 'showSettingValueDialog'");
    target.mTvSettingBatteryValue = (TextView) finder.castView(view, R.id.battery_alarm_setting_value, "field 'mTvSettingBatteryValue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showSettingValueDialog();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.battery_exchange_counter, "field 'mTvExchangeCounter' and method 'showBatteryHistory'");
    target.mTvExchangeCounter = (TextView) finder.castView(view, R.id.battery_exchange_counter, "field 'mTvExchangeCounter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showBatteryHistory();
      }
    });
    // The switch gets no listener here. PowerStateActivity attaches its checked-change listener
    // itself in onCreate, after asking for the stored setting.
    view = (View) finder.findRequiredView(source, R.id.battery_alarm_enabled, "field 'mBatteryAlarmSwitchButton'");
    target.mBatteryAlarmSwitchButton = (SwitchButton) finder.castView(view, R.id.battery_alarm_enabled, "field 'mBatteryAlarmSwitchButton'");
  }

  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTvSettingBatteryValue = null;
    target.mTvExchangeCounter = null;
    target.mBatteryAlarmSwitchButton = null;
  }
}
