/*
 * ButterKnife binder for the follow-us screen. bind assigns the scroll view field and gives four
 * link rows debouncing click listeners that call the target's no-argument handlers. unbind clears
 * only the scroll view field and leaves the listeners attached. A missing view makes
 * findRequiredView fail with a message naming the field or method.
 */
package com.fenvitec.yadea.my;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;

public class FollowUsActivity$$ViewBinder<T extends com.fenvitec.yadea.my.FollowUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_container, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_container, "field 'mScrollView'");
    // The clicked view is not passed on, because the target's handlers take no arguments.
    view = finder.findRequiredView(source, R.id.yadea_after_sale_service, "method 'clickAftersale'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAftersale();
      }
    });
    view = finder.findRequiredView(source, R.id.yadea_mall, "method 'clickMall'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMall();
      }
    });
    view = finder.findRequiredView(source, R.id.yadea_electrombile_homepage, "method 'clickElectombile'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickElectombile();
      }
    });
    view = finder.findRequiredView(source, R.id.contact_us, "method 'clickLink'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLink();
      }
    });
  }

  /**
   * Only the field is cleared; the click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mScrollView = null;
  }
}
