/*
 * Fills YadeaLinkActivity's scroll view, QR image view and label by id, casting each to its field
 * type. unbind nulls all three again.
 */
package com.fenvitec.yadea.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvitec.yadea.R;

public class YadeaLinkActivity$$ViewBinder<T extends com.fenvitec.yadea.my.YadeaLinkActivity> implements ButterKnife.ViewBinder<T> {
    public YadeaLinkActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup throws with the quoted field name if the id is missing or the view has
        // another type. A layout lacking any of these ids therefore fails at bind time.
        View view = (View)finder.findRequiredView(source, R.id.scroll_container, "field \'mScrollView\'");
        target.mScrollView = (ScrollView)finder.castView(view, R.id.scroll_container, "field \'mScrollView\'");
        view = (View)finder.findRequiredView(source, R.id.image_qr, "field \'qrView\'");
        target.qrView = (ImageView)finder.castView(view, R.id.image_qr, "field \'qrView\'");
        view = (View)finder.findRequiredView(source, R.id.target, "field \'targetView\'");
        target.targetView = (TextView)finder.castView(view, R.id.target, "field \'targetView\'");
    }

    @Override
    public void unbind(T target) {
        target.mScrollView = null;
        target.qrView = null;
        target.targetView = null;
    }
}
