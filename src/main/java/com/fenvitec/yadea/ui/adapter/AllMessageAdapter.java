/*
 * Shows a list of message beans in a RecyclerView, one row per bean with its content and time
 * text. The list starts empty. setAllData swaps in the caller's list and addData appends to the
 * current one, and both then ask the view to redraw every row. Rows are inflated from
 * item_message_layout and filled by position.
 */
package com.fenvitec.yadea.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.rest.model.response.AllMessageBackBean;

import java.util.ArrayList;
import java.util.List;

public class AllMessageAdapter extends RecyclerView.Adapter<AllMessageAdapter.MyViewHolder> {
    /**
     * After setAllData this field holds the caller's own list rather than a copy, so addData
     * appends into that list and later outside changes to it show up on the next redraw.
     */
    private List<AllMessageBackBean> data;
    private Context context;
    public AllMessageAdapter(Context context){
        this.context = context;
        data = new ArrayList<>();

    }

    public  void setAllData(List<AllMessageBackBean> allData){
         data = allData;
         notifyDataSetChanged();
    }
    public  void addData(List<AllMessageBackBean> allData){
        data.addAll(allData);
        notifyDataSetChanged();
    }



    @Override
    public  MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so it keeps the layout
        // params declared in the item layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_layout,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(  MyViewHolder holder, int position) {

        holder.messageMsg.setText(data.get(position).getContent());

        holder.messageTime.setText(data.get(position).getDotime());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the current list, so it reflects the latest setAllData or
        // addData.
        return  data.size()==0?0:data.size();
    }
    class MyViewHolder extends  RecyclerView.ViewHolder{
        TextView messageMsg,messageTime;
        ImageView messageImg;
        public  MyViewHolder(View itemView){
            super(itemView);
            messageMsg =(TextView)itemView.findViewById(R.id.item_message_msg);
            messageTime =(TextView)itemView.findViewById(R.id.item_message_time);
            messageImg =(ImageView)itemView.findViewById(R.id.item_message_img);
        }
    }
}
