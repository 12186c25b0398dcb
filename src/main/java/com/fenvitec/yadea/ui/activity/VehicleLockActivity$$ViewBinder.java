/*
 * Wires VehicleLockActivity's views and click handlers. bind looks up each required view by id and
 * stores two text views and three image views in the activity's fields. It also attaches
 * debouncing listeners that pass clicks on the lock, alarm, engine, img_back and open_sit views to
 * the matching activity methods. unbind clears the five view fields, and the listeners stay
 * attached to the views.
 */
package com.fenvitec.yadea.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvitec.yadea.R;

public class VehicleLockActivity$$ViewBinder<T extends com.fenvitec.yadea.ui.activity.VehicleLockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asdfa1, "field 'afd1'");
    target.afd1 = finder.castView(view, R.id.asdfa1, "field 'afd1'");
    view = finder.findRequiredView(source, R.id.asdfa2, "field 'afd2'");
    target.afd2 = finder.castView(view, R.id.asdfa2, "field 'afd2'");
    // A single lookup serves both the mImgLock field and its click listener, so the image and the
    // handler go on the same view. The description string names both, for the error raised when
    // the view is missing.
    view = finder.findRequiredView(source, R.id.vehicle_lock, "field 'mImgLock' and method 'setLocked'");
    target.mImgLock = finder.castView(view, R.id.vehicle_lock, "field 'mImgLock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLocked();
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_alarm, "field 'mImgAlarm' and method 'setAlarm'");
    target.mImgAlarm = finder.castView(view, R.id.vehicle_alarm, "field 'mImgAlarm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAlarm();
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_engine, "field 'mImgEngine' and method 'startEngine'");
    target.mImgEngine = finder.castView(view, R.id.vehicle_engine, "field 'mImgEngine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEngine();
      }
    });
    // The img_back and open_sit views are looked up only to attach listeners, so no field is
    // assigned and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.open_sit, "method 'OnClickOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickOpen();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.afd1 = null;
    target.afd2 = null;
    target.mImgLock = null;
    target.mImgAlarm = null;
    target.mImgEngine = null;
  }
}
