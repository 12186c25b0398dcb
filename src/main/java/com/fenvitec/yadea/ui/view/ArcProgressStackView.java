package com.fenvitec.yadea.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Concentric progress rings, one for each model, the first outermost. Each ring fills clockwise
 * from the top as its progress (0..100) grows; a drag on a ring sets its progress to where the
 * finger is and reports it to the listener.
 */
public class ArcProgressStackView extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(int index, float progress);

        void onProgressFinished(int index, float progress);
    }

    /**
     * Progress runs 0..100. mView is set by setModels, so the setters redraw the view they belong
     * to.
     */
    public static class Model {
        private final String mTitle;
        private float mProgress;
        private final int mBgColor;
        private final int mColor;
        private int[] mColors;
        private View mView;

        public Model(String title, float progress, int bgColor, int color) {
            mTitle = title;
            mProgress = progress;
            mBgColor = bgColor;
            mColor = color;
        }

        /** A gradient along the ring, from its start to its end. */
        public void setColors(int[] colors) {
            mColors = colors;
            if (mView != null) mView.invalidate();
        }

        public void setProgress(float progress) {
            mProgress = progress;
            if (mView != null) mView.invalidate();
        }
    }

    private List<Model> mModels = new ArrayList<>();
    private OnProgressChangedListener mListener;
    private boolean mIsRounded;
    /**
     * This is the index of the ring being dragged, or -1 between gestures.
     */
    private int mDragged = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setModels(List<Model> models) {
        mModels = models;
        for (Model model : models) {
            model.mView = this;
        }
        invalidate();
    }

    public List<Model> getModels() {
        return mModels;
    }

    /** The rings are drawn as they are set, without animation (the light screen asks for none). */
    public void setIsAnimated(boolean animated) {
    }

    /** The rings are drawn flat, without shadow (the light screen asks for none). */
    public void setIsShadowed(boolean shadowed) {
    }

    /** Round ends on the progress arcs. */
    public void setIsRounded(boolean rounded) {
        mIsRounded = rounded;
        invalidate();
    }

    public void setProgressListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    /**
     * The stroke is 1/12 of the shorter side, e.g. 20 px in a 240 px view.
     */
    private float strokeWidth() {
        return Math.min(getWidth(), getHeight()) / 12f;
    }

    /**
     * Rings sit 1.5 strokes apart, leaving half a stroke between them. In a 240 px view: ring 0 at
     * r=110, ring 1 at 80, ring 2 at 50.
     */
    private float radius(int index) {
        return Math.min(getWidth(), getHeight()) / 2f - strokeWidth() * (0.5f + 1.5f * index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, stroke = strokeWidth();
        mPaint.setStrokeWidth(stroke);
        mPaint.setStrokeCap(mIsRounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        mTextPaint.setTextSize(stroke * 0.6f);
        for (int i = 0; i < mModels.size(); i++) {
            Model model = mModels.get(i);
            float r = radius(i);
            // The shader is cleared so the previous ring's gradient doesn't paint this ring's
            // background circle.
            mPaint.setShader(null);
            mPaint.setColor(model.mBgColor);
            canvas.drawCircle(cx, cy, r, mPaint);
            mPaint.setColor(model.mColor);
            // With colours set, the gradient overrides mColor. Without them, the arc is drawn in
            // mColor.
            mPaint.setShader(model.mColors == null ? null : new SweepGradient(cx, cy, model.mColors, null));
            // the gradient starts at 3 o'clock: turn it and the arc to start at the top
            canvas.save();
            canvas.rotate(-90, cx, cy);
            // 3.6° per point of progress: 25 sweeps 90°, 100 a full circle.
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), 0, model.mProgress * 3.6f, false, mPaint);
            canvas.restore();
            // The title is right-aligned, ending one stroke left of centre, on the ring's top
            // band.
            canvas.drawText(model.mTitle, cx - stroke, cy - r + stroke / 4, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a touch off every ring means the view gets no more events of
                // that gesture.
                mDragged = ringAt((float) Math.hypot(dx, dy));
                if (mDragged < 0) return false;
                // the touch sets the progress as a move does
            case MotionEvent.ACTION_MOVE:
                // clockwise from the top: 0 at 12 o'clock, 25 at 3 o'clock
                float progress = (float) ((Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360 / 3.6);
                mModels.get(mDragged).setProgress(progress);
                if (mListener != null) mListener.onProgressChanged(mDragged, progress);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This reports the ring and the progress it was left at.
                if (mListener != null) mListener.onProgressFinished(mDragged, mModels.get(mDragged).mProgress);
                mDragged = -1;
                return true;
        }
        return true;
    }

    /** The ring whose band holds this distance from the centre, or -1. */
    private int ringAt(float distance) {
        for (int i = 0; i < mModels.size(); i++) {
            // The band is ±0.75 stroke around the ring's centre line. Neighbouring bands meet but
            // don't overlap, and the first match wins.
            if (Math.abs(distance - radius(i)) <= strokeWidth() * 0.75f) return i;
        }
        return -1;
    }
}
