/*
 * Binds the message list view and the empty-state text of a FragmentMsg layout into allMsgView and
 * emptyMsg. Binding fails if either id is missing from the layout, and unbind clears both fields.
 */
package com.fenvitec.yadea.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;

public class FragmentMsg$$ViewBinder<T extends FragmentMsg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.allmsg_view, "field 'allMsgView'");
    target.allMsgView = finder.castView(view, R.id.allmsg_view, "field 'allMsgView'");
    view = finder.findRequiredView(source, R.id.no_allmsg, "field 'emptyMsg'");
    target.emptyMsg = finder.castView(view, R.id.no_allmsg, "field 'emptyMsg'");
  }

  @Override public void unbind(T target) {
    target.allMsgView = null;
    target.emptyMsg = null;
  }
}
