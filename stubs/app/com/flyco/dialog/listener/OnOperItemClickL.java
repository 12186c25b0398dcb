package com.flyco.dialog.listener;

import android.widget.AdapterView;
import android.view.View;

/**
 * Replacement for FlycoDialog's OnOperItemClickL (not served): a click on a NormalListDialog's item.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
