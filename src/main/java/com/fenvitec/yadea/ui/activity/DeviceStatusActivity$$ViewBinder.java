/*
 * Looks up the four views a DeviceStatusActivity needs from the source and stores each in the
 * matching field with its expected type. Unbind clears those same fields so the activity no longer
 * holds the views.
 */
package com.fenvitec.yadea.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.ui.view.CircularStatusView;
import com.fenvitec.yadea.ui.widget.TreeView;

public class DeviceStatusActivity$$ViewBinder<T extends DeviceStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning nothing when the id is absent, and castView
    // fails when the view has another type. The quoted text names the field in either failure
    // message.
    view = (View) finder.findRequiredView(source, R.id.device_state_btn_check, "field 'mBtnCheck'");
    target.mBtnCheck = (Button) finder.castView(view, R.id.device_state_btn_check, "field 'mBtnCheck'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
    target.mImgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'mImgBack'");
    view = (View) finder.findRequiredView(source, R.id.device_state_view, "field 'mDeviceStateView'");
    target.mDeviceStateView = (CircularStatusView) finder.castView(view, R.id.device_state_view, "field 'mDeviceStateView'");
    view = (View) finder.findRequiredView(source, R.id.device_state_list_view, "field 'mDeviceStateListView'");
    target.mDeviceStateListView = (TreeView) finder.castView(view, R.id.device_state_list_view, "field 'mDeviceStateListView'");
  }

  /**
   * Only fields are cleared here, because bind attaches no listeners.
   */
  @Override public void unbind(T target) {
    target.mBtnCheck = null;
    target.mImgBack = null;
    target.mDeviceStateView = null;
    target.mDeviceStateListView = null;
  }
}
