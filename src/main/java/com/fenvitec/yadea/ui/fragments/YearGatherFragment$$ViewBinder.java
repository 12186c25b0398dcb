/*
 * Binds the fragment's recyclerView field to the view with id recyclerHorizontalView inside the
 * given source, and clears that field again on unbind.
 */
package com.fenvitec.yadea.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;

public class YearGatherFragment$$ViewBinder<T extends YearGatherFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a layout that lacks this id fails at bind time.
    view = finder.findRequiredView(source, R.id.recyclerHorizontalView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerHorizontalView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
