/*
 * Connects VehicleSelfCheckActivity's view fields and click handlers to the views of its inflated
 * layout. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on target. For clickable ids it also attaches a listener that calls back into the
 * activity: the result prompt and the result icon both call onClickResult, the OK icon calls
 * OnClickResultIcon, and the back button is wired without a field. unbind clears the fields that
 * bind set, so those fields must not be read after it.
 */
package com.fenvitec.yadea.selfcheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.ui.view.CircularStatusView;

public class VehicleSelfCheckActivity$$ViewBinder<T extends VehicleSelfCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout is set, because every lookup is required: ButterKnife's
   * findRequiredView fails with an error quoting the description string when an id is missing. A
   * layout lacking any of these ids therefore stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vehicle_self_check_button, "field 'mProgressBar'");
    // castView casts the found view to the declared field type. Here the ring shown while checking
    // is a CircularStatusView bound to the self-check button id, so changing that view's class in
    // the layout makes this cast fail.
    target.mProgressBar = finder.castView(view, R.id.vehicle_self_check_button, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.vehicle_status_check_progress, "field 'mTvProgress'");
    target.mTvProgress = finder.castView(view, R.id.vehicle_status_check_progress, "field 'mTvProgress'");
    view = finder.findRequiredView(source, R.id.vehicle_result_prompt, "field 'mTvResult' and method 'onClickResult'");
    target.mTvResult = finder.castView(view, R.id.vehicle_result_prompt, "field 'mTvResult'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClickResult once. target is final so the listener can still call
    // it later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickResult();
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_status_item_1, "field 'mImgStatusItem1'");
    target.mImgStatusItem1 = finder.castView(view, R.id.vehicle_status_item_1, "field 'mImgStatusItem1'");
    view = finder.findRequiredView(source, R.id.vehicle_status_item_2, "field 'mImgStatusItem2'");
    target.mImgStatusItem2 = finder.castView(view, R.id.vehicle_status_item_2, "field 'mImgStatusItem2'");
    view = finder.findRequiredView(source, R.id.vehicle_status_item_3, "field 'mImgStatusItem3'");
    target.mImgStatusItem3 = finder.castView(view, R.id.vehicle_status_item_3, "field 'mImgStatusItem3'");
    view = finder.findRequiredView(source, R.id.vehicle_status_item_4, "field 'mImgStatusItem4'");
    target.mImgStatusItem4 = finder.castView(view, R.id.vehicle_status_item_4, "field 'mImgStatusItem4'");
    view = finder.findRequiredView(source, R.id.vehicle_status_item_5, "field 'mImgStatusItem5'");
    target.mImgStatusItem5 = finder.castView(view, R.id.vehicle_status_item_5, "field 'mImgStatusItem5'");
    view = finder.findRequiredView(source, R.id.vehicle_status_item_6, "field 'mImgStatusItem6'");
    target.mImgStatusItem6 = finder.castView(view, R.id.vehicle_status_item_6, "field 'mImgStatusItem6'");
    view = finder.findRequiredView(source, R.id.vehicle_status_item_7, "field 'mImgStatusItem7'");
    target.mImgStatusItem7 = finder.castView(view, R.id.vehicle_status_item_7, "field 'mImgStatusItem7'");
    view = finder.findRequiredView(source, R.id.vehicle_check_video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.vehicle_check_video_view, "field 'mVideoView'");
    // Shares onClickResult with the prompt text, so tapping either the result icon or its label
    // has the same effect.
    view = finder.findRequiredView(source, R.id.vehicle_check_result_icon, "field 'mImgResult' and method 'onClickResult'");
    target.mImgResult = finder.castView(view, R.id.vehicle_check_result_icon, "field 'mImgResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickResult();
      }
    });
    view = finder.findRequiredView(source, R.id.result_ok_icon, "field 'mImgResultOk' and method 'OnClickResultIcon'");
    target.mImgResultOk = finder.castView(view, R.id.result_ok_icon, "field 'mImgResultOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickResultIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.result_ok_text, "field 'mTxtResultOk'");
    target.mTxtResultOk = finder.castView(view, R.id.result_ok_text, "field 'mTxtResultOk'");
    view = finder.findRequiredView(source, R.id.check_result_layout, "field 'checkResult'");
    target.checkResult = finder.castView(view, R.id.check_result_layout, "field 'checkResult'");
    view = finder.findRequiredView(source, R.id.init_img, "field 'initImg'");
    target.initImg = finder.castView(view, R.id.init_img, "field 'initImg'");
    view = finder.findRequiredView(source, R.id.init_txt, "field 'initTxt'");
    target.initTxt = finder.castView(view, R.id.init_txt, "field 'initTxt'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    // Only a listener is attached here. With no field holding this view, unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
  }

  /**
   * Nulls the eighteen view fields that bind assigned. The click listeners stay on their views and
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mTvProgress = null;
    target.mTvResult = null;
    target.mImgStatusItem1 = null;
    target.mImgStatusItem2 = null;
    target.mImgStatusItem3 = null;
    target.mImgStatusItem4 = null;
    target.mImgStatusItem5 = null;
    target.mImgStatusItem6 = null;
    target.mImgStatusItem7 = null;
    target.mVideoView = null;
    target.mImgResult = null;
    target.mImgResultOk = null;
    target.mTxtResultOk = null;
    target.checkResult = null;
    target.initImg = null;
    target.initTxt = null;
    target.title = null;
  }
}
