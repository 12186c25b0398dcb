/*
 * Binds DataAnalysisActivity's view fields to views found by resource id and wires the back
 * button's click to dataBack. bind must run before the activity touches any of these fields, and
 * unbind clears them all so the activity holds no view references afterwards. Field names stay as
 * they stand even where they differ from the ids, such as tv_year bound to month_gather.
 */
package com.fenvitec.yadea.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvitec.yadea.R;

public class DataAnalysisActivity$$ViewBinder<T extends DataAnalysisActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every view is required: findRequiredView fails with the given description if the id is
	 * absent from source, and castView converts the view to the field's declared type.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.month_gather, "field 'tv_year'");
		target.tv_year = finder.castView(view, R.id.month_gather, "field 'tv_year'");
		view = finder.findRequiredView(source, R.id.week_gather, "field 'tv_month'");
		target.tv_month = finder.castView(view, R.id.week_gather, "field 'tv_month'");
		view = finder.findRequiredView(source, R.id.day_gather, "field 'tv_day'");
		target.tv_day = finder.castView(view, R.id.day_gather, "field 'tv_day'");
		view = finder.findRequiredView(source, R.id.back, "field 'img_back' and method 'dataBack'");
		target.img_back = finder.castView(view, R.id.back, "field 'img_back'");
		// The debounced listener ignores a rapid second tap while the first is handled; it calls
		// dataBack, which finishes the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.dataBack();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_max_speed, "field 'maxSpeed'");
		target.maxSpeed = finder.castView(view, R.id.tv_max_speed, "field 'maxSpeed'");
		view = finder.findRequiredView(source, R.id.tv_avg_speed, "field 'averageSpeed'");
		target.averageSpeed = finder.castView(view, R.id.tv_avg_speed, "field 'averageSpeed'");
		view = finder.findRequiredView(source, R.id.tv_total_distance, "field 'totalDistance'");
		target.totalDistance = finder.castView(view, R.id.tv_total_distance, "field 'totalDistance'");
		view = finder.findRequiredView(source, R.id.tv_total_time, "field 'totalTime'");
		target.totalTime = finder.castView(view, R.id.tv_total_time, "field 'totalTime'");
		view = finder.findRequiredView(source, R.id.scrollview_data, "field 'scrollViewData'");
		target.scrollViewData = finder.castView(view, R.id.scrollview_data, "field 'scrollViewData'");
	}

	/**
	 * Only the fields are cleared; the back button keeps its click listener.
	 */
	@Override public void unbind(T target) {
		target.tv_year = null;
		target.tv_month = null;
		target.tv_day = null;
		target.img_back = null;
		target.maxSpeed = null;
		target.averageSpeed = null;
		target.totalDistance = null;
		target.totalTime = null;
		target.scrollViewData = null;
	}
}
