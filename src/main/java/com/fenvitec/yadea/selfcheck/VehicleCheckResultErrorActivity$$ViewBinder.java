/*
 * Wires VehicleCheckResultErrorActivity's views and click handlers for ButterKnife. bind looks up
 * each required view in the source, stores two of them in the target's fields, and attaches
 * debounced listeners that call the target's click methods. unbind clears the two fields.
 */
package com.fenvitec.yadea.selfcheck;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvitec.yadea.R;

public class VehicleCheckResultErrorActivity$$ViewBinder<T extends VehicleCheckResultErrorActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the id is missing from the layout, and castView
        // converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.vehicle_error_list, "field 'mErrorListView'");
        target.mErrorListView =
                finder.castView(view, R.id.vehicle_error_list, "field 'mErrorListView'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
        target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.repair_icon, "method 'onClickSearchRepair'");
        // The same handler is attached separately to the icon, the text and the area, so a tap on
        // any of them opens the search. Debouncing drops repeated taps that arrive together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchRepair();
            }
        });
        view = finder.findRequiredView(source, R.id.repair_text, "method 'onClickSearchRepair'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchRepair();
            }
        });
        view = finder.findRequiredView(source, R.id.repair_area, "method 'onClickSearchRepair'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchRepair();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared. The listeners stay on the views and still hold the
        // target until those views go away.
        target.mErrorListView = null;
        target.title = null;
    }
}
