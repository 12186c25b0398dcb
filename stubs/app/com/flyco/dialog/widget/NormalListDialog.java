package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;

/**
 * Replacement for FlycoDialog's NormalListDialog (not served): a title over a list of menu items,
 * each its text after its drawable. A click on an item reaches the OnOperItemClickL with the item's
 * position, and the listener dismisses the dialog itself; with no listener a click just dismisses it.
 */
public class NormalListDialog extends BaseDialog<NormalListDialog> {
    private final ArrayList<DialogMenuItem> mContents;
    private String mTitle;
    /**
     * Stays null until layoutAnimation is called, so items appear without animation; the library's
     * dialog animates its items by default.
     */
    private LayoutAnimationController mLac;
    private OnOperItemClickL mOnOperItemClickL;

    private TextView mTvTitle;
    private ListView mLv;

    public NormalListDialog(Context context, ArrayList<DialogMenuItem> contents) {
        super(context);
        mContents = contents;
    }

    public NormalListDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalListDialog layoutAnimation(LayoutAnimationController lac) {
        mLac = lac;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTvTitle = new TextView(mContext);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setTextSize(18);
        mTvTitle.setPadding(pad, pad, pad, pad);
        root.addView(mTvTitle);
        mLv = new ListView(mContext);
        root.addView(mLv, new LinearLayout.LayoutParams(-1, -2));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // A null title hides the title; the library's dialog shows a title by default unless
        // isTitleShow(false) is called.
        mTvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        mTvTitle.setText(mTitle);
        mLv.setLayoutAnimation(mLac);
        mLv.setAdapter(new ArrayAdapter<DialogMenuItem>(mContext, android.R.layout.simple_list_item_1, mContents) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                DialogMenuItem menuItem = getItem(position);
                item.setTextColor(Color.BLACK);
                item.setText(menuItem.mOperName);
                item.setCompoundDrawablesWithIntrinsicBounds(menuItem.mResId, 0, 0, 0);
                return item;
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
    }
}
