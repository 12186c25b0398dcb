/*
 * Binds the single required horizontal RecyclerView of a DayGatherFragment layout into its
 * recyclerView field, and clears that field again on unbind.
 */
package com.fenvitec.yadea.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;

public class DayGatherFragment$$ViewBinder<T extends DayGatherFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerHorizontalView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerHorizontalView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
