/*
 * Looks up the notification list and the empty-message label by id in the given source and stores
 * them in the fragment's fields. Unbind clears both fields again, so the fragment no longer holds
 * the views.
 */
package com.fenvitec.yadea.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.fenvitec.yadea.R;

public class FragmentNotific$$ViewBinder<T extends FragmentNotific> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notific_view, "field 'notificView'");
    target.notificView = finder.castView(view, R.id.notific_view, "field 'notificView'");
    view = finder.findRequiredView(source, R.id.no_msg, "field 'noMsg'");
    target.noMsg = finder.castView(view, R.id.no_msg, "field 'noMsg'");
  }

  @Override public void unbind(T target) {
    target.notificView = null;
    target.noMsg = null;
  }
}
