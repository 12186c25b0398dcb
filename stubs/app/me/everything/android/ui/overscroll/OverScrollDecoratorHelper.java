package me.everything.android.ui.overscroll;

import android.view.View;
import android.widget.ScrollView;

/**
 * Replacement for overscroll-decor's OverScrollDecoratorHelper (not served): hands the over-scroll
 * effect of a ScrollView on to Android's own, shown at both ends whatever the content's length.
 */
public class OverScrollDecoratorHelper {

    /**
     * This stub sets only the platform's edge effect. overscroll-decor instead lets the content be
     * dragged past its end and spring back.
     */
    public static void setUpOverScroll(ScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
