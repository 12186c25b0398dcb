/*
 * Binds AdShowActivity's two view fields once its layout is set. bind finds the required timer and
 * big-picture views in the source and casts them into the target's fields; unbind sets both back
 * to null.
 */
package com.fenvitec.tboard.advertisement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;

public class AdShowActivity$$ViewBinder<T extends AdShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given field description if the id is absent from the
        // inflated layout.
        View view = (View) finder.findRequiredView(source, R.id.timer, "field 'timerView'");
        target.timerView = (TextView) finder.castView(view, R.id.timer, "field 'timerView'");
        View view2 = (View) finder.findRequiredView(source, R.id.big_pic, "field 'bigpicView'");
        target.bigpicView = (ImageView) finder.castView(view2, R.id.big_pic, "field 'bigpicView'");
    }

    @Override
    public void unbind(T target) {
        target.timerView = null;
        target.bigpicView = null;
    }
}
