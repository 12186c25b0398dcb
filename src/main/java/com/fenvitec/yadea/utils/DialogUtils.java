/*
 * Builds a ProgressDialog with the given message that a touch outside does not dismiss; the caller
 * shows and dismisses it.
 */
package com.fenvitec.yadea.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {
    public static ProgressDialog createProgressDialog(String prompt, Context context) {
        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(prompt);
        mProgressDialog.setCanceledOnTouchOutside(false);
        return mProgressDialog;
    }
}
