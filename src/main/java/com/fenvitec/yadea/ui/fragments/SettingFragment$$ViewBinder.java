/*
 * Wires SettingFragment's two light ImageViews and three tappable rows to an inflated view. bind
 * looks up each id through the finder, stores the two images in the fragment's fields, and
 * attaches click listeners that forward to the fragment's handlers. unbind clears only the two
 * image fields.
 */
package com.fenvitec.yadea.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;

// Generated code from Butter Knife. Do not modify!
public class SettingFragment$$ViewBinder<T extends com.fenvitec.yadea.ui.fragments.SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the description, when the id is absent, so the inflated
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.light_emotion, "field 'mLightEmotion'");
    target.mLightEmotion = finder.castView(view, R.id.light_emotion, "field 'mLightEmotion'");
    view = finder.findRequiredView(source, R.id.light_smart, "field 'mLightSmart'");
    target.mLightSmart = finder.castView(view, R.id.light_smart, "field 'mLightSmart'");
    view = finder.findRequiredView(source, R.id.emotion_light_layout, "method 'OnClickEmotionLight'");
    // Butter Knife's DebouncingOnClickListener ignores a second click arriving in quick succession
    // before calling doClick, so a double tap opens one screen.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickEmotionLight(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.smart_light_layout, "method 'OnClickSmartLight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickSmartLight(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_layout, "method 'OnClickOther'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickOther(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the three listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mLightEmotion = null;
    target.mLightSmart = null;
  }
}
