/*
 * Contract for a grouped list's header view. getHeaderState gives one of the three STATE constants
 * for a group and child position, updateHeader applies a status to the view, and the click methods
 * record and query clicks.
 */
package com.fenvitec.yadea.ui.widget;

import android.view.View;

public interface ITreeViewHeaderUpdater {
    int STATE_GONE = 0;
    int STATE_VISIBLE_ALL = 1;
    int STATE_VISIBLE_PART = 2;
    public void onHeaderClick( int groupPosition, int clickPosition);
    public int getHeaderClickStatus( int clickPosition);
    public void updateHeader(View view, int groupPosition, int childPosition, int childStatus);
    public int getHeaderState(int groupPosition, int childPosition);
}
