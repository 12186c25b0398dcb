package com.fenvitec.tboard.util;

import android.content.Context;
import android.widget.Toast;

import com.fenvitec.yadea.support.GlobalContext;

/**
 * Short status messages (network, Bluetooth, binding results) shown as a toast.
 */
public class ToastTool {

    public static void showDebugMessage(String msg) {
        // Falls back to the application context when the caller has none.
        showDebugMessage(GlobalContext.getGlobalContext(), msg);
    }

    public static void showDebugMessage(Context context, String msg) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
