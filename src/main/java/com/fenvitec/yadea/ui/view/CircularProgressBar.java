/*
 * Draws a ring gauge: a full circle in the background colour, then an arc in the progress colour
 * covering mCurrentValue / mMaxValue of a turn. The centre shows a number, a time or an icon,
 * depending on mFormat. Colours, ring thickness as a fraction of the radius, format and icon come
 * from XML attributes when the two-argument constructor is used. Setters store a value and call
 * invalidate, so onDraw reads the current fields on the next frame, except setMaxValue, which
 * waits for another redraw.
 */
package com.fenvitec.yadea.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.utils.FormatUtils;

/**
 * 用于速度计界面
 *
 */
public class CircularProgressBar extends View {  
private Paint mPaint = new Paint();
private RectF mRectF = new RectF();
private int DEFAULT_COLOR = Color.WHITE;
private int mBackgroundColor = DEFAULT_COLOR;
private int mProgressColor = DEFAULT_COLOR;
private float mStrokeWidth = 50;
private float mRadius = 0;
private long mTime = 0; // 状态界面显示Time
private double mValue = 0; // 当前速度显示值
private long mAvgSpeed; // status界面的平均速度
private String mCommonValue = "";
private int mFormat = 0; //0表示数字显示、1表示时间显示、2表示Image显示
private Bitmap mIconBitmap;
private Drawable mIconResource;

private int mMaxValue = 100; 
private int mCurrentValue = 0; 
/**
 * Ring thickness as a fraction of the radius. It stays 0 with the one-argument constructor, and a
 * stroke width of 0 makes Android draw a hairline.
 */
private float mBarThicknessFraction = 0; 

 public CircularProgressBar(Context context) {
    super(context);
    // This constructor skips initProgressBar, so the colours stay white, the format stays 0 and no
    // icon is set.
    this.context = context;
 }
    
 public CircularProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
		this.context = context;
    initProgressBar(context, attrs);
  }

 private void initProgressBar(Context context, AttributeSet attrs) {
    // Attributes are read by position in the styleable array: 0 is the background colour, 1 the
    // progress colour, 2 the thickness fraction (default 0.2), 3 the icon and 4 the format.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);
    mBackgroundColor = a.getColor(0, DEFAULT_COLOR);
    mProgressColor = a.getColor(1, DEFAULT_COLOR);
    mBarThicknessFraction = a.getFloat(2, 0.2f);
    mFormat = a.getInt(4, 0);
    if (a.hasValue(3)) {
      mIconResource = a.getDrawable(3); // 获得此Drawable
    }
  }
    
 /**
  * A message with what == 1 requests a redraw on the looper of the thread that created this view,
  * and other codes are ignored.
  */
 Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
      case 1:
        invalidate();// 刷新界面
        break;
        }
      }
  };

 /**
  *  onDraw方法中实现画background color、status color的图片功能
  *  mBackgroundColor表示背景颜色
  *  mProgressColor表示仪表盘显示部分颜色
  *  调用 onDraw()方法完成仪表盘的绘制
  * @param canvas
  */
 @Override
 protected synchronized void onDraw(Canvas canvas) {
	/**
	 *  获取宽、高最小值作为当前界面View的宽度，宽度高度必须一致，圆与矩形相切
	 */
	int minWidth = getWidth()/2;
	int minHeight = getHeight()/2;
	float radius;
	// The radius is half of the smaller side, so a 200 x 300 view gets radius 100 with its centre
	// at (100, 150).
	if (minWidth < minHeight) {
	   radius = minWidth;
	} else {
	   radius = minHeight;
	}	
	mStrokeWidth = mBarThicknessFraction * radius; // 根据inflate加载xml中的值设定StrokeWidth值
	// The stroke is centred on its path, so the circle is drawn at radius - offset to keep the
	// outer edge inside the view: fraction 0.2 and radius 100 give stroke 20, offset 10 and a path
	// radius of 90.
	float offset = mStrokeWidth/2;  
	int cx = minWidth;
	int cy = minHeight ;
	//画整个矩形的background，包括实际显示部分和非显示部分
	mPaint.setColor(mBackgroundColor);
	mPaint.setDither(true);
	mPaint.setFlags(Paint.ANTI_ALIAS_FLAG); 
	mPaint.setAntiAlias(true); // 设置Anti-Alias
	mPaint.setStrokeWidth(mStrokeWidth);   
	mPaint.setStyle(Paint.Style.STROKE);
	canvas.drawCircle(minWidth, minHeight, radius - offset, mPaint);  
    
	//画仪表盘显示部分，包括显示部分背景颜色
	mPaint.setColor(mProgressColor);
	// For example, 50 of 100 gives 180 degrees, while a zero mMaxValue makes the float division
	// yield infinity or NaN.
	float progressAngle = 360*getRateOfProgress();
	mRectF.top = cy - radius + offset;    
	mRectF.bottom = cy + radius - offset;    
	mRectF.left = cx - radius + offset;    
	mRectF.right = cx + radius - offset;    
	// Start angle 90 is six o'clock, because Android angles run clockwise from three o'clock, and
	// the arc uses the same inset rectangle as the circle.
	canvas.drawArc(mRectF, 90, progressAngle, false, mPaint); 

	//画显示值部分
	if (mFormat == 0) {
        Paint mSpeedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  
        mSpeedTextPaint.setTextSize(0.8f * radius);
        mSpeedTextPaint.setTextAlign(Align.CENTER);
        mSpeedTextPaint.setColor(Color.BLACK);
        mSpeedTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.save();
        //调整draw的宽度
        float scale = 0.8f; // 缩小比例为 80%
        // Scaling x by 0.8 narrows the glyphs, and the x coordinate is divided by the scale so the
        // text is still centred on cx: cx 100 is drawn at 125, which maps back to 100.
        canvas.scale(scale, 1f);
        String drawableValue;
        // Values above 10 are truncated to whole numbers (12.9 shows 12), while smaller ones print
        // the full double, e.g. 7.5.
        if (mValue > 10) {
             drawableValue = String.valueOf((int)mValue);
        } else {
             drawableValue = String.valueOf(mValue);
        }
        canvas.drawText(drawableValue, cx/scale, cy + 0.2f * radius, mSpeedTextPaint);
        canvas.restore();
	} else if (mFormat == 1) {
                Paint mSpeedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mSpeedTextPaint.setTextSize(0.5f * radius);
                mSpeedTextPaint.setTextAlign(Align.CENTER);
                mSpeedTextPaint.setColor(Color.BLACK);
                mSpeedTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                canvas.save();
                //调整draw的宽度
                float scale = 0.8f;
                canvas.scale(scale, 1f);
                // mTime is divided by 1000 first, so values of 60000 and above use the HHMM
                // formatter and anything shorter uses the MMSS one.
                if (mTime/1000 >= 60) {
                    canvas.drawText(FormatUtils.formatShortTimeHHMM(mTime), cx/scale, cy + 0.2f * radius, mSpeedTextPaint);                 
                } else {
            canvas.drawText(FormatUtils.formatShortTimeMMSS(mTime), cx/scale, cy + 0.2f * radius, mSpeedTextPaint);
        }
        canvas.restore();
	} else if (mFormat == 2) {
            RectF mRectIcon = new RectF();
            // This is the half-width of the icon square: radius 100 and fraction 0.2 give 64, a
            // 128 px square centred in the ring.
            float iconWith = (1 - mBarThicknessFraction) * radius * 0.8f;
            mRectIcon.left = cx - iconWith;
            mRectIcon.top = cy - iconWith;
            mRectIcon.right = cx + iconWith;
            mRectIcon.bottom = cy + iconWith;
            // mIconResource must already be set, through attribute 3 or setIconResource, whenever
            // format 2 is drawn.
            mIconResource.setBounds((int) mRectIcon.left, (int) mRectIcon.top, (int) mRectIcon.right, (int) mRectIcon.bottom); // 调用方法设置图片位置(left,top,right,bottom)
            mIconResource.draw(canvas); // 把mIconResource图片画到canvas上
        }
	canvas.save();
 }

 /*
  *功能说明：通过当前值和最大值算出进度比例
  * @return progressValue
  */
  private float getRateOfProgress() {
     float progressValue;
     // The cast to float keeps the fraction: 30 of 100 gives 0.3 rather than integer 0.
     progressValue = (float)mCurrentValue / mMaxValue;
     return progressValue;
  }
	
  
  /*
  功能说明：设置仪表盘中心的图片
  @param iconResource
  */
  public void setIconResource(Drawable iconResource) {
     mIconResource = iconResource;
  }
	
  /*
  功能说明：设置最大显示刻度
  @param maxValue
  */
  public void setMaxValue(int maxValue) {
	 mMaxValue = maxValue;
  }
	
  /*
  功能说明：设置显示刻度
  @param curValue
  */
  public void setProgress(int curValue) {
	 mCurrentValue= curValue;
         invalidate();
  }
  
  /*
  功能说明：设置显示刻度和最大刻度
  @param curValue
  @param maxValue
  */
  public void setProgress(int curValue, int maxValue) {
         mCurrentValue = curValue;
         mMaxValue = maxValue;
         invalidate();
  }

  /*
  功能说明：设置显示的General信息
  @param commonValue
  */
  public void setCommonValue(String commonValue) {
         mCommonValue = commonValue;
         invalidate();
  }
	
  /*
  功能说明：设置骑车时间Time
  */
  public void setTime(long time) {
         mTime = time;
         invalidate();
  }

  /*
  功能说明：设置显示值
  */
  public void setValue(double value) {
	 mValue = value;
         invalidate();
  }

	public Context context;
}
