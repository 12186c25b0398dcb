/*
 * Connects a ServiceCenterFragment to its views using ButterKnife. bind looks up each required
 * view by resource id through the Finder and stores the service layout in the target's field. It
 * also attaches listeners to the other views that forward events to the target's handler methods:
 * click listeners on the area views and touch listeners on the icon views. unbind undoes only the
 * field assignment.
 */
package com.fenvitec.yadea.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvitec.yadea.R;

/**
 * The type bound on T lets a subclass of the fragment reuse this binder, since the target's fields
 * and handlers are reached through T.
 */
public class ServiceCenterFragment$$ViewBinder<T extends com.fenvitec.yadea.ui.fragments.ServiceCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each findRequiredView throws if the id is
    // absent from source, and its description string names the field or method in that error.
    View view;
    view = finder.findRequiredView(source, R.id.service_layout, "field 'serviceLayout'");
    // castView converts the found view to the declared type of serviceLayout and reports the same
    // description if the cast fails.
    target.serviceLayout = finder.castView(view, R.id.service_layout, "field 'serviceLayout'");
    view = finder.findRequiredView(source, R.id.check_real_area, "method 'OnClickCheckReal'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // and this guard is shared by every debounced view, so a quick tap on two areas only reaches
    // one handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The handler receives the tapped area view, so it could tell areas apart by id.
          target.OnClickCheckReal(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.yadea_home_area, "method 'OnClickHome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClickHome(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.yadea_market_area, "method 'OnClickMarket'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClickMarket(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.yadea_contact_us_area, "method 'OnClickContact'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClickContact(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.yadea_ack_area, "method 'OnClickAck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClickAck(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.yadea_service_area, "method 'OnClickService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClickService(p0);
        }
      });

    // Touch listeners go on the icon views, separate from the click listeners on their areas, so
    // touch feedback and click handling are split.
    view = finder.findRequiredView(source, R.id.check_real_icon, "method 'OnTouchCheckReal'");
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override
        public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          // The target's boolean is returned as is; returning true for the down event keeps the
          // gesture on the icon, so views that enclose it do not receive it.
          return target.OnTouchCheckReal(p0, p1);
        }
      });

    view = finder.findRequiredView(source, R.id.yadea_home_icon, "method 'OnTouchYadeaHome'");
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override
        public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.OnTouchYadeaHome(p0, p1);
        }
      });

    view = finder.findRequiredView(source, R.id.yadea_market_icon, "method 'OnTouchYadeaMarket'");
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override
        public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.OnTouchYadeaMarket(p0, p1);
        }
      });

    view = finder.findRequiredView(source, R.id.yadea_contact_us_icon, "method 'OnTouchYadeaContactUs'");
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override
        public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.OnTouchYadeaContactUs(p0, p1);
        }
      });

    view = finder.findRequiredView(source, R.id.yadea_ack_icon, "method 'OnTouchYadeaAck'");
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override
        public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.OnTouchYadeaAck(p0, p1);
        }
      });

    view = finder.findRequiredView(source, R.id.yadea_service_icon, "method 'OnTouchYadeaService'");
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override
        public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.OnTouchYadeaService(p0, p1);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on their views and still hold the target after this.
    target.serviceLayout = null;
  }
}
