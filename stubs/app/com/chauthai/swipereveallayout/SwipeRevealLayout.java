package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Replacement for SwipeRevealLayout (not served): a row of two children. The first is the view
 * behind, laid at the right edge; the second is the main view, which a horizontal drag slides left
 * to reveal the first. Let go past half the hidden width it opens, else it closes. setLockDrag(true)
 * stops the drag. ViewBinderHelper opens and closes rows and hears when a drag does.
 */
public class SwipeRevealLayout extends FrameLayout {
    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private static final int SETTLE_MILLIS = 200;

    private final int mTouchSlop;
    private boolean mLockDrag;
    private boolean mOpened;
    private boolean mDragging;
    private boolean mSettling;
    private float mDownX;
    private float mDownY;
    private float mDownTranslation;
    private StateListener mStateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes only reach FrameLayout; the library's layout reads its drag edge, mode and
     * fling velocity from them, while here the hidden view always sits at the right edge and only
     * the main view slides.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void open(boolean animation) {
        settle(true, animation);
    }

    public void close(boolean animation) {
        settle(false, animation);
    }

    void setStateListener(StateListener listener) {
        mStateListener = listener;
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void settle(boolean open, boolean animation) {
        View main = mainView();
        if (main != null) {
            float target = open ? -revealWidth() : 0;
            main.animate().cancel();
            if (animation) {
                mSettling = true;
                main.animate().translationX(target).setDuration(SETTLE_MILLIS).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mSettling = false;
                    }
                });
            } else {
                mSettling = false;
                main.setTranslationX(target);
            }
        }
        if (mOpened != open) {
            mOpened = open;
            if (mStateListener != null) {
                mStateListener.onStateChanged(this, open);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            return;
        }
        View behind = getChildAt(0);
        int behindLeft = getWidth() - getPaddingRight() - behind.getMeasuredWidth();
        behind.layout(behindLeft, behind.getTop(), behindLeft + behind.getMeasuredWidth(), behind.getBottom());
        if (!mDragging && !mSettling) {
            mainView().setTranslationX(mOpened ? -revealWidth() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLockDrag || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            default:
                mDragging = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLockDrag || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev)) {
                    float translation = mDownTranslation + ev.getX() - mDownX;
                    mainView().setTranslationX(Math.max(-revealWidth(), Math.min(0, translation)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Only the distance dragged picks open or closed here; the library's layout
                    // also opens or closes on a fast fling, whatever the distance.
                    settle(mainView().getTranslationX() < -revealWidth() / 2f, true);
                }
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownTranslation = mainView().getTranslationX();
        mDragging = false;
    }

    private boolean checkDragStart(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        if (!mDragging && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            mainView().animate().cancel();
            mSettling = false;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }
}
