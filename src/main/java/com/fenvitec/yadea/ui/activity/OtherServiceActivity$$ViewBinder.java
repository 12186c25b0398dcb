/*
 * Stores the recycler view and refresh layout of an OtherServiceActivity in its fields. It wires
 * btn_back and help_pay to clickBtnBack and clickHelpPay through debouncing click listeners.
 * Unbind clears only the two fields, and the click handlers stay on their views.
 */
package com.fenvitec.yadea.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvitec.yadea.R;

public class OtherServiceActivity$$ViewBinder<T extends OtherServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.other_service_recycle, "field 'otherServiceView'");
    target.otherServiceView = (RecyclerView) finder.castView(view, R.id.other_service_recycle, "field 'otherServiceView'");
    view = (View) finder.findRequiredView(source, R.id.listRefresh, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.listRefresh, "field 'refreshLayout'");
    // btn_back and help_pay are required even though no field holds them. If either id is missing
    // from the layout, bind fails and names the method in its message.
    view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'clickBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtnBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.help_pay, "method 'clickHelpPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHelpPay();
      }
    });
  }

  @Override public void unbind(T target) {
    target.otherServiceView = null;
    target.refreshLayout = null;
  }
}
