/*
 * Checks how ArcProgressStackView turns touches into progress: the ring is picked by its distance
 * from the view's centre, and the progress is the angle clockwise from 12 o'clock, as a
 * percentage. The reports are collected as text, so the whole sequence, with ring index and
 * rounded progress, is compared in one assertion.
 */
package com.fenvitec.yadea.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArcProgressStackViewTest {

    @Test
    public void aDragOnARingReportsTheProgressUnderTheFinger() {
        ArcProgressStackView view = new ArcProgressStackView(RuntimeEnvironment.getApplication(), null);
        ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
        // Index 0 is the outer ring and index 1 the inner one, as the reports show.
        models.add(new ArcProgressStackView.Model("", 0f, Color.GRAY, Color.RED));
        models.add(new ArcProgressStackView.Model("", 0f, Color.GRAY, Color.BLUE));
        view.setModels(models);
        // 240 px: rings 20 px wide, the outer one at radius 110, the inner one at 80
        view.layout(0, 0, 240, 240);
        final List<String> reports = new ArrayList<>();
        view.setProgressListener(new ArcProgressStackView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int index, float progress) {
                reports.add("changed " + index + " " + Math.round(progress));
            }

            @Override
            public void onProgressFinished(int index, float progress) {
                reports.add("finished " + index + " " + Math.round(progress));
            }
        });

        // the inner ring from 3 to 6 o'clock, then the outer ring at 9 o'clock
        touch(view, MotionEvent.ACTION_DOWN, 200, 120);
        // From the centre (120, 120), the point (200, 120) is 80 px to the right, on the inner
        // ring at 3 o'clock, which gives 25; (120, 200) is 80 px down, at 6 o'clock, which gives
        // 50.
        touch(view, MotionEvent.ACTION_MOVE, 120, 200);
        // The release reports finished at the last progress and sends no further changed.
        touch(view, MotionEvent.ACTION_UP, 120, 200);
        // (10, 120) is 110 px to the left, on the outer ring at 9 o'clock, which gives 75.
        touch(view, MotionEvent.ACTION_DOWN, 10, 120);
        touch(view, MotionEvent.ACTION_UP, 10, 120);
        // between the rings' centre and the inner ring: no ring
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 120, 150));

        assertEquals(Arrays.asList("changed 1 25", "changed 1 50", "finished 1 50", "changed 0 75", "finished 0 75"), reports);
    }

    private static boolean touch(ArcProgressStackView view, int action, float x, float y) {
        // Uses time 0 and no meta state; the return value says whether the view took the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
