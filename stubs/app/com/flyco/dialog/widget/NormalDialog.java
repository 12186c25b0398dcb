package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Replacement for FlycoDialog's NormalDialog (not served): an alert with an optional title, a
 * content text and a row of buttons (two by default: cancel and OK). Style 1 centres the title over
 * a coloured line. A click on the n-th button runs the n-th listener given to setOnBtnClickL, which
 * dismisses the dialog itself; a button with no listener just dismisses it.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {
    private static final int STYLE_ONE = 0;
    private static final int STYLE_TWO = 1;

    private String mTitle;
    private String mContent = "";
    private int mStyle = STYLE_ONE;
    private int mTitleLineColor = Color.BLUE;
    private float mTitleTextSize = 18;
    private int mContentTextColor = Color.DKGRAY;
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private int mBtnNum = 2;
    private String[] mBtnTexts;
    private OnBtnClickL[] mListeners = new OnBtnClickL[0];

    private TextView mTvTitle;
    private View mTitleLine;
    private TextView mTvContent;
    private LinearLayout mButtons;

    public NormalDialog(Context context) {
        super(context);
        mBtnTexts = new String[]{context.getString(android.R.string.cancel), context.getString(android.R.string.ok)};
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog titleLineColor(int color) {
        mTitleLineColor = color;
        return this;
    }

    public NormalDialog titleTextSize(float sizeSp) {
        mTitleTextSize = sizeSp;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        mContentTextColor = color;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    /**
     * Any count is taken, and a button past the texts or listeners shows blank or just dismisses;
     * the library's NormalDialog accepts only one to three buttons and throws otherwise.
     */
    public NormalDialog btnNum(int btnNum) {
        mBtnNum = btnNum;
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners;
    }

    @Override
    public View onCreateView() {
        int pad = dp(16);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTvTitle = new TextView(mContext);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setPadding(pad, pad, pad, pad / 2);
        root.addView(mTvTitle);
        mTitleLine = new View(mContext);
        root.addView(mTitleLine, new LinearLayout.LayoutParams(-1, dp(1)));
        mTvContent = new TextView(mContext);
        mTvContent.setPadding(pad, pad, pad, pad);
        root.addView(mTvContent, new LinearLayout.LayoutParams(-1, -2));
        mButtons = new LinearLayout(mContext);
        root.addView(mButtons, new LinearLayout.LayoutParams(-1, -2));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // A null title hides the title; the library's dialog shows a title by default, with text
        // of its own, unless isTitleShow(false) is called.
        mTvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(mTitleTextSize);
        mTvTitle.setGravity(mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        mTitleLine.setVisibility(mTitle != null && mStyle == STYLE_TWO ? View.VISIBLE : View.GONE);
        mTitleLine.setBackgroundColor(mTitleLineColor);
        mTvContent.setText(mContent);
        mTvContent.setTextColor(mContentTextColor);
        mTvContent.setGravity(mContentGravity);

        mButtons.removeAllViews();
        for (int i = 0; i < mBtnNum; i++) {
            final int index = i;
            Button button = new Button(mContext);
            button.setText(i < mBtnTexts.length ? mBtnTexts[i] : "");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mListeners.length && mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mButtons.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        }
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
