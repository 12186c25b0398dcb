/*
 * Backs an expandable list with seven fixed groups, one per static fault list on DeviceFaultModel,
 * each named by its position in a string-array resource. Child rows are rebuilt through
 * DeviceFaultModel.getFaultList on every count, child lookup and view call. The tree therefore
 * shows whatever those lists hold when it is drawn, with no data cached here.
 */
package com.fenvitec.yadea.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.model.DeviceFaultModel;
import com.fenvitec.yadea.ui.widget.TreeView;

import java.util.Arrays;
import java.util.List;

/**
 * The self-check's fault tree: a group per fault category of DeviceFaultModel, with how many of
 * its parts are faulty, and under it the names of those parts.
 */
public class TreeViewAdapter extends BaseExpandableListAdapter {
    /**
     * Group i is named mNames[i], so this order must match R.array.device_fault_categories. A
     * shorter resource array would throw in getGroup and getGroupView.
     */
    private static final List<List<DeviceFaultModel>> CATEGORIES = Arrays.asList(
            DeviceFaultModel.mFaultListEngine, DeviceFaultModel.mFaultListController,
            DeviceFaultModel.mFaultListLight, DeviceFaultModel.mFaultListSignal,
            DeviceFaultModel.mFaultListBattery, DeviceFaultModel.mFaultListCOM,
            DeviceFaultModel.mFaultListOther);

    private final LayoutInflater mInflater;
    private final String[] mNames;

    public TreeViewAdapter(Context context, TreeView treeView) {
        mInflater = LayoutInflater.from(context);
        mNames = context.getResources().getStringArray(R.array.device_fault_categories);
    }

    @Override
    public int getGroupCount() {
        return CATEGORIES.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The fault list is rebuilt on each call rather than stored, so the count reflects the
        // current fault state.
        return getChildren(groupPosition).size();
    }

    private List<String> getChildren(int groupPosition) {
        return DeviceFaultModel.getFaultList(CATEGORIES.get(groupPosition));
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mNames[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildren(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false, since the rows a group holds
        // change with the faults.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        // For example, a category with three faulty parts shows its name, two spaces and "3项故障",
        // and one with none shows "正常".
        int faults = getChildrenCount(groupPosition);
        ((TextView) convertView).setText(mNames[groupPosition] + "  " + (faults == 0 ? "正常" : faults + "项故障"));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are for reading only, so taps on a fault name select nothing.
        return false;
    }
}
