package com.flyco.dialog.listener;

/**
 * Replacement for FlycoDialog's OnBtnClickL (not served): a click on one of a NormalDialog's buttons.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
