/*
 * Finds the horizontal month list by id in the given source and stores it in the fragment's
 * recyclerView field, which unbind sets back to null.
 */
package com.fenvitec.yadea.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;

public class MonthGatherFragment$$ViewBinder<T extends MonthGatherFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerHorizontalView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerHorizontalView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
