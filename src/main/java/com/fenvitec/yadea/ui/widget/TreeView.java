package com.fenvitec.yadea.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose groups can all be opened at once.
 */
public class TreeView extends ExpandableListView {

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An adapter must be set first. Only the groups present now are expanded.
     */
    public void expandGroups() {
        for (int i = 0; i < getExpandableListAdapter().getGroupCount(); i++) {
            expandGroup(i);
        }
    }
}
