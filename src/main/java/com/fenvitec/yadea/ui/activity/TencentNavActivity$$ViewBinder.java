/*
 * Binds and releases the TencentNavActivity web view. bind finds the required view by id and
 * stores it in the activity's yadeaStore field, and unbind sets that field back to null.
 */
package com.fenvitec.yadea.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;

public class TencentNavActivity$$ViewBinder<T extends com.fenvitec.yadea.ui.activity.TencentNavActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yadea_store, "field 'yadeaStore'");
    target.yadeaStore = finder.castView(view, R.id.yadea_store, "field 'yadeaStore'");
  }

  @Override
  public void unbind(T target) {
    target.yadeaStore = null;
  }
}
