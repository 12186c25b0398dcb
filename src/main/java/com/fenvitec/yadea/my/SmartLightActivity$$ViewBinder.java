/*
 * Fills SmartLightActivity's six view fields from the layout and clears them again. bind finds
 * each view by id and casts it to the field's type, and unbind sets every field back to null.
 * ButterKnife.bind(activity) calls bind, so the activity's layout must already be set when that
 * happens.
 */
package com.fenvitec.yadea.my;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.ui.view.ArcProgressStackView;
import com.rey.material.widget.Slider;

public class SmartLightActivity$$ViewBinder<T extends com.fenvitec.yadea.my.SmartLightActivity> implements ButterKnife.ViewBinder<T> {
    public SmartLightActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not of the field's type. The quoted field name is used in those error messages.
        View view = (View)finder.findRequiredView(source, R.id.apsv, "field \'mArcProgressStackView\'");
        target.mArcProgressStackView = (ArcProgressStackView)finder.castView(view, R.id.apsv, "field \'mArcProgressStackView\'");
        view = (View)finder.findRequiredView(source, R.id.biglight, "field \'mBigLight\'");
        target.mBigLight = (Slider)finder.castView(view, R.id.biglight, "field \'mBigLight\'");
        view = (View)finder.findRequiredView(source, R.id.start_time, "field \'mStartTime\'");
        target.mStartTime = (TextView)finder.castView(view, R.id.start_time, "field \'mStartTime\'");
        view = (View)finder.findRequiredView(source, R.id.end_time, "field \'mEndTime\'");
        target.mEndTime = (TextView)finder.castView(view, R.id.end_time, "field \'mEndTime\'");
        view = (View)finder.findRequiredView(source, R.id.smart_light_delay_value, "field \'mDelayTime\'");
        target.mDelayTime = (TextView)finder.castView(view, R.id.smart_light_delay_value, "field \'mDelayTime\'");
        view = (View)finder.findRequiredView(source, R.id.smart_light_delay_seek, "field \'mSeekBar\'");
        target.mSeekBar = (SeekBar)finder.castView(view, R.id.smart_light_delay_seek, "field \'mSeekBar\'");
    }

    @Override
    public void unbind(T target) {
        // Releases the activity's references to its views. Any field read after this point is
        // null.
        target.mArcProgressStackView = null;
        target.mBigLight = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mDelayTime = null;
        target.mSeekBar = null;
    }
}
