package com.flyco.dialog.entity;

/**
 * Replacement for FlycoDialog's DialogMenuItem (not served): one item of a NormalListDialog, its
 * text and the drawable shown before it (0 for none).
 */
public class DialogMenuItem {
    public String mOperName;
    public int mResId;

    public DialogMenuItem(String operName, int resId) {
        mOperName = operName;
        mResId = resId;
    }
}
