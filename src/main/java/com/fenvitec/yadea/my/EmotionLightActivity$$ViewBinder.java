/*
 * ButterKnife binder for the ambient-light screen. bind looks up required views in the source by
 * id, assigns three view fields on the target, and attaches debouncing click listeners to four
 * colour buttons that forward to the target's handlers. unbind clears only the three fields and
 * leaves the click listeners attached. If a required view is missing, findRequiredView fails with
 * a message naming the field or method it was looking for.
 */
package com.fenvitec.yadea.my;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;

public class EmotionLightActivity$$ViewBinder<T extends com.fenvitec.yadea.my.EmotionLightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_container, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_container, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.colorpicker, "field 'mPicker'");
    target.mPicker = finder.castView(view, R.id.colorpicker, "field 'mPicker'");
    view = finder.findRequiredView(source, R.id.color_picked_value, "field 'mColorValue'");
    target.mColorValue = finder.castView(view, R.id.color_picked_value, "field 'mColorValue'");
    // The button views are not stored. Each gets a debouncing listener that suppresses rapid
    // repeat clicks and then calls the matching handler with the clicked view.
    view = finder.findRequiredView(source, R.id.green_btn, "method 'onClickGreen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGreen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.blue_btn, "method 'onClickBlue'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlue(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yellow_btn, "method 'onClickYellow'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYellow(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.white_btn, "method 'onClickWhite'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWhite(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mScrollView = null;
    target.mPicker = null;
    target.mColorValue = null;
  }
}
