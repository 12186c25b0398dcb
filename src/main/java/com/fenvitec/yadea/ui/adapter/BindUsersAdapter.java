/*
 * Binds a list of BindUsers to the platform's two-line list item, with the username on the first
 * line and the mobile number on the second, one row per element.
 */
package com.fenvitec.yadea.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvitec.yadea.rest.BindUsers;

import java.util.List;

/**
 * The users bound to a vehicle: a row per user with the name and mobile number.
 */
public class BindUsersAdapter extends RecyclerView.Adapter<BindUsersAdapter.ViewHolder> {
    private final List<BindUsers> mUsers;

    /**
     * The list is kept as passed, not copied, so the item count follows its current size.
     */
    public BindUsersAdapter(List<BindUsers> users) {
        mUsers = users;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BindUsers user = mUsers.get(position);
        holder.name.setText(user.username);
        holder.mobile.setText(user.mobile);
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView mobile;

        ViewHolder(View itemView) {
            super(itemView);
            // text1 and text2 are the two TextViews of simple_list_item_2, the layout inflated in
            // onCreateViewHolder.
            name = (TextView) itemView.findViewById(android.R.id.text1);
            mobile = (TextView) itemView.findViewById(android.R.id.text2);
        }
    }
}
