/*
 * Draws a square progress dial: a background bitmap stretched over the largest square that fits,
 * plus a pie wedge filled from a second bitmap whose angle grows with a value from 0 to 100.
 * setValue clamps the value and animates the wedge angle over 900 ms, and every frame calls
 * invalidate. onDraw then recomputes the square's size, offsets and bitmap scale and hands off to
 * onDrawRunning. onMeasure keeps the view square. reset sets the stored values and the angle back
 * to zero and redraws.
 */
package com.fenvitec.yadea.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.utils.LogUtils;

public class DrawableStatusView extends View {
    private final String TAG = DrawableStatusView.class.getSimpleName();
    private int mBackGroundColor = Color.TRANSPARENT;

    private int mValueColor = Color.LTGRAY, mUnitColor = Color.LTGRAY;
    private Paint mBackPaint, mRunPaint, mTextValuePaint, mTextUnitPaint, mTestColorPaint;
    private final int MAX_VALUE = 100;
    private float mAngle = 0;
    private float mPreAngle = 0;
    private final float mMaxValue = 100;
    private float mCurValue = 0, mPreValue = 0;
    private ValueAnimator mAnimator; // 当前运行的动画
    private Bitmap backBitmap, runBitmap;
    /**
     * The -90 start puts the wedge at twelve o'clock, because drawArc measures 0 degrees from
     * three o'clock. mAngleSweep is added to the start angle and taken off the 360-degree span
     * that 100 maps to.
     */
    private float mAngleOffset = -90, mAngleSweep = 0; //角度偏移
    private float mScale = 1f;
    private int mTextValueSize;
    private String mTextUnit = "分";
    private int mTextUnitSize;
    /**
     * Inset on every side of the square, so the side is the view's smaller dimension minus twice
     * this value.
     */
    private int margin = 0;
    private int mNewViewWidth = 0;
    private int mXOffset = 0, mYOffset = 0;
    private int mX0 = margin, mY0 = margin;
    private RectF mOval;

    public enum VIEW_STATUS {
        STATUS_READY, STATUS_RUNNING
    }

    public DrawableStatusView(Context context) {
        super(context);
        init();
    }

    public DrawableStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this before the first draw, so the paints and bitmaps are never null
     * in onDraw.
     */
    public void init() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled off the bitmaps keep their file pixel size whatever the screen density,
        // and onDraw derives mScale from that raw width.
        options.inScaled = false;
        backBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.device_state_bg_2, options);
        runBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.power_state_run, options);

        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mTextValueSize = getResources().getDimensionPixelSize(R.dimen.device_status_text_value_size);
        mTextValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextValuePaint.setTextSize(mTextValueSize);
        mTextValuePaint.setTextAlign(Paint.Align.CENTER);
        mTextValuePaint.setColor(mValueColor);
        mTextValuePaint.setTypeface(Typeface.DEFAULT);

        mTextUnitSize = getResources().getDimensionPixelSize(R.dimen.device_status_text_unit_size);
        mTextUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextUnitPaint.setTextSize(mTextUnitSize);
        mTextUnitPaint.setTextAlign(Paint.Align.CENTER);
        mTextUnitPaint.setColor(mUnitColor);
        mTextUnitPaint.setTypeface(Typeface.DEFAULT);

        mTestColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTestColorPaint.setColor(Color.BLUE);
    }


    /**
     * Draws the background and the progress sector filled with the run bitmap.
     */
    private void onDrawRunning(Canvas canvas) {
        Log.d(TAG, "onDrawRunning: ");
        // CLAMP repeats the edge pixels past the bitmap's bounds. mScale comes from backBitmap's
        // width, so the run image lines up with the background only when both bitmaps have the
        // same width.
        Shader mShader = new BitmapShader(runBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix localMatrix = new Matrix();
        // Scaling before translating keeps the offset in view pixels: with a 400 px bitmap in a
        // 200 px square, the scale is 0.5 and the image then moves to the square's corner
        // unscaled.
        localMatrix.postScale(mScale, mScale);
        localMatrix.postTranslate(margin + mXOffset, margin + mYOffset);
        mShader.setLocalMatrix(localMatrix);

        mBackPaint.setShader(mShader);

        RectF mRectF_Src = new RectF(0, 0, mNewViewWidth, mNewViewWidth);
        mRectF_Src.offset(mXOffset + margin, mYOffset + margin);

        // A null source rectangle stretches the whole background bitmap into the square.
        canvas.drawBitmap(backBitmap, null, mRectF_Src, mRunPaint);

        float startAngle = mAngleOffset + mAngleSweep;
        mOval = new RectF(0, 0, mNewViewWidth, mNewViewWidth);
        mOval.offset(mXOffset + margin, mYOffset + margin);
        // useCenter true draws a pie wedge, and the shader on mBackPaint fills it. Only the part
        // of the run image inside the wedge shows: 0 degrees shows none and 360 shows all of it.
        canvas.drawArc(mOval, startAngle, mAngle, true, mBackPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int nW = getWidth(), nH = getHeight();
        // Example: a 300×200 view with margin 0 gives a side of 200, mXOffset 50 and mYOffset 0.
        // The square is centred across and sits at the bottom.
        mNewViewWidth = nW < nH ? nW : nH;

        mNewViewWidth = mNewViewWidth - margin * 2;
        mXOffset = (nW - mNewViewWidth) / 2;
        mYOffset = nH - mNewViewWidth;

        mScale = (float) mNewViewWidth / backBitmap.getWidth();

        mX0 = mXOffset;
        mY0 = mYOffset;

        LogUtils.i(TAG, "onDraw w=" + nW + ", h=" + nH);

        onDrawRunning(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The modes are read but not used; both sides become the smaller offered size, so 400×300
        // measures as 300×300.
        int widthmode = MeasureSpec.getMode(widthMeasureSpec);
        int heightmode = MeasureSpec.getMode(heightMeasureSpec);
        int widthsize = MeasureSpec.getSize(widthMeasureSpec);
        int heightsize = MeasureSpec.getSize(heightMeasureSpec);

        int nS = widthsize > heightsize ? heightsize : widthsize;
        setMeasuredDimension(nS, nS);

        LogUtils.i(TAG, "onMeasure w=" + nS + ", h=" + nS);
    }

    //--------------------------- 数据设置 -----------------------------

    /**
     * 设置百分比（超过最大值时按最大值处理），并以动画过渡
     */
    public void setValue(float value) {
        // Only the upper bound is clamped, so values below 0 pass through and give a negative
        // angle.
        if (Float.compare(value, mMaxValue) > 0) {
            value = mMaxValue;
        }
        // Setting the value already held does nothing, so no animation restarts.
        if (Float.compare(mCurValue, value) == 0) {
            return;
        }
        mPreValue = mCurValue;
        mCurValue = value;
        mPreAngle = mAngle;
        // The animation runs from the value shown now to the new one, replacing one still running.
        // Each frame turns the value into an angle, so 50 becomes 180 degrees when mAngleSweep is 0.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The start is the displayed angle turned back into a percentage, so an interrupted
        // animation carries on from where it stopped: mAngle 90 with sweep 0 starts at 25.
        ValueAnimator va = ValueAnimator.ofFloat(mAngle / (360 - mAngleSweep) * 100, mCurValue);
        mAnimator = va;
        // A falling value decelerates and a rising value accelerates.
        if (mPreValue > mCurValue) {
            va.setInterpolator(new DecelerateInterpolator());
        } else {
            va.setInterpolator(new AccelerateInterpolator());
        }
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mAngle = getAngle(value);
                invalidate();
            }
        });
        va.setDuration(900);
        va.start();
    }

    private float getAngle() {
        return mCurValue / 100 * (360 - mAngleSweep);
    }

    /**
     * Example: 25 with sweep 0 gives 25 / 100 × 360 = 90 degrees.
     */
    private float getAngle(float value) {
        return value / 100 * (360 - mAngleSweep);
    }

    private void resetData() {
        mAngle = 0;
        mPreAngle = 0;
        mCurValue = 0;
        mPreValue = 0;
    }

    /**
     * After this the next draw shows the background with a zero-degree wedge.
     */
    public void reset() {
        resetData();
        invalidate();
    }
}
