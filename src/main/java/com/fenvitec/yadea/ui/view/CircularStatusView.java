/*
 * Shows a square gauge in which a pie wedge of a running image is revealed over an optional
 * background image. The wedge grows clockwise from twelve o'clock in proportion to a value from 0
 * to 100. Images come from two XML attributes, with a bundled drawable as the default running
 * image. setValue either jumps to the new angle or animates it with a ValueAnimator that updates
 * mAngle and invalidates on each frame. onDraw recomputes the square's size, offset and image
 * scale from the view size, then paints the background and the wedge, and reset zeroes the values
 * and redraws.
 */
package com.fenvitec.yadea.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.fenvitec.yadea.R;

public class CircularStatusView extends View {
    private final String TAG = CircularStatusView.class.getSimpleName();

    // 画布View的状态标记
    public enum VIEW_STATUS {
        STATUS_READY,
        STATUS_RUNNING
    }

    // 画布状态标记
    private VIEW_STATUS mStatus = VIEW_STATUS.STATUS_READY;

    // 组件属性
    private Paint mBackPaint; // 画笔对象
    private Paint mRunPaint; // 画笔对象
    private Drawable backImageResource = null; // 绘制的背景图对象
    private Drawable progressImageResource = null; // 绘制的进度或其他图对象

    /**
     * Rebuilt on each draw as the square that the wedge is cut from.
     */
    private RectF mOval;

    private Bitmap backBitmap; // 组件实际显示的背景图对象
    private Bitmap runBitmap; // 组件实际显示的进度或其他图对象

    /**
     * Values above this are clamped in both setValue overloads, and it is also the divisor that
     * turns a value into a fraction of a turn.
     */
    private final int MAX_VALUE = 100;

    private int mBackGroundColor = 0;

    // 当前及上一次的圆环角度
    private float mAngle = 0;
    private float mPreAngle = 0;

    // 圆环角度，最大值
    private final float mMaxValue = 100;
    private float mCurValue = 0;
    private float mPreValue = 0;

    // 当前运行的动画
    private ValueAnimator mAnimator = null;

    // 圆环起始点角度
    private float mAngleOffset = -90;

    // 圆环扫描角度
    private float mAngleSweep = 0;

    // 文本坐标设定
    private float mScale = 1f; // 组件中图片的归一化比例

    // 文本参数设定

    // 内圈数字
    private int mValueColor = Color.LTGRAY;
    private String mTextUnit = "分";
    private int mUnitColor = Color.LTGRAY;

    private Paint mTextValuePaint; // 画笔对象
    private Paint mTextUnitPaint; // 画笔对象
    private int mTextValueSize = 200; // 内部文字字体大小
    private int mTextUnitSize = 200; // 文字字体大小

    /**
     * Inset applied on every side: the square's side loses 2 * margin, and each drawing offset
     * adds margin.
     */
    private int margin = 0;
    private int mNewViewWidth = 0; // 组件实际显示高宽
    private int mXOffset = 0; // 组件显示偏移
    private int mYOffset = 0; // 组件显示偏移
    private int mX0 = margin; // 组件x坐标
    private int mY0 = margin; // 组件y坐标

    private Paint mTestColorPaint; // 用于测试图形轮廓

    public CircularStatusView(Context context) {
        super(context);
        init();
    }

    public CircularStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initBar must come before init, because init turns the drawables it reads into bitmaps.
        // The one-argument constructor skips it, so that view uses only the default running image.
        initBar(context, attrs);
        init();
    }

    private void initBar(Context context, AttributeSet attrs) {
        // Index 0 is the background image and index 1 the running image, and either one is null
        // when its attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableProgressBar);
        backImageResource = a.getDrawable(0);
        progressImageResource = a.getDrawable(1);
    }

    // 初始化
    public void init() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inScaled false decodes the default image at its stored pixel size, so mScale in onDraw
        // is computed against its raw width.
        opts.inScaled = false;

        // Each supplied drawable must be a BitmapDrawable, otherwise the casts here and below
        // throw ClassCastException.
        backBitmap = (backImageResource == null ? // 获取背景图

                null :

                ((BitmapDrawable) backImageResource).getBitmap()); // 获得此Drawable

        runBitmap = (progressImageResource == null ? // 获取Running图

                BitmapFactory.decodeResource(getResources(),
                        R.drawable.device_state_run_2,
                        opts) :

                ((BitmapDrawable) progressImageResource).getBitmap());

        // 画笔对象
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Value文字
        mTextValueSize = getResources().getDimensionPixelSize(R.dimen.device_status_text_value_size);

        mTextValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextValuePaint.setTextSize(mTextValueSize);
        mTextValuePaint.setTextAlign(Align.CENTER);
        mTextValuePaint.setColor(mValueColor);
        mTextValuePaint.setTypeface(Typeface.DEFAULT);

        // Unit文字
        mTextUnitSize = getResources().getDimensionPixelSize(R.dimen.device_status_text_unit_size);

        mTextUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextUnitPaint.setTextSize(mTextUnitSize);
        mTextUnitPaint.setTextAlign(Align.CENTER);
        mTextUnitPaint.setColor(mUnitColor);
        mTextUnitPaint.setTypeface(Typeface.DEFAULT);

        // 用于测试图形轮廓
        mTestColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTestColorPaint.setColor(Color.BLUE);
    }

    // 向View中画东西
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Side of the square: the smaller view dimension minus both margins, e.g. 300 for a 300 x
        // 400 view.
        mNewViewWidth = width < height ? width : height; // 宽、高相等，可以为宽或高
        mNewViewWidth -= 2 * margin; // 总 宽高 - 边缘部分

        mXOffset = (width - mNewViewWidth) / 2;
        // The x offset centres the square and the y offset places it at the bottom, so a 300 x 400
        // view gives (0, 100). When the square size set in onMeasure is used, both offsets are 0.
        mYOffset = height - mNewViewWidth;

        // Scales the running bitmap to fill the square, e.g. 300 / 150 = 2 for a 150 px image.
        mScale = (float) mNewViewWidth / runBitmap.getWidth();

        mX0 = mXOffset;
        mY0 = mYOffset;

        onDrawRunning(canvas);
    }

    // 运行状态画布组件
    private void onDrawRunning(Canvas canvas) {
        Shader mRunShader = new BitmapShader(runBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);

        Matrix mRunMatrix = new Matrix();
        // Scaling comes before translating, so the offset is applied in view pixels rather than
        // being scaled as well.
        mRunMatrix.postScale(mScale, mScale);
        mRunMatrix.postTranslate(margin + mXOffset, margin + mYOffset);

        mRunShader.setLocalMatrix(mRunMatrix);
        // The wedge is filled with the running image's pixels through this shader, while
        // mRunPaint, which has no shader, draws the background bitmap.
        mBackPaint.setShader(mRunShader);

        if (backBitmap != null) {
            RectF rect1 = new RectF(0, 0, mNewViewWidth, mNewViewWidth);
            rect1.offset(mXOffset + margin, mYOffset + margin);
            // A null source rectangle stretches the whole bitmap into the square, beneath the
            // wedge drawn next.
            canvas.drawBitmap(backBitmap, null, rect1, mRunPaint);
        }

        // 进度部分

        float sweepAngle = mAngleOffset + mAngleSweep;

        mOval = new RectF(0, 0, mNewViewWidth, mNewViewWidth);
        mOval.offset(mXOffset + margin, mYOffset + margin);

            // With useCenter true the arc becomes a pie slice. It starts at -90, which is twelve
            // o'clock, and sweeps mAngle clockwise, so a value of 25 reveals a quarter of the
            // image.
            canvas.drawArc(mOval, sweepAngle, mAngle, true, mBackPaint);

        canvas.save();
    }

    // 测量View,先测量父亲给你多大地方用，再看你儿子想用多少地方，父亲最好满足你，就按父亲给的尺寸
    // 没有则取儿子建议尺寸
    // MeasureSpec指明父View加在子View上的测量限制
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec); // 得到测量的模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec); // 得到测量的范围
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 宽、高统一以比较小的size
        widthSize = widthSize <= heightSize ? widthSize : heightSize;

        // Both sides take the smaller offered size whatever the modes are, e.g. 400 x 300 becomes
        // 300 x 300.
        setMeasuredDimension(widthSize, widthSize);
    }

    // 对外提供的调用方法
    public void setValue(float value) {
        // Float.compare orders NaN above every value, so NaN is also clamped to 100, while
        // negative values pass through unchanged.
        if ((Float.compare(value, MAX_VALUE) > 0)) // 速度最大值校正
            value = MAX_VALUE;
        if (Float.compare(mCurValue, value) == 0) // 数值相等，不需刷新
            return;

        mPreValue = mCurValue;
        mCurValue = value;
        mPreAngle = mAngle;
        // Jumps straight to the target angle: 40 gives 40 / 100 * 360 = 144 degrees.
        mAngle = getAngle();

        invalidate();
    }

    // 对外提供的调用方法 - 动画刷新
    public void setValue(float value, int duration) {
        if ((Float.compare(value, MAX_VALUE) > 0)) // 速度最大值校正
            value = MAX_VALUE;
        if (Float.compare(mCurValue, value) == 0) // 数值相等，不需刷新
            return;

        mPreValue = mCurValue;
        mCurValue = value;
        mPreAngle = mAngle;

        // The animator moves the angle while mCurValue already holds the target, so an immediate
        // second call compares against the target. A running animator is cancelled, and the new
        // one starts from the angle shown.
        if (mAnimator != null)
            mAnimator.cancel();
        // For example, an mAngle of 90 converts back to a value of 25, so animating to 60 moves
        // the sweep from 90 to 216 degrees.
        ValueAnimator animator = ValueAnimator.ofFloat(mAngle / (360 - mAngleSweep) * MAX_VALUE, mCurValue);
        mAnimator = animator;

        // 区分加速、减速
         if (mPreValue > mCurValue)
             animator.setInterpolator(new DecelerateInterpolator()); // 减速模式
         else
             animator.setInterpolator(new AccelerateInterpolator()); // 加速模式

         animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
             @Override
             public void onAnimationUpdate(ValueAnimator animation) {
                 float animatedValue = (float) animation.getAnimatedValue();
                 // Each frame maps the animated value to degrees with the same formula as
                 // getAngle(), so 50 becomes 180.
                 mAngle = getAngle(animatedValue);

                 invalidate();
             }
         });

        // The duration is in milliseconds, as for any ValueAnimator.
        animator.setDuration(duration); // duration

        animator.start();
    }

    // 角度
    private float getAngle() {
        // mAngleSweep is 0, so the whole range from 0 to 100 spans 360 degrees.
        return mCurValue / (float) MAX_VALUE * ((float) (360 - mAngleSweep));
    }

    private float getAngle(float value) {
        return value / (float) MAX_VALUE * ((float) (360 - mAngleSweep));
    }

    /**
     * Zeroes the values and angles, so the next setValue compares against 0 and starts its
     * animation from an empty wedge.
     */
    private void resetData() {
        // 组件属性
        mAngle = 0;
        mPreAngle = 0;

        mCurValue = 0;
        mPreValue = 0;
    }

    public void reset() {
        // After zeroing, the redraw sweeps 0 degrees, so only the background image remains.
        resetData();
        invalidate();
    }
}
