/*
 * Finds the web view, title and pay-message views of a ManageCardActivity and stores them in its
 * fields. It also makes taps on pay_msg and img_back call clickPaymsg and clickBack. Unbind clears
 * the three fields.
 */
package com.fenvitec.yadea.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvitec.yadea.R;

public class ManageCardActivity$$ViewBinder<T extends ManageCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.manage_card_view, "field 'managerCard'");
    target.managerCard = (WebView) finder.castView(view, R.id.manage_card_view, "field 'managerCard'");
    view = (View) finder.findRequiredView(source, R.id.card_title, "field 'cardTitle'");
    target.cardTitle = (TextView) finder.castView(view, R.id.card_title, "field 'cardTitle'");
    // pay_msg is looked up once and used for both its field and its click listener. The
    // description names both uses for the failure message when the id is missing.
    view = (View) finder.findRequiredView(source, R.id.pay_msg, "field 'payMsg' and method 'clickPaymsg'");
    target.payMsg = (TextView) finder.castView(view, R.id.pay_msg, "field 'payMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPaymsg();
      }
    });
    // img_back is looked up only to attach a listener, so unbind has no field to clear for it. The
    // debouncing listener keeps a quick double tap from calling clickBack twice.
    view = (View) finder.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.managerCard = null;
    target.cardTitle = null;
    target.payMsg = null;
  }
}
